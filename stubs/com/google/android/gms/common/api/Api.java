// Stand-in for Google Play services' Api: a token naming a service to add to a GoogleApiClient.
package com.google.android.gms.common.api;

/** Names a service for GoogleApiClient.Builder.addApi. */
public final class Api {
}
