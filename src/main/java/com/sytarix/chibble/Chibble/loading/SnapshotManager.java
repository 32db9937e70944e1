/*
 * Syncs the local save with the Google Play Games snapshot "Snapshot-0". Saving serializes a
 * SaveGame and passes the bytes to a background SaveTask, which opens, fills and commits the
 * snapshot. Loading opens the snapshot asynchronously, keeps its text in snapshotData, and calls
 * restore. restore hands the cached local JSON and the cloud text to applyJson, which loads the
 * copy with the later Meta Time. restore needs saveGame, which only open sets. save, load and open
 * each return early while the GoogleApiClient is not connected.
 */
package com.sytarix.chibble.Chibble.loading;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sytarix.chibble.framework.PrefsSource;
import com.sytarix.chibble.framework.impl.GLGame;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SnapshotManager {
  private String message;
  private String saveTitle;
  /**
   * Text of the last snapshot read from the cloud. Empty means none, and open and the load
   * callback check this before restoring.
   */
  private String snapshotData = "";
  private GoogleApiClient apiClient;
  /**
   * Set by open; restore loads into it.
   */
  private SaveGame saveGame;
  private GLGame activity;

  public SnapshotManager(GoogleApiClient apiClient, GLGame activity) {
    this.apiClient = apiClient;
    this.activity = activity;
  }

  /**
   * Starts a short-lived thread that posts the toast through runOnUiThread. A failure to start the
   * thread is reported to Crashlytics, but only when Fabric is initialized.
   */
  public void showToast(final String toast) {
    try {
      Thread t = new Thread() {
        public void run() {
          activity.runOnUiThread(new Runnable() {
            public void run() {
              try {
                Toast.makeText(activity.getApplicationContext(),
                    toast, Toast.LENGTH_LONG)
                    .show();
              } catch (Exception ex) {
                Log.d("Info", " Toast not being displayed");
              }
            }
          });
        }
      };

      t.start();
    } catch (Exception ex) {
      if (Fabric.isInitialized()) {
        Crashlytics.logException(ex);
      }
    }
  }

  /**
   * Empty data tells pickData to serialize the game at call time.
   */
  public void save(SaveGame game) {
    saveSnapshot(game, "");
  }

  /**
   * Serializes on the calling thread, then hands the bytes to a SaveTask, which does the writing
   * in the background.
   */
  private void saveSnapshot(SaveGame game, String data) {
    try {
      if (!apiClient.isConnected()) {
        return;
      }

      // pick a snapshot Name
      String name = snapshotName(0);

      String strData = pickData(game, data);
      // Encoded with the platform default charset, the same one new String uses when loadSnapshot
      // decodes the bytes.
      byte[] byteData = strData.getBytes();

      SaveTask task = new SaveTask();
      // true is passed as the open call's create-if-not-found argument, so the first save creates
      // the snapshot.
      task.configure(apiClient, name, true, byteData);
      task.execute();
    } catch (NullPointerException exc) {
    }
  }

  //pick the name for the snapShot
  private String snapshotName(int slot) {
    // Slot 0 gives "Snapshot-0", the only slot used.
    return "Snapshot-" + String.valueOf(slot);
  }

  // an empty string means the game is serialized now
  private String pickData(SaveGame game, String data) {
    if (data.length() == 0) {
      return game.serialize();
    } else {
      return data;
    }
  }

  /**
   * Only sends the request; the data arrives later in the callback inside loadSnapshot.
   */
  public void load() {
    String name = snapshotName(0);
    loadSnapshot(name);
  }

  /**
   * Binds the SaveGame that restore uses. If a snapshot has already arrived, its data is restored,
   * and the resulting game is then written to preferences. Returns false when disconnected, with
   * saveGame already bound.
   */
  public boolean open(SaveGame game, PrefsSource dataSource) {
    saveGame = game;

    if (!apiClient.isConnected()) {
      return false;
    }
    if (snapshotData.length() > 0) {
      // Without earlier data, the load callback restores the snapshot when it arrives.
      restore();
    }
    // Runs after the restore so that preferences hold the chosen copy. saveToPrefs writes nothing
    // while a prefs restore is still pending.
    game.saveToPrefs(dataSource);
    return true;

  }

  /**
   * Opens the snapshot without creating it. Returns true as soon as the request is sent, not when
   * data arrives.
   */
  boolean loadSnapshot(final String name) {
    if (!apiClient.isConnected()) {
      return false;
    }

    // load a snapshot
    Games.Snapshots.open(apiClient, name, false)
        .setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>() {
          @Override
          public void onResult(Snapshots.OpenSnapshotResult snapLoad) {


            // A failed open leaves snapshotData as it was.
            if (!snapLoad.getStatus().isSuccess()) {
              return;
            }
            // Data was successfully loaded from the snapshot
            try {
              byte[] bytes = snapLoad.getSnapshot().getSnapshotContents().readFully();
              snapshotData = new String(bytes);

              if (snapshotData.length() > 0) {
                restore();
              }
            } catch (IOException e) {
              Log.d("Info", "Error Loading snapshot " + e.toString());
            }
            // Discarded rather than committed because the snapshot was only read; this runs after
            // an IOException too.
            Games.Snapshots.discardAndClose(apiClient, snapLoad.getSnapshot());

          }
        });
    return true;
  }

  private void restore() {
    applyJson(saveGame.getCachedJson(), snapshotData);
  }

  /**
   * No change if either string is null or the local one is not valid JSON. Valid cloud data saved
   * later than the local (Meta's Time) is loaded; otherwise the local JSON is loaded.
   */
  public void applyJson(String local, String cloud) {
    if (local == null) {
      return;
    }
    if (cloud == null) {
      return;
    }

    JSONObject jsonLocal = null;
    try {
      jsonLocal = new JSONObject(local);
    } catch (JSONException e) {
      return;
    }

    JSONObject jsonCloud;
    try {
      jsonCloud = new JSONObject(cloud);
    } catch (JSONException exc) {
      // Unparsable cloud text falls back to the local tree, which is loaded again.
      saveGame.load(jsonLocal);
      return;
    }

    //we have data in both: the one saved last wins
    saveGame.load(savedAt(jsonCloud) > savedAt(jsonLocal) ? jsonCloud : jsonLocal);
  }

  // when the save was written, 0 for one without Meta's Time
  private long savedAt(JSONObject json) {
    JSONObject meta = json.optJSONObject("Meta");
    return meta == null ? 0 : meta.optLong("Time");
  }

  /**
   * Opens the Play Games saved-games picker. The result comes back to the activity under request
   * code 9010.
   */
  public boolean showSavedGames() {
    if (!apiClient.isConnected()) {
      showToast(message);
      return false;
    }

    // -1 sets no limit on the number of snapshots listed.
    int maxSnapshots = -1;

    // The two true flags allow adding and deleting snapshots in the picker.
    Intent intent = Games.Snapshots.getSelectSnapshotIntent(apiClient, saveTitle, true, true, maxSnapshots);

    activity.startActivityForResult(intent, 9010);
    return true;
  }

  /**
   * Background writer: configure must be called before execute. Both await calls block, which is
   * why they run in doInBackground rather than on the UI thread.
   */
  static class SaveTask extends AsyncTask<Void, Void, Boolean> {

    private GoogleApiClient client;
    private String title;
    private boolean overwrite;
    private byte[] data;


    void configure(GoogleApiClient client, String title, boolean overwrite, byte[] data) {
      this.client = client;
      this.title = title;
      this.overwrite = overwrite;
      this.data = data;
    }

    /**
     * Returns true only when both the open and the commit succeed. Any exception is logged and
     * gives false.
     */
    protected Boolean writeSnapshot(Void... params) {
      try {
        Snapshots.OpenSnapshotResult snapLoad = Games.Snapshots.open(client, title, overwrite).await();
        if (!snapLoad.getStatus().isSuccess()) {
          return false;
        }

        // try to write the content
        SnapshotMetadataChange metadata = new SnapshotMetadataChange.Builder().setDescription("ChibbleSave0").build();

        Snapshot snapshot = snapLoad.getSnapshot();
        SnapshotContents contents = snapshot.getSnapshotContents();
        // Replaces the snapshot's contents with the new bytes before the commit.
        contents.writeBytes(data);

        Snapshots.CommitSnapshotResult result = Games.Snapshots.commitAndClose(client, snapshot, metadata).await();
        if (!result.getStatus().isSuccess()) {
          return false;
        }

        return true;
      } catch (Exception exc) {
        Log.d("Info", "Failed to save snapshot");
        return false;
      }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
      return writeSnapshot(params);
    }
  }
}
