/*
 * Keeps string values across runs in one private SharedPreferences file, reached through a single
 * shared instance.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across runs in SharedPreferences. The application gives it its Context at start.
 */
public class EventTracker {
    private static final String PREFS_NAME = "EventTracker";
    private static final EventTracker instance = new EventTracker();
    private SharedPreferences preferences;

    public static void init(Context context) {
        // init must run before getString or putString, because preferences is null until then.
        instance.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static EventTracker getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }
}
