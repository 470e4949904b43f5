/*
 * Checks line finding and scoring, that a move making no line adds three hearts, and that the
 * screen centre shows the score, which a cursor move hides and the star key shows again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LinesTest extends Host {
    @Test
    public void fiveInARowVanishAndScoreElseHeartsAreAddedAndStarShowsTheScore() {
        on(() -> {
            choose(1);
            // Four 1s fill row 0 from column 0 to 3; moving the 1 at (4,3) to (4,0) makes five.
            board(0, 0, 1, 1, 0, 1, 2, 0, 1, 3, 0, 1, 4, 3, 1, 6, 6, 2);
            move(4, 3, 4, 0);
            frameUntil(AnimationScreen.class, 20);
            frameUntil(CursorScreen.class, 10);
            frames(1);
            assertEquals(10, app.board.score);
            assertEquals("the line is gone and nothing was added", 1, hearts());
            int centre = app.screenHeight / 2 * app.screenWidth + app.screenWidth / 2;
            assertEquals("the score's digits", 0xFFFFFF, pixels()[centre] & 0xFFFFFF);
            press(Canvas.LEFT);
            frames(1);
            assertNotEquals(0xFFFFFF, pixels()[centre] & 0xFFFFFF);
            router.keyPressed(Canvas.KEY_STAR);
            frames(1);
            assertEquals(0xFFFFFF, pixels()[centre] & 0xFFFFFF);
            move(6, 6, 6, 8);
            frameUntil(CursorScreen.class, 20);
            assertEquals("a move without a line adds three hearts", 4, hearts());
        });
    }

    /** Clears the board, lays each run (column, row, step across, step down, length, value) and scores it. */
    static int score(int[]... runs) {
        // Each run's cells are laid from its column and row in steps, so {3, 4, 0, 1, 5, 2} puts a
        // 2 at (3,4) through (3,8).
        board();
        for (int[] run : runs) {
            for (int i = 0; i < run[4]; i++) {
                app.board.values[run[0] + i * run[2]][run[1] + i * run[3]] = run[5];
            }
        }
        app.board.score = 0;
        app.board.findLines();
        return app.board.score;
    }

    @Test
    public void linesRunEveryWayAndSharedHeartsCountOnce() {
        on(() -> {
            menu();
            assertEquals("column", 10, score(new int[] {3, 4, 0, 1, 5, 2}));
            assertEquals("diagonal from the left edge", 10, score(new int[] {0, 2, 1, 1, 5, 3}));
            assertEquals("diagonal from the right edge", 10, score(new int[] {8, 2, -1, 1, 5, 4}));
            // 5 hearts give 10, 7 give 30 and 9 give 50: ten for each heart past four.
            assertEquals("seven hearts", 30, score(new int[] {1, 8, 1, 0, 7, 5}));
            assertEquals("nine cells of two crossing lines", 50,
                    score(new int[] {0, 4, 1, 0, 5, 6}, new int[] {2, 2, 0, 1, 5, 6}));
            assertEquals("four are no line", 0, score(new int[] {0, 0, 1, 0, 4, 1}));
            // The 9 at (3,0) splits six 7s into runs of three and two.
            assertEquals("a 9 breaks the run", 0, score(new int[] {0, 0, 1, 0, 6, 7}, new int[] {3, 0, 1, 0, 1, 9}));
        });
    }
}
