/*
 * Pushes each notification snapshot from the realtime database into a private BehaviorSubject.
 */
package com.app.dream11.remoteconfig.listeners;

import com.app.dream11.Model.Notification;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.subjects.BehaviorSubject;

public final class NotificationListener implements ValueEventListener {
    private BehaviorSubject<Notification> subject = BehaviorSubject.create();

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // Casts the raw snapshot value directly; a value of another type throws
            // ClassCastException, which puts the subject into its terminal error state and stops
            // further notifications.
            Notification notification = (Notification) dataSnapshot.getValue();
            subject.onNext(notification);
        } catch (Exception e) {
            subject.onError(e);
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        // Cancellation also terminates the subject, with the database error.
        subject.onError(databaseError.toException());
    }
}
