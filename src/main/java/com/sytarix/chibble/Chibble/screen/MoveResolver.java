/*
 * Routes each frame's touches on the board. A touch is first offered in screen coordinates to the
 * home button, the scene and the item button. Only if none takes it is the touch mapped to grid
 * coordinates and turned into a drag start, move or end. processTiles stops at the first consumed
 * touch, and resetRound is also called by GameScreen when a round reset is pending.
 */
package com.sytarix.chibble.Chibble.screen;

import java.util.List;

import com.sytarix.chibble.Chibble.game.GameSettings;
import com.sytarix.chibble.Chibble.config.RoundFlags;
import com.sytarix.chibble.Chibble.loading.SoundPlayer;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.input.TouchEvent;
import com.sytarix.chibble.framework.geometry.Point;

class MoveResolver {

	boolean processTiles(GameContext ctx, AdsSettings settings, GameState state, float delta) {
		List<TouchEvent> events = settings.getInput().getTouches();
		for (TouchEvent event : events) {
			if (resolveTile(ctx, event, state,delta)) {
				return true;
			}
			// resolveTile left touchPoint in screen coordinates, so it is set again from the raw
			// touch and converted to grid units.
			ctx.touchPoint.set(event.x, event.y);
			ctx.camera.toGrid(ctx.touchPoint);
			// Leaving the board sideways mid-drag ends the round and skips this touch; without a
			// drag, the touch goes on to applyTile.
			if (isOutOfRange(ctx.touchPoint) && state.chain.dragging) {
				resetRound(ctx.gameState);
				continue;
			}
			if (applyTile(ctx, event, state)) return true;
		}
		return false;
	}

	private boolean applyTile(GameContext ctx, TouchEvent e, GameState state) {
		switch (e.type) {
		case TouchEvent.TOUCH_DOWN:
			if (triggerEvent(e, ctx)) return true;
			break;
		case TouchEvent.TOUCH_UP:
			resetRound(state);
			break;
		case TouchEvent.TOUCH_DRAGGED:
			notifyHit(e, ctx);
			break;
		default:
			break;
		}
		return false;
	}

	private boolean resolveTile(GameContext ctx, TouchEvent e, GameState state, float delta) {
		ctx.touchPoint.set(e.x, e.y);
		ctx.camera.unproject(ctx.touchPoint);
		// Short-circuit order: home, then scene, then item. The first hit hides the touch from the
		// others.
		boolean hit = ctx.gameScreen.homeButton.handleTouch(ctx, e) || ctx.gameScreen.renderer.handleTouch(ctx, e)
				|| ctx.gameScreen.itemButton.handleTouch(ctx, e);
		if (hit) {
			if (state.chain.dragging) {
				resetRound(state);
			}
			return true;
		}
		return false;
	}

	private boolean isOutOfRange(Point point) {
		// Only x is checked: 12.0 and 1.0 are out, while 1.5 and 11.5 are in range.
		return point.x > 11.5 || point.x < 1.5;
	}

	private void notifyHit(TouchEvent e, GameContext ctx) {
		if (!GameSettings.touchBlocked && GameContext.touchActive) {
			ctx.gameState.board.drag(e, ctx.camera);
			ctx.gameState.dragEffect.update();
		}
	}

	private boolean triggerEvent(TouchEvent event, GameContext ctx) {
		GameState state = ctx.gameState;
		// A locked board takes the touch-down without starting a drag, and returning true stops
		// processTiles for the rest of the frame.
		if (state.board.locked) return true;
		state.audio.playTouch();
		state.board.touched = true;
		state.board.setSelecting(true);
		state.board.startDrag(event, ctx.camera, ctx);
		state.dragEffect.start();

		state.chain.dragging = true;
		state.score.startCombo();
		GameContext.touchActive = true;
		// Setting touchActive and clearing touchBlocked is what lets notifyHit move the drag.
		GameSettings.touchBlocked = false;
		state.items.getCurrent().cancel();
		state.items.getCurrent().start();
		state.timer.pause();
		state.hints.hide();
		return false;
	}

	void resetRound(GameState state) {
		// While cells are falling, a release is ignored, and the drag, hints and timer stay as
		// they are.
		if (state.board.phase == GameSettings.Phase.falling) return;
		GameSettings.touchBlocked = false;
		state.chain.dragging = false;
		state.board.release();
		state.dragEffect.stop();
		state.matches.resolve();

		state.hints.show();
		state.timer.resume();
		state.items.cancel();

		SoundPlayer.dragPending = false;
		state.audio.stopTouch();

		state.chain.finish(state);
		RoundFlags.active = false;
	}
}
