/*
 * Checks menu rows 4 and 5 and the text wrapper behind them: text keeps its margins, scrolling
 * stops at both ends, FIRE returns, and long words break at a syllable with a hyphen.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

public class InfoTest extends Host {
    @Test
    public void rulesAndAboutAreWrappedScrollToTheEndsAndFireReturns() {
        on(() -> {
            choose(4);
            frames(3);
            int[] top = pixels();
            int w = app.screenWidth;
            int left = w;
            int right = 0;
            for (int i = 0; i < top.length; i++) {
                // Pixels whose low 24 bits are zero count as text; their smallest and largest
                // column, i % w, give the text's left and right edges.
                if ((top[i] & 0xFFFFFF) == 0) {
                    left = Math.min(left, i % w);
                    right = Math.max(right, i % w);
                }
            }
            // A margin of w/16 on each side leaves 7/8 of the width; the left bound allows one
            // pixel less.
            assertTrue("text within 7/8 of the width", left >= w / 16 - 1 && right <= w - w / 16);
            assertTrue("text is drawn", right - left > w / 2);
            assertArrayEquals("UP stops at the first line", top, after(Canvas.UP));
            assertFalse(Arrays.equals(top, after(Canvas.DOWN)));
            assertArrayEquals(top, after(Canvas.UP));
            // After a hundred DOWN presses the text is taken to be at its end, so one more press
            // must not change the frame.
            for (int i = 0; i < 100; i++) {
                press(Canvas.DOWN);
            }
            int[] end = after(Canvas.DOWN);
            assertArrayEquals("DOWN stops at the last line", end, after(Canvas.DOWN));
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof MainMenu);
            choose(5);
            frames(3);
            assertFalse("about shows another text", Arrays.equals(top, pixels()));
            press(Canvas.FIRE);
            assertTrue(router.screen instanceof MainMenu);
        });
    }

    @Test
    public void caretBreaksALineAndALongWordSplitsAtASyllableWithinTheWidth() {
        on(() -> {
            assertEquals(Arrays.asList("\u0438 \u043e\u0431\u0443\u0447\u0435-", "\u043d\u0438\u044f", "\u0434\u0430"),
                    wrap("\u0438 \u043e\u0431\u0443\u0447\u0435-", "\u0438 \u043e\u0431\u0443\u0447\u0435\u043d\u0438\u044f^\u0434\u0430"));
            assertEquals("not inside a syllable", "\u0438 \u043e\u0431\u0443-",
                    wrap("\u0438 \u043e\u0431\u0443\u0447-", "\u0438 \u043e\u0431\u0443\u0447\u0435\u043d\u0438\u044f").get(0));
            // The width falls one letter short of the second word, so that word moves whole to the
            // next line.
            assertEquals("the last letter is measured too", Arrays.asList("\u0434\u0430 ", "\u0434\u0430"),
                    wrap("\u0434\u0430 \u0434", "\u0434\u0430 \u0434\u0430"));
            assertEquals("syllables of the whole word", "\u043e\u043a-", wrap("\u043e\u043a-", "\u043e\u043a\u043d\u043e").get(0));
            assertEquals("a word with no syllable is cut where it overflows", "abcd", wrap("abcd", "abcdefgh").get(0));
        });
    }

    /** The lines that the rules screen's wrapper makes of the text at the width of the sample. */
    static List<String> wrap(String sample, String text) {
        TextWrapper t = new TextWrapper();
        t.f = Font.getDefaultFont();
        // The width is that of the sample string, so each case picks the exact width at which a
        // line must break.
        t.w = t.f.stringWidth(sample);
        t.wrap(text);
        return Arrays.asList(t.strs).subList(0, t.nStrs);
    }
}
