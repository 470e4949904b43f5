/*
 * Runs the board screen, where the player moves a cursor over a 9 by 9 grid, selects a piece and
 * picks an empty target cell before control passes to the CHECK_PATH screen. onKey and tick change
 * the cursor, selection and flag fields, and paint reads them to decide how much to redraw. In
 * training mode keys only leave for the main menu, and tick drives a two-step hint from the AI
 * player instead.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class CursorScreen extends Screen {
    /**
     * Cursor cell, kept in 0..8 on both axes by onKey, starting near the board's centre.
     */
    public int cursorCol = 5;
    public int cursorRow = 5;
    /**
     * A negative selectedCol means no piece is selected; reset sets both to -1.
     */
    public int selectedCol;
    public int selectedRow;
    public boolean scoreRequested = false;
    /**
     * Set by arrow keys so the next redraw skips the board and selection and repaints only the
     * grid and cursor.
     */
    public boolean moved = false;
    public boolean scoreShown = false;

    public final void reset() {
        this.selectedCol = -1;
        this.selectedRow = -1;
        super.ticks = 0;
        this.needsRedraw = true;
        // The snapshot is saved only in normal play and only when GameApp.isGxDevice() is false.
        if (!this.game.training && !GameApp.isGxDevice()) {
            this.game.snapshot.save();
        }
        System.gc();
    }

    public final void paint(Graphics graphics) {
        if (this.needsRedraw) {
            // After the score was drawn, the next redraw repaints the whole board so the score is
            // erased.
            if (this.scoreShown) {
                this.moved = false;
                this.scoreShown = false;
            }
            // A full repaint draws the board, its cell contents, the selection fill and then the
            // balls, so the balls sit on top of the selection.
            if (!this.moved) {
                drawGameBoard(graphics);
                this.game.renderer.render(graphics, this.game.board);
                drawSelection(graphics);
                this.game.renderer.drawBalls(graphics);
            }
            this.game.renderer.drawGrid(graphics);
            this.moved = false;
            this.needsRedraw = false;
        }
        // The score is drawn over the finished board; scoreShown then forces the next redraw to be
        // a full one.
        if (this.scoreRequested) {
            this.scoreRequested = false;
            this.scoreShown = true;
            this.game.renderer.drawScore(graphics);
        }
        drawCursor(graphics);
    }

    // Draws the cursor frame with a pulsing grey level
    private void drawCursor(Graphics graphics) {
        int i = this.game.renderer.cellWidth;
        int i2 = this.game.renderer.cellHeight;
        // The tick count folds into a rise-and-fall ramp clamped to 0..255: ticks 5 gives 5, then
        // (5-1)*32 = 128; ticks 9 or 10 give 9, then 256, clamped to 255; ticks 21 gives 19-21 =
        // -2, then -96, clamped to 0.
        int i3 = this.ticks % 22;
        int i4 = i3 > 9 ? 19 - i3 : i3;
        i3 = (i4 - 1) * 32;
        i4 = i3 < 0 ? 0 : i3;
        i3 = i4 > 255 ? 255 : i4;
        graphics.setColor(i3, i3, i3);
        graphics.drawRect(this.game.renderer.offsetX + (this.cursorCol * i), this.game.renderer.offsetY + (this.cursorRow * i2), i, i2);
    }

    private void drawSelection(Graphics graphics) {
        int i = this.game.renderer.cellWidth;
        int i2 = this.game.renderer.cellHeight;
        if (this.selectedCol < 0) {
            return;
        }
        // The selected cell is filled black under the balls drawn afterwards.
        graphics.setColor(0);
        graphics.fillRect(this.game.renderer.offsetX + (this.selectedCol * i), this.game.renderer.offsetY + (this.selectedRow * i2), i, i2);
    }

    public final void onKey(int i) {
        // Once game.training is set, any key leaves for the main menu.
        if (this.game.training) {
            this.game.switchScreen(GameCanvas.MAIN_MENU);
        } else {
            switch (i) {
                case Canvas.UP:
                    if (this.cursorRow > 0) {
                        this.cursorRow--;
                    }
                    this.moved = true;
                    break;
                case Canvas.LEFT:
                    if (this.cursorCol > 0) {
                        this.cursorCol--;
                    }
                    this.moved = true;
                    break;
                case Canvas.RIGHT:
                    // Nine columns, so the last index is 8.
                    if (this.cursorCol < 9 - 1) {
                        this.cursorCol++;
                    }
                    this.moved = true;
                    break;
                case Canvas.DOWN:
                    if (this.cursorRow < 9 - 1) {
                        this.cursorRow++;
                    }
                    this.moved = true;
                    break;
                case Canvas.FIRE:
                    // Board values are indexed by column first, then row.
                    int value = this.game.board.values[this.cursorCol][this.cursorRow];
                    // Pressing an occupied cell drops the current selection, so with a piece
                    // already selected, a press on another piece reselects that one through the
                    // value > 0 check below.
                    if (value != 0) {
                        this.selectedCol = -1;
                    }
                    // With a piece selected, pressing on an empty cell starts the move.
                    if (this.selectedCol >= 0) {
                        if (value != 0) {
                            break;
                        }
                        // The cursor cell at this moment is the move target.
                        this.game.switchScreen(GameCanvas.CHECK_PATH);
                        break;
                    }
                    if (value > 0) {
                        this.selectedCol = this.cursorCol;
                        this.selectedRow = this.cursorRow;
                        break;
                    }
                    break;
                case Canvas.KEY_STAR:
                    this.scoreRequested = true;
                    break;
                default:
                    break;
            }
            // Every key, including keys not handled above, forces a redraw.
            this.needsRedraw = true;
            System.gc();
        }
    }

    public final void tick() {
        super.ticks++;
        if (this.game.training) {
            // In training, tick 10 shows the hint as the selection. Tick 20 puts the cursor on the
            // best cell and starts the move.
            if (super.ticks == 10) {
                // The AI's chosen move is computed once, at tick 10; tick 20 reuses the same from
                // and to cells.
                this.game.aiPlayer.think(this.game.board);
                this.cursorCol = this.game.aiPlayer.fromCol;
                this.selectedCol = this.game.aiPlayer.fromCol;
                this.cursorRow = this.game.aiPlayer.fromRow;
                this.selectedRow = this.game.aiPlayer.fromRow;
                this.needsRedraw = true;
            }
            if (super.ticks == 20) {
                this.cursorCol = this.game.aiPlayer.toCol;
                this.cursorRow = this.game.aiPlayer.toRow;
                this.game.switchScreen(GameCanvas.CHECK_PATH);
            }
        }
    }
}
