/*
 * Base for the game's screens. It caches the screen size from GameApp, counts ticks and keeps a
 * needsRedraw flag, with empty or placeholder defaults for paint, tick, onKey and reset that
 * subclasses override. It also offers shared drawing helpers: a backdrop drawn by the game's
 * renderer, a logo background and outlined text.
 */
import javax.microedition.lcdui.Graphics;

public class Screen
{
    public int width;
    public int height;
    public int ticks = 0;
    /**
     * Initialised before the constructor body runs, so the constructor can read the screen size
     * from it; game ends up as the same instance.
     */
    public GameApp app = GameApp.getInstance();
    public GameApp game;
    public boolean needsRedraw = true;

    public Screen()
    {
        this.width = this.app.screenWidth;
        this.height = this.app.screenHeight;
        this.game = this.app;
    }

    public void reset()
    {
        this.needsRedraw = true;
        this.ticks = 0;
    }

    public void onKey(int key)
    {
    }

    public void paint(Graphics g)
    {
        g.setColor(65280);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(0);
        g.drawString("Gfx Mode", this.width / 2, this.height / 2, 17);
    }

    public void tick()
    {
        this.ticks++;
    }

    private void fillBackdrop(Graphics g)
    {
        g.setColor(6737151);
        g.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        this.game.renderer.drawBackground(g);
    }

    public final void paintBackground(Graphics g)
    {
        g.setColor(6737151);
        g.fillRect(0, 0, this.width, this.height);
        if (this.game.logo != null) {
            int imgW = this.game.logo.getWidth();
            int imgH = this.game.logo.getHeight();
            int imgX = (this.width - imgW) / 2;
            int imgY = (this.height - imgH) / 2;
            // The red fill lies behind the logo, so any transparent parts of the image show red.
            g.setColor(16711680);
            g.fillRect(imgX, imgY, imgW, imgH);
            g.drawImage(this.game.logo, imgX, imgY, 20);
        }
    }

    public final void drawGameBoard(Graphics g)
    {
        this.fillBackdrop(g);
    }

    /**
     * Draws the text in black at the eight one-pixel offsets and then in textColor on top, giving
     * a one-pixel outline; anchor 17 is HCENTER | TOP, so (x, y) is the top centre.
     */
    public static void drawOutlinedText(Graphics g, String text, int x, int y, int textColor)
    {
        g.setColor(0);
        g.drawString(text, x - 1, y, 17);
        g.drawString(text, x + 1, y, 17);
        g.drawString(text, x, y - 1, 17);
        g.drawString(text, x, y + 1, 17);
        g.drawString(text, x - 1, y - 1, 17);
        g.drawString(text, x + 1, y - 1, 17);
        g.drawString(text, x - 1, y + 1, 17);
        g.drawString(text, x + 1, y + 1, 17);
        g.setColor(textColor);
        g.drawString(text, x, y, 17);
    }
}
