/**
 * Maps GameCanvas command codes to screens. Screens are created on first use and reused after
 * that.
 */
public final class ScreenRouter extends GameCanvas
{


    private LoadingScreen menuScreen;
    
    private MainMenu selectScreen = null;
    private InfoScreen infoScreen = null;
    private SystemInfoScreen systemInfoScreen = null; 
    private CursorScreen boardScreen  = null;
    
    private SplashScreen boardState  = null;   
    private MoveAnimation winScreen     = null;
    private AnimationScreen animScreen  = null;
    private ScoreScreen aboutScreen   = null;
    private GameOverScreen gameOverScreen = null;
    private SettingsMenu recordsScreen = null;    
        
    /**
     * Chooses the first screen: SplashScreen when true, LoadingScreen when false.
     */
    private boolean newGame = true;    
    /**
     * ORDER_INFO shows the order text only while this is true.
     */
    private boolean orderRequested = false;




    public ScreenRouter()
    {
    }

    
    public final void initialize()
    {        
        // Registers this router as the game's screen so other code can send commands through it.
        game.screen = this;
        
        
        if (newGame)
        {

            
            
             boardState  = new SplashScreen();           
             screen  = boardState;
            
            
        } else
        {
            menuScreen = new LoadingScreen();
            screen = menuScreen;
        }
    }
    
    

    
        public final void showMainMenu()
        {
        
          this.sendKey(MAIN_MENU);
        }
    
    
    
    public final void exit()
    {


            sendKey(EXIT);
        
    }
   
   

    
    /**
     * Each screen is reset before it becomes current, so a reused screen starts from its initial
     * state.
     */
    private void switchScreen(Screen newScreen)
    {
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
            
            case RETURN:
            if (menuScreen == null)  menuScreen = new LoadingScreen();
            switchScreen(menuScreen);
            break;
            
            case LEVELS:
            game.initGame();
            
                if (selectScreen == null) selectScreen = new MainMenu();
                switchScreen(selectScreen);
                break;
                
            case MAIN_MENU:
                // Ignored while the loading or splash screen is current.
                if (screen != menuScreen && screen != boardState)
                {
                    if (selectScreen == null) selectScreen = new MainMenu();
                    switchScreen(selectScreen);
                }
                break;
                

            case START:
                game.training = true;
                game.board.restart();
                if (boardScreen == null)  boardScreen = new CursorScreen();
                switchScreen(boardScreen);
                break;
            case CONTINUE:
                // Differs from START only in leaving game.training false.
                game.training = false;
                game.board.restart();
                if (boardScreen == null)      boardScreen  = new CursorScreen();
                switchScreen(boardScreen);
                break;
            case DROP:
                game.training = false;
                // The board is cleared and the saved position restored; new hearts are added only
                // when that position is empty.
                game.board.clearValues();
                game.snapshot.restore();
                if (game.board.isEmpty()) game.board.spawnBalls();
                if (boardScreen == null)      boardScreen  = new CursorScreen();
                switchScreen(boardScreen);
                break;



            case RECORDS:
                if (recordsScreen == null) recordsScreen = new SettingsMenu();
                switchScreen(recordsScreen);
                break;
                // HELP, DEV_INFO and ORDER_INFO share infoScreen. Setting the text also resets its
                // scroll and wrap state.
                case HELP:
                    if (infoScreen == null) infoScreen = new InfoScreen();
                    infoScreen.showRules();
                    switchScreen(infoScreen);
                    break;                
                case INFO:
                    if (aboutScreen == null) aboutScreen = new ScoreScreen();
                    switchScreen(aboutScreen);                    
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
                case DISPLAY_INFO:
                    if (systemInfoScreen == null) systemInfoScreen = new SystemInfoScreen();
                    switchScreen(systemInfoScreen);                    
                    break;            
                
                 case CHECK_PATH:                     
                    // Reads the selection and cursor from boardScreen, so a board screen must
                    // already exist from START, CONTINUE or DROP.
                    game.pathFinder.findPath(game.board, boardScreen.selectedCol, boardScreen.selectedRow, boardScreen.cursorCol, boardScreen.cursorRow);
                    if (game.pathFinder.hasPath())
                    {
                        if (winScreen == null) winScreen = new MoveAnimation();
                        switchScreen(winScreen);
                        
                    } else
                    {
                        
                        switchScreen(boardScreen);
                    }
                    break;            

               case ANIMATION_END:
                    if (game.pathFinder.hintValue == 9)
                    {
                        
                        game.board.markNeighborhood(game.pathFinder.toRow, game.pathFinder.toCol);
                    } else
                    {
                                            game.board.findLines();
                    if (game.board.lineCount == 0) 
                    { game.board.spawnBalls(); game.board.findLines(); }
                    }
                    
                    // Cleared after being handed to the animation, so the next ANIMATION_END does
                    // not replay it.
                    if (game.board.lineCount > 0)
                    {
                        
                        if (animScreen == null) animScreen = new AnimationScreen();
                        switchScreen(animScreen);
                        boardScreen.markRequested = true;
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
               case PATH_FAIL:
                    // Returns to the board first. ORDER_INFO then replaces it only when
                    // orderRequested is set.
                    switchScreen(boardScreen);
                    sendKey(ORDER_INFO);
                   break;
            
        }
    }


}
