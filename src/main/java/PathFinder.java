/*
 * Finds an orthogonal route between two cells on the 9x9 board with a breadth-first wave of
 * distance numbers. findPath resets the grid, spreads waves until the target is reached or nothing
 * changes, sets found, and stores the route as a stack of points. hasPath and popNextStep then
 * hand out the steps one at a time. It also records the moving cell's position and value.
 */
import java.util.Vector;

public final class PathFinder extends GameContext
{
    public int fromCol;
    public int fromRow;
    public int toCol;
    public int toRow;
    public boolean found;
    /**
     * 0 is an empty cell not yet reached, -1 an occupied cell, 1 the start, and n a cell first
     * reached on wave n, one more than the neighbour it came from.
     */
    private int[][] distances = new int[9][9];
    /**
     * Filled target first, so the last element is the point nearest the start.
     */
    private Vector path = new Vector(0);
    /**
     * Set by markCell whenever a wave claims a cell; a pass that leaves it false means no more
     * cells can be reached.
     */
    private boolean changed;
    /**
     * Start cell and its value, captured at the end of every findPath whether or not a path was
     * found.
     */
    public int ballCol;
    public int ballRow;
    public int ballValue;

    private void markCell(int x, int y, int dist)
    {
        if (x < 0) {
            return;
        }
        if (x > 8) {
            return;
        }
        if (y < 0) {
            return;
        }
        if (y > 8) {
            return;
        }
        // Only cells still at 0 are claimed, so occupied cells stay -1 and each reached cell keeps
        // its first, smallest distance.
        if (this.distances[x][y] == 0) {
            this.distances[x][y] = dist;
            this.changed = true;
        }
    }

    private void markNeighbors(int x, int y, int dist)
    {
        this.markCell(x - 1, y, dist);
        this.markCell(x + 1, y, dist);
        this.markCell(x, y - 1, dist);
        this.markCell(x, y + 1, dist);
    }

    private int distanceAt(int x, int y)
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
        return this.distances[x][y];
    }

    /**
     * Looks left, right, up and down in that order and returns the first neighbour at distance
     * dist, encoded as row * 100 + col, or -1 if none; among equal neighbours the earlier
     * direction wins.
     */
    private int neighborWithValue(int x, int y, int dist)
    {
        if (this.distanceAt(x - 1, y) == dist) {
            return y * 100 + (x - 1);
        }
        if (this.distanceAt(x + 1, y) == dist) {
            return y * 100 + (x + 1);
        }
        if (this.distanceAt(x, y - 1) == dist) {
            return (y - 1) * 100 + x;
        }
        if (this.distanceAt(x, y + 1) == dist) {
            return (y + 1) * 100 + x;
        }
        return -1;
    }

    public final void findPath(Board b, int fromCol, int fromRow, int toCol, int toRow)
    {
        this.path.removeAllElements();
        this.found = false;
        this.fromCol = fromCol;
        this.fromRow = fromRow;
        this.toCol = toCol;
        this.toRow = toRow;
        for (int y = 0; y < 9; ++y) {
            for (int x = 0; x < 9; ++x) {
                this.distances[x][y] = 0;
                if (b.values[x][y] == 0) continue;
                this.distances[x][y] = -1;
            }
        }
        // Cleared after the occupancy pass so the target can be entered whatever it holds; the
        // start is set afterwards, so when both are the same cell it ends at 1.
        this.distances[this.toCol][this.toRow] = 0;
        this.distances[this.fromCol][this.fromRow] = 1;
        final int markValue = 2;
        this.markNeighbors(this.fromCol, this.fromRow, markValue);
        int pathLen = 0;
        // Each pass marks the empty neighbours of cells at pass - 1; the first pass extends from
        // the start's neighbours, which hold 2.
        int pass = 3;
        while (true) {
            this.changed = false;
            for (int y = 0; y < 9; ++y) {
                for (int x = 0; x < 9; ++x) {
                    if (this.distances[x][y] != pass - 1) continue;
                    this.markNeighbors(x, y, pass);
                }
            }
            boolean noProgress = !this.changed;
            // A positive distance means the wave arrived; a target at distance d lies d - 1 moves
            // from the start.
            boolean reachedTarget = this.distances[this.toCol][this.toRow] > 0;
            if (noProgress || reachedTarget) {
                this.found = reachedTarget;
                if (reachedTarget) {
                    int curX = this.toCol;
                    int curY = this.toRow;
                    pathLen = this.distances[this.toCol][this.toRow];
                    Point endPoint = new Point(this.toCol, this.toRow);
                    this.path.addElement(endPoint);
                    // Walk back from the target along decreasing distances
                    for (int step = 0; step < pathLen; ++step) {
                        // Example: a target at 4 adds neighbours at 3, then 2, then the start at
                        // 1, each adjacent to the point added before it.
                        int next = this.neighborWithValue(curX, curY, pathLen - (step + 1));
                        if (next < 0) break;
                        // Decodes row * 100 + col; for example 503 is row 5, column 3.
                        curY = next / 100;
                        curX = next % 100;
                        Point p = new Point(curX, curY);
                        this.path.addElement(p);
                    }
                }
                this.ballCol = this.fromCol;
                this.ballRow = this.fromRow;
                this.ballValue = b.values[this.fromCol][this.fromRow];
                return;
            }
            ++pass;
        }
    }

    public final boolean hasPath()
    {
        return this.path.size() > 0;
    }

    public final int popNextStep()
    {
        int result;
        // Needs a non-empty path, so callers check hasPath first; Vector.lastElement throws
        // NoSuchElementException when it is empty.
        Point point = (Point)this.path.lastElement();
        result = point.row * 100 + point.col;
        this.path.removeElement(point);
        return result;
    }
}
