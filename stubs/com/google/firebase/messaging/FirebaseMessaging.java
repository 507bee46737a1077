// Stand-in for Firebase FirebaseMessaging; counts startSyncIfNecessary() calls.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public int calls;

    public void startSyncIfNecessary() {
        // Only counts here; the library's method starts a token sync when one is needed.
        calls++;
    }
}
