// Stand-in for Google Play Games' Snapshots (saved games in the cloud): committed bytes are kept
// in memory per GoogleApiClient, so a later open on the same client reads them back.
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Opens and commits snapshots. Calls on a disconnected client fail with status 4. */
public final class Snapshots {
    private static final int SIGN_IN_REQUIRED = 4;
    private static final int SNAPSHOT_NOT_FOUND = 4000;

    public interface OpenSnapshotResult extends Result {
        Snapshot getSnapshot();
    }

    public interface CommitSnapshotResult extends Result {
    }

    private final Map<GoogleApiClient, Map<String, byte[]>> saved =
            new WeakHashMap<GoogleApiClient, Map<String, byte[]>>();

    /** A missing snapshot is created empty only when createIfMissing is set. */
    public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
                                                               boolean createIfMissing) {
        byte[] data = savedFor(client).get(name);
        int code = !client.isConnected() ? SIGN_IN_REQUIRED
                : data == null && !createIfMissing ? SNAPSHOT_NOT_FOUND : 0;
        final Status status = new Status(code);
        final Snapshot snapshot = code == 0 ? new Snapshot(name, data == null ? new byte[0] : data) : null;
        return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult() {
            @Override
            public Snapshot getSnapshot() {
                return snapshot;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client,
                                                                           Snapshot snapshot,
                                                                           SnapshotMetadataChange change) {
        final Status status = new Status(client.isConnected() ? 0 : SIGN_IN_REQUIRED);
        if (status.isSuccess()) savedFor(client).put(snapshot.name, snapshot.contents.data);
        return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult() {
            @Override
            public Status getStatus() {
                return status;
            }
        });
    }

    /** Ends an open that wrote nothing; nothing is held open here, so nothing is released. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAdd,
                                          boolean allowDelete, int maxSnapshots) {
        return new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title);
    }

    private Map<String, byte[]> savedFor(GoogleApiClient client) {
        Map<String, byte[]> map = saved.get(client);
        if (map == null) {
            map = new HashMap<String, byte[]>();
            saved.put(client, map);
        }
        return map;
    }
}
