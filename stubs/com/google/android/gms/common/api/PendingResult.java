// Stand-in for Google Play services' PendingResult: the answer is known at once.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** An answer that await() returns directly and setResultCallback posts to the main looper. */
public final class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
