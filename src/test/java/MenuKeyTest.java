/*
 * Checks that the menu soft key is ignored while the splash and loading screens are shown, and
 * that it returns from the board to the main menu.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

public class MenuKeyTest extends Host {
    /** Presses the "Меню" soft key as the host does. */
    static void softKey() {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Fetches the first command shown with the current UI and hands it to the display's
        // command action together with the current displayable.
        Command menu = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        display.commandAction(menu, display.getCurrent());
    }

    @Test
    public void menuKeyDoesNothingOnSplashAndLoadingAndLeavesTheBoard() {
        on(() -> {
            softKey();
            assertTrue(router.screen instanceof SplashScreen);
            frameUntil(LoadingScreen.class, 100);
            softKey();
            assertTrue(router.screen instanceof LoadingScreen);
            frameUntil(MainMenu.class, 27);
            choose(1);
            softKey();
            assertTrue(router.screen instanceof MainMenu);
        });
    }
}
