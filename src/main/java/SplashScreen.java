import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {
    private Image image;

    public SplashScreen() {
        try {
            // If loading fails, image stays null and drawLogo draws nothing.
            this.image = Image.createImage("/pf.png");
        } catch (IOException e) {
        }
    }

    public final void paint(Graphics graphics) {
        // The splash is painted once. From tick 10 to 40 nothing is repainted. After tick 40,
        // needsRedraw is never cleared, so the caption animates on every paint.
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
        String caption = "WAP.STUDIO.EXAMPLE";
        int fontHeight = graphics.getFont().getHeight();
        int x = this.width / 2;
        int y = this.height - fontHeight - 5;
        // This is the percent revealed. It is negative before tick 40, 50 at tick 45 and capped at
        // 100 from tick 50. The caption has 18 characters, so tick 45 shows 9 of them.
        int percent = 100 * (this.ticks - 40) / 20 * 2;
        if (percent > 100) {
            percent = 100;
        }
        int length = caption.length() * percent / 100;
        if (length <= 0) {
            return;
        }
        String shown = caption.substring(0, length);
        // A light yellow band (0xFFFF99) with red (0xFF0000) lines above and below it.
        graphics.setColor(16777113);
        graphics.fillRect(0, y - 1, this.width, fontHeight + 2);
        graphics.setColor(16711680);
        graphics.fillRect(0, y - 2, this.width, 1);
        graphics.fillRect(0, y + fontHeight, this.width, 1);
        graphics.setColor(16711680);
        graphics.drawString(shown, x, y, Graphics.HCENTER | Graphics.TOP);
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
        String text = "www.publisher.example";
        graphics.drawString(text, this.width / 2, 2, Graphics.HCENTER | Graphics.TOP);
        text = "тысячи java-игр";
        graphics.drawString(text, this.width / 2, this.height - 20, Graphics.HCENTER | Graphics.TOP);
    }

    private void drawLogo(Graphics graphics) {
        if (this.image != null) {
            int x = (this.width - this.image.getWidth()) / 2;
            graphics.drawImage(this.image, x, (this.height - this.image.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void tick() {
        super.tick();
        if (this.ticks == 40) {
            // The image is cleared first, so a failed load leaves no image rather than the splash
            // one.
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
