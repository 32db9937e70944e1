/*
 * Decides, on each turn, whether to show an ad by counting turns: an ad shows every
 * Settings.speedInterval turns in speed mode and every Settings.classicInterval turns in classic
 * and zen. advance works once until reset is called. Each call that gets through sets the static
 * turnActive, penalized and skipped flags for other code to read.
 */
package com.sytarix.chibble.Chibble.loading;

import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;

public class TurnController {
  public static boolean turnActive;
  public static boolean penalized;
  public static boolean skipped;
  private AdsSettings ads;
  private int tickCount = 1;
  /**
   * Guards advance; reset clears it.
   */
  private boolean inProgress = false;

  /**
   * Re-enables advance; until then, further advance calls return at once.
   */
  public void reset() {
    inProgress = false;
  }

  /**
   * Shows an ad at once, without touching the turn count.
   */
  public void attachScene(AdsSettings ads) {
    this.ads = ads;
    ads.showAd();
  }

  public void advance(GameState game, AdsSettings ads) {
    if (inProgress) {
      return;
    }
    inProgress = true;
    turnActive = true;
    penalized = false;
    skipped = false;

    // the ad is only shown on every n-th turn, depending on the mode
    switch (game.gameMode) {
      case speed:
        // tickCount starts at 1 and is compared before it is incremented, so with an interval of 3
        // an ad shows on the third, sixth and every later third counted turn.
        if (tickCount++ % Settings.speedInterval == 0) {
          this.ads = ads;
          ads.showAd();
        } else {
          skipped = true;
        }
        break;
      case classic:
      case zen:
        if (tickCount++ % Settings.classicInterval == 0) {
          this.ads = ads;
          ads.showAd();
        } else {
          skipped = true;
        }
        break;
      default:
        break;
    }
  }
}
