import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardRenderer extends GameContext {
    /**
     * Overwritten in the constructor from the screen size.
     */
    public int cellWidth = 5;
    public int cellHeight = 5;
    public int offsetX;
    public int offsetY;
    private Image[] effectImages;
    private Image[] ballImages;
    private Image[] digitImages;
    private Image background;
    private Image borderTop;
    private Image borderBottom;
    private Image borderRight;
    private Image borderLeft;
    
    /**
     * Names must match those queued in ImageLoader; a queued image that failed to load comes back
     * as null here.
     */
    public BoardRenderer() {
        this.effectImages = new Image[5];
        this.ballImages = new Image[7];
        this.digitImages = new Image[10];
        this.background = game.imageLoader.getImage("bg");
        this.borderTop = game.imageLoader.getImage("fu");
        this.borderBottom = game.imageLoader.getImage("fd");
        this.borderRight = game.imageLoader.getImage("fr");
        this.borderLeft = game.imageLoader.getImage("fl");
        // One pixel is held back before dividing: a 128-pixel screen gives 127 / 9 = 14, a
        // 126-pixel grid and an offset of 1.
        this.cellWidth = (game.screenWidth - 1) / 9;
        this.cellHeight = (game.screenHeight - 1) / 9;
        this.offsetX = (game.screenWidth - this.cellWidth * 9) / 2;
        this.offsetY = (game.screenHeight - this.cellHeight * 9) / 2;
        for (int i = 0; i < 5; ++i) {
            this.effectImages[i] = game.imageLoader.getImage("fl/" + i);
        }
        for (int j = 0; j < 7; ++j) {
            this.ballImages[j] = game.imageLoader.getImage("ball." + (j + 1));
        }
        for (int k = 0; k < 10; ++k) {
            this.digitImages[k] = game.imageLoader.getImage("d" + k);
        }
    }
    
    /**
     * Used when a ball image is missing: a filled circle in the colour for codes 1 to 7 with a
     * black outline; other codes stay black.
     */
    private void drawDot(final Graphics graphics, final int col, final int row, final int value) {
        if (value > 0) {
            graphics.setColor(0);
            switch (value) {
                case 1: {
                    graphics.setColor(16711680);
                    break;
                }
                case 2: {
                    graphics.setColor(65280);
                    break;
                }
                case 3: {
                    graphics.setColor(255);
                    break;
                }
                case 4: {
                    graphics.setColor(16711935);
                    break;
                }
                case 5: {
                    graphics.setColor(65535);
                    break;
                }
                case 6: {
                    graphics.setColor(16776960);
                    break;
                }
                case 7: {
                    graphics.setColor(13421772);
                    break;
                }
            }
            graphics.fillArc(this.offsetX + col * this.cellWidth + 1, this.offsetY + row * this.cellHeight + 1, this.cellWidth - 1, this.cellHeight - 1, 45, 360);
            graphics.setColor(0);
            graphics.drawArc(this.offsetX + col * this.cellWidth + 1, this.offsetY + row * this.cellHeight + 1, this.cellWidth - 1, this.cellHeight - 1, 45, 360);
        }
    }
    
    /**
     * Codes 1 to 7 select ball images 1 to 7; codes from 10 select effect images 10 to 14; other
     * codes, such as the 9 of placeObstacle, have no image and go to drawDot.
     */
    private void drawBall(final Graphics graphics, final int col, final int row, final int value) {
        Image image = null;
        if (value <= this.ballImages.length) {
            image = this.ballImages[value - 1];
        }
        else if (value >= 10) {
            image = this.effectImages[value - 10];
        }
        if (image == null) {
            this.drawDot(graphics, col, row, value);
            return;
        }
        // Centres the image on its cell: a 14-pixel cell and an 11-pixel image give an inset of 7
        // - 5 = 2 pixels.
        final int halfImageWidth = image.getWidth() / 2;
        final int halfCellWidth = this.cellWidth / 2;
        final int halfImageHeight = image.getHeight() / 2;
        final int halfCellHeight = this.cellHeight / 2;
        graphics.drawImage(image, this.offsetX + (col * this.cellWidth + halfCellWidth - halfImageWidth), this.offsetY + (row * this.cellHeight + halfCellHeight - halfImageHeight), Graphics.TOP | Graphics.LEFT);
    }
    
    public final void drawBalls(final Graphics graphics) {
        for (int row = 0; row < 9; ++row) {
            for (int col = 0; col < 9; ++col) {
                int value = this.game.board.values[col][row];
                if (value > 0) {
                    this.drawBall(graphics, col, row, value);
                }
            }
        }
    }
    
    public final void drawGrid(final Graphics graphics) {
        graphics.setColor(13434879);
        // Only the 8 inner lines each way are drawn; the outer edges get no grid line.
        for (int i = 1; i < 9; ++i) {
            graphics.drawLine(this.offsetX + i * this.cellWidth, this.offsetY, this.offsetX + i * this.cellWidth, this.offsetY + 9 * this.cellHeight);
            graphics.drawLine(this.offsetX, this.offsetY + i * this.cellHeight, this.offsetX + 9 * this.cellWidth, this.offsetY + i * this.cellHeight);
        }
        int x = 0;
        final int bottomY = this.game.screenHeight - this.borderBottom.getHeight();
        // The do-while draws at least one tile; a tile of zero width would never advance. Bottom
        // and right tiles sit flush with the screen edge.
        do {
            graphics.drawImage(this.borderTop, x, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(this.borderBottom, x, bottomY, Graphics.TOP | Graphics.LEFT);
        } while ((x += this.borderTop.getWidth()) < this.game.screenWidth);
        int y = 0;
        final int rightX = this.game.screenWidth - this.borderRight.getWidth();
        do {
            graphics.drawImage(this.borderLeft, 0, y, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(this.borderRight, rightX, y, Graphics.TOP | Graphics.LEFT);
        } while ((y += this.borderLeft.getHeight()) < this.game.screenHeight);
    }
    
    // Tiles the background image, shifting every other row by half a tile
    public final void drawBackground(final Graphics graphics) {
        // The shift of the current row alternates between 0 and half a tile width.
        int shift = 0;
        int y = 0;
        do {
            int x = 0;
            do {
                graphics.drawImage(this.background, x - shift, y, Graphics.TOP | Graphics.LEFT);
                x += this.background.getWidth();
                // Tiles are spaced 10 pixels apart both across and down.
                x += 10;
            } while (x - shift < this.game.screenWidth);
            if (shift > 0) {
                shift = 0;
            }
            else {
                shift = this.background.getWidth() / 2;
            }
            y += 10;
            y += this.background.getHeight();
        } while (y < this.game.screenHeight);
    }
    
    /**
     * Draws only the backdrop and grid; balls and score are drawn by drawBalls and drawScore.
     */
    public final void render(final Graphics graphics, final Board board) {
        graphics.setColor(6737151);
        graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        this.drawBackground(graphics);
        this.drawGrid(graphics);
    }
    
    public final void drawScore(final Graphics graphics) {
        final int digitWidth = this.digitImages[0].getWidth();
        final int digitHeight = this.digitImages[0].getHeight();
        // Width is estimated from digit 0: one width up to 99, then one more per digit up to five.
        int width = digitWidth;
        if (this.game.board.score > 99) {
            width = 2 * digitWidth;
        }
        if (this.game.board.score > 999) {
            width = 3 * digitWidth;
        }
        if (this.game.board.score > 9999) {
            width = 4 * digitWidth;
        }
        if (this.game.board.score > 99999) {
            width = 5 * digitWidth;
        }
        // Example: score 305 with 8-pixel digits on a 128-pixel screen gives width 16, start x 72,
        // then digits 5, 0, 3.
        int x = this.game.screenWidth / 2 + width / 2;
        final int y = this.game.screenHeight / 2 - digitHeight / 2;
        // The do-while draws a single 0 when the score is 0.
        int rest = this.game.board.score;
        // Digits are drawn right to left, starting with the least significant one
        do {
            final int digit = rest % 10;
            rest /= 10;
            // Each digit steps left by its width minus 1, so neighbouring digits overlap by one
            // pixel.
            x -= this.digitImages[digit].getWidth() - 1;
            graphics.drawImage(this.digitImages[digit], x, y, Graphics.TOP | Graphics.LEFT);
        } while (rest > 0);
    }
}
