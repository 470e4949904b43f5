/*
 * Checks that SaveData writes the records, the board snapshot, the saved score, the obstacle timer
 * and the dynamite option and reads them all back, and that loading a record saved by a fresh
 * RecordStorage leaves them as they were.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveDataTest extends Host {
    @Test
    public void format10IsReadBackAndAnotherVersionChangesNothing() {
        on(() -> {
            menu();
            for (int i = 0; i < 20; i++) {
                app.highScores.names[i] = "n" + i;
                app.highScores.scores[i] = 100 - i;
                // Column i % 9 and row i / 9 cover rows 0 and 1 and the first two cells of row 2,
                // each holding i % 8.
                app.snapshot.savedValues[i % 9][i / 9] = i % 8;
            }
            app.snapshot.savedScore = 77;
            app.snapshot.savedObstacleTimer = 5;
            app.dynamite = true;
            assertTrue(app.saveData.save());
            String[] names = app.highScores.names.clone();
            int[] scores = app.highScores.scores.clone();
            int[][] values = new int[9][];
            for (int c = 0; c < 9; c++) {
                values[c] = app.snapshot.savedValues[c].clone();
                app.snapshot.savedValues[c] = new int[9];
            }
            // Every field is cleared, so each asserted value must come from the reload.
            app.highScores.names = new String[20];
            app.highScores.scores = new int[20];
            app.snapshot.savedScore = 0;
            app.snapshot.savedObstacleTimer = 0;
            app.dynamite = false;
            app.saveData.loadFromStore();
            assertArrayEquals(names, app.highScores.names);
            assertArrayEquals(scores, app.highScores.scores);
            assertArrayEquals(values, app.snapshot.savedValues);
            assertEquals(77, app.snapshot.savedScore);
            assertEquals(5, app.snapshot.savedObstacleTimer);
            assertTrue(app.dynamite);

            // After this save, loading keeps the fields set above and leaves dynamite false.
            new RecordStorage().save();
            app.dynamite = false;
            app.saveData.loadFromStore();
            assertArrayEquals(names, app.highScores.names);
            assertArrayEquals(scores, app.highScores.scores);
            assertEquals(77, app.snapshot.savedScore);
            assertEquals(false, app.dynamite);
        });
    }
}
