public final class Board extends GameContext {
    /**
     * Indexed [column][row]: 0 is empty, 1 to 7 are ball colours, and 9 is a cell filled by
     * placeObstacle.
     */
    public int[][] values = new int[9][9];
    /**
     * Non-zero marks a cell picked by findLines or markNeighborhood; fillMarked acts only on these
     * cells.
     */
    public int[][] marked = new int[9][9];
    public int lineCount = 0;
    public int score = 0;
    public int startX;
    public int startY;
    public int dirX;
    public int dirY;
    public int length;
    public int obstacleTimer = 0;
    public int minLength = 5;
    
    /**
     * Starts with an empty board; balls appear only after restart or spawnBalls.
     */
    public Board() {
        this.clearValues();
    }
    
    public final void restart() {
        this.clearValues();
        this.spawnBalls();
    }
    
    /**
     * Writes value into every marked cell and leaves the others unchanged.
     */
    public final void fillMarked(int value) {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (this.marked[j][i] > 0) {
                    this.values[j][i] = value;
                }
            }
        }
    }
    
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
     * Records the run as the current line, marks its cells and counts it.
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
    private void scanLine(int startX, final int startY, final int dirX, final int dirY, final int cells) {
        int length = 0;
        // Colour of the current run; -1 makes the first cell always start a new run.
        int color = -1;
        int runX = startX;
        int runY = startY;
        int x = startX;
        int y = startY;
        for (int i = 0; i < cells; ++i) {
            // A run breaks on a colour change or on a cell outside 1..7, so empty and obstacle
            // cells never join a line.
            if (this.values[x][y] != color || color <= 0 || color >= 8) {
                if (length >= this.minLength) {
                    this.addLine(runX, runY, dirX, dirY, length);
                }
                color = this.values[x][y];
                runX = x;
                runY = y;
                length = 1;
            }
            else {
                ++length;
            }
            x += dirX;
            y += dirY;
        }
        // Closes a run that reaches the end of the line, since the loop only closes a run when a
        // different cell follows.
        if (length >= this.minLength) {
            this.addLine(runX, runY, dirX, dirY, length);
        }
    }
    
    private void addScore() {
        // Counts marked cells rather than lines, so a ball shared by two crossing lines scores
        // once.
        int balls = 0;
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                if (this.marked[j][i] > 0) {
                    ++balls;
                }
            }
        }
        int points;
        // When lines of 3 or 4 count, each ball is worth 1 point.
        if (this.minLength == 3) {
            points = balls;
        }
        else if (this.minLength == 4) {
            points = balls;
        }
        else {
            // Otherwise each ball gives 2 points and each ball beyond the fifth 8 more: 7 balls
            // score 14 + 16 = 30.
            points = balls * 2;
            if (balls > 5) {
                points += (balls - 5) * 8;
            }
        }
        this.score += points;
    }
    
    private void clearMarks() {
        for (int i = 0; i < 9; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.marked[j][i] = 0;
            }
        }
    }
    
    public final void findLines() {
        this.clearMarks();
        this.lineCount = 0;
        for (int i = 0; i < 9; ++i) {
            this.scanLine(i, 0, 0, 1, 9);
            this.scanLine(0, i, 1, 0, 9);
        }
        // Only diagonals of at least 5 cells are scanned; j = 0 scans each main diagonal twice,
        // marking the same cells again.
        for (int j = 0; j < 5; ++j) {
            this.scanLine(j, 0, 1, 1, 9 - j);
            this.scanLine(0, j, 1, 1, 9 - j);
            // These diagonals run down and to the left, starting on the top row and then on the
            // right column.
            this.scanLine(8 - j, 0, -1, 1, 9 - j);
            this.scanLine(8, j, -1, 1, 9 - j);
        }
        this.addScore();
    }
    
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
    
    private void placeObstacle() {
        // About 1000 random tries for an empty cell before falling back to a scan in index order.
        int tries = 1000;
        int x;
        int y;
        do {
            x = this.game.random.nextValue() % 9;
            y = this.game.random.nextValue() % 9;
            if (0 == --tries) {
                // Too many random misses: take the first free cell instead
                for (int k = 0; k < 9; ++k) {
                    for (int l = 0; l < 9; ++l) {
                        if (this.values[k][l] == 0) {
                            this.values[k][l] = 9;
                            return;
                        }
                    }
                }
                // If no cell is empty, nothing is placed.
                return;
            }
            // Each try uses a third random value besides the two coordinates.
            this.game.random.nextValue();
        } while (this.values[x][y] != 0);
        this.values[x][y] = 9;
    }
    
    public final void spawnBalls() {
        // Three balls per turn, two when lines of 3 or 4 count, and always three on an empty
        // board.
        int balls = 3;
        if (this.minLength == 3) {
            balls = 2;
        }
        if (this.minLength == 4) {
            balls = 2;
        }
        if (this.isEmpty()) {
            balls = 3;
        }
        // The try budget is shared by all balls of the turn; when it runs out the rest of the turn
        // is skipped, including the obstacle step.
        int tries = 1000;
        for (int j = 0; j < balls; ++j) {
            int x;
            int y;
            do {
                x = this.game.random.nextValue() % 9;
                y = this.game.random.nextValue() % 9;
            } while (0 != --tries && this.values[x][y] != 0);
            if (tries == 0) {
                return;
            }
            this.values[x][y] = 1 + (this.game.random.nextValue() % 7);
        }
        int free = 0;
        for (int k = 0; k < 9; ++k) {
            for (int l = 0; l < 9; ++l) {
                if (this.values[k][l] == 0) {
                    ++free;
                }
            }
        }
        // Obstacles are considered only while game.dynamite is set and fewer than 40 cells are free;
        // otherwise the timer is not touched.
        if (!this.game.dynamite) {
            return;
        }
        if (free >= 40) {
            return;
        }
        // After an obstacle, the next 15 qualifying turns only count the timer down before another
        // roll.
        if (this.obstacleTimer == 0) {
            final int roll = this.game.random.nextValue() % 10;
            // An obstacle needs the draw mod 10 to exceed 5.
            if (roll > 5) {
                this.placeObstacle();
                this.obstacleTimer = 15;
            }
        }
        else {
            --this.obstacleTimer;
        }
    }
    
    /**
     * Marks the 3 by 3 block around (col, row), clipped at the board edges, and reports it as one
     * line.
     */
    public final void markNeighborhood(final int col, final int row) {
        this.clearMarks();
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                final int x = col + i;
                final int y = row + j;
                if (x >= 0 && x <= 8 && y >= 0 && y <= 8) {
                    this.marked[x][y] = 1;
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
