// Stand-in for Google Play Games' Leaderboards: scores are logged, the board screen is a plain Intent.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/** Leaderboard calls. */
public final class Leaderboards {
    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Log.d("Leaderboards", "submitScore " + leaderboardId + " " + score);
    }
}
