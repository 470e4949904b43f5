import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends Screen {
    public final void paint(final Graphics graphics) {
        // The full table is drawn only on the first frame; later frames repaint just the top line.
        if (this.ticks == 0) {
            this.drawBackdrop(graphics);
            this.drawScoreTable(graphics);
        }
        this.drawTopEntry(graphics);
    }
    
    // Redraws the top entry with a colour that pulses over time
    private void drawTopEntry(final Graphics graphics) {
        // Folds ticks into 0..7..0 over 16 ticks: tick 10 folds to 5, giving a colour component of
        // 160.
        int phase = this.ticks % 16;
        if (phase > 7) {
            phase = 15 - phase;
        }
        // Stays within 0..224, so green rises as blue falls and both stay in range.
        final int level = phase * 32;
        graphics.setColor(255, level, 255 - level);
        final String line = this.game.highScores.names[0] + ": " + this.game.highScores.scores[0];
        // y = 5 is also the first table row, so this line draws over it.
        graphics.drawString(line, this.width / 2, 5, Graphics.HCENTER | Graphics.TOP);
    }
    
    private void drawScoreTable(final Graphics graphics) {
        // Rows are spaced by the font height plus 2 pixels.
        final int rowHeight = graphics.getFont().getHeight() + 2;
        for (int i = 0; i < 20; ++i) {
            final String line = this.game.highScores.names[i] + ": " + this.game.highScores.scores[i];
            final int y = 5 + i * rowHeight;
            Screen.drawOutlinedText(graphics, line, this.width / 2, y, 16777215);
        }
    }
    
    public final void tick() {
        ++this.ticks;
        // Leaves this screen once more than 200 ticks have passed.
        if (this.ticks > 200) {
            this.game.switchScreen(GameCanvas.MAIN_MENU);
        }
    }
}
