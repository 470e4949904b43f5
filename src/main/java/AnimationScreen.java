import javax.microedition.lcdui.Graphics;

public final class AnimationScreen extends Screen
{


    
    /**
     * Frames 0 to 4 set animation frames 10 to 14, and later frames set 0. The highlight is drawn
     * on even frames only, so it blinks.
     */
    public final void paint(Graphics g)
    {
        
      if (frame < 5) 
      {
          game.board.setAnimFrame(frame+10);
      } else
      {
          game.board.setAnimFrame(0);
      }
        
        game.renderer.drawCells(g, game.board);
        game.renderer.drawOverlay(g);
        if (frame % 2 == 0) game.renderer.drawHighlight(g);
        
    }


    /**
     * Called after each paint, so the seventh tick ends the animation with PATH_FAIL.
     */
    public final void tick()
    {
        ++frame;
        if (frame == 7) 
        {
            game.switchScreen(GameCanvas.PATH_FAIL);
            game.board.setAnimFrame(0);
        }
    }

}
