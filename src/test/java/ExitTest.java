/*
 * Checks that menu row 7 hands the MIDlet back to the emulator after saving the record: a value
 * set before the exit and cleared afterwards comes back on reload.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Host {
    @Test
    public void exitSavesTheRecordAndDestroysTheMidlet() {
        on(() -> {
            menu();
            app.dynamite = true;
            choose(7);
            assertNotSame("the host took the MIDlet back", app.midlet, MIDletBridge.getCurrentMIDlet());
        });
        app.dynamite = false;
        app.saveData.loadFromStore();
        assertTrue("the record was saved on exit", app.dynamite);
    }
}
