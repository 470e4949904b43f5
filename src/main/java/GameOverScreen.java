/*
 * Shows the final board with a caption and a blinking score, records the score in the high-score
 * table, and moves to the records screen after 200 ticks.
 */
import javax.microedition.lcdui.Graphics;

public final class GameOverScreen extends Screen
{
    public final void paint(Graphics g)
    {
        // Redraws only on ticks 1, 11, 21 and so on, so each frame stays on screen for ten ticks.
        if (super.ticks % 10 == 1) {
            this.drawGameBoard(g);
            super.game.renderer.render(g, super.game.board);
            super.game.renderer.drawBalls(g);
            Screen.drawOutlinedText(g, "\u0418\u0413\u0420\u0410 \u0417\u0410\u041a\u041e\u041d\u0427\u0415\u041d\u0410",
                    super.width / 2, super.height / 2 - 5, 16776960);
            int color = 65535;
            // Alternates the score colour between redraws: tick 11 gives 1 and red, tick 21 gives
            // 2 and cyan.
            if (super.ticks / 10 % 2 == 1) {
                color = 16711680;
            }
            Screen.drawOutlinedText(g,
                    new StringBuffer().append("\u0432\u0430\u0448 \u0441\u0447\u0435\u0442: ").append(super.game.board.score).toString(), super.width / 2,
                    super.height / 2 + 5, color);
        }
        // The score is inserted while ticks is 2; which of the two names is stored depends on
        // game.training.
        if (super.ticks == 2) {
            String s = "\u0418\u0433\u0440\u043e\u043a";
            if (super.game.training) {
                s = "\u0422\u0435\u043b\u0435\u0444\u043e\u043d";
            }
            super.game.highScores.insertScore(s, super.game.board.score);
        }
    }

    /**
     * After more than 200 ticks, switches to the records.
     */
    public final void tick()
    {
        super.ticks++;
        if (super.ticks > 200) {
            game.switchScreen(GameCanvas.RECORDS);
        }
    }
}
