/*
 * Checks that a selected heart walks cell by cell along a free orthogonal path to its target, that
 * an unreachable target leaves the board unchanged and clears the selection, and that paths go
 * around walls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MoveTest extends Host {
    @Test
    public void heartWalksToAReachableCell() {
        on(() -> {
            choose(1);
            board(0, 0, 1);
            cursorTo(0, 0);
            press(Canvas.FIRE);
            assertEquals(0, ((CursorScreen) router.screen).selectedCol);
            cursorTo(0, 4);
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof MoveAnimation);
            // Three frames after the target is chosen the heart is at row 2 with rows 0 and 1
            // empty, so it walks rather than jumps.
            frames(3);
            assertEquals("one cell a tick", 1, app.board.values[0][2]);
            assertEquals(0, app.board.values[0][0] + app.board.values[0][1]);
            frameUntil(CursorScreen.class, 10);
            assertEquals(1, app.board.values[0][4]);
        });
    }

    @Test
    public void unreachableCellLeavesTheBoardAndDropsTheSelection() {
        on(() -> {
            choose(1);
            // The hearts at (1,0) and (0,1) block the heart at (0,0), so (1,1) can be reached only
            // diagonally.
            board(0, 0, 1, 1, 0, 2, 0, 1, 3);
            move(0, 0, 1, 1);
            CursorScreen screen = (CursorScreen) router.screen;
            assertEquals("the diagonal is not a path", -1, screen.selectedCol);
            assertEquals(1, app.board.values[0][0]);
            assertEquals(0, app.board.values[1][1]);
            assertEquals(3, hearts());
        });
    }

    @Test
    public void pathGoesAroundAWallOneFreeCellAtATime() {
        on(() -> {
            choose(1);
            board(0, 0, 4);
            // Column 1 is filled from row 0 to 7 with 5 and 6 in turn, so it forms no line and
            // leaves only (1,8) open.
            for (int r = 0; r < 8; r++) {
                app.board.values[1][r] = 5 + r % 2;
            }
            move(0, 0, 2, 0);
            int steps = 0;
            int col = 0;
            int row = 0;
            while (router.screen instanceof MoveAnimation) {
                frames(1);
                if (!(router.screen instanceof MoveAnimation)) {
                    break;
                }
                for (int c = 0; c < 9; c++) {
                    for (int r = 0; r < 9; r++) {
                        // Any cell holding 4 other than the last known spot is the heart's new
                        // place and must be one step away from it.
                        if (app.board.values[c][r] == 4 && (c != col || r != row)) {
                            assertEquals("orthogonal neighbour", 1, Math.abs(c - col) + Math.abs(r - row));
                            col = c;
                            row = r;
                            steps++;
                        }
                    }
                }
            }
            assertEquals("down column 0, across row 8, up column 2", 18, steps);
            assertEquals(4, app.board.values[2][0]);
        });
    }
}
