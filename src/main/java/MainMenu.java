import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenu extends Screen
{
    private int selected = 0;
    private String[] items ={
            "\u043E\u0431\u0443\u0447\u0435\u043D\u0438\u0435",
            "\u043D\u043E\u0432\u0430\u044F \u0438\u0433\u0440\u0430",
            "\u043F\u0440\u043E\u0434\u043E\u043B\u0436\u0438\u0442\u044C",
            "\u0440\u0435\u043A\u043E\u0440\u0434\u044B",
            "\u043F\u0440\u0430\u0432\u0438\u043B\u0430",
            "\u043E \u043A\u043E\u043C\u043F\u0430\u043D\u0438\u0438",
            "\u043D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438",
            "\u0432\u044B\u0445\u043E\u0434" };
    private int idleTicks = 0;

    /**
     * Forces a redraw and restarts the idle countdown.
     */
    public final void reset()
    {
        super.needsRedraw = true;
        this.idleTicks = 0;
    }

    public final void paint(Graphics g)
    {
        // Draws only when needsRedraw is set; onKey sets it after every key.
        if (!super.needsRedraw) {
            return;
        }
        super.needsRedraw = false;
        Font f = g.getFont();
        int fontHeight = f.getHeight();
        int lineHeight = fontHeight + 2 * 2;
        int totalHeight = this.items.length * lineHeight;
        // A list that fits is centred; otherwise it scrolls so the selected row sits at
        // mid-height. Example: eight items with a 12 px font take 128 px, so on a 100 px screen
        // with row 3 selected the list starts at 2.
        int start = totalHeight < super.height ? (super.height - totalHeight) / 2
                : super.height / 2 - this.selected * lineHeight;
        // Clears the whole screen first, since each redraw repaints everything.
        this.paintBackground(g);
        for (int i=0 ; i < this.items.length; ++i) {
            g.setColor(65535);
            if (this.selected == i) {
                g.setColor(0);
            }
            g.fillRect(10, start, super.width - 20, lineHeight - 2);
            g.setColor(0);
            if (this.selected == i) {
                g.setColor(16777215);
            }
            g.drawRect(10, start, super.width - 20, lineHeight - 2);
            g.setColor(0);
            if (this.selected == i) {
                g.setColor(16777215);
            }
            g.drawString(this.items[i], super.width / 2, start + 1, 17);
            start += lineHeight;
        }
    }

    /**
     * UP and DOWN move the selection, clamped to the list. FIRE opens the screen for the
     * selected row, in item order. Every key, even an unhandled one, resets the idle count and
     * forces a redraw.
     */
    public final void onKey(int key)
    {
        switch (key) {
            case Canvas.UP: {
                if (this.selected <= 0) break;
                --this.selected;
                break;
            }
            case Canvas.DOWN: {

                if (this.selected >= this.items.length - 1) break;
                ++this.selected;
                break;
            }
            case Canvas.FIRE: {
                switch (this.selected) {
                    case 0: {
                        game.switchScreen(GameCanvas.TRAINING);
                        break;
                    }
                    case 1: {
                        game.switchScreen(GameCanvas.NEW_GAME);
                        break;
                    }
                    case 2: {
                        game.switchScreen(GameCanvas.CONTINUE);
                        break;
                    }
                    case 3: {
                        game.switchScreen(GameCanvas.RECORDS);
                        break;
                    }
                    case 4: {
                        game.switchScreen(GameCanvas.HELP);
                        break;

                    }
                    case 5: {
                        game.switchScreen(GameCanvas.DEV_INFO);
                        break;

                    }
                    case 6: {
                        game.switchScreen(GameCanvas.SETTINGS);
                        break;
                    }
                    case 7: {
                        game.switchScreen(GameCanvas.EXIT);
                        break;
                    }
                }
                break;
            }
            }
        this.idleTicks = 0;
        super.needsRedraw = true;
        System.gc();
    }

    /**
     * After more than 200 ticks with no key, switches to training, the same screen the first item
     * opens.
     */
    public final void tick()
    {
        this.idleTicks++;
        if (this.idleTicks > 200) {
            game.switchScreen(GameCanvas.TRAINING);
        }
    }
}
