/*
 * Runs the slot-machine panel. The constructor places a skip button, a spin button and three reel
 * buttons around x 160, and hands the slot machine and game to them through setters. Each update
 * routes touches to the buttons first, then advances the renderer's slots, then applies at most
 * one pending key flag. isSpinning controls both drawing and touch routing: the reel buttons are
 * drawn and take touches only while spinning, and the spin and skip buttons only while not.
 */
package com.sytarix.chibble.Chibble.screen;

import java.util.List;

import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Input;
import com.sytarix.chibble.Chibble.model.CostumeItem;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.slots.SlotMachine;
import com.sytarix.chibble.Chibble.ui.CloseButton;
import com.sytarix.chibble.Chibble.ui.menu.SlotResetButton;
import com.sytarix.chibble.Chibble.ui.menu.SlotStartButton;
import com.sytarix.chibble.Chibble.ui.menu.SlotStopButton;
import com.sytarix.chibble.Chibble.ui.menu.SpinButton;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.Canvas;
import com.sytarix.chibble.framework.graphics.Sprite;
import com.sytarix.chibble.framework.input.TouchEvent;

class BoardScreen {
	private int centerX = 160;
	private int spacing = 53;
	private int blockWidth = 45;
	private int panelWidth = 160;
	private int buttonHeight = 45;
	private int skipSize = 55;
	private int height0 = 120;
	private int fullAngle = 360;
	private int blockY = 120;
	private int buttonRowY = 140;
	private int height_1 = 110;
	private int skipY = 50;

	private final AdsSettings session;
	private SlotMachine slotMachine;
	private CloseButton skipButton;
	private SpinButton spinButton;
	private SlotStartButton leftBlock;
	private SlotStopButton centerBlock;
	private SlotResetButton rightBlock;

	public BoardScreen(AdsSettings game, SlotMachine slotMachine) {
		session = game;
		this.slotMachine = slotMachine;
		// The field's starting value of 120 is replaced by buttonRowY (140) before any button is
		// placed, so every button row sits at y 140.
		blockY = buttonRowY;
		skipButton = new CloseButton(centerX, skipY, skipSize, skipSize);
		// The reel buttons sit 53 apart at x 107, 160 and 213, and each is 45 square.
		leftBlock = new SlotStartButton(centerX - spacing, blockY, blockWidth, blockWidth);
		centerBlock = new SlotStopButton(centerX, blockY, blockWidth, blockWidth);
		rightBlock = new SlotResetButton(centerX + spacing, blockY, blockWidth, blockWidth);
		// The spin button is 160 by 65 and shares x 160 and y 140 with the center reel button.
		// They overlap, but isSpinning keeps only one of them drawn and touchable at a time.
		spinButton = new SpinButton(centerX, blockY, panelWidth, buttonHeight + 20);
		spinButton.setGame(game);
		spinButton.setSlotMachine(slotMachine);
		leftBlock.setSlotMachine(slotMachine);
		centerBlock.setSlotMachine(slotMachine);
		rightBlock.setSlotMachine(slotMachine);
	}

	public void update(float delta, AdsSettings game, GameContext renderer) {
		handleTiles(game, renderer);
		renderer.slots.update(delta);
		applyPending(renderer.gameState, renderer);
	}

	private void handleTiles(AdsSettings game, GameContext renderer) {
		List<TouchEvent> tiles = game.getInput().getTouches();

		// Each touch is unprojected into the shared touchPoint before it is checked. The loop
		// returns at the first touch a button takes, so later touches in the same list are
		// ignored.
		for (TouchEvent tile : tiles) {
			renderer.touchPoint.set(tile.x, tile.y);
			renderer.camera.unproject(renderer.touchPoint);
			if (checkHit(renderer, tile)) return;
		}
	}

	private Sprite pickIcon(int index) {
		// Reel indexes here run 1 to 3, matching left, center and right in draw.
		return slotMachine.isReelActive(index) ? AssetLoader.slotIconOn : AssetLoader.slotIconOff;
	}

	public void draw(Canvas canvas) {
		canvas.drawSprite(160.0F, 270.0F, 160.0F, 220.0F, AssetLoader.slotPanel);
		canvas.drawSprite(80.0F, 265.0F, 30.0F, 30.0F, AssetLoader.leftDecoration);
		canvas.drawSprite(240.0F, 265.0F, 30.0F, 30.0F, AssetLoader.rightDecoration);
		if (slotMachine.isSpinning()) {
			leftBlock.draw(canvas, pickIcon(1));
			centerBlock.draw(canvas, pickIcon(2));
			rightBlock.draw(canvas, pickIcon(3));
		} else {
			skipButton.draw(canvas, AssetLoader.closeIcon);
			spinButton.draw(canvas, AssetLoader.spinIcon);
			// The coin icon sits left of the spin button, 12 above the button row's y, at 128.
			canvas.drawSprite(130.0F, blockY - 12, 20.0F, 20.0F,
					AssetLoader.coinIcons.getFrame(0));
		}
	}

	public static void drawPlaceholder(Canvas canvas) {
	}

	public void drawStatus(Canvas canvas, GameState gameState) {
		AssetLoader.font.drawText(canvas, AssetLoader.slotTitle, 160.0F, 380.0F, 0.4F, 0.4F);
		if (!slotMachine.isSpinning())
			spinButton.drawLabel(canvas, AssetLoader.spinCostLabel + "    " + gameState.hud.getSpinCost(),
					0.6F, true);
		AssetLoader.font.drawText(canvas, gameState.hud.getLeftText(), 38.0F, 470.0F, 0.3F, 0.3F, false, true);

	}

	private boolean checkHit(GameContext renderer, TouchEvent tile) {
		// These checks mirror draw, so only buttons on screen can take a touch: reels left to
		// right, and spin before skip.
		if (slotMachine.isSpinning()) {
			if (leftBlock.handleTouch(renderer, tile)) return true;
			if (centerBlock.handleTouch(renderer, tile)) return true;
			if (rightBlock.handleTouch(renderer, tile)) return true;
		} else {
			if (spinButton.handleTouch(renderer, tile)) return true;
			if (skipButton.handleTouch(renderer, tile)) return true;
		}
		return false;
	}

	private void applyPending(GameState state, GameContext renderer) {
		// Only the first set flag in this chain is acted on and cleared per call, and any other
		// set flag is left as it is. Unlike touches, these keys activate their buttons whether or
		// not the machine is spinning.
		if (Input.key4) {
			spinButton.activate(renderer, state);
			Input.key4 = false;
		} else if (Input.homeKey) {
			skipButton.activate(renderer, state);
			Input.homeKey = false;
		} else if (Input.key1) {
			leftBlock.activate(renderer, state);
			Input.key1 = false;
		} else if (Input.key2) {
			centerBlock.activate(renderer, state);
			Input.key2 = false;
		} else if (Input.key3) {
			rightBlock.activate(renderer, state);
			Input.key3 = false;
		} else if (Input.actionKey) {
			// The action key grants a CostumeItem built from fixed values through the slot
			// machine's rewards.
			slotMachine.rewards.grant(new CostumeItem(8, 0, 1), state, renderer);
			Input.actionKey = false;
		}
	}
}
