/*
 * Checks the startup order: the splash first, loading within 100 frames, then the main menu within
 * 27 more, with the board and renderer made by then.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Host {
    @Test
    public void splashThenLoadingThenMainMenu() {
        on(() -> {
            assertTrue(router.screen instanceof SplashScreen);
            frameUntil(LoadingScreen.class, 100);
            frameUntil(MainMenu.class, 27);
            assertNotNull(app.board);
            assertNotNull(app.renderer);
        });
    }
}
