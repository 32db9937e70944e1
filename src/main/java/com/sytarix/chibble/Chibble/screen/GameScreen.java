/*
 * Drives the main board screen each frame. update advances the time scale, the item button and the
 * level scene, then hands touches to MoveResolver. It steps the board, chain, goal and tiles, and
 * finishes the level once its goal is reached. It then updates the HUD, items, particles and other
 * subsystems, and reads key flags last. Much of the coordination runs through static flags in
 * Input, Settings, GameSettings and GlobalFlags rather than arguments, and drawing is split across
 * several methods that delegate largely to the LevelScene in renderer.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.fx.Overlay;
import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.SoundPlayer;
import com.sytarix.chibble.Chibble.model.BoardCell;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.GlobalFlags;
import com.sytarix.chibble.Chibble.ui.CloseButton;
import com.sytarix.chibble.Chibble.ui.SpriteButton;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;

public class GameScreen {
	/**
	 * Time and accelerometer sum at the last shake sample. Because these start at zero, the first
	 * sample spans the whole clock and reads as almost no motion.
	 */
	private long lastTimeMillis = 0;
	private float lastX = 0.0f;
	private float lastY = 0.0f;
	private float lastZ = 0.0f;
	private final MoveResolver handler = new MoveResolver();
	public LevelScene renderer;
	public SpriteButton itemButton;
	CloseButton homeButton;

	GameScreen(AdsSettings game, GameState state) {
		// The buttons are created first, so both exist before LevelScene is built or anything is
		// drawn.
		initButtons();
		renderer = new LevelScene(game, state);
	}

	public void dispose() {
		renderer.dispose();
	}

	public void draw(Canvas canvas, GameState state) {
		float buttonY = 430;
		// Bounds are reset on every draw to y 430, with the item at x 280 and home at x 40. The
		// positions from initButtons therefore hold only until the first draw.
		itemButton.setBounds(280, buttonY, 56, 56);
		homeButton.setBounds(40, buttonY, 56, 56);
		if (Settings.effectsEnabled) {
			Overlay.reset();
		}
		Overlay.update();
		SoundPlayer.clickPending = false;
		// The item button is hidden while the score is disabled; the home button is always drawn.
		if (!state.score.isDisabled()) {
			if (state.items.isActive()) {
				itemButton.draw(canvas, AssetLoader.itemActiveIcon);
			} else {
				itemButton.draw(canvas, AssetLoader.itemIcon);
			}
		}
		homeButton.draw(canvas, AssetLoader.closeIcon);
		renderer.drawHud(canvas);
	}

	private void drawScore(Canvas canvas, GameState state) {
		if (state.score.isDisabled()) return;
		int score = state.score.getValue();
		// Text shrinks as the score grows: 0.3 above 1,000,000, 0.4 above 100,000, else 0.5. For
		// example, 250000 and exactly 1000000 both give 0.4.
		float textSize = score > 1000000 
			? 0.3f 
			: score > 100000 ? 0.4f : 0.5f;

		AssetLoader.font.drawText(canvas, String.valueOf(score), 305.0f, 386.0f, textSize, 0.5f, true);
	}

	private void drawLabels(Canvas canvas, GameState state) {
		// Exactly one label set is drawn. The disabled label wins over the item label, and the
		// level label with its number shows only when neither applies.
		if (state.score.isDisabled()) {
			AssetLoader.font.drawText(canvas, AssetLoader.disabledLabel, 160.0f, 440.0f,
					Settings.hudTextScale);
		} else if (state.items.isActive()) {
			AssetLoader.font.drawText(canvas, AssetLoader.itemLabel, 5, 20, 160.0f,
					440.0f, Settings.hudTextScale);
		} else {
			AssetLoader.font.drawText(canvas, AssetLoader.levelLabel, 145.0f, 440.0f,
					Settings.hudTextScale);
			AssetLoader.font.drawText(canvas, String.valueOf(state.level.getNumber()),
					200.0f, 440.0f, Settings.hudTextScale);
		}
	}

	public void update(float delta, GameState state, GameContext ctx, AdsSettings game) {
		// The time system gets the real delta, and every update after this line gets the delta
		// multiplied by its scale.
		state.time.update(ctx, delta);
		delta *= state.time.getScale();
		itemButton.update(state);
		renderer.update(delta, ctx, game, state);
		// The lock is set here and never cleared in this class; once it is set, MoveResolver
		// swallows touch-downs. Setting it after the scene update means a scene that starts
		// blocking input blocks touches in the same frame.
		if (!state.board.locked) {
			if (renderer.blocksInput()) {
				state.board.locked = true;
			}
		}
		handler.processTiles(ctx, game, state, delta);
		updateWorld(delta, state, ctx);
		processEvents(state, ctx, game);

		state.hud.update();

		handleTilt(game, state);
		state.items.update(delta);

		state.level.update();
		state.particles.update(delta, state);

		state.rewards.update();

		state.scene.shaker.update();

		state.spawns.update(renderer);

		// Key flags are read after every subsystem has updated.
		handleInput(state, ctx);
	}

	private void handleInput(GameState state, GameContext ctx) {
		if (Input.homeKey) {
			homeButton.activate(ctx, state);
		} else if (Input.actionKey) {
			itemButton.activate(ctx, state);
		}
		handleState(state, ctx);
		Input.reset();
	}

	private void handleState(GameState state, GameContext ctx) {
		// Only the first set flag among music, clear, alt-home and alt-action is acted on.
		if (Input.musicKey) {
			toggleMusic();
		} else if (Input.clearKey) {
			renderer.showEvent(LevelEvent.BLANK);
		} else if (Input.altHomeKey) {
			homeButton.activate(ctx, state);
		} else if (Input.altActionKey) {
			itemButton.activate(ctx, state);
		}

		// Both chains below read the digit keys. So while BLANK is showing, one digit both shows a
		// test event and spawns: key 3, for example, shows TESTING3 and spawns 3.
		if (renderer.isShowing(LevelEvent.BLANK)) {
			if (Input.key1) {
				renderer.showEvent(LevelEvent.TESTING8);
			} else if (Input.key2) {
				renderer.showEvent(LevelEvent.TESTING2);
			} else if (Input.key3) {
				renderer.showEvent(LevelEvent.TESTING3);
			} else if (Input.key4) {
				renderer.showEvent(LevelEvent.TESTING4);
			} else if (Input.key5) {
				renderer.showEvent(LevelEvent.TESTING5);
			} else if (Input.key6) {
				renderer.showEvent(LevelEvent.TESTING6);
			} else if (Input.key7) {
				renderer.showEvent(LevelEvent.TESTING7);
			}
		}
		if (Input.key1) {
			renderer.getSpawner().spawn(1, ctx, state);
		} else if (Input.key2) {
			renderer.getSpawner().spawn(2, ctx, state);
		} else if (Input.key3) {
			renderer.getSpawner().spawn(3, ctx, state);
		} else if (Input.key4) {
			renderer.getSpawner().spawn(4, ctx, state);
		} else if (Input.key5) {
			renderer.getSpawner().spawn(5, ctx, state);
		} else if (Input.key6) {
			renderer.getSpawner().spawn(6, ctx, state);
		} else if (Input.key7) {
			renderer.getSpawner().spawn(7, ctx, state);
		}
		Input.reset();
	}

	private void toggleMusic() {
		if (AssetLoader.music.isPlaying()) {
			AssetLoader.music.pause();
		} else {
			AssetLoader.music.play();
		}
	}

	private void handleTilt(AdsSettings game, GameState state) {
		if (detectShake(game)) state.board.shake();
	}

	// Sampled at most every 100 ms from the accelerometer sum.
	private boolean detectShake(AdsSettings game) {
		float SHAKE_THRESHOLD = 3000;
		float speed = 0;
		float x = game.getInput().getAccelX();
		float y = game.getInput().getAccelY();
		float z = game.getInput().getAccelZ();
		long currentTimeMillis = System.currentTimeMillis();
		// Within 100 ms of the last sample, speed stays 0 and no shake is reported. Example: a sum
		// change of 40 over 125 ms gives 40 / 125 * 10000 = 3200, which is above 3000.
		if ((currentTimeMillis - lastTimeMillis) > 100) {
			long elapsedMillis = (currentTimeMillis - lastTimeMillis);
			lastTimeMillis = currentTimeMillis;
			speed = Math.abs(x + y + z - lastX - lastY - lastZ) / elapsedMillis * 10000;
			lastX = x;
			lastY = y;
			lastZ = z;
		}
		return speed > SHAKE_THRESHOLD;
	}

	private void updateWorld(float delta, GameState state, GameContext ctx) {
		// A pending reset ends any drag through MoveResolver.resetRound. It then sets
		// touchBlocked, so drag moves are ignored until the next touch-down clears it.
		if (GameSettings.roundResetPending) {
			resetEffects(state);
		}

		updateCells(state);
		refreshGrid(state);
		state.view.update(state);
		state.chain.updateSelection();
		state.chain.updateLinks();
		state.chain.updateEffects();
		state.goal.update();
		// busy is cleared just before the tile pass, so anything that sets it while tiles update
		// keeps isLevelDone false this frame.
		GlobalFlags.busy = false;
		updateTiles(delta, state);
		finishLevel(state, ctx);
		state.matches.resolve();
		state.timer.update();
	}

	/**
	 * Does the full level teardown on any frame the goal is reached and nothing is busy; otherwise
	 * it only clears levelFinished.
	 */
	private void finishLevel(GameState state, GameContext ctx) {
		if (isLevelDone(state)) {
			Settings.levelFinished = true;

			// restarted is recorded here, before resetLevel clears restartPending further down, so
			// the restart is still visible to later readers.
			if (GameSettings.restartPending) {
				Settings.restarted = true;
			}
			state.board.phase = GameSettings.Phase.allWaiting;
			state.board.setRunning(false);
			state.score.commit();
			GameContext.touchActive = false;
			state.board.setSelecting(false);
			if (state.chain.bonusActive) {
				state.chain.bonusActive = false;
			}

			state.chain.count = 0;
			state.chain.score = 0;
			state.view.clear();

			// A completed level switches to the level-end screen state and advances the level
			// before the restart check runs.
			if (state.level.completed) {
				advanceLevel(state, ctx);
			}

			if (GameSettings.restartPending) {
				resetLevel(state);
			}

			state.time.reset(state);
			state.progress.update(state);
			state.score.setCounting(false);
			state.boosters.reset();
			state.cellEffects.clear();
			state.view.setVisible(false);
			state.board.endLevel();
			Settings.roundEnded = true;

			// Both events can be queued in one frame if the campaign is finished and also needs
			// loading.
			if (state.campaign.isFinished()) {
				ctx.gameScreen.renderer.queueEvent(LevelEvent.END_OF_GAME);
			}

			if (state.campaign.needsLoading()) {
				ctx.gameScreen.renderer.queueEvent(LevelEvent.LOADING);
			}

			// The bonus is one-shot: clearing pending first stops the reward screen and the refill
			// from repeating on later frames.
			if (state.bonus.pending) {
				state.bonus.pending = false;
				state.rewards.show(ctx);
				state.items.refill();
			}

		} else {
			Settings.levelFinished = false;
		}
	}

	private void advanceLevel(GameState state, GameContext ctx) {
		ctx.screenState = GameContext.ScreenState.GAME_LEVEL_END;
		state.level.advance();
	}

	private void resetLevel(GameState state) {
		state.items.reset();
		// Clearing restartPending makes the restart run once per request.
		GameSettings.restartPending = false;
		GlobalFlags.comboActive = false;
		state.chain.reset();
		state.board.setSelecting(false);
		GameContext.touchActive = false;

		if (Settings.autoUseItem) {
			state.items.setAutoUse(true);
		}
		BoardCell.fallOffset = 0;
	}

	private boolean isLevelDone(GameState state) {
		return state.goal.isReached() && !GlobalFlags.busy;
	}

	private void updateTiles(float delta, GameState state) {
		// Both bounds are inclusive, so the grid is (maxColumn + 1) by (maxRow + 1).
		for (int x = 0; x <= Settings.maxColumn; x++) {
			for (int y = 0; y <= Settings.maxRow; y++) {
				state.board.getCell(x, y).update(delta, state);
				state.cellEffects.update(x, y, state);
			}
		}
	}

	private void refreshGrid(GameState state) {
		for (int x = 0; x <= Settings.maxColumn; x++) {
			for (int y = 0; y <= Settings.maxRow; y++) {
				state.view.refresh(x, y);
			}
		}
	}

	private void updateCells(GameState state) {
		for (int x = 0; x <= Settings.maxColumn; x++) {
			for (int y = 0; y <= Settings.maxRow; y++) {
				state.board.update(x, y, state);
			}
		}
		// The corner pass stops one short on each axis. For example, with maxColumn 8 it visits
		// columns 0 to 7, while the cell pass visits 0 to 8.
		for (int x = 0; x < Settings.maxColumn; x++) {
			for (int y = 0; y < Settings.maxRow; y++) {
				state.board.updateCorners(x, y, state.board);
			}
		}
	}

	private void resetEffects(GameState state) {
		handler.resetRound(state);
		GameSettings.roundResetPending = false;
		GameSettings.touchBlocked = true;
	}

	private void processEvents(GameState state, GameContext ctx, AdsSettings game) {
		// ctx.level is synced from the state before the save below reads it.
		if (state.getLevel() != ctx.level) ctx.level = state.getLevel();
		if (state.hasEvent(1))
			ctx.screenState = GameContext.ScreenState.GAME_LEVEL_END;

		if (state.hasEvent(GameState.EVENT_SAVE)) {
			Settings.saveLevel(ctx.level);
			state.saveData.saveToPrefs(game.getFileIO());
		}

	}

	public void pause() {
		renderer.pause();
	}

	public void resume() {
		renderer.resume();
	}

	public void reset() {
		renderer.reset();
	}

	void drawForeground(Canvas canvas, GameState state) {
		renderer.drawForeground(canvas, state);
	}

	void drawLevel(Canvas canvas) {
		renderer.drawLevel(canvas);
	}

	private void initButtons() {
		itemButton = new SpriteButton(60, 320, 56, 56);
		homeButton = new CloseButton(260, 320, 56, 56);
	}

	public void drawInfo(Canvas canvas, GameState state) {
		// Score and labels are drawn first, then the scene text, then the two HUD corner texts at
		// y 470.
		drawScore(canvas, state);
		drawLabels(canvas, state);
		renderer.drawText(canvas, state);
		AssetLoader.font.drawText(canvas, state.hud.getLeftText(), 38.0f, 470.0f, 0.3f, 0.3f, false, true);
		AssetLoader.font.drawText(canvas, state.hud.getRightText(), 300.0f,
				470.0f, 0.3f, 0.3f, true);
	}
}
