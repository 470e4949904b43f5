/*
 * Checks the settings menu: row 1 flips the dynamite option and its label, row 2 opens a scrolling
 * system-information screen, FIRE returns, and the option survives a restart through the record
 * store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SettingsTest extends Host {
    /**
     * Reads a private field of the current screen by reflection and fails the test if the field is
     * missing.
     */
    static Object read(String field) {
        try {
            Field f = router.screen.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(router.screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dynamiteFlipsAndIsSavedSystemInfoScrollsBackReturns() {
        on(() -> {
            choose(6);
            assertTrue(router.screen instanceof SettingsMenu);
            frames(1);
            assertEquals("\u0434\u0438\u043d\u0430\u043c\u0438\u0442: \u043d\u0435\u0442", ((String[]) read("items"))[1]);
            press(Canvas.DOWN);
            press(Canvas.FIRE);
            frames(1);
            assertTrue(app.dynamite);
            assertEquals("\u0434\u0438\u043d\u0430\u043c\u0438\u0442: \u0434\u0430", ((String[]) read("items"))[1]);
            press(Canvas.DOWN);
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof SystemInfoScreen);
            List<String> lines = Arrays.asList((String[]) read("lines"));
            // The system lines start with memory and include the screen size and the platform
            // property.
            assertTrue(lines.get(0).startsWith("MemTotal: "));
            assertTrue(lines.contains("Screen: " + app.screenWidth + "x" + app.screenHeight));
            assertTrue(lines.contains("Sys.platform: " + System.getProperty("microedition.platform")));
            frames(1);
            int[] top = pixels();
            assertFalse(Arrays.equals(top, after(Canvas.DOWN)));
            assertTrue(Arrays.equals(top, after(Canvas.UP)));
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof SettingsMenu);
            // From row 2, two UPs reach row 0, which returns to the main menu.
            press(Canvas.UP);
            press(Canvas.UP);
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof MainMenu);
            // The option is cleared only in memory, so after the restart it can be true only
            // through the saved record.
            app.dynamite = false;
        });
        restart();
        assertTrue("the option came back from the record", app.dynamite);
    }
}
