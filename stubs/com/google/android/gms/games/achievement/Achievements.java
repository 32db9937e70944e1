// Stand-in for Google Play Games' Achievements: unlocks are logged, the list screen is a plain Intent.
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/** Achievement calls. */
public final class Achievements {
    public void unlock(GoogleApiClient client, String id) {
        Log.d("Achievements", "unlock " + id);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }
}
