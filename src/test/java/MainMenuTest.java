/*
 * Checks which screen each main-menu row opens, that only row 0 turns on training, that the
 * selection stops at the last row, and that 200 idle ticks on the menu start training.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MainMenuTest extends Host {
    @Test
    public void rowsOpenTheirScreensAndTheSelectionStopsAtTheEnds() {
        on(() -> {
            Class<?>[] opens = {CursorScreen.class, CursorScreen.class, CursorScreen.class, ScoreScreen.class,
                InfoScreen.class, InfoScreen.class, SettingsMenu.class};
            for (int row = 0; row < opens.length; row++) {
                choose(row);
                assertTrue("row " + row, opens[row].isInstance(router.screen));
                assertEquals("only training lets the phone play", row == 0, app.training);
            }
            menu();
            for (int i = 0; i < 20; i++) {
                press(Canvas.DOWN);
            }
            // From the last row, row 7, one UP selects row 6, which opens the settings.
            press(Canvas.UP);
            press(Canvas.FIRE);
            assertTrue("DOWN stops at the last row", router.screen instanceof SettingsMenu);
        });
    }

    @Test
    public void trainingStartsAfter200IdleTicks() {
        on(() -> {
            menu();
            frames(150);
            // A key after 150 idle frames resets the count; the menu then stays through 200 frames
            // and training starts on the 201st.
            press(Canvas.DOWN);
            frames(200);
            assertTrue("a key restarts the idle count", router.screen instanceof MainMenu);
            assertFalse(app.training);
            frames(1);
            assertTrue(router.screen instanceof CursorScreen);
            assertTrue(app.training);
        });
    }
}
