// Stand-in for Google Play Games' SnapshotMetadataChange: metadata sent with a commit.
package com.google.android.gms.games.snapshot;

/** Description to commit with a snapshot; the stand-in keeps none. */
public final class SnapshotMetadataChange {
    public static final class Builder {
        public Builder setDescription(String description) {
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
