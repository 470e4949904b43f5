/*
 * Shows the high-score table: the first paint, at tick 0, calls drawGameBoard and draws all 20
 * entries, later paints only redraw the top entry over them in a shifting colour, and tick returns
 * to the main menu after 200 ticks.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends Screen {
    public final void paint(final Graphics graphics) {
        if (this.ticks == 0) {
            this.drawGameBoard(graphics);
            this.drawScoreTable(graphics);
        }
        this.drawTopEntry(graphics);
    }
    
    // Redraws the top entry with a colour that pulses over time
    private void drawTopEntry(final Graphics graphics) {
        // ticks % 16 folds into 0 up to 7 and back, so green n * 32 runs from 0 to 224 and back
        // while blue falls as green rises; at tick 10, n = 15 - 10 = 5 and green is 160.
        int n;
        if ((n = this.ticks % 16) > 7) {
            n = 15 - n;
        }
        final int n2 = n * 32;
        graphics.setColor(255, n2, 255 - n2);
        final String string = new StringBuffer().append(this.game.highScores.names[0]).append(": ").append(this.game.highScores.scores[0]).toString();
        graphics.drawString(string, this.width / 2, 5, 17);
    }
    
    private void drawScoreTable(final Graphics graphics) {
        final Font font;
        final int n = (font = graphics.getFont()).getHeight() + 2;
        for (int i = 0; i < 20; ++i) {
            final String s = new StringBuffer().append(this.game.highScores.names[i]).append(": ").append(this.game.highScores.scores[i]).toString();
            final int n2 = 5 + i * n;
            Screen.drawOutlinedText(graphics, s, this.width / 2, n2, 16777215);
        }
    }
    
    public final void tick() {
        ++this.ticks;
        if (this.ticks > 200) {
            this.game.switchScreen(GameCanvas.MAIN_MENU);
        }
    }
}
