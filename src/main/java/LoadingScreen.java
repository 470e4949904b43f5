/*
 * Loads one queued image per tick while showing the logo over a red bar that rises with progress,
 * then switches to the loaded state. The constructor reads the logo, queues the resources and
 * shares the logo with the game so later screens can draw it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends Screen
{
    private int step = 0;
    private Image logo;
    private int percent = 0;

    public LoadingScreen()
    {
        // On IOException the logo stays null, and drawProgress then paints nothing over the
        // background.
        try {
            this.logo = Image.createImage("/gg.png");
        } catch (IOException iOException) {
        }
        game.imageLoader.queueResources();
        game.logo = this.logo;
    }

    public final void paint(Graphics g)
    {
        g.setColor(6737151);
        g.fillRect(0, 0, super.width, super.height);
        this.drawProgress(g);
    }

    // Logo centred on screen, filled from the bottom up as loading proceeds
    private void drawProgress(Graphics g)
    {
        if (this.logo != null) {
            int logoWidth = this.logo.getWidth();
            int logoHeight = this.logo.getHeight();
            int logoX = (super.width - logoWidth) / 2;
            int logoY = (super.height - logoHeight) / 2;
            g.setColor(13421772);
            g.fillRect(logoX, logoY, logoWidth, logoHeight);
            // Example: a 40 px logo at 25 percent gets a 10 px red band along its bottom edge.
            int filled = logoHeight * this.percent / 100;
            g.setColor(16711680);
            g.fillRect(logoX, logoY + logoHeight - filled, logoWidth, filled);
            g.drawImage(this.logo, logoX, logoY, 20);
        }
    }

    public final void tick()
    {
        int total = this.app.imageLoader.getCount();
        this.app.imageLoader.loadImage(this.step);
        this.step++;
        if (this.step == total) {
            game.switchScreen(GameCanvas.LOADED);
        }
        // Example: after the third of twelve loads, percent is 3 * 100 / 12 = 25.
        this.percent = this.step * 100 / total;
    }
}
