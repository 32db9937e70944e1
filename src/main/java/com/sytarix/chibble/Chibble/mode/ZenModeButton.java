/*
 * Button that starts a zen game: it sets the mode on the state, switches the screen to
 * GAME_RUNNING and then starts the session.
 */
package com.sytarix.chibble.Chibble.mode;

import com.sytarix.chibble.Chibble.ui.Button;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.model.GameState.GameMode;
import com.sytarix.chibble.Chibble.screen.GameContext;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;

public class ZenModeButton extends Button {

    public ZenModeButton(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    @Override
    public void onClick(GameContext context, GameState state) {
        trackClick("Zen");
        state.gameMode = GameMode.zen;
        context.screenState = ScreenState.GAME_RUNNING;

        // start runs after the mode is assigned, so anything it reads from state.gameMode sees zen
        // rather than an earlier mode.
        state.session.start();
    }
}
