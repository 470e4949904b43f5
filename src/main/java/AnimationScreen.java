/*
 * Draws the line-clearing animation over the board, and its tick hands off with LINES_CLEARED once
 * ticks reaches 7.
 */
import javax.microedition.lcdui.Graphics;

public final class AnimationScreen extends Screen
{


    
    public final void paint(Graphics g)
    {
        
      // Marked cells get 10 through 14 on ticks 0 to 4 and 0 after that. The score is drawn only
      // on even ticks, so it blinks.
      if (ticks < 5) 
      {
          game.board.fillMarked(ticks+10);
      } else
      {
          game.board.fillMarked(0);
      }
        
        game.renderer.render(g, game.board);
        game.renderer.drawBalls(g);
        if (ticks % 2 == 0) game.renderer.drawScore(g);
        
    }


    /**
     * Called after each paint, so the seventh tick ends the animation with LINES_CLEARED.
     */
    public final void tick()
    {
        ++ticks;
        if (ticks == 7) 
        {
            game.switchScreen(GameCanvas.LINES_CLEARED);
            game.board.fillMarked(0);
        }
    }

}
