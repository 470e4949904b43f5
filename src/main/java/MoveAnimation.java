import javax.microedition.lcdui.Graphics;

public final class MoveAnimation extends Screen {
    // Set once no moves are left; the screen is left on the following tick
    private boolean finished;

    public final void paint(Graphics graphics) {
        this.game.renderer.render(graphics, this.game.board);
        this.game.renderer.drawBalls(graphics);
    }

    public final void tick() {
        if (this.game.pathFinder.hasPath()) {
            this.finished = false;
            int nextMove = this.game.pathFinder.popNextStep();
            // A move packs row * 100 + column, so 305 means row 3, column 5.
            int row = nextMove / 100;
            int col = nextMove % 100;
            // The old cell is cleared before the new one is set, so a move onto the same cell
            // keeps the value.
            this.game.board.values[this.game.pathFinder.ballCol][this.game.pathFinder.ballRow] = 0;
            this.game.board.values[col][row] = this.game.pathFinder.ballValue;
            this.game.pathFinder.ballCol = col;
            this.game.pathFinder.ballRow = row;
            return;
        }
        // One idle tick lets the final position be painted before the screen is left.
        if (this.finished) {
            this.game.switchScreen(GameCanvas.MOVE_END);
        }
        this.finished = true;
    }
}
