import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet implements CommandListener
{
    private Command menuCommand = new Command("Меню", Command.SCREEN, 3);
    private Command exitCommand = new Command("Выход", Command.SCREEN, 3);
    private ScreenRouter currentScreen;

    /**
     * Builds a fresh ScreenRouter on every call. The object must be both a GameCanvas and a
     * Displayable for these casts to succeed.
     */
    public final void startApp()
    {
        currentScreen = new ScreenRouter();
        Display.getDisplay(this).isColor();
        ((GameCanvas)currentScreen).startGame(this);
        ((Displayable)currentScreen).addCommand(menuCommand);
        ((Displayable)currentScreen).setCommandListener(this);
        Display.getDisplay(this).setCurrent(currentScreen);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
        Display.getDisplay(this).setCurrent(null);
        System.gc();
    }

    /**
     * Commands are matched by identity, so only these two instances trigger an action.
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        if (command == menuCommand) {
            currentScreen.showMainMenu();
        } else if (command == exitCommand) {
            currentScreen.exit();
        }
    }
}
