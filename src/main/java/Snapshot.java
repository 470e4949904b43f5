/**
 * Keeps one copy of the board's cells, score and obstacle timer. save copies them out cell by cell
 * into its own array, so later moves do not change the copy, and then calls saveData.save();
 * restore writes them back into game.board.
 */
public final class Snapshot extends GameContext {
    public int[][] savedValues;
    public int savedScore;
    public int savedObstacleTimer;
    
    public Snapshot() {
        this.savedValues = new int[9][9];
        this.savedScore = 0;
        this.savedObstacleTimer = 0;
    }
    
    public final void save() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.savedValues[i][j] = this.game.board.values[i][j];
            }
        }
        this.savedScore = this.game.board.score;
        this.savedObstacleTimer = this.game.board.obstacleTimer;
        this.game.saveData.save();
    }
    
    /**
     * Puts back only cells, score and obstacle timer; the marks stay as they are and nothing is
     * stored.
     */
    public final void restore() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.game.board.values[i][j] = this.savedValues[i][j];
            }
        }
        this.game.board.score = this.savedScore;
        this.game.board.obstacleTimer = this.savedObstacleTimer;
    }
}
