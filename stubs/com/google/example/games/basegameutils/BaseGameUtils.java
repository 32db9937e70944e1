// Stand-in for the Play Games sample helper BaseGameUtils: sign-in problems are shown in a dialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/** Sign-in error helpers. */
public final class BaseGameUtils {
    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
                                               int errorDescription) {
        showDialog(activity, activity.getString(errorDescription));
    }

    /** The stand-in's failures carry no resolution: shows the message and returns false. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
                                                   ConnectionResult result, int requestCode,
                                                   String fallbackErrorMessage) {
        showDialog(activity, fallbackErrorMessage);
        return false;
    }

    private static void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).show();
    }
}
