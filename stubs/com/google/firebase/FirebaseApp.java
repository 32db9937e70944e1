// Stand-in for Firebase's FirebaseApp: keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

/** The initialised Firebase app; GLGame initialises it in onCreate. */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
