/*
 * Checks that menu row 1 replaces a full board and its score with a fresh three-heart board at
 * score 0, outside training, and writes that board to the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest extends Host {
    @Test
    public void freshBoardWithThreeHeartsIsSaved() {
        on(() -> {
            menu();
            oneMoveFromFull();
            app.board.score = 70;
            choose(1);
            assertTrue(router.screen instanceof CursorScreen);
            assertFalse(app.training);
            assertEquals(3, hearts());
            assertEquals(0, app.board.score);
            int[][] shown = new int[9][];
            for (int c = 0; c < 9; c++) {
                shown[c] = app.board.values[c].clone();
                // Blanking the snapshot first means that only the reload can make it match.
                app.snapshot.savedValues[c] = new int[9];
            }
            app.saveData.loadFromStore();
            assertArrayEquals("the record store holds the new board", shown, app.snapshot.savedValues);
        });
    }
}
