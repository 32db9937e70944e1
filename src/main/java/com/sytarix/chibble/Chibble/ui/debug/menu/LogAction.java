/*
 * Debug menu button that passes its click to state.logger.log() on the given game state and always
 * shows the label "log".
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class LogAction extends Button {

		public LogAction(int x, int y, int w, int h) {
					setBounds(x,y,w,h);
		}


		@Override
		public void execute(GameContext gameContext, GameState state) {
			state.logger.log();
		}

		@Override
		public String getLabel(GameState state) {
			return "log";
		}
}
