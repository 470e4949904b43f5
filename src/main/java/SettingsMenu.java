/*
 * Settings list with three rows: back to the main menu, a dynamite toggle and a system screen.
 * paint draws only when needsRedraw is set, and every key sets it again. The dynamite row writes
 * the new setting through game.saveData. After 200 idle ticks the screen switches to training.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SettingsMenu extends Screen
{
    /**
     * Index into items, kept within 0..2 by onKey; reset leaves it alone, so the selection
     * survives between visits.
     */
    private int selected = 0;
    private String[] items = {
            "\u043d\u0430\u0437\u0430\u0434",
            "\u0434\u0438\u043d\u0430\u043c\u0438\u0442:",
            "\u0441\u0438\u0441\u0442\u0435\u043c\u0430" };
    private int idleTicks = 0;

    /**
     * Unlike Screen.reset, this leaves ticks and the selection unchanged.
     */
    public final void reset()
    {
        super.needsRedraw = true;
        this.idleTicks = 0;
    }

    public final void paint(Graphics g)
    {
        // Skipping when nothing has changed leaves the last frame on screen.
        if (!super.needsRedraw) {
            return;
        }
        super.needsRedraw = false;
        // The second item's text is rebuilt from game.dynamite on each redraw.
        if (game.dynamite) {
            this.items[1] = "\u0434\u0438\u043d\u0430\u043c\u0438\u0442: \u0434\u0430";
        } else {
            this.items[1] = "\u0434\u0438\u043d\u0430\u043c\u0438\u0442: \u043d\u0435\u0442";
        }
        Font f = g.getFont();
        int fontHeight = f.getHeight();
        int lineHeight = fontHeight + 2 * 2;
        int totalHeight = this.items.length * lineHeight;
        // Example: a 12 px font gives 16 px rows and 48 px in all; on a 100 px screen the list
        // starts at 26.
        int start = totalHeight < super.height ? (super.height - totalHeight) / 2
                : super.height / 2 - this.selected * lineHeight;
        // The board backdrop is drawn under the rows, so the whole screen is repainted whenever
        // the flag lets paint run.
        this.drawGameBoard(g);
        for (int i = 0; i < this.items.length; ++i)
        {
            // Selected row: black fill with white border and text; other rows: cyan fill with
            // black border and text.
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
     * UP and DOWN move the selection, clamped to the list; FIRE activates the selected row. Any
     * key restarts the idle count.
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
                // Each case resets the idle count, requests a redraw and returns on its own, so
                // the lines after the outer switch run only for UP, DOWN and other keys.
                switch (this.selected) {
                    case 0: {
                        game.switchScreen(GameCanvas.MAIN_MENU);
                        this.idleTicks = 0;
                        super.needsRedraw = true;
                        System.gc();
                        return;
                    }
                    case 1: {
                        // Flips game.dynamite and saves it in the record.
                        game.dynamite = !game.dynamite;
                        game.saveData.save();
                        this.idleTicks = 0;
                        super.needsRedraw = true;
                        System.gc();
                        return;
                    }
                    case 2: {
                        game.switchScreen(GameCanvas.SYSTEM_INFO);
                        this.idleTicks = 0;
                        super.needsRedraw = true;
                        System.gc();
                        return;
                    }
                    default: {
                        this.idleTicks = 0;
                        super.needsRedraw = true;
                        System.gc();
                        return;
                    }
                }
            }
        }
        this.idleTicks = 0;
        super.needsRedraw = true;
        System.gc();
    }

    /**
     * After more than 200 ticks with no key, switches to training.
     */
    public final void tick()
    {
        // Does not call super.tick, so ticks stays unchanged on this screen.
        this.idleTicks++;
        if (this.idleTicks > 200) {
            game.switchScreen(GameCanvas.TRAINING);
        }
    }

}
