// Stand-in for Google Drive's Drive entry point: the API and app-folder scope added to the client.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/** Drive API token and scope (saved games live in the app folder). */
public final class Drive {
    public static final Api API = new Api();
    public static final Scope SCOPE_APPFOLDER = new Scope();
}
