/*
 * Plays a timed splash sequence driven by the tick count. Until tick 10, paint draws the first
 * image on black with two text lines and clears needsRedraw, so nothing more is drawn until tick
 * 40 loads a second image and requests a redraw. From then on paint keeps needsRedraw set and
 * redraws the white logo screen with a caption revealed letter by letter on every frame. At tick
 * 100 control moves to the LOADING screen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {
    private Image image;

    public SplashScreen() {
        try {
            // A failed load leaves image null, and drawLogo then draws nothing.
            this.image = Image.createImage("/pf.png");
        } catch (IOException e) {
        }
    }

    public final void paint(Graphics graphics) {
        if (!this.needsRedraw) {
            return;
        }
        if (this.ticks < 10) {
            drawSplash(graphics);
            this.needsRedraw = false;
            return;
        }
        drawLogoScreen(graphics);
        drawCaption(graphics);
    }

    // Reveals the caption letter by letter at the bottom of the screen
    private void drawCaption(Graphics graphics) {
        String str = "WAP.STUDIO.EXAMPLE";
        int height = graphics.getFont().getHeight();
        int i = this.width / 2;
        int i2 = this.height - height - 5;
        // Integer math reaches 100 at tick 50: tick 45 gives 100*5/20*2 = 50, so half the caption
        // shows; before tick 40 the result is negative and nothing is drawn.
        int i3 = 100 * (this.ticks - 40) / 20 * 2;
        if (i3 > 100) {
            i3 = 100;
        }
        int length = str.length() * i3 / 100;
        if (length <= 0) {
            return;
        }
        String substring = str.substring(0, length);
        // A light yellow band behind the text, with one-pixel red lines above and below it.
        graphics.setColor(16777113);
        graphics.fillRect(0, i2 - 1, this.width, height + 2);
        graphics.setColor(16711680);
        graphics.fillRect(0, i2 - 2, this.width, 1);
        graphics.fillRect(0, i2 + height, this.width, 1);
        graphics.setColor(16711680);
        // Anchor 17 is HCENTER | TOP, so the text is centred on x.
        graphics.drawString(substring, i, i2, 17);
    }

    private void drawLogoScreen(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, this.width, this.height);
        drawLogo(graphics);
    }

    private void drawSplash(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);
        drawLogo(graphics);
        graphics.setColor(16777215);
        String str = "www.publisher.example";
        graphics.drawString(str, this.width / 2, 2, 17);
        str = "тысячи java-игр";
        graphics.drawString(str, this.width / 2, this.height - 20, 17);
    }

    private void drawLogo(Graphics graphics) {
        if (this.image != null) {
            int width = (this.width - this.image.getWidth()) / 2;
            // Anchor 20 is TOP | LEFT, and the image's top-left corner is placed so that the image
            // is centred.
            graphics.drawImage(this.image, width, (this.height - this.image.getHeight()) / 2, 20);
        }
    }

    public final void tick() {
        super.tick();
        if (this.ticks == 40) {
            // Cleared first, so a failed load of the second image leaves no logo rather than the
            // first one.
            this.image = null;
            try {
                this.image = Image.createImage("/3dr.png");
            } catch (IOException e) {
            }
            this.needsRedraw = true;
        }
        if (this.ticks == 100) {
            this.game.switchScreen(GameCanvas.LOADING);
        }
    }
}
