// Stand-in for Firebase Realtime Database's ValueEventListener (outside service; not served here).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
