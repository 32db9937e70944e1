/*
 * Debug menu button that passes its click to state.locker.lock() on the given game state and
 * always shows the label "lock".
 */
package com.sytarix.chibble.Chibble.ui.debug.menu;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.screen.GameContext;

public class LockAction extends Button {

		public LockAction(int x, int y, int w, int h) {
					setBounds(x,y,w,h);
		}


		@Override
		public void execute(GameContext gameContext, GameState state) {
			state.locker.lock();
		}

		@Override
		public String getLabel(GameState state) {
			return "lock";
		}
}
