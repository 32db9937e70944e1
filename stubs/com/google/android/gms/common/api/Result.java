// Stand-in for Google Play services' Result: what a PendingResult delivers.
package com.google.android.gms.common.api;

/** A call's answer, carrying its Status. */
public interface Result {
    Status getStatus();
}
