// Stand-in for Google Play services' tasks OnCompleteListener.
package com.google.android.gms.tasks;

/** Told when a Task completes. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
