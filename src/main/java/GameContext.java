/**
 * Gives each subclass a game field set from GameApp.getInstance() at construction.
 */
public class GameContext
{
    public GameApp game = GameApp.getInstance();
}
