/*
 * Checks that the records screen gives way to the menu after 200 ticks, and how the 20-entry table
 * takes new scores.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecordsTest extends Host {
    @Test
    public void recordsShowUntil200TicksThenTheMenu() {
        on(() -> {
            choose(3);
            frames(200);
            assertTrue(router.screen instanceof ScoreScreen);
            frames(1);
            assertTrue(router.screen instanceof MainMenu);
        });
    }

    @Test
    public void twentyHighestFirstTieAboveTheOlderAndTooLowIsDropped() {
        on(() -> {
            HighScores h = app.highScores;
            // A second 33 goes in at index 3, above the existing 33, which moves to index 4; the
            // last entry drops off.
            h.insertScore("tie", 33);
            assertEquals("tie", h.names[3]);
            assertEquals(33, h.scores[4]);
            assertEquals("the lowest left the table", 3, h.scores[19]);
            int[] before = h.scores.clone();
            // 2 ranks below every entry, so the table is unchanged.
            h.insertScore("low", 2);
            assertArrayEquals(before, h.scores);
            h.insertScore("top", 900);
            assertEquals("top", h.names[0]);
            assertEquals(20, h.scores.length);
            for (int i = 1; i < 20; i++) {
                assertTrue(h.scores[i - 1] >= h.scores[i]);
            }
        });
    }
}
