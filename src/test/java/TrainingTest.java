/*
 * Checks the phone player in training: it completes a line, any key leaves to the menu, its game
 * over enters its name in the records, and it picks a move that completes a diagonal and has a
 * path.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TrainingTest extends Host {
    @Test
    public void phoneCompletesALineAndAnyKeyReturnsToTheMenu() {
        on(() -> {
            choose(0);
            // Four 1s lie in row 0 and a 1 at (4,5) can walk up column 4 to (4,0); the two 2s are
            // left.
            board(0, 0, 1, 1, 0, 1, 2, 0, 1, 3, 0, 1, 4, 5, 1, 7, 7, 2, 7, 8, 2);
            frameUntil(MoveAnimation.class, 25);
            frameUntil(CursorScreen.class, 30);
            assertEquals(10, app.board.score);
            assertEquals(2, hearts());
            press(Canvas.LEFT);
            assertTrue(router.screen instanceof MainMenu);
        });
    }

    @Test
    public void phonesGameOverEntersTheRecords() {
        on(() -> {
            choose(0);
            oneMoveFromFull();
            app.board.score = 40;
            frameUntil(GameOverScreen.class, 40);
            frames(3);
            assertEquals("\u0422\u0435\u043b\u0435\u0444\u043e\u043d", app.highScores.names[3]);
        });
    }

    @Test
    public void phonePrefersACompletedDiagonalAndOnlyReachableCells() {
        on(() -> {
            board(0, 0, 1, 1, 1, 1, 3, 3, 1, 4, 4, 1, 8, 2, 1);
            app.aiPlayer.think(app.board);
            assertEquals(8, app.aiPlayer.fromCol);
            assertEquals(2, app.aiPlayer.toCol);
            assertEquals(2, app.aiPlayer.toRow);
            // (3,0), (5,0) and (4,1) wall in (4,0), the cell that would finish row 0, so the phone
            // must pick a cell that has a path.
            board(0, 0, 1, 1, 0, 1, 2, 0, 1, 3, 0, 1, 5, 0, 3, 4, 1, 3, 4, 5, 1);
            app.aiPlayer.think(app.board);
            app.pathFinder.findPath(app.board, app.aiPlayer.fromCol, app.aiPlayer.fromRow, app.aiPlayer.toCol, app.aiPlayer.toRow);
            assertTrue("the walled-in cell that completes the row is not chosen", app.pathFinder.found);
        });
    }
}
