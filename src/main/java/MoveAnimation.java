import javax.microedition.lcdui.Graphics;

public final class MoveAnimation extends Screen {
    // Set once no moves are left; the screen is left on the following tick
    private boolean finished;

    public final void paint(Graphics graphics) {
        this.game.renderer.drawCells(graphics, this.game.board);
        this.game.renderer.drawFrame(graphics);
    }

    public final void tick() {
        if (this.game.sound.hasMove()) {
            this.finished = false;
            int nextMove = this.game.sound.nextMove();
            // A move packs column * 100 + row, so 305 means column 3, row 5.
            int i = nextMove / 100;
            int i2 = nextMove % 100;
            // The old cell is cleared before the new one is set, so a move onto the same cell
            // keeps the value.
            this.game.board.cells[this.game.sound.movingRow][this.game.sound.movingCol] = 0;
            this.game.board.cells[i2][i] = this.game.sound.movingValue;
            this.game.sound.movingRow = i2;
            this.game.sound.movingCol = i;
            return;
        }
        // One idle tick lets the final position be painted before the screen is left.
        if (this.finished) {
            this.game.switchScreen(21);
        }
        this.finished = true;
    }
}
