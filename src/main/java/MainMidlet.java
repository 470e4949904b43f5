/*
 * MIDlet entry point. startApp builds the router canvas, starts the game on it, attaches the menu
 * command and shows it, and commandAction forwards commands to the router.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet implements CommandListener
{
    /**
     * Type 1 is Command.SCREEN and 3 is the priority; commandAction compares by reference, so
     * these exact instances must be the ones attached.
     */
    private Command menuCommand = new Command("Меню", 1, 3);
    private Command exitCommand = new Command("Выход", 1, 3);
    private ScreenRouter router;

    /**
     * Builds a fresh ScreenRouter on every call.
     */
    public final void startApp()
    {
        router = new ScreenRouter();
        Display.getDisplay(this).isColor();
        router.startGame(this);
        router.addCommand(menuCommand);
        router.setCommandListener(this);
        Display.getDisplay(this).setCurrent(router);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == menuCommand) {
            router.showMainMenu();
        } else if (command == exitCommand) {
            router.exit();
        }
    }
}
