package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class OnlineTimeManager {

    private static final String TAG = "OnlineTimeManager"; // 日志
    private static final String PREFS_NAME = "OnlineTimePrefs"; // SharedPreferences 文件名
    private static final String KEY_TOTAL_TIME = "total_online_time_seconds"; // 总时间 key

    /**
     * Changing any key string here leaves values saved under the old one unread, and lookups fall
     * back to their defaults.
     */
    private static final String KEY_OPEN_TIMES = "total_open_times";
    private static final String KEY_CODE_OPEN_TIMES = "total_code_open_times";
    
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
     * Bound to the main looper, so anything posted through it runs on the UI thread, one item at a
     * time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until it is assigned, because nothing in the constructor sets it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * If this is counted in seconds, as its name says, the 30-minute mark is 1800.
     */
    private long totalOnlineTimeSeconds = 0;
    
    // 记录事件是否已发送的标志位 (内存中)
    private boolean is0MinEventSent = false;
    /**
     * Each flag pairs with the key of the same minute above, so a new threshold needs both a key
     * and a flag.
     */
    private boolean is1MinEventSent = false;
    private boolean is3MinEventSent = false;
    private boolean is5MinEventSent = false;
    private boolean is7MinEventSent = false;
    private boolean is10MinEventSent = false;
    private boolean is12MinEventSent = false;
    private boolean is15MinEventSent = false;
    private boolean is20MinEventSent = false;
    private boolean is30MinEventSent = false;

    private boolean isTimerRunning = false;

    private long totalOpenTimes = 0;
    private long totalCodeOpenTimes = 0;

    /**
     * Field initialisers run in textual order, so handler already exists when this runnable is
     * built with this.
     */
    private final Runnable timerRunnable = new TimerRunnable(this);

    // Method bodies are bound by the native loader.
    static {
        GAME.registerNativesForClass(9, OnlineTimeManager.class);
        Hidden0.special_clinit_9_120(OnlineTimeManager.class);
    }

    /**
     * The constructor is private, so only code inside this class can create an instance.
     */
    private OnlineTimeManager() {}

    /**
     * All other members are private, so other classes reach this manager only through these
     * package-visible statics and the public methods.
     */
    static native boolean access$000(OnlineTimeManager manager);

    static native long access$108(OnlineTimeManager manager);

    static native void access$200(OnlineTimeManager manager);

    static native Handler access$300(OnlineTimeManager manager);

    public static native OnlineTimeManager getInstance();

    public native void init(Context context);

    private native void loadState();

    private native void saveState();

    private native void checkAndSendEvents();

    public native void startTracking(boolean open_type);

    public native void stopTracking();
}
