/*
 * Runs the new-level sequence as a state machine, advanced one step per update call. On the first
 * call it resets the scene, board cells and effects, then starts at state 10. From there it moves
 * through states 20, 30, 40, 250 and 260, then back to 10. A Timer is restarted whenever the state
 * changes, and if it expires the machine jumps to 250. Once effects finish, finishLevel returns
 * the screen to GAME_RUNNING and clears `initialized`, so the next update runs the setup again.
 */
package com.sytarix.chibble.Chibble.screen;

import com.sytarix.chibble.Chibble.level.LevelEvent;
import com.sytarix.chibble.Chibble.level.LevelScene;
import com.sytarix.chibble.Chibble.loading.AssetLoader;
import com.sytarix.chibble.Chibble.loading.Settings;
import com.sytarix.chibble.Chibble.loading.SoundPlayer;
import com.sytarix.chibble.Chibble.loading.Timer;
import com.sytarix.chibble.Chibble.loading.TurnController;
import com.sytarix.chibble.Chibble.model.GameState;
import com.sytarix.chibble.Chibble.play.PlayState;
import com.sytarix.chibble.Chibble.screen.GameContext.ScreenState;
import com.sytarix.chibble.framework.AdsSettings;
import com.sytarix.chibble.framework.graphics.BitmapFont;
import com.sytarix.chibble.framework.graphics.Canvas;

class LevelFlow {

    private int state;
    private int lastState;
    private boolean initialized=false;
    /**
     * Restarted in updateState each time the state changes, and checked every update for expiry.
     */
    private final Timer timer = new Timer(6);

    protected void update(float deltaTime, GameState game, AdsSettings settings, TurnController turn, GameContext context) {
        if (!initialized) {
            context.resetScene();
            game.background.draw(settings);
            clearBoard(game);
            game.effects.reset();
            initialized=true;
            // State 10 is where every pass of the sequence begins, including after finishLevel.
            state=10;
        }
        updateState(deltaTime,game, settings, context, turn);
        game.effects.update(deltaTime);
    }
    
    /**
     * Adds each board cell, boardWidth × boardHeight of them, to game.cells, walking each column
     * from top to bottom.
     */
    private void clearBoard(GameState game) {
        for (int i = 0; i < Settings.boardWidth; i++) {
            for (int j = 0; j < Settings.boardHeight; j++) {
                game.cells.add(game.board.getCell(i,j));
            }
        }
    }

    private void updateState(float deltaTime, GameState game, AdsSettings settings, GameContext context, TurnController turn) {
        LevelScene levelScene = context.gameScreen.renderer;
        levelScene.update(deltaTime, context,settings, game);
        // lastState starts at 0, so the first update after setup sees a change to state 10 and
        // restarts the timer.
        if (state != lastState){
            timer.reset();
            lastState = state;
        }
        // a state that lasts too long jumps straight to the new level
        if (timer.isExpired()) state = 250;
        switch(state) {
            case 10:
                turn.advance(game,settings);
                state = 20;
                break;
            case 20:
                // Waits here until the turn is penalized or skipped. If neither happens, the
                // expired timer eventually forces state 250.
                if (turn.penalized||turn.skipped)state = 30;
                break;
            case 30:
                // Hiding and then showing the layers restarts them. State 40 then waits until the
                // visible layer reports itself as shown.
                levelScene.hideLayers();
                levelScene.showLayers();
                state = 40;
                break;
            case 40:
                if (levelScene.isVisible(LevelScene.LevelLayer.visible)) state = 250;
                break;
            case 250:
                levelScene.dispatch(LevelEvent.NEW_LEVEL);
                // A penalized turn starts the scene. Otherwise the scene gets a BLANK event after
                // NEW_LEVEL has been dispatched.
                if (turn.penalized){
                    levelScene.start();
                } else {
                    levelScene.setEvent(LevelEvent.BLANK);
                }
                state = 260;
                break;
            case 260:
                // Stays in 260 until effects finish. finishLevel then clears `initialized`, so the
                // next update reruns the setup before state 10 is processed.
                if (game.effects.isFinished(settings)){
                    finishLevel(game,turn, context);
                    state = 10;
                }
                break;
        }
    }

    protected void refresh(Canvas canvas,GameState game) {
        // Only stops all sounds; nothing is drawn here.
        SoundPlayer.stopAll();
    }

    protected void drawLevelLabel(Canvas canvas, GameState game, GameContext context) {
        BitmapFont fontMap = AssetLoader.fontMap;
        fontMap.draw(canvas,AssetLoader.levelNewText,155, 447,0.4f);
        // The level number is shown plus one, so getNumber() returning 0 displays "1".
        fontMap.draw(canvas,String.valueOf(game.level.getNumber()+1),150, 420,0.7f);
        context.gameScreen.renderer.draw(canvas,game);
    }

    private void finishLevel(GameState game, TurnController turn, GameContext context) {
        context.screenState = ScreenState.GAME_RUNNING;
        // Disables input and then clears and resets it, so no queued input carries over into the
        // running game.
        game.input.setEnabled(false);
        game.input.clear();
        game.input.reset();
        PlayState.active = false;
        game.score.reset();
        game.level.reset();
        turn.reset();
        initialized=false;
    }
}
