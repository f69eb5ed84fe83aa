/*
 * Keeps a process-wide tally of foreground seconds, app opens and cold opens in SharedPreferences,
 * and logs a Firebase Analytics event the first time the tally passes each milestone from 0 to 30
 * minutes. init must run before startTracking, because saving and logging use the objects it sets.
 * startTracking posts TimerRunnable on the main looper; each tick adds a second, checks milestones
 * and reposts itself until stopTracking clears the flag and removes the callback. Milestone flags
 * are saved as soon as they fire, the counters only on start and stop.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;

public class OnlineTimeManager {

    private static final String TAG = "OnlineTimeManager"; // 日志
    private static final String PREFS_NAME = "OnlineTimePrefs"; // SharedPreferences 文件名
    /**
     * These key strings name values already stored on devices, so changing one makes that value
     * start over from its default.
     */
    private static final String KEY_TOTAL_TIME = "total_online_time_seconds"; // 总时间 key

    private static final String KEY_OPEN_TIMES = "total_open_times";
    private static final String KEY_COLD_OPEN_TIMES = "total_code_open_times";
    
    // 事件已发送标记的 Key
    private static final String KEY_0_MIN_EVENT_SENT = "event_0_min_sent";
    private static final String KEY_1_MIN_EVENT_SENT = "event_1_min_sent";
    private static final String KEY_3_MIN_EVENT_SENT = "event_3_min_sent";
    private static final String KEY_5_MIN_EVENT_SENT = "event_5_min_sent";
    private static final String KEY_7_MIN_EVENT_SENT = "event_7_min_sent";
    private static final String KEY_10_MIN_EVENT_SENT = "event_10_min_sent";
    private static final String KEY_12_MIN_EVENT_SENT = "event_12_min_sent";
    private static final String KEY_15_MIN_EVENT_SENT = "event_15_min_sent";
    private static final String KEY_20_MIN_EVENT_SENT = "event_20_min_sent";
    private static final String KEY_30_MIN_EVENT_SENT = "event_30_min_sent";

    private static OnlineTimeManager instance;

    /**
     * Bound to the main looper, so every tick and the state it changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SharedPreferences sharedPreferences;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Counts seconds across all sessions, not just the current one, because loadState restores it.
     */
    private long totalOnlineTimeSeconds = 0;
    
    // 记录事件是否已发送的标志位 (内存中)
    private boolean is0MinEventSent = false;
    private boolean is1MinEventSent = false;
    private boolean is3MinEventSent = false;
    private boolean is5MinEventSent = false;
    private boolean is7MinEventSent = false;
    private boolean is10MinEventSent = false;
    private boolean is12MinEventSent = false;
    private boolean is15MinEventSent = false;
    private boolean is20MinEventSent = false;
    private boolean is30MinEventSent = false;

    /**
     * Stops a second timer chain from being posted, and lets a queued tick end without reposting.
     */
    private boolean isTimerRunning = false;

    private long totalOpenTimes = 0;
    private long totalColdOpenTimes = 0;

    /**
     * A single shared instance, so removeCallbacks in stopTracking removes the very tick that was
     * posted.
     */
    private final Runnable timerRunnable = new TimerRunnable(this);

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(9, OnlineTimeManager.class);
        Hidden0.special_clinit_9_120(OnlineTimeManager.class);
    }

    private OnlineTimeManager() {}

    static boolean isTimerRunning(OnlineTimeManager manager) {
        return manager.isTimerRunning;
    }

    static long incrementTotalOnlineTime(OnlineTimeManager manager) {
        // Returns the old value; TimerRunnable ignores it and only needs the increment.
        return manager.totalOnlineTimeSeconds++;
    }

    static void checkAndSendEvents(OnlineTimeManager manager) {
        manager.checkAndSendEvents();
    }

    static Handler getHandler(OnlineTimeManager manager) {
        return manager.handler;
    }

    public static synchronized OnlineTimeManager getInstance() {
        if (instance == null) {
            instance = new OnlineTimeManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Has to happen before any startTracking or stopTracking call, since both write through
        // sharedPreferences.
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        loadState();
    }

    /**
     * Any key that is absent starts at zero or false, as on a first install.
     */
    private void loadState() {
        totalOnlineTimeSeconds = sharedPreferences.getLong(KEY_TOTAL_TIME, 0);
        totalOpenTimes = sharedPreferences.getLong(KEY_OPEN_TIMES, 0);
        totalColdOpenTimes = sharedPreferences.getLong(KEY_COLD_OPEN_TIMES, 0);
        is0MinEventSent = sharedPreferences.getBoolean(KEY_0_MIN_EVENT_SENT, false);
        is1MinEventSent = sharedPreferences.getBoolean(KEY_1_MIN_EVENT_SENT, false);
        is3MinEventSent = sharedPreferences.getBoolean(KEY_3_MIN_EVENT_SENT, false);
        is5MinEventSent = sharedPreferences.getBoolean(KEY_5_MIN_EVENT_SENT, false);
        is7MinEventSent = sharedPreferences.getBoolean(KEY_7_MIN_EVENT_SENT, false);
        is10MinEventSent = sharedPreferences.getBoolean(KEY_10_MIN_EVENT_SENT, false);
        is12MinEventSent = sharedPreferences.getBoolean(KEY_12_MIN_EVENT_SENT, false);
        is15MinEventSent = sharedPreferences.getBoolean(KEY_15_MIN_EVENT_SENT, false);
        is20MinEventSent = sharedPreferences.getBoolean(KEY_20_MIN_EVENT_SENT, false);
        is30MinEventSent = sharedPreferences.getBoolean(KEY_30_MIN_EVENT_SENT, false);
    }

    /**
     * Writes only the counters; milestone flags are written by sendOnce as each event fires, and
     * apply commits asynchronously.
     */
    private void saveState() {
        sharedPreferences.edit()
                .putLong(KEY_TOTAL_TIME, totalOnlineTimeSeconds)
                .putLong(KEY_OPEN_TIMES, totalOpenTimes)
                .putLong(KEY_COLD_OPEN_TIMES, totalColdOpenTimes)
                .apply();
    }

    /**
     * Every milestone is checked on every tick and sent ones return early, so several unsent
     * milestones whose thresholds have all passed fire on the same tick.
     */
    private void checkAndSendEvents() {
        is0MinEventSent = sendOnce(is0MinEventSent, 0, KEY_0_MIN_EVENT_SENT);
        is1MinEventSent = sendOnce(is1MinEventSent, 1, KEY_1_MIN_EVENT_SENT);
        is3MinEventSent = sendOnce(is3MinEventSent, 3, KEY_3_MIN_EVENT_SENT);
        is5MinEventSent = sendOnce(is5MinEventSent, 5, KEY_5_MIN_EVENT_SENT);
        is7MinEventSent = sendOnce(is7MinEventSent, 7, KEY_7_MIN_EVENT_SENT);
        is10MinEventSent = sendOnce(is10MinEventSent, 10, KEY_10_MIN_EVENT_SENT);
        is12MinEventSent = sendOnce(is12MinEventSent, 12, KEY_12_MIN_EVENT_SENT);
        is15MinEventSent = sendOnce(is15MinEventSent, 15, KEY_15_MIN_EVENT_SENT);
        is20MinEventSent = sendOnce(is20MinEventSent, 20, KEY_20_MIN_EVENT_SENT);
        is30MinEventSent = sendOnce(is30MinEventSent, 30, KEY_30_MIN_EVENT_SENT);
    }

    /**
     * Sends the milestone's event once its minutes are reached, unless it was sent, and marks it
     * under its key. Returns whether it is sent.
     */
    private boolean sendOnce(boolean sent, int minutes, String key) {
        // The threshold is in seconds: for 12 minutes it is 720, so a total of 719 does nothing
        // and 720 logs online_time_12_min. The 0-minute milestone has threshold 0 and fires on the
        // first check.
        if (sent || totalOnlineTimeSeconds < minutes * 60L) {
            return sent;
        }
        firebaseAnalytics.logEvent("online_time_" + minutes + "_min", null);
        // Stored at once so the event is not logged again after a restart, even if the counters
        // have not been saved yet.
        sharedPreferences.edit().putBoolean(key, true).apply();
        return true;
    }

    public void startTracking(boolean coldStart) {
        // Each call counts as one open; ActivityLifecycleListener calls it once per foreground
        // entry.
        totalOpenTimes++;
        if (coldStart) {
            totalColdOpenTimes++;
        }
        saveState();
        if (!isTimerRunning) {
            isTimerRunning = true;
            handler.postDelayed(timerRunnable, 1000);
        }
    }

    public void stopTracking() {
        isTimerRunning = false;
        handler.removeCallbacks(timerRunnable);
        // Saves the seconds counted since the last save, which the ticks kept only in memory until
        // now.
        saveState();
    }
}
