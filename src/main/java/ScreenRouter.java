/**
 * Turns command codes into screen changes and game steps, and serves as game.router once
 * initialize stores it there. Screens are created on first use and kept for reuse, and every
 * switch resets the screen before making it current. The move cycle runs through sendKey.
 * CHECK_PATH starts a move animation when a path exists. MOVE_END finds lines or spawns balls,
 * then picks the clearing animation, game over or the board. LINES_CLEARED brings the board screen
 * back.
 */
public final class ScreenRouter extends GameCanvas
{


    private LoadingScreen loadingScreen;
    
    private MainMenu mainMenu = null;
    private InfoScreen infoScreen = null;
    private SystemInfoScreen systemInfoScreen = null; 
    private CursorScreen boardScreen  = null;
    
    private SplashScreen splashScreen  = null;   
    private MoveAnimation moveAnimation     = null;
    private AnimationScreen animationScreen  = null;
    private ScoreScreen scoreScreen   = null;
    private GameOverScreen gameOverScreen = null;
    private SettingsMenu settingsMenu = null;    
        
    /**
     * Both flags are assigned only here, so initialize always takes the splash branch and
     * ORDER_INFO never switches screens.
     */
    private boolean showSplash = true;    
    private boolean orderRequested = false;




    public ScreenRouter()
    {
    }

    
    public final void initialize()
    {        
        game.router = this;
        
        
        if (showSplash)
        {

            
            
             splashScreen  = new SplashScreen();           
             screen  = splashScreen;
            
            
        } else
        {
            loadingScreen = new LoadingScreen();
            screen = loadingScreen;
        }
    }
    
    

    
        public final void showMainMenu()
        {
        
          // MAIN_MENU is ignored while the loading or splash screen is current.
          this.sendKey(MAIN_MENU);
        }
    
    
    
    public final void exit()
    {


            // Exiting through EXIT means the save in sendKey always runs first.
            sendKey(EXIT);
        
    }
   
   

    
    private void switchScreen(Screen newScreen)
    {
        // Because reset comes before the assignment, a screen restarts even when it is already
        // current, as when CHECK_PATH finds no path.
        newScreen.reset();
        screen = newScreen;
    }



    
    public final void sendKey(int key)
    {
        switch (key)
        {
            
            case EXIT:                         
                // The record is saved before the MIDlet reports itself destroyed.
                game.saveData.save();
                game.midlet.notifyDestroyed();
                break;
            
            case LOADING:
            // The loading screen is created on demand here, because initialize builds it only when
            // the splash is off.
            if (loadingScreen == null)  loadingScreen = new LoadingScreen();
            switchScreen(loadingScreen);
            break;
            
            case LOADED:
            // initGame runs on every LOADED command, before the main menu is reset and shown.
            game.initGame();
            
                if (mainMenu == null) mainMenu = new MainMenu();
                switchScreen(mainMenu);
                break;
                
            case MAIN_MENU:
                if (screen != loadingScreen && screen != splashScreen)
                {
                    if (mainMenu == null) mainMenu = new MainMenu();
                    switchScreen(mainMenu);
                }
                break;
                

            case TRAINING:
                game.training = true;
                game.board.restart();
                if (boardScreen == null)  boardScreen = new CursorScreen();
                switchScreen(boardScreen);
                break;
            case NEW_GAME:
                // Differs from TRAINING only in leaving game.training false.
                game.training = false;
                game.board.restart();
                if (boardScreen == null)      boardScreen  = new CursorScreen();
                switchScreen(boardScreen);
                break;
            case CONTINUE:
                game.training = false;
                // The board is cleared and the saved position restored; new hearts are added only
                // when that position is empty.
                game.board.clearValues();
                game.snapshot.restore();
                if (game.board.isEmpty()) game.board.spawnBalls();
                if (boardScreen == null)      boardScreen  = new CursorScreen();
                switchScreen(boardScreen);
                break;



            case SETTINGS:
                if (settingsMenu == null) settingsMenu = new SettingsMenu();
                switchScreen(settingsMenu);
                break;
                case HELP:
                    // One InfoScreen serves the help, developer and order text; each case sets its
                    // text before the switch.
                    if (infoScreen == null) infoScreen = new InfoScreen();
                    infoScreen.showRules();
                    switchScreen(infoScreen);
                    break;                
                case RECORDS:
                    if (scoreScreen == null) scoreScreen = new ScoreScreen();
                    switchScreen(scoreScreen);                    
                break;
                case DEV_INFO:
                    if (infoScreen == null) infoScreen = new InfoScreen();
                    infoScreen.showDeveloperInfo();
                    switchScreen(infoScreen);
                    break;                
                case ORDER_INFO:
                    if (orderRequested)
                    {
                        if (infoScreen == null) infoScreen = new InfoScreen();
                        infoScreen.showOrderInfo();
                        switchScreen(infoScreen);
                    }
                    break;
                case SYSTEM_INFO:
                    if (systemInfoScreen == null) systemInfoScreen = new SystemInfoScreen();
                    switchScreen(systemInfoScreen);                    
                    break;            
                
                 case CHECK_PATH:                     
                    // Reads the selection and cursor from boardScreen, so a board screen must
                    // already exist from TRAINING, NEW_GAME or CONTINUE.
                    game.pathFinder.findPath(game.board, boardScreen.selectedCol, boardScreen.selectedRow, boardScreen.cursorCol, boardScreen.cursorRow);
                    // Without a path, the board screen is reset and shown again.
                    if (game.pathFinder.hasPath())
                    {
                        if (moveAnimation == null) moveAnimation = new MoveAnimation();
                        switchScreen(moveAnimation);
                        
                    } else
                    {
                        
                        switchScreen(boardScreen);
                    }
                    break;            

               case MOVE_END:
                    // When the moved ball's value is 9, cells around the destination are marked,
                    // and no line search or new balls follow.
                    if (game.pathFinder.ballValue == 9)
                    {
                        
                        game.board.markNeighborhood(game.pathFinder.toCol, game.pathFinder.toRow);
                    } else
                    {
                                            // Only a move that formed no line adds balls. The
                                            // board is then searched again, so lines made by the
                                            // new balls are cleared too.
                                            game.board.findLines();
                    if (game.board.lineCount == 0) 
                    { game.board.spawnBalls(); game.board.findLines(); }
                    }
                    
                    // Cleared after being handed to the animation, so the next MOVE_END does
                    // not replay it.
                    if (game.board.lineCount > 0)
                    {
                        
                        if (animationScreen == null) animationScreen = new AnimationScreen();
                        switchScreen(animationScreen);
                        // scoreRequested is set on the board screen, which LINES_CLEARED later
                        // returns to.
                        boardScreen.scoreRequested = true;
                        game.board.lineCount = 0;                        
                    } else
                    if (game.board.isFull()) 
                    {
                        if (gameOverScreen == null) gameOverScreen = new GameOverScreen();
                        switchScreen(gameOverScreen);                        
                    } else 
                    {
                        switchScreen(boardScreen);
                    }
                   break;           
               case LINES_CLEARED:
                    // After clearing, play resumes on a reset board screen, and then ORDER_INFO is
                    // tried.
                    switchScreen(boardScreen);
                    // Since orderRequested is false, this call leaves the board screen current.
                    sendKey(ORDER_INFO);
                   break;
            
        }
    }


}
