/*
 * Draws the game screen: render fills the screen, tiles a background and draws the grid and the
 * screen border, drawBalls then draws each nonzero cell of game.board.values, and drawScore shows
 * game.board.score centred in image digits. The constructor takes every image by name from
 * game.imageLoader and sizes the 9 by 9 cells to the screen, so cellWidth, cellHeight, offsetX and
 * offsetY place both grid lines and balls. A cell code that has no image is drawn as a coloured
 * circle instead.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BoardRenderer extends GameContext {
    /**
     * Placeholder sizes; the constructor replaces them with values taken from the screen size.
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
    
    public BoardRenderer() {
        this.effectImages = new Image[5];
        this.ballImages = new Image[7];
        this.digitImages = new Image[10];
        // getImage returns the image loaded under a name, or null for a name never queued.
        this.background = game.imageLoader.getImage("bg");
        this.borderTop = game.imageLoader.getImage("fu");
        this.borderBottom = game.imageLoader.getImage("fd");
        this.borderRight = game.imageLoader.getImage("fr");
        this.borderLeft = game.imageLoader.getImage("fl");
        // Each cell is a ninth of the screen less one pixel and the grid is centred: a 128 pixel
        // screen gives 127 / 9 = 14 per cell, 126 in all, and an offset of (128 - 126) / 2 = 1.
        this.cellWidth = (game.screenWidth - 1) / 9;
        this.cellHeight = (game.screenHeight - 1) / 9;
        this.offsetX = (game.screenWidth - this.cellWidth * 9) / 2;
        this.offsetY = (game.screenHeight - this.cellHeight * 9) / 2;
        for (int i = 0; i < 5; ++i) {
            this.effectImages[i] = game.imageLoader.getImage(new StringBuffer().append("fl/").append(i).toString());
        }
        for (int j = 0; j < 7; ++j) {
            this.ballImages[j] = game.imageLoader.getImage(new StringBuffer().append("ball.").append(j + 1).toString());
        }
        for (int k = 0; k < 10; ++k) {
            this.digitImages[k] = game.imageLoader.getImage(new StringBuffer().append("d").append(k).toString());
        }
    }
    
    /**
     * Fills a circle inset one pixel in the cell in an RGB colour chosen by code (1 red, 2 green,
     * 3 blue, 4 magenta, 5 cyan, 6 yellow, 7 grey), then outlines it in black; any other positive
     * code, such as 9, gives a black circle, and 0 or below draws nothing.
     */
    private void drawDot(final Graphics graphics, final int n, final int n2, final int n3) {
        if (n3 > 0) {
            graphics.setColor(0);
            switch (n3) {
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
            // An arc angle of 360 closes the circle, so the start angle of 45 does not change the
            // shape.
            graphics.fillArc(this.offsetX + n * this.cellWidth + 1, this.offsetY + n2 * this.cellHeight + 1, this.cellWidth - 1, this.cellHeight - 1, 45, 360);
            graphics.setColor(0);
            graphics.drawArc(this.offsetX + n * this.cellWidth + 1, this.offsetY + n2 * this.cellHeight + 1, this.cellWidth - 1, this.cellHeight - 1, 45, 360);
        }
    }
    
    /**
     * Codes 1 to 7 select ball images 1 to 7; codes from 10 select effect images 10 to 14; other
     * codes, such as the 9 of placeObstacle, have no image and go to drawDot.
     */
    private void drawBall(final Graphics graphics, final int n, final int n2, final int n3) {
        Image image = null;
        if (n3 <= this.ballImages.length) {
            image = this.ballImages[n3 - 1];
        }
        else if (n3 >= 10) {
            image = this.effectImages[n3 - 10];
        }
        // An image that failed to load is null here too, so it also falls back to a circle.
        if (image == null) {
            this.drawDot(graphics, n, n2, n3);
            return;
        }
        // Centres the image in its cell: with cellWidth 14, an image 12 wide in column 2 and
        // offsetX 1, x = 1 + 28 + 7 - 6 = 30. Anchor 20 is TOP | LEFT.
        final int n4 = image.getWidth() / 2;
        final int n5 = this.cellWidth / 2;
        final int n6 = image.getHeight() / 2;
        final int n7 = this.cellHeight / 2;
        graphics.drawImage(image, this.offsetX + (n * this.cellWidth + n5 - n4), this.offsetY + (n2 * this.cellHeight + n7 - n6), 20);
    }
    
    public final void drawBalls(final Graphics graphics) {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                int n;
                // values is read as [column][row], so j moves across the screen and i down it.
                if ((n = this.game.board.values[j][i]) > 0) {
                    this.drawBall(graphics, j, i, n);
                }
            }
        }
    }
    
    public final void drawGrid(final Graphics graphics) {
        graphics.setColor(13434879);
        // Only the 8 inner lines each way are drawn here.
        for (int i = 1; i < 9; ++i) {
            graphics.drawLine(this.offsetX + i * this.cellWidth, this.offsetY, this.offsetX + i * this.cellWidth, this.offsetY + 9 * this.cellHeight);
            graphics.drawLine(this.offsetX, this.offsetY + i * this.cellHeight, this.offsetX + 9 * this.cellWidth, this.offsetY + i * this.cellHeight);
        }
        int n = 0;
        final int n2 = this.game.screenHeight - this.borderBottom.getHeight();
        // Border tiles run along the screen edges, at least one per edge since the test follows
        // the drawing; top and bottom step by borderTop's width, the sides by borderLeft's height.
        do {
            graphics.drawImage(this.borderTop, n, 0, 20);
            graphics.drawImage(this.borderBottom, n, n2, 20);
        } while ((n += this.borderTop.getWidth()) < this.game.screenWidth);
        int n3 = 0;
        final int n4 = this.game.screenWidth - this.borderRight.getWidth();
        do {
            graphics.drawImage(this.borderLeft, 0, n3, 20);
            graphics.drawImage(this.borderRight, n4, n3, 20);
        } while ((n3 += this.borderLeft.getHeight()) < this.game.screenHeight);
    }
    
    // Tiles the background image, shifting every other row by half a tile
    public final void drawBackground(final Graphics graphics) {
        int n = 0;
        int n2 = 0;
        do {
            int n3 = 0;
            do {
                // Tiles sit 10 pixels apart each way; with a 30 pixel wide image on a 128 screen,
                // even rows draw at x = 0, 40, 80, 120 and odd rows at -15, 25, 65, 105.
                graphics.drawImage(this.background, n3 - n, n2, 20);
                n3 += this.background.getWidth();
                n3 += 10;
            } while (n3 - n < this.game.screenWidth);
            // n toggles between 0 and half the image width, giving the shift for the next row.
            if (n > 0) {
                n = 0;
            }
            else {
                n = this.background.getWidth() / 2;
            }
            n2 += 10;
            n2 += this.background.getHeight();
        } while (n2 < this.game.screenHeight);
    }
    
    /**
     * Draws only the backdrop and grid; balls and score are drawn by drawBalls and drawScore.
     */
    public final void render(final Graphics graphics, final Board board) {
        // Clears the whole screen to one colour first, which shows through the 10 pixel gaps
        // between background tiles.
        graphics.setColor(6737151);
        graphics.fillRect(0, 0, this.game.screenWidth, this.game.screenHeight);
        this.drawBackground(graphics);
        this.drawGrid(graphics);
    }
    
    /**
     * Estimates the number's width from digit 0 to centre it: one digit width up to 99, two from
     * 100, one more per extra digit up to five. Each digit steps left by its own width less 1, so
     * neighbours overlap by a pixel. Score 205 with 8 pixel digits on a 128 screen gives width 16,
     * start x 64 + 8 = 72, and digits 5, 0, 2 at 65, 58, 51.
     */
    public final void drawScore(final Graphics graphics) {
        final int w = this.digitImages[0].getWidth();
        final int n = this.digitImages[0].getHeight();
        int n2 = w;
        if (this.game.board.score > 99) {
            n2 = 2 * w;
        }
        if (this.game.board.score > 999) {
            n2 = 3 * w;
        }
        if (this.game.board.score > 9999) {
            n2 = 4 * w;
        }
        if (this.game.board.score > 99999) {
            n2 = 5 * w;
        }
        int n3 = this.game.screenWidth / 2 + n2 / 2;
        final int n4 = this.game.screenHeight / 2 - n / 2;
        int n5 = this.game.board.score;
        // Digits are drawn right to left, starting with the least significant one
        do {
            // A score of 0 still draws a single 0 because the loop test follows the drawing.
            final int n6 = n5 % 10;
            n5 /= 10;
            n3 -= this.digitImages[n6].getWidth() - 1;
            graphics.drawImage(this.digitImages[n6], n3, n4, 20);
        } while (n5 > 0);
    }
}
