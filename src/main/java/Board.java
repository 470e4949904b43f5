/**
 * Holds the 9 by 9 ball grid in values, indexed [x][y] with 0 free, 1 to 7 ball colours and 9
 * written by placeObstacle, plus a parallel marked grid. findLines clears the marks and walks
 * every row, column and long diagonal with scanLine, which hands each long enough run to addLine
 * and markLine; addScore then turns the number of marked cells into points. fillMarked can
 * afterwards overwrite the marked cells, and markNeighborhood fills marked with a 3 by 3 block
 * instead. spawnBalls drops new balls on free cells and, while game.dynamite is set, now and then
 * an obstacle.
 */
public final class Board extends GameContext {
    public int[][] values = new int[9][9];
    /**
     * Only zero versus nonzero matters here, both to fillMarked and to addScore.
     */
    public int[][] marked = new int[9][9];
    /**
     * Counts addLine calls since the last findLines; markNeighborhood sets it to 1.
     */
    public int lineCount = 0;
    public int score = 0;
    /**
     * startX to length describe the run being marked: addLine writes them and markLine reads them.
     */
    public int startX;
    public int startY;
    public int dirX;
    public int dirY;
    public int length;
    /**
     * Spawns left before the next obstacle roll; set to 15 after an obstacle and counted down in
     * spawnBalls.
     */
    public int obstacleTimer = 0;
    /**
     * Shortest run that counts; it also picks the ball count in spawnBalls and the scoring rule in
     * addScore.
     */
    public int minLength = 5;
    
    public Board() {
        this.clearValues();
    }
    
    /**
     * With values cleared the board is empty, so spawnBalls places three balls whatever minLength
     * is.
     */
    public final void restart() {
        this.clearValues();
        this.spawnBalls();
    }
    
    /**
     * Writes code n into every marked cell, for example 0 to empty them; the marks themselves stay
     * set.
     */
    public final void fillMarked(int n) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (this.marked[j][i] > 0) {
                    this.values[j][i] = n;
                }
            }
        }
    }
    
    /**
     * Steps from (startX, startY) by (dirX, dirY) length times: a run of 5 from (2,0) going (1,1)
     * marks (2,0) through (6,4).
     */
    private void markLine() {
        int startX = this.startX;
        int startY = this.startY;
        for (int i = 0; i < this.length; i++) {
            this.marked[startX][startY] = 1;
            startX += this.dirX;
            startY += this.dirY;
        }
    }
    
    /**
     * The run is stored in the fields first because markLine takes its start, step and length from
     * there.
     */
    private void addLine(final int startX, final int startY, final int dirX, final int dirY, final int length) {
        this.startX = startX;
        this.startY = startY;
        this.dirX = dirX;
        this.dirY = dirY;
        this.length = length;
        this.markLine();
        ++this.lineCount;
    }
    
    // Walks one row, column or diagonal and marks runs of equal balls (colours 1..7) of at least minLength
    private void scanLine(int n, final int n2, final int n3, final int n4, final int n5) {
        int length = 0;
        // n6 is the current run colour, starting at -1 so the first cell always opens a run; n7,
        // n8 hold where the run began and n9, n10 the cell being read.
        int n6 = -1;
        int n7 = n;
        int n8 = n2;
        int n9 = n;
        int n10 = n2;
        for (int i = 0; i < n5; ++i) {
            // A run closes when the colour changes or when the run colour is not a ball (0, 8, 9
            // or above), so free cells and obstacles never grow past length 1. With minLength 5,
            // the cells 4 4 4 4 4 0 record a run of 5 when the 0 is read.
            if (this.values[n9][n10] != n6 || n6 <= 0 || n6 >= 8) {
                if (length >= this.minLength) {
                    this.addLine(n7, n8, n3, n4, length);
                }
                n6 = this.values[n9][n10];
                n7 = n9;
                n8 = n10;
                length = 1;
            }
            else {
                ++length;
            }
            n9 += n3;
            n10 += n4;
        }
        // A run reaching the end of the line has no following cell to close it, so it is checked
        // once more here.
        if (length >= this.minLength) {
            this.addLine(n7, n8, n3, n4, length);
        }
    }
    
    /**
     * Counts marked cells; with minLength 3 or 4 each cell is worth 1, otherwise 2 each plus 8 for
     * each cell past five. 5 cells give 10, 6 give 12 + 8 = 20, and two crossing runs of 5 sharing
     * a cell (9 cells) give 18 + 32 = 50. No marks add 0.
     */
    private void addScore() {
        int n = 0;
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                if (this.marked[j][i] > 0) {
                    ++n;
                }
            }
        }
        int n2;
        if (this.minLength == 3) {
            n2 = n;
        }
        else if (this.minLength == 4) {
            n2 = n;
        }
        else {
            n2 = n * 2;
            if (n > 5) {
                n2 += (n - 5) * 8;
            }
        }
        this.score += n2;
    }
    
    private void clearMarks() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.marked[j][i] = 0;
            }
        }
    }
    
    public final void findLines() {
        // Marks must be cleared first, since markLine only ever sets cells.
        this.clearMarks();
        this.lineCount = 0;
        for (int i = 0; i < 9; ++i) {
            this.scanLine(i, 0, 0, 1, 9);
            this.scanLine(0, i, 1, 0, 9);
        }
        // Diagonals start from the top and left edges in both directions with length 9 - j, so
        // only those 5 to 9 cells long are walked; with j = 0 both calls of each pair walk the
        // same full diagonal.
        for (int j = 0; j < 5; ++j) {
            this.scanLine(j, 0, 1, 1, 9 - j);
            this.scanLine(0, j, 1, 1, 9 - j);
            this.scanLine(8 - j, 0, -1, 1, 9 - j);
            this.scanLine(8, j, -1, 1, 9 - j);
        }
        // Scoring runs once after all walks, so a cell lying in two runs is paid for once.
        this.addScore();
    }
    
    /**
     * Returns false at the first free (0) cell.
     */
    public final boolean isFull() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                if (this.values[i][j] == 0) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Any positive code, ball or obstacle, makes the board non-empty.
     */
    public final boolean isEmpty() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                if (this.values[i][j] > 0) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Draws random cells until one is free and writes 9 there; the extra nextValue call between
     * tries advances the generator. After 999 occupied picks it takes the first free cell in
     * [x][y] order, and on a full board it places nothing.
     */
    private void placeObstacle() {
        int i = 1000;
        int n3;
        int n4;
        do {
            n3 = (this.game.random.nextValue() % 9);
            n4 = (this.game.random.nextValue() % 9);
            if (0 == --i) {
                // Too many random misses: take the first free cell instead
                for (int k = 0; k < 9; ++k) {
                    for (int l = 0; l < 9; ++l) {
                        if (this.values[k][l] == 0) {
                            this.values[k][l] = 9;
                            return;
                        }
                    }
                }
                return;
            }
            this.game.random.nextValue();
        } while (this.values[n3][n4] != 0);
        this.values[n3][n4] = 9;
    }
    
    /**
     * Three balls normally, two with minLength 3 or 4, but three on an empty board. The 1000-try
     * budget i is shared by all balls; when it reaches zero the current ball is not placed, even
     * if its last pick was free, and the method returns before the obstacle step.
     */
    public final void spawnBalls() {
        int n = 3;
        if (this.minLength == 3) {
            n = 2;
        }
        if (this.minLength == 4) {
            n = 2;
        }
        if (this.isEmpty()) {
            n = 3;
        }
        int i = 1000;
        for (int j = 0; j < n; ++j) {
            int n3;
            int n4;
            do {
                n3 = (this.game.random.nextValue() % 9);
                n4 = (this.game.random.nextValue() % 9);
            } while (0 != --i && this.values[n3][n4] != 0);
            if (i == 0) {
                return;
            }
            // A value of 12 gives 12 % 7 = 5, colour 6.
            this.values[n3][n4] = 1 + (this.game.random.nextValue() % 7);
        }
        // n5 counts the free cells left after the new balls.
        int n5 = 0;
        for (int k = 0; k < 9; ++k) {
            for (int l = 0; l < 9; ++l) {
                if (this.values[k][l] == 0) {
                    ++n5;
                }
            }
        }
        // Obstacles come only while game.dynamite is set and fewer than 40 cells are free;
        // otherwise the timer is not touched.
        if (!this.game.dynamite) {
            return;
        }
        if (n5 >= 40) {
            return;
        }
        // At timer 0 a roll of nextValue() % 10 above 5 places an obstacle and resets the timer to
        // 15, so the next roll waits for 15 more spawns that pass the checks above; a failed roll
        // leaves the timer at 0 to roll again.
        if (this.obstacleTimer == 0) {
            final int n6 = this.game.random.nextValue() % 10;
            if (n6 > 5) {
                this.placeObstacle();
                this.obstacleTimer = 15;
            }
        }
        else {
            --this.obstacleTimer;
        }
    }
    
    /**
     * Marks the 3 by 3 block around (n, n2) clipped to the board, so the corner (0,0) marks 4
     * cells and an edge cell 6; lineCount becomes 1 whatever the block size.
     */
    public final void markNeighborhood(final int n, final int n2) {
        this.clearMarks();
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                final int n3;
                final int n4;
                if ((n3 = n + i) >= 0 && n3 <= 8 && (n4 = n2 + j) >= 0 && n4 <= 8) {
                    this.marked[n3][n4] = 1;
                }
            }
        }
        this.lineCount = 1;
    }
    
    /**
     * Also resets score and obstacle timer, but leaves the marks as they are.
     */
    public final void clearValues() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.values[j][i] = 0;
            }
        }
        this.score = 0;
        this.obstacleTimer = 0;
    }
}
