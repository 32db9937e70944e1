/*
 * Converts the game state to and from a JSON tree, and keeps that tree in three places: an undo
 * stack of JSON strings, a string passed through cipher.encrypt into shared preferences, and the
 * cachedJson tree handed to SnapshotManager. Saving runs serialize. It rebuilds root through
 * writeAll: the Meta, Player and Costumes objects, plus a per-mode subtree holding the Info
 * counters and keys for each board cell. Loading sets root and goes through applyVersioned, which
 * picks loadCurrent for Meta version 55 or later and loadLegacy for older flat saves. Both paths
 * share root, so a save writes into whatever tree was last loaded. The hasError flag is set by the
 * read and flag helpers and checked only by serialize.
 */
package com.sytarix.chibble.Chibble.loading;

import android.content.SharedPreferences;
import android.util.Log;

import com.sytarix.chibble.Chibble.crypto.SaveCipher;
import com.sytarix.chibble.Chibble.game.cell.CellLock;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.CellColor;
import com.sytarix.chibble.Chibble.model.CornerPos;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.GameState.GameMode;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.PrefsSource;
import com.sytarix.chibble.framework.impl.GLGame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveGame {
  private final SaveCipher cipher;
  /**
   * Undo stack of serialized snapshots. historyIndex counts the entries in use and is the slot
   * where the next push goes.
   */
  private List<String> history = new ArrayList<String>();
  private int historyIndex = 0;
  /**
   * The JSON tree that every save writes into and every load reads from. It is null until the
   * first save or load, and serialize sets it back to null on an error.
   */
  private JSONObject root;
  private GameState game;
  /**
   * Set by readInt, readFlag and putFlag on a JSON failure. serialize clears it before writing and
   * returns null if it was set.
   */
  private Boolean hasError;
  /**
   * JSON text of the latest snapshot, prefs save or popped history entry.
   */
  private String lastJson;
  /**
   * Tree last applied by applyVersioned or loaded from prefs; getCachedJson returns its text.
   */
  private JSONObject cachedJson;
  /**
   * Fetched from the PrefsSource on first use, then reused.
   */
  private SharedPreferences prefs;

  public SaveGame(GameState g) {
    game = g;
    cipher = new SaveCipher();
    hasError = false;
  }

  /**
   * Builds the key for one cell: for example, cellKey("Colour", 3, 5) gives "Colour_3_5". x always
   * comes before y, even when the caller's own parameters are ordered (y, x).
   */
  private String cellKey(String cell, int x, int y) {
    return cell + "_" + x + "_" + y;
  }

  /**
   * Serializes twice, once for the stored entry and once for the log. Each call rebuilds root and
   * stamps a new Meta Time.
   */
  public void pushHistory() {
    // Inserts at historyIndex and then advances it, so the newest snapshot sits at historyIndex -
    // 1.
    history.add(historyIndex++, serialize());
    Log.d("Info", "Snapshot \n " + serialize());
  }

  /**
   * Undo: removes the newest snapshot and applies it to the game. Nothing happens when the stack
   * is empty.
   */
  public void popHistory() {
    if (historyIndex == 0) {
      return;
    }
    lastJson = history.get(historyIndex - 1);
    history.remove(historyIndex - 1);
    historyIndex--;
    try {
      root = new JSONObject(lastJson);
      // load makes the parsed snapshot root and cachedJson, so later saves write into it.
      load(root);
    } catch (JSONException error) {
      error.printStackTrace();
    }
  }

  // the game as JSON text, written into root
  String serialize() {
    // A first save starts from an empty tree. readVersion then finds no Meta and returns 1, so
    // writeAll replaces the tree with the version 55 template.
    if (root == null) {
      root = new JSONObject();
    }
    // Cleared first so that only failures from this write count.
    hasError = false;
    refresh();
    if (hasError) {
      Log.d("Info", "mJson error!");
      // Dropping root makes the next save start from a fresh template instead of a half-written
      // tree.
      root = null;
      return null;
    }
    return root.toString();
  }

  /**
   * Writes the serialized game, passed through cipher.encrypt, under "mSnapshot", together with
   * "Version" 14, the only value loadFromPrefs accepts. While Settings.restorePending is set it
   * writes nothing, so a save made before loadFromPrefs cannot overwrite the stored game.
   */
  public void saveToPrefs(PrefsSource dataSource) {
    if (Settings.restorePending) {
      return;
    }
    if (prefs == null) {
      prefs = dataSource.getPreferences();
    }
    if (prefs == null) {
      return;
    } else {
      SharedPreferences.Editor prefEditor = prefs.edit();

      prefEditor.putInt("Version", 14);
      lastJson = serialize();
      prefEditor.putString("mSnapshot", cipher.encrypt(lastJson));
      // apply updates the preferences in memory at once and writes them to disk in the background.
      prefEditor.apply();
    }
  }

  /**
   * Refreshes root and lastJson without storing anything.
   */
  public void snapshot() {
    lastJson = serialize();
  }

  /**
   * Failures are only logged; unlike putFlag, this does not set hasError.
   */
  private void putInt(JSONObject jObject, String key, int value) {
    try {
      jObject.put(key, value);
    } catch (JSONException exc) {
      exc.printStackTrace();
      Log.d("Info", "error " + key);
    }
  }

  /**
   * Same as putInt, for long values such as Meta Time and the player Date.
   */
  private void putLong(JSONObject jObject, String key, long value) {
    try {
      jObject.put(key, value);
    } catch (JSONException exc) {
      exc.printStackTrace();
      Log.d("Info", "error " + key);
    }
  }

  /**
   * Returns the child object under key if there is one. Otherwise it returns a new detached object
   * and stores an empty string under key as a placeholder. The caller must put the returned object
   * back under key, as writeAll does for each object it fetches.
   */
  private JSONObject getOrCreateObject(JSONObject jObject, String key) {
    JSONObject retval;
    try {
      retval = jObject.getJSONObject(key);
    } catch (JSONException exc) {
      retval = new JSONObject();
      try {
        jObject.put(key, "");
      } catch (JSONException exc2) {
        exc.printStackTrace();
        Log.d("Info", "retreiveJSONObject error ");
      }
    }
    return retval;
  }

  // only true flags are stored, false ones are removed
  private void putFlag(JSONObject jObject, String cellkey, Boolean value) {
    // Does nothing while root is null. A false value removes the key, and readFlag reads a missing
    // key as false.
    if (root == null) {
      return;
    }
    try {
      if (value) {
        jObject.put(cellkey, true);
      } else {
        jObject.remove(cellkey);
      }
    } catch (JSONException ex) {
      hasError = true;
    }
  }

  private void refresh() {
    writeAll();
  }

  /**
   * Replaces root with a tree holding only Meta.version 55, the layout loadCurrent expects.
   * Everything in the old tree is discarded, so a legacy tree is rewritten rather than extended.
   */
  private void writeTemplate() {
    Log.d("Info", "mJson template ");
    root = new JSONObject();
    try {
      JSONObject meta = getOrCreateObject(root, "Meta");
      meta.put("version", 55);

      root.put("Meta", meta);
    } catch (JSONException exc) {
      Log.d("Info", "error meta ");
      exc.printStackTrace();
    }
  }

  /**
   * Writes the whole game into root in place. A current-layout tree keeps its other keys,
   * including the subtrees of modes not being played. A tree below version 55 is first replaced by
   * the template.
   */
  private void writeAll() {
    // The score is committed before score.get is written into Info below.
    game.score.commit();
    if (readVersion() < 55) {
      writeTemplate();
    }

    // The mode name, such as "Classic", selects the subtree Player.Game.<mode>, so each mode keeps
    // its own board and Info.
    String mode = modeName();


    JSONObject jMeta = getOrCreateObject(root, "Meta");
    JSONObject jPlayer = getOrCreateObject(root, "Player");
    JSONObject jWardrobe = getOrCreateObject(root, "Costumes");
    JSONObject jGame = getOrCreateObject(jPlayer, "Game");
    JSONObject jMode = getOrCreateObject(jGame, mode);
    JSONObject jBoard = getOrCreateObject(jMode, "Board");
    JSONObject jInfo = getOrCreateObject(jMode, "Info");

    // Meta.Time, in milliseconds, is the value SnapshotManager compares to choose between the
    // local and the cloud save.
    putLong(jMeta, "Time", System.currentTimeMillis());

    putInt(jPlayer, "rateUsShade", game.getRateUsShade());

    putInt(jPlayer, "coin", game.coins.getCoins());
    // Stored as code 1 to 3 through modeCode. loadCurrent reads it first to find which mode
    // subtree to load.
    putInt(jPlayer, "game_mode", modeCode());
    putLong(jPlayer, "Date", game.dateTracker.getDate());
    putFlag(jPlayer, "FreeSpin", game.coins.hasFreeSpin());

    // Writes the "Wardrobe" array directly into root, which is where loadCurrent reads it.
    writeWardrobe(root);

    putInt(jInfo, "Score", game.score.get());
    putInt(jInfo, "Level", game.level.get());
    putInt(jInfo, "GCpresnt", game.giantChibbles.getCount());
    putInt(jInfo, "Multi_coloured_count", game.multiColoured.getCount());
    putInt(jInfo, "chibbles_popped", game.chibbleStats.popped);
    putInt(jInfo, "livesLeft", game.lives.getCount());
    putInt(jInfo, "coinInLevel", game.coins.getLevelCoins());

    // Both bounds are inclusive, so the board covers (maxRow + 1) * (maxColumn + 1) cells. Both
    // loaders walk the same range.
    for (int y = 0; y <= Settings.maxRow; y++) {
      for (int x = 0; x <= Settings.maxColumn; x++) {
        BoardCell cell = game.board.getCell(x, y);

        // Colour is stored as the enum ordinal; the loaders pass that number to
        // CellColor.BY_INDEX.get.
        putInt(jBoard, cellKey("Colour", x, y), cell.color.ordinal());
        // writeCostume takes its coordinates in (y, x) order.
        writeCostume(jBoard, cell, y, x);
        putFlag(jBoard, cellKey("Locked", x, y), cell.hasLockState(CellLock.LOCKED));
        putFlag(jBoard, cellKey("PowerUp", x, y), cell.hasPowerUp());
        putFlag(jBoard, cellKey("Multi_coloured", x, y), cell.isMultiColoured());
        putFlag(jBoard, cellKey("isGiantChibble", x, y), cell.giant);

        // One flag for each of the four corner positions.
        putFlag(jBoard, cellKey("GCBL", x, y), cell.hasCorner(CornerPos.posBL));
        putFlag(jBoard, cellKey("GCBR", x, y), cell.hasCorner(CornerPos.posBR));
        putFlag(jBoard, cellKey("GCTL", x, y), cell.hasCorner(CornerPos.posTL));
        putFlag(jBoard, cellKey("GCTR", x, y), cell.hasCorner(CornerPos.posTR));
      }
    }

    try {

      jMode.put("Board", jBoard);
      jMode.put("Info", jInfo);
      jGame.put(mode, jMode);

      // The same jGame object sits under Player and at root "Game"; loadCurrent reads the root
      // one, the next save takes the Player one back with the other modes' subtrees.
      jPlayer.put("Game", jGame);
      root.put("Game", jGame);
      // Putting the top-level objects back attaches any that getOrCreateObject had to create.
      root.put("Player", jPlayer);
      root.put("Meta", jMeta);
      root.put("Costumes", jWardrobe);

    } catch (JSONException exc) {
      Log.d("Info", "error save ");
      exc.printStackTrace();
    }
  }

  /**
   * Builds a new array from game.wardrobe.items on every save, one entry per item in list order.
   */
  private void writeWardrobe(JSONObject jsonObject) {
    JSONArray jWard = new JSONArray();

    for (CostumeItem costume : game.wardrobe.items) {
      JSONObject jItem = costumeJson(costume.getType(), costume.getColor(), costume.getVariant());
      jWard.put(jItem);
    }

    try {
      jsonObject.put("Wardrobe", jWard);
    } catch (JSONException exc) {
      Log.d("Info", "error in wardrobe ");
    }
  }

  /**
   * Adds a CostumeItem_<x>_<y> object only when the cell has a costume and costumeJson succeeded.
   */
  private void writeCostume(JSONObject jBoard, BoardCell cell, int y, int x) {

    JSONObject jCostume = null;

    if (cell.costume != null) {
      jCostume = costumeJson(cell.costume.getType(), cell.costume.getColor(), cell.costume.getVariant());
    }

    if (jCostume != null) {
      try {
        jBoard.put(cellKey("CostumeItem", x, y), jCostume);
      } catch (JSONException exc) {
        Log.d("Info", "error in costume Item ");
      }
    }
  }

  /**
   * Returns a {Costume, Colour, Item} object, or null if a put fails. readCostume and readWardrobe
   * read back the same three keys.
   */
  private JSONObject costumeJson(int costume, int color, int item) {
    JSONObject jItem = new JSONObject();

    try {
      jItem.put("Costume", costume);
      jItem.put("Colour", color);
      jItem.put("Item", item);
    } catch (JSONException exc) {
      jItem = null;
    }


    return jItem;
  }

  /**
   * Maps classic, speed and zen to 1, 2 and 3; any other mode is saved as 1.
   */
  private int modeCode() {
    if (game.gameMode == GameMode.classic) {
      return 1;
    }
    if (game.gameMode == GameMode.speed) {
      return 2;
    }
    if (game.gameMode == GameMode.zen) {
      return 3;
    }

    return 1;
  }

  /**
   * Inverse of modeCode. Unknown codes, including the 0 that readInt returns for a missing key,
   * give classic.
   */
  private GameMode modeFromCode(int i) {
    switch (i) {
      case 1:
        return GameMode.classic;

      case 2:
        return GameMode.speed;

      case 3:
        return GameMode.zen;

      default:
        return GameMode.classic;
    }
  }

  /**
   * Returns 0 and sets hasError when the key is missing or not numeric, so a missing counter loads
   * as zero.
   */
  private int readInt(JSONObject jObject, String key) {
    int result;

    try {
      result = jObject.getInt(key);
    } catch (JSONException error) {
      Log.d("Info", "error loadInt " + key);
      result = 0;
      hasError = true;
    }

    return result;
  }

  /**
   * Returns false and sets hasError when the key is missing or not a boolean, which is how keys
   * removed by putFlag read back. The NullPointerException branch covers a null object.
   */
  private Boolean readFlag(JSONObject jObject, String key) {
    Boolean result = false;
    try {
      result = jObject.getBoolean(key);
    } catch (JSONException exc) {
      hasError = true;
    } catch (NullPointerException e) {
      hasError = true;
    }
    return result;
  }

  /**
   * Adopts the given tree as root and applies it to the game. popHistory and
   * SnapshotManager.applyJson call it.
   */
  void load(JSONObject jsonObject) {
    root = jsonObject;
    applyVersioned();
  }

  /**
   * Dispatches on Meta.version: 55 and above uses the nested layout, and anything lower or missing
   * uses the flat legacy layout.
   */
  private void applyVersioned() {
    // The tree being loaded is the local save from now on: saves write into it, and
    // getCachedJson hands it to SnapshotManager.
    cachedJson = root;
    int version = readVersion();
    if (version >= 55) {
      loadCurrent();
    } else {
      loadLegacy();
    }
  }

  /**
   * Gives 1 when root has no Meta object or no integer version, so unversioned trees count as
   * legacy.
   */
  private int readVersion() {
    int v = 1;
    try {
      JSONObject meta = root.getJSONObject("Meta");
      v = meta.getInt("version");
    } catch (JSONException e) {

    }
    return v;
  }

  /**
   * The mode is restored first because it selects which Game.<mode> subtree is read, and Game is
   * taken from root, not from Player. If Game, Wardrobe, the mode subtree, Info or Board is
   * missing, the method returns after changing only the mode.
   */
  private void loadCurrent() {
    JSONObject jPlayer = getOrCreateObject(root, "Player");
    JSONObject jGame;
    JSONObject jInfo;
    JSONObject jBoard;
    JSONArray jWardrobe;


    game.gameMode = modeFromCode(readInt(jPlayer, "game_mode"));

    String mode = modeName();

    try {
      jGame = root.getJSONObject("Game");
      jWardrobe = root.getJSONArray("Wardrobe");
      JSONObject jMode = jGame.getJSONObject(mode);

      jInfo = jMode.getJSONObject("Info");
      jBoard = jMode.getJSONObject("Board");


    } catch (JSONException error) {
      error.printStackTrace();
      Log.d("Info", "error in loading mJson file");
      return;
    }

    game.coins.setCoins(readInt(jPlayer, "coin"));

    game.setRateUsShade(readInt(jPlayer, "rateUsShade"));

    game.coins.setLevelCoins(readInt(jInfo, "coinInLevel"));

    game.score.set(readInt(jInfo, "Score"));
    game.level.set(readInt(jInfo, "Level"));
    game.chibbleStats.popped = readInt(jInfo, "chibbles_popped");

    game.multiColoured.setCount(readInt(jInfo, "Multi_coloured_count"));
    game.giantChibbles.setCount(readInt(jInfo, "GCpresnt"));
    game.lives.setCount(readInt(jInfo, "livesLeft"));


    game.dateTracker.setDate(readInt(jPlayer, "Date"));

    // Only a true flag calls grantFreeSpin; nothing here takes away a free spin already granted.
    if (readFlag(jPlayer, "FreeSpin")) {
      game.coins.grantFreeSpin();
    }
    // readWardrobe clears the current wardrobe before adding the saved items.
    readWardrobe(jWardrobe);

    for (int y = 0; y <= Settings.maxRow; y++) {
      for (int x = 0; x <= Settings.maxColumn; x++) {
        BoardCell cell = game.board.getCell(x, y);
        cell.color = CellColor.BY_INDEX.get(readInt(jBoard, cellKey("Colour", x, y)));
        cell.setLockState(readFlag(jBoard, cellKey("Locked", x, y)) ? CellLock.LOCKED : CellLock.FREE);
        cell.setPowerUp(readFlag(jBoard, cellKey("PowerUp", x, y)));

        cell.setMultiColoured(readFlag(jBoard, cellKey("Multi_coloured", x, y)));
        cell.giant = readFlag(jBoard, cellKey("isGiantChibble", x, y));

        // Corners are cleared first so that only the saved ones remain after the four checks.
        cell.clearCorner();
        if (readFlag(jBoard, cellKey("GCBL", x, y))) {
          cell.addCorner(CornerPos.posBL);
        }
        if (readFlag(jBoard, cellKey("GCBR", x, y))) {
          cell.addCorner(CornerPos.posBR);
        }
        if (readFlag(jBoard, cellKey("GCTL", x, y))) {
          cell.addCorner(CornerPos.posTL);
        }
        if (readFlag(jBoard, cellKey("GCTR", x, y))) {
          cell.addCorner(CornerPos.posTR);
        }
        // Coordinates in (y, x) order again, matching readCostume's parameters.
        readCostume(cell, jBoard, y, x);
      }
    }
  }

  /**
   * Gives the subtree key "Zen", "Classic" or "Speed"; any other mode maps to "Speed".
   */
  private String modeName() {
    String mode;

    switch (game.gameMode) {
      case zen:
        mode = "Zen";
        break;
      case classic:
        mode = "Classic";
        break;
      case speed:
        mode = "Speed";
        break;
      default:
        mode = "Speed";
        break;
    }
    return mode;
  }

  // saves older than version 55 keep all values in the root object
  private void loadLegacy() {
    // Legacy saves have no wardrobe, FreeSpin, Date or costume keys, so those parts of the game
    // keep their current values.
    game.score.set(readInt(root, "Score"));
    game.gameMode = modeFromCode(readInt(root, "game_mode"));
    game.level.set(readInt(root, "Level"));
    game.chibbleStats.popped = readInt(root, "chibbles_popped");
    game.multiColoured.setCount(readInt(root, "Multi_coloured_count"));
    game.giantChibbles.setCount(readInt(root, "GCpresnt"));
    game.lives.setCount(readInt(root, "livesLeft"));
    game.coins.setCoins(readInt(root, "coin"));
    game.coins.setLevelCoins(readInt(root, "coinInLevel"));
    game.setRateUsShade(readInt(root, "rateUsShade"));

    for (int y = 0; y <= Settings.maxRow; y++) {
      for (int x = 0; x <= Settings.maxColumn; x++) {
        BoardCell cell = game.board.getCell(x, y);
        // Same cell keys as the current layout, stored flat in root.
        cell.color = CellColor.BY_INDEX.get(readInt(root, cellKey("Colour", x, y)));
        cell.setLockState(readFlag(root, cellKey("Locked", x, y)) ? CellLock.LOCKED : CellLock.FREE);
        cell.setPowerUp(readFlag(root, cellKey("PowerUp", x, y)));

        cell.setMultiColoured(readFlag(root, cellKey("Multi_coloured", x, y)));
        cell.giant = readFlag(root, cellKey("isGiantChibble", x, y));

        cell.clearCorner();
        if (readFlag(root, cellKey("GCBL", x, y))) {
          cell.addCorner(CornerPos.posBL);
        }
        if (readFlag(root, cellKey("GCBR", x, y))) {
          cell.addCorner(CornerPos.posBR);
        }
        if (readFlag(root, cellKey("GCTL", x, y))) {
          cell.addCorner(CornerPos.posTL);
        }
        if (readFlag(root, cellKey("GCTR", x, y))) {
          cell.addCorner(CornerPos.posTR);
        }
      }
    }
  }

  /**
   * Reads the save stored under key in the activity's save store. Unlike loadFromPrefs, it ignores
   * Settings.restorePending and checks no prefs version.
   */
  public void loadFrom(AdsSettings game, String key) {

    // game must be a GLGame or the cast throws. On invalid JSON root stays unchanged.
    GLGame androidGame = (GLGame) game;
    String json = androidGame.getSaveStore().read(key);

    try {
      root = new JSONObject(json);
      // applyVersioned also makes this tree cachedJson.
      applyVersioned();
    } catch (JSONException error) {
      Log.d("Info", "Error in JSON ");
      return;
    }
  }

  /**
   * Runs only while Settings.restorePending is set, and clears the flag before reading anything,
   * so a failed load is not retried and saveToPrefs is unblocked. Missing preferences set
   * Settings.prefsMissing. A stored Version other than 14 wipes all preferences. Otherwise the
   * "mSnapshot" string is decrypted, parsed and applied.
   */
  public void loadFromPrefs(PrefsSource dataSource) {
    if (Settings.restorePending) {
      Settings.restorePending = false;

      prefs = dataSource.getPreferences();

      if (prefs == null) {
        Settings.prefsMissing = true;
        return;
      }

      int version = prefs.getInt("Version", 0);

      // saves of another version are discarded
      if (version != 14) {
        prefs.edit().clear().apply();
        return;
      }
      String encrypted = prefs.getString("mSnapshot", "");
      String json = cipher.decrypt(encrypted);
      try {
        root = new JSONObject(json);
      } catch (JSONException error) {
        Log.d("Info", "Error in JSON");
        return;
      }
      cachedJson = root;
      applyVersioned();
    }
  }

  /**
   * A missing key or field leaves the cell with no costume.
   */
  private void readCostume(BoardCell cell, JSONObject jBoard, int y, int x) {
    JSONObject jCostume;
    try {
      jCostume = jBoard.getJSONObject(cellKey("CostumeItem", x, y));
      int costume = jCostume.getInt("Costume");
      int color = jCostume.getInt("Colour");
      int item = jCostume.getInt("Item");

      cell.costume = new CostumeItem(costume, color, item);
    } catch (JSONException exc) {
      cell.costume = null;
    }
  }

  /**
   * Clears the wardrobe, then adds each entry that has all three integer fields. A bad entry is
   * skipped and the rest still load.
   */
  private void readWardrobe(JSONArray jWardrobe) {
    game.wardrobe.clear();
    for (int index = 0; index < jWardrobe.length(); index++) {
      JSONObject jItem;
      try {
        jItem = jWardrobe.getJSONObject(index);
        int costume = jItem.getInt("Costume");
        int color = jItem.getInt("Colour");
        int item = jItem.getInt("Item");
        game.wardrobe.add(costume, color, item);
      } catch (JSONException exc) {
        exc.printStackTrace();
      }
    }
  }

  /**
   * After a version 55 tree is loaded, later saves update that same object, so this text includes
   * them.
   */
  public String getCachedJson() {
    // With nothing loaded yet, applyJson gets a string it cannot parse and leaves the game
    // unchanged.
    if (cachedJson == null) {
      return "";

    }
    return cachedJson.toString();
  }
}
