// Stand-in for Google Play services' ConnectionResult: the outcome of a failed connection attempt.
package com.google.android.gms.common;

/** Why a GoogleApiClient could not connect; the stand-in never fails, so it carries nothing. */
public class ConnectionResult {
}
