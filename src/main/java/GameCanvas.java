/*
 * Runs a double-buffered repaint loop on a MIDP Canvas and forwards key presses to the current
 * Screen. startGame stores the MIDlet, display and screen size in the GameApp object and creates
 * the off-screen image. It then calls initialize and starts a thread that requests a repaint about
 * every 50 ms. Each paint draws the current screen into the buffer, copies the buffer out, then
 * calls the screen's tick, so ticks advance once per paint call.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Command codes share values with Canvas game actions: LOADING equals UP (1) and LOADED equals LEFT
 * (2). They belong in ScreenRouter.sendKey, never in Screen.onKey.
 */
public class GameCanvas extends Canvas implements Runnable
{
    
   public static final int TRAINING = 10;
   
   
    public static final int CHECK_PATH  = 20;
    public static final int MOVE_END = 21;
    public static final int LINES_CLEARED = 22;

    public static final int NEW_GAME = 11;
    public static final int CONTINUE = 12;
    
    
    
    public static final int EXIT = 0;
    public static final int MAIN_MENU = 3;
    public static final int LOADING = 1;
    public static final int LOADED = 2;
    public static final int RECORDS = 15;
    public static final int SETTINGS = 13;
    public static final int HELP = 14;
    
    public static final int DEV_INFO = 17;
    public static final int ORDER_INFO = 16;
    public static final int SYSTEM_INFO = 911;
    
    
    public int width;
    public int height;
  
    private Image buffer;
    public Screen screen = null;
    /**
     * Taken from GameApp.getInstance() when the canvas is constructed; startGame and subclasses
     * write through it.
     */
    public GameApp game = GameApp.getInstance();


    public GameCanvas()
    {
    }


    public final void startGame(MIDlet midlet)
    {
    
        game.midlet = midlet;
        game.display = Display.getDisplay(game.midlet);
        

        width = getWidth();
        height = getHeight();
        
        // The size is read only once, here, so a later size change never reaches these fields.
        game.screenWidth = width;
        game.screenHeight = height;
        game.imageLoader.width = width;
        game.imageLoader.height = height;
        game.imageLoader.color = game.display.isColor();
     
        // Until this buffer exists, paint draws straight onto the Graphics it is given.
        buffer = Image.createImage(width, height);

        // The hook does nothing here. It runs after the buffer exists and before the paint thread
        // starts, so a subclass can choose the first screen.
        initialize();
        
        Thread t = new Thread(this);
        t.start();
    }




        public void initialize()
        {
        }


    public final void run()
    {
        // The loop has no exit condition; an interrupt only cuts short the 50 ms sleep between
        // repaint requests.
        while (true)
        {

            repaint();
            try { Thread.sleep(50); } catch(InterruptedException e) {}
        }
        
    }



    public final void paint(Graphics g)
    {
        Graphics bg = g;

        if (buffer != null)  bg = buffer.getGraphics();
        if (screen != null)  { screen.paint(bg); }
        else
        {
            bg.setColor( 0xFF0000 );
            bg.fillRect(0,0,width, height);
            bg.setColor(0);
            bg.drawString("Gfx Manager", width/2, height/2, Graphics.HCENTER | Graphics.TOP);
        }
            
        if (buffer != null)  g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);

        // tick runs after the buffer is copied out, so a screen switch made in tick takes effect
        // from the next frame.
        if (screen != null)  screen.tick();
        
    }



    /**
     * Because this method is private, a subclass method with the same signature does not replace
     * it. Key presses therefore reach screen.onKey and never command handling.
     */
    private void sendKey(int key)
    {
        if (screen != null) screen.onKey(key);
    }


    public final void keyPressed(int keyCode)
    {
        // Keys that map to one of the five game actions are handled first; only other keys reach
        // the keyCode switch.
        int action = getGameAction(keyCode);
        switch (action)
        {
            case UP: sendKey(UP); break;
            case LEFT: sendKey(LEFT); break;
            case RIGHT: sendKey(RIGHT); break;
            case DOWN: sendKey(DOWN); break;
            case FIRE: sendKey(FIRE); break;
            default:
                // number keys act as the joystick; corner keys send two moves
                switch (keyCode)
                {
                    // Star and 0 pass on their raw key codes, which do not clash with the game
                    // action values.
                    case KEY_STAR: sendKey(KEY_STAR); break;
                    case KEY_NUM2: sendKey(UP); break;
                    case KEY_NUM7: sendKey(DOWN); sendKey(LEFT); break;
                    case KEY_NUM8: sendKey(DOWN); break;
                    case KEY_NUM9: sendKey(DOWN); sendKey(RIGHT); break;
                    case KEY_NUM4: sendKey(LEFT); break;
                    case KEY_NUM6: sendKey(RIGHT); break;
                    case KEY_NUM0: sendKey(KEY_NUM0); break;
                    case KEY_NUM1: sendKey(UP); sendKey(LEFT); break;
                    case KEY_NUM3: sendKey(UP); sendKey(RIGHT); break;
                    case KEY_NUM5: sendKey(FIRE); break;
                
                }
        }
    }


}
