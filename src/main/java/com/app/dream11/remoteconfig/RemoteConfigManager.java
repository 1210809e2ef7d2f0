/*
 * Subscribes a listener to the remote config node of the realtime database at construction. The
 * first block creates both listeners and gets the database instance. The second block runs only if
 * that worked and attaches freeConfigListener to the config node. initialized ends true only when
 * both blocks finish without an exception.
 */
package com.app.dream11.remoteconfig;

import com.app.dream11.Utils.CommonUtils;
import com.app.dream11.remoteconfig.listeners.FreeConfigListener;
import com.app.dream11.remoteconfig.listeners.NotificationListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class RemoteConfigManager {

    private FirebaseDatabase database;

    private NotificationListener notificationListener;

    public FreeConfigListener freeConfigListener;

    public boolean initialized = false;

    /*************************
     * Create the database instance and listener for remote config changes.
     */
    public RemoteConfigManager() {
        try {
            freeConfigListener = new FreeConfigListener();
            notificationListener = new NotificationListener();
            database = FirebaseDatabase.getInstance();
            initialized = true;
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
        }
        try {
            if (initialized) {
                // Free builds read app/android-free/config and all others read
                // app/android-paid/config.
                String remoteConfigPath = (CommonUtils.isFreeVersion()) ? "android-free" : "android-paid";
                FirebaseDatabase database = this.database;
                DatabaseReference myRef = database.getReference()
                        .child("app").child(remoteConfigPath).child("config");
                // A value listener fires once with the current data and again on each change until
                // it is removed.
                myRef.addValueEventListener(freeConfigListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }
    }
}
