import javax.microedition.lcdui.Graphics;

public final class MoveAnimation extends Screen {
    // Set once no moves are left; the screen is left on the following tick
    private boolean finished;

    public final void paint(Graphics graphics) {
        this.game.renderer.render(graphics, this.game.board);
        this.game.renderer.drawBoard(graphics);
    }

    public final void tick() {
        if (this.game.pathFinder.hasPath()) {
            this.finished = false;
            int nextMove = this.game.pathFinder.popNextStep();
            // A move packs column * 100 + row, so 305 means column 3, row 5.
            int i = nextMove / 100;
            int i2 = nextMove % 100;
            // The old cell is cleared before the new one is set, so a move onto the same cell
            // keeps the value.
            this.game.board.values[this.game.pathFinder.hintRow][this.game.pathFinder.hintCol] = 0;
            this.game.board.values[i2][i] = this.game.pathFinder.hintValue;
            this.game.pathFinder.hintRow = i2;
            this.game.pathFinder.hintCol = i;
            return;
        }
        // One idle tick lets the final position be painted before the screen is left.
        if (this.finished) {
            this.game.switchScreen(GameCanvas.MOVE_END);
        }
        this.finished = true;
    }
}
