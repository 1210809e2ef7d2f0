package com.app.dream11.remoteconfig.listeners;

import com.app.dream11.Model.Notification;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Like FreeConfigListener, but it casts the raw snapshot value to Notification instead of mapping
 * it.
 */
public final class NotificationListener implements ValueEventListener {
    private io.b.h.a_2<Notification> subject = io.b.h.a_2.b();

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        try {
            // A value that is not a Notification makes this cast throw, and subject receives that
            // exception as an error.
            Notification notification = (Notification) dataSnapshot.a.zzcqy().getValue();
            subject.a_(notification);
        } catch (Exception e) {
            subject.a(e);
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        subject.a(databaseError.toException());
    }
}
