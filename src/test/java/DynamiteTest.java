/*
 * Checks the dynamite option: when it is on, spawns can bring a 9, a 9 moved onto a cell clears
 * the 3x3 around it without scoring, and the phone player moves a 9 too; when it is off, no spawn
 * brings a 9.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class DynamiteTest extends Host {
    /** Spawns once on a board with 36 free cells; true when a 9 came with the hearts. */
    static boolean spawnNine() {
        oneMoveFromFull();
        for (int c = 0; c < 9; c++) {
            for (int r = 5; r < 9; r++) {
                app.board.values[c][r] = 0;
            }
        }
        app.board.obstacleTimer = 0;
        app.board.spawnBalls();
        for (int[] col : app.board.values) {
            for (int v : col) {
                if (v == 9) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void withDynamiteANineComesAndClearsThe3x3WhereItLands() {
        on(() -> {
            choose(6);
            press(Canvas.DOWN);
            press(Canvas.FIRE);
            assertTrue(app.dynamite);
            choose(1);
            boolean nine = false;
            // A 9 comes only by chance, so up to 100 spawns are tried before the test fails.
            for (int i = 0; i < 100 && !nine; i++) {
                nine = spawnNine();
            }
            assertTrue(nine);
            // Five hearts and a 9 at (0,0); four of the hearts sit within one cell of (3,3), so
            // moving the 9 there should clear them and the 9, leaving only (5,5).
            board(0, 0, 9, 2, 2, 1, 4, 4, 2, 3, 4, 3, 2, 3, 4, 5, 5, 5);
            app.board.score = 7;
            frames(1);
            move(0, 0, 3, 3);
            frameUntil(AnimationScreen.class, 20);
            frameUntil(CursorScreen.class, 10);
            frames(1);
            assertEquals("only the heart outside the 3x3 is left", 1, hearts());
            assertEquals(5, app.board.values[5][5]);
            assertEquals("no score", 7, app.board.score);
            board(3, 3, 9, 4, 4, 1);
            app.aiPlayer.think(app.board);
            assertEquals("the phone moves a 9 one step first", 3, app.aiPlayer.fromCol);
            assertEquals(4, app.aiPlayer.toCol);
            assertEquals(3, app.aiPlayer.toRow);
        });
    }

    @Test
    public void withoutDynamiteNoNine() {
        on(() -> {
            menu();
            app.dynamite = false;
            // With the option cleared by hand, none of 100 spawns may bring a 9.
            for (int i = 0; i < 100; i++) {
                assertFalse(spawnNine());
            }
        });
    }
}
