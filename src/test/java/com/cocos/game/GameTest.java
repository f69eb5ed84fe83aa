package com.cocos.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app as Robolectric starts it from its manifest, with what the stand-ins print captured. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream console;

    @Before
    public void capturePrinted() {
        console = System.out;
        System.setOut(new PrintStream(printed, true));
        SfApplication.setColdStart(true); // each test is a new process for the app
    }

    @After
    public void restore() {
        System.setOut(console);
        OnlineTimeManager.getInstance().stopTracking();
    }

    String printed() {
        return printed.toString();
    }

    int count(String text) {
        return printed().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    static ActivityController<AppActivity> startGame() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets the main looper's clock and real background threads run until done, for up to 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            advance(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
