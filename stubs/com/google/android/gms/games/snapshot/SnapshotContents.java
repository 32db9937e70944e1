// Stand-in for Google Play Games' SnapshotContents: the bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** Bytes of an open snapshot, read and replaced in memory. */
public final class SnapshotContents {
    byte[] data;

    SnapshotContents(byte[] data) {
        this.data = data;
    }

    public byte[] readFully() throws IOException {
        return data.clone();
    }

    public boolean writeBytes(byte[] content) {
        data = content.clone();
        return true;
    }
}
