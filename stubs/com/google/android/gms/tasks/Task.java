// Stand-in for Google Play services' tasks Task: always already complete.
package com.google.android.gms.tasks;

import android.app.Activity;

/** A successfully completed task; a listener added to it is called at once. */
public final class Task<T> {
    public boolean isSuccessful() {
        return true;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
