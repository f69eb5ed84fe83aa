/*
 * Drives the activity lifecycle and the main looper clock to check OnlineTimeManager. It confirms
 * that foreground starts and background stops its timer, how opens are counted in OnlineTimePrefs,
 * and that each online-time milestone event is sent once, even after a re-init.
 */
package com.cocos.game;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OnlineTimeTest extends GameTest {
    /**
     * This is the app's shared singleton, so the tests see the same timer the lifecycle drives.
     */
    private final OnlineTimeManager manager = OnlineTimeManager.getInstance();

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("OnlineTimePrefs", Context.MODE_PRIVATE);
    }

    @Test
    public void foregroundStartsAndStopsTracking() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SfApplication);
        ActivityController<AppActivity> game = startGame();
        assertTrue(OnlineTimeManager.isTimerRunning(manager));

        // A second activity is started before the game stops, so the app never leaves the
        // foreground; only stopping it as well ends the timer.
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        game.pause().stop();
        assertTrue("a replacing activity keeps the timer", OnlineTimeManager.isTimerRunning(manager));
        other.pause().stop();
        assertFalse(OnlineTimeManager.isTimerRunning(manager));

        game.start();
        assertTrue(OnlineTimeManager.isTimerRunning(manager));
        // There are two opens, the first setup and the later start. Only the first is cold,
        // because GameTest sets the cold-start flag once per test.
        assertEquals(2, prefs().getLong("total_open_times", 0));
        assertEquals("only the first open is cold", 1, prefs().getLong("total_code_open_times", 0));
    }

    @Test
    public void milestonesAreSentOnceEver() {
        ActivityController<AppActivity> game = startGame();
        // After 61 s, the 0-minute event has fired at start and the 1-minute milestone has been
        // passed.
        advance(Duration.ofSeconds(61));
        game.pause().stop();
        // These 200 s pass while in the background, so the stored total stays at 61.
        advance(Duration.ofSeconds(200));

        assertEquals(1, count("[firebase] online_time_0_min"));
        assertEquals(1, count("[firebase] online_time_1_min"));
        assertEquals(0, count("online_time_3_min"));
        assertEquals(61, prefs().getLong("total_online_time_seconds", 0));
        assertTrue(prefs().getBoolean("event_1_min_sent", false));
        assertFalse(prefs().getBoolean("event_3_min_sent", false));

        // Re-initializing reloads the stored state the way a new process would. Then 61 + 120 =
        // 181 s passes the 180 s mark for the 3-minute event, while event_1_min_sent keeps the
        // 1-minute event from repeating.
        manager.init(RuntimeEnvironment.getApplication());
        game.start();
        advance(Duration.ofSeconds(120));
        assertEquals("not again after a restart", 1, count("online_time_1_min"));
        assertEquals(1, count("[firebase] online_time_3_min"));
    }
}
