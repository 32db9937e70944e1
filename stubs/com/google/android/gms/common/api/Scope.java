// Stand-in for Google Play services' Scope: an OAuth scope requested by a GoogleApiClient.
package com.google.android.gms.common.api;

/** Names an access scope for GoogleApiClient.Builder.addScope. */
public final class Scope {
}
