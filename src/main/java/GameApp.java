/*
 * Single shared hub reached through getInstance: one eagerly created instance holds the MIDlet,
 * display, screen router, screen size, random generator, image loader, the game objects and the
 * training and dynamite flags. initGame builds the game objects, and switchScreen passes a code to
 * the router.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameApp {
    private static GameApp instance = new GameApp();
    public MIDlet midlet;
    public Display display;
    public ScreenRouter router;
    public int screenWidth = 128;
    public int screenHeight = 128;
    public RandomGenerator random = new RandomGenerator();
    public ImageLoader imageLoader = new ImageLoader();
    public SaveData saveData = null;
    public Board board = null;
    public BoardRenderer renderer = null;
    public PathFinder pathFinder = null;
    public AiPlayer aiPlayer = null;
    public HighScores highScores = null;
    public Snapshot snapshot = null;
    public boolean training = false;
    public boolean dynamite = false;
    public Image logo = null;
    
    private GameApp() {
    }
    
    public static GameApp getInstance() {
        return instance;
    }
    
    /**
     * BoardRenderer's constructor reads its images from imageLoader, so they need loading before
     * this runs; loadFromStore comes last, once every object above exists.
     */
    public final void initGame() {
        this.saveData = new SaveData();
        this.board = new Board();
        this.renderer = new BoardRenderer();
        this.pathFinder = new PathFinder();
        this.aiPlayer = new AiPlayer();
        this.highScores = new HighScores();
        this.snapshot = new Snapshot();
        this.saveData.loadFromStore();
    }
    
    public static boolean isGxDevice() {
        return System.getProperty("microedition.platform").equals("GX-F200");
    }
    
    public final void switchScreen(int n) {
        this.router.sendKey(n);
    }
}
