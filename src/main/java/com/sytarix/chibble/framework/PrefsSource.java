package com.sytarix.chibble.framework;

import android.content.SharedPreferences;

/**
 * Gives the preferences that hold settings and saves; may return null.
 */
public interface PrefsSource {
    SharedPreferences getPreferences();
}
