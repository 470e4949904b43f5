/*
 * Checks that filling the board ends the game, enters the score into the records under the name
 * used for a human game and saves them, and then shows the records screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest extends Host {
    @Test
    public void fullBoardEndsTheGameAndTheScoreEntersTheRecords() {
        on(() -> {
            choose(1);
            oneMoveFromFull();
            app.board.score = 40;
            move(8, 7, 8, 8);
            frameUntil(GameOverScreen.class, 20);
            frames(3);
            // 40 goes in at index 3, and the 33 that was there moves to index 4.
            assertEquals(40, app.highScores.scores[3]);
            assertEquals("\u0418\u0433\u0440\u043e\u043a", app.highScores.names[3]);
            assertEquals(33, app.highScores.scores[4]);
            app.highScores.names[3] = "";
            app.saveData.loadFromStore();
            assertEquals("saved", "\u0418\u0433\u0440\u043e\u043a", app.highScores.names[3]);
            frames(195);
            assertTrue(router.screen instanceof GameOverScreen);
            frameUntil(ScoreScreen.class, 5);
        });
    }
}
