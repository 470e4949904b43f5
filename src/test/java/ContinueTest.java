/*
 * Checks that menu row 2 restores the board and score left after the last finished move, in the
 * same run and after MainMidlet restarts; with nothing saved it shows a fresh three-heart board.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinueTest extends Host {
    @Test
    public void savedPositionComesBackAlsoAfterARestart() {
        int[][] saved = new int[9][];
        on(() -> {
            choose(2);
            assertEquals("nothing saved: a fresh board", 3, hearts());
            choose(1);
            board(0, 0, 1, 3, 3, 2);
            app.board.score = 20;
            move(0, 0, 0, 1);
            frameUntil(CursorScreen.class, 20);
            for (int c = 0; c < 9; c++) {
                saved[c] = app.board.values[c].clone();
            }
            menu();
            // Wiping the board and score first proves that row 2 reads them back rather than
            // keeping what is shown.
            board();
            app.board.score = 0;
            choose(2);
            assertArrayEquals(saved, app.board.values);
            assertEquals(20, app.board.score);
        });
        restart();
        on(() -> {
            choose(2);
            assertArrayEquals(saved, app.board.values);
            assertEquals(20, app.board.score);
        });
    }
}
