package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class AddScoreAction extends Button {
	
	/**
	 * Starts at 1 and goes up by one per click for as long as this button exists, so the first
	 * click adds 70.
	 */
	private long exponent = 1;
	
	public AddScoreAction(int x, int y, int w, int h) {
				setBounds(x,y,w,h);
	}


	@Override
	public void execute(GameContext gameContext, GameState state) {
		
		// Each click adds ten times as many points as the last one (70, 700, 7000, ...); the sum is
		// cast from double, so it stops at the largest int instead of wrapping below zero.
		double points = Math.pow(10,exponent++) * 7;
		state.score.set((int) (state.score.get() + points));
		
	}

	@Override
	public String getLabel(GameState state) {
		return "addScore";
	}
}
