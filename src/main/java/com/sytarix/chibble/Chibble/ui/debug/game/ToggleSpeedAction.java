/*
 * Debug button that alternates between starting and stopping autoplay, keeping the current phase
 * in a static ToggleState that every instance shares.
 */
package com.sytarix.chibble.Chibble.ui.debug.game;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class ToggleSpeedAction extends Button {

	public enum ToggleState
	{
		start, stop;	
	}
	
	public static ToggleState state;
	private int count;
	public ToggleSpeedAction(int x, int y, int w, int h) {
				setBounds(x,y,w,h);
				// Because the field is static, building any instance resets the shared toggle to
				// stop without calling autoPlay.stop().
				state = ToggleState.stop;
				count = 0;
	}


	@Override
	public String getLabel(GameState state) {
		// The label names the action the next click performs
		switch(this.state)
		{
		case start:
			return "stop";
		case stop:
			return "start";
		}
		
		return "";
	}
	
	
	@Override
	public void execute(GameContext gameContext, GameState state) {
		
		// The GameState parameter shadows the static field, so this.state reaches the toggle while
		// state.autoPlay uses the parameter.
		switch(this.state)
		{
		case start:
			state.autoPlay.stop();
			this.state = ToggleState.stop;
			break;
		case stop:
			this.state = ToggleState.start;
			state.autoPlay.start();
			break;
		}
		

	}


}
