// Stand-in for Google Play Games' Snapshot: one named saved game opened from Snapshots.
package com.google.android.gms.games.snapshot;

/** A named saved game and its contents. */
public final class Snapshot {
    final String name;
    final SnapshotContents contents;

    Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new SnapshotContents(data);
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
