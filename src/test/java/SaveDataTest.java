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
                app.snapshot.savedValues[i % 9][i / 9] = i % 8;
            }
            app.snapshot.savedScore = 77;
            app.snapshot.savedHint = 5;
            app.paused = true;
            assertTrue(app.game.save());
            String[] names = app.highScores.names.clone();
            int[] scores = app.highScores.scores.clone();
            int[][] values = new int[9][];
            for (int c = 0; c < 9; c++) {
                values[c] = app.snapshot.savedValues[c].clone();
                app.snapshot.savedValues[c] = new int[9];
            }
            app.highScores.names = new String[20];
            app.highScores.scores = new int[20];
            app.snapshot.savedScore = 0;
            app.snapshot.savedHint = 0;
            app.paused = false;
            app.game.loadFromStore();
            assertArrayEquals(names, app.highScores.names);
            assertArrayEquals(scores, app.highScores.scores);
            assertArrayEquals(values, app.snapshot.savedValues);
            assertEquals(77, app.snapshot.savedScore);
            assertEquals(5, app.snapshot.savedHint);
            assertTrue(app.paused);

            new RecordStorage().save();
            app.paused = false;
            app.game.loadFromStore();
            assertArrayEquals(names, app.highScores.names);
            assertArrayEquals(scores, app.highScores.scores);
            assertEquals(77, app.snapshot.savedScore);
            assertEquals(false, app.paused);
        });
    }
}
