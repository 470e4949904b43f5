/**
 * Chooses a move for the computer player on a 9x9 board of integer cells, where 0 is empty. think
 * stores the board in a field that cellAt and the scoring helpers read, then takes the first cell
 * holding 9 if there is one. Otherwise it tries each ball of value 1 to 7 that has an empty
 * orthogonal neighbour against each empty cell touching the same value, and keeps the highest
 * lineScore whose route the shared PathFinder confirms. If nothing qualifies it falls back to
 * random cells. The move is left in the four public coordinate fields, and except after the 9-cell
 * shortcut the board field is set back to null.
 */
public final class AiPlayer extends GameContext
{
    /**
     * Hold the result of the last think: a move from (fromCol, fromRow) to (toCol, toRow), where
     * the column is the first index into values.
     */
    public int fromCol;
    public int fromRow;
    public int toCol;
    public int toRow;
    /**
     * Set while think runs so that cellAt can read the board without a parameter.
     */
    public Board board;

    /**
     * Random fallback that first picks an empty destination, then a source holding a nonzero value
     * no higher than 7. Each loop checks at most 999 positions, because the counter reaches zero
     * on the 1000th draw before that draw is tested. If a loop runs out, the method returns and
     * any fields it has not yet set keep their earlier values; a failed first loop also skips the
     * second.
     */
    private void pickStartCells(Board b)
    {
        int x1 = 0;
        int y1 = 0;
        int iterations = 1000;
        while (true) {
            // nextValue yields 0 to 255, so % 9 gives 0 to 8; since 256 = 9 * 28 + 4, the values 0
            // to 3 come up 29 times in 256 and the rest 28.
            x1 = super.game.random.nextValue() % 9;
            y1 = super.game.random.nextValue() % 9;
            if (--iterations == 0)
                return;
            if (b.values[x1][y1] != 0)
                continue;
            this.toCol = x1;
            this.toRow = y1;
            break;
        }
        int x2 = 0;
        int y2 = 0;
        iterations = 1000;
        while (true) {
            x2 = super.game.random.nextValue() % 9;
            y2 = super.game.random.nextValue() % 9;
            if (--iterations == 0)
                return;
            if (b.values[x2][y2] == 0)
                continue;
            if (b.values[x2][y2] > 7)
                continue;
            this.fromCol = x2;
            this.fromRow = y2;
            break;
        }
    }

    /**
     * Returns -1 for any coordinate off the 9x9 board, so callers can probe past the edge; -1
     * never matches a colour from 1 to 7 or the empty value 0.
     */
    private int cellAt(int x, int y)
    {
        if (x < 0) {
            return -1;
        }
        if (x > 8) {
            return -1;
        }
        if (y < 0) {
            return -1;
        }
        if (y > 8) {
            return -1;
        }
        return this.board.values[x][y];
    }

    /**
     * Walks up to four steps in each of eight directions from (x, y). Each run stops at its first
     * cell not equal to color. Each pair is two opposite directions, so it measures one line. The
     * first two pairs score (a + b) * 2 + 1 and the last two (a + b) * 2. Example: matches at x-1
     * and x-2 plus one at x+1 give 7.
     */
    private int lineScore(int x, int y, int color)
    {
        int leftUp;
        int up;
        int rightUp;
        int left;
        int right;
        int leftDown;
        int down;
        int rightDown;
        int leftUpCount = 0;
        int upCount = 0;
        int rightUpCount = 0;
        int leftCount = 0;
        int rightCount = 0;
        int leftDownCount = 0;
        int downCount = 0;
        int rightDownCount = 0;
        leftUp = up = rightUp = left = right = leftDown = down = rightDown = 1;
        // step runs from 1 to 4, so each count is at most 4 and a score at most (4 + 4) * 2 + 1 =
        // 17.
        for (int step = 1; step < 5; ++step) {
            int cell;
            // Each flag stays 1 until its run meets a non-matching or off-board cell; after that
            // its count keeps the last matching step.
            if (leftUp != 0) {
                cell = this.cellAt(x - step, y);
                if (cell != color) {
                    leftUp = 0;
                }
                if (leftUp != 0) {
                    leftUpCount = step;
                }
            }
            if (up != 0) {
                cell = this.cellAt(x + step, y);
                if (cell != color) {
                    up = 0;
                }
                if (up != 0) {
                    upCount = step;
                }
            }
            if (rightUp != 0) {
                cell = this.cellAt(x, y - step);
                if (cell != color) {
                    rightUp = 0;
                }
                if (rightUp != 0) {
                    rightUpCount = step;
                }
            }
            if (left != 0) {
                cell = this.cellAt(x, y + step);
                if (cell != color) {
                    left = 0;
                }
                if (left != 0) {
                    leftCount = step;
                }
            }
            if (right != 0) {
                cell = this.cellAt(x + step, y + step);
                if (cell != color) {
                    right = 0;
                }
                if (right != 0) {
                    rightCount = step;
                }
            }
            if (leftDown != 0) {
                cell = this.cellAt(x - step, y + step);
                if (cell != color) {
                    leftDown = 0;
                }
                if (leftDown != 0) {
                    leftDownCount = step;
                }
            }
            if (down != 0) {
                cell = this.cellAt(x + step, y - step);
                if (cell != color) {
                    down = 0;
                }
                if (down != 0) {
                    downCount = step;
                }
            }
            if (rightDown != 0) {
                cell = this.cellAt(x - step, y - step);
                if (cell != color) {
                    rightDown = 0;
                }
                if (rightDown != 0) {
                    rightDownCount = step;
                }
            }
            // Stops early once all eight runs have ended.
            if (leftUp == 0 && up == 0 && rightUp == 0 && left == 0) {
                if (right == 0 && leftDown == 0 && down == 0 && rightDown == 0) {
                    break;
                }
            }
        }
        int longest = (leftUpCount + upCount) * 2 + 1;
        int best = (rightUpCount + leftCount) * 2 + 1;
        if (best > longest) {
            longest = best;
        }
        int best2 = (rightCount + rightDownCount) * 2;
        if (best2 > longest) {
            longest = best2;
        }
        int best3 = (downCount + leftDownCount) * 2;
        if (best3 > longest) {
            longest = best3;
        }
        return longest;
    }

    /**
     * True when any of the eight surrounding cells holds color; off-board probes give -1 and so
     * never match a positive colour.
     */
    private boolean hasAdjacent(int x, int y, int color)
    {
        if (this.cellAt(x + 1, y) == color) {
            return true;
        }
        if (this.cellAt(x - 1, y) == color) {
            return true;
        }
        if (this.cellAt(x, y + 1) == color) {
            return true;
        }
        if (this.cellAt(x, y - 1) == color) {
            return true;
        }
        if (this.cellAt(x + 1, y + 1) == color) {
            return true;
        }
        if (this.cellAt(x - 1, y + 1) == color) {
            return true;
        }
        if (this.cellAt(x + 1, y - 1) == color) {
            return true;
        }
        if (this.cellAt(x - 1, y - 1) == color) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the four orthogonal cells; PathFinder spreads only orthogonally, so a ball
     * without an empty one of these cannot move at all.
     */
    private boolean hasEmptyNeighbor(int x, int y)
    {
        if (this.cellAt(x + 1, y) == 0) {
            return true;
        }
        if (this.cellAt(x - 1, y) == 0) {
            return true;
        }
        if (this.cellAt(x, y + 1) == 0) {
            return true;
        }
        if (this.cellAt(x, y - 1) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Gives -1 for an occupied cell; think calls it only on empty cells, so there it always equals
     * lineScore, which is at least 1.
     */
    private int emptyCellScore(int x, int y, int color)
    {
        if (this.board.values[x][y] != 0) {
            return -1;
        }
        return this.lineScore(x, y, color);
    }

    /**
     * Scans row by row for the first 9. The move goes right if that cell is empty, else down if
     * that is empty, else onto the 9's own cell, and it returns true in all three cases, so think
     * stops searching once any 9 exists.
     */
    private boolean findNineCell()
    {
        for (int y = 0; y < 9; ++y) {
            for (int x = 0; x < 9; ++x) {
                if (this.board.values[x][y] != 9) continue;
                this.fromCol = x;
                this.fromRow = y;
                this.toCol = x;
                this.toRow = y;
                if (x < 8 && this.board.values[x + 1][y] == 0) {
                    this.toCol = x + 1;
                    return true;
                }
                if (y < 8 && this.board.values[x][y + 1] == 0) {
                    this.toRow = y + 1;
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    public final void think(Board b)
    {
        int color;
        int best;

        this.board = b;
        if (this.findNineCell()) {
            return;
        }
        // Every lineScore is at least 1, so the first reachable candidate always beats this start
        // value; later ones must score strictly higher, so ties keep the earlier cell.
        best = -1;
        for (int y = 0; y < 9; ++y) {
            for (int x = 0; x < 9; ++x) {
                int score;
                color = b.values[x][y];
                if (color <= 0) continue;
                if (color >= 8) continue;
                if (!this.hasEmptyNeighbor(x, y)) continue;
                // Marks the moving ball as 8 while it is tried, so it is not counted as a
                // neighbour or as part of a line around its own destination; the colour is
                // restored after the inner loops.
                b.values[x][y] = 8;
                for (int ey = 0; ey < 9; ++ey) {
                    for (int ex = 0; ex < 9; ++ex) {
                        if (b.values[ex][ey] != 0) continue;
                        if (!this.hasAdjacent(ex, ey, color)) continue;
                        score = this.emptyCellScore(ex, ey, color);
                        // Tested before the path search so that the costly search runs only for a
                        // cell that would improve on the best.
                        if (score <= best) continue;
                        // findPath sets the start cell's distance to 1, so the temporary 8 does
                        // not block the search from leaving it.
                        super.game.pathFinder.findPath(b, x, y, ex, ey);
                        if (super.game.pathFinder.found) {
                            best = score;
                            this.fromCol = x;
                            this.fromRow = y;
                            this.toCol = ex;
                            this.toRow = ey;
                        }
                    }
                }
                b.values[x][y] = color;
            }
        }
        // best is still -1 only when no reachable candidate was found.
        if (best == -1) {
            this.pickStartCells(b);
        }
        this.board = null;
        System.gc();
    }
}
