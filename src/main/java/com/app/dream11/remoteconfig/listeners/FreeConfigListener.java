/*
 * Turns realtime database snapshots into a stream of FreeConfigModel values. Each data change maps
 * the snapshot and pushes the result to a BehaviorSubject, which hands the latest config to anyone
 * who subscribes later.
 */
package com.app.dream11.remoteconfig.listeners;

import com.app.dream11.Model.FreeConfigModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.subjects.BehaviorSubject;

public final class FreeConfigListener implements ValueEventListener {

    /**
     * Once onError is called the subject terminates, so a single mapping failure or cancellation
     * ends the stream for good.
     */
    public BehaviorSubject<FreeConfigModel> subject = BehaviorSubject.create();

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        try {
            FreeConfigModel configModel = dataSnapshot.getValue(FreeConfigModel.class);
            subject.onNext(configModel);
        } catch (Exception e) {
            subject.onError(e);
        }
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
        try {
            // Failures while signalling the error are only printed.
            subject.onError(databaseError.toException());
        } catch (DatabaseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
