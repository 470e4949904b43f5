import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts MainMidlet under MicroEmulator headless, once per test JVM, and runs test steps on the
 * host's event thread, where its own paints and ticks wait for them.
 */
public abstract class Host {
    static GameApp app;
    static ScreenRouter router;
    static Image frame;
    static Graphics g;

    @BeforeClass
    public static void startHost() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MainMidlet"});
        GameApp started = GameApp.getInstance();
        long end = System.currentTimeMillis() + 30000;
        while (started.router == null || started.display == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the host did not start MainMidlet");
            }
            Thread.sleep(10);
        }
        app = started;
        router = started.router;
        on(() -> {
            frame = Image.createImage(router.getWidth(), router.getHeight());
            g = frame.getGraphics();
        });
    }

    /** Runs the step on the host's event thread and waits for it; a failure in it fails the test. */
    static void on(Runnable step) {
        Throwable[] failed = {null};
        CountDownLatch done = new CountDownLatch(1);
        app.display.callSerially(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                failed[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(60, TimeUnit.SECONDS)) {
                throw new AssertionError("the host did not run the step");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failed[0] instanceof RuntimeException) {
            throw (RuntimeException) failed[0];
        }
        if (failed[0] != null) {
            throw (Error) failed[0];
        }
    }

    /** Paints n frames as the host does; each paint also ticks the current screen. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            router.paint(g);
        }
    }

    /** Presses the key that the device maps to the game action, such as Canvas.FIRE. */
    static void press(int gameAction) {
        router.keyPressed(router.getKeyCode(gameAction));
    }

    /** Presses the key and returns the frame painted after it. */
    static int[] after(int gameAction) {
        press(gameAction);
        frames(1);
        return pixels();
    }

    /** Paints frames until a screen of the class is current, at most limit frames. */
    static void frameUntil(Class<?> screen, int limit) {
        for (int i = 0; i < limit && !screen.isInstance(router.screen); i++) {
            router.paint(g);
        }
        if (!screen.isInstance(router.screen)) {
            throw new AssertionError(screen.getSimpleName() + " is not current but " + router.screen);
        }
    }

    /** From wherever the program is, the main menu with its first row selected. */
    static void menu() {
        if (router.screen instanceof SplashScreen || router.screen instanceof LoadingScreen) {
            frameUntil(MainMenu.class, 200);
        }
        router.sendKey(GameCanvas.MAIN_MENU);
        for (int i = 0; i < 10; i++) {
            press(Canvas.UP);
        }
    }

    /** Opens the main menu's row. */
    static void choose(int row) {
        menu();
        for (int i = 0; i < row; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** Moves the board cursor with the arrow keys to the cell. */
    static void cursorTo(int col, int row) {
        for (int i = 0; i < 8; i++) {
            press(Canvas.LEFT);
            press(Canvas.UP);
        }
        for (int i = 0; i < col; i++) {
            press(Canvas.RIGHT);
        }
        for (int i = 0; i < row; i++) {
            press(Canvas.DOWN);
        }
    }

    /** Selects the heart at one cell and sends it to another, as the player does. */
    static void move(int fromCol, int fromRow, int toCol, int toRow) {
        cursorTo(fromCol, fromRow);
        press(Canvas.FIRE);
        cursorTo(toCol, toRow);
        press(Canvas.FIRE);
    }

    /** Empties the board; each given triple is column, row and value. */
    static void board(int... cells) {
        for (int[] col : app.board.values) {
            java.util.Arrays.fill(col, 0);
        }
        for (int i = 0; i < cells.length; i += 3) {
            app.board.values[cells[i]][cells[i + 1]] = cells[i + 2];
        }
    }

    /**
     * A board with no line and one free cell, (8, 8): no two neighbours share a colour but (7, 7)
     * and (8, 7), so the heart at (8, 7) has a move that the phone also finds.
     */
    static void oneMoveFromFull() {
        for (int c = 0; c < 9; c++) {
            for (int r = 0; r < 9; r++) {
                app.board.values[c][r] = (c + 3 * r) % 7 + 1;
            }
        }
        app.board.values[8][8] = 0;
        app.board.values[7][7] = 2;
    }

    static int hearts() {
        int n = 0;
        for (int[] col : app.board.values) {
            for (int v : col) {
                n += v > 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** The pixels of the last painted frame. */
    static int[] pixels() {
        int[] rgb = new int[frame.getWidth() * frame.getHeight()];
        frame.getRGB(rgb, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        return rgb;
    }

    /** Starts MainMidlet again, as its host does, and steps it to the main menu. */
    static void restart() {
        on(() -> {
            ((MainMidlet) app.midlet).startApp();
            router = app.router;
            frameUntil(MainMenu.class, 200);
        });
    }
}
