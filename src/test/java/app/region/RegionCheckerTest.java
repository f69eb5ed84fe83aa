/*
 * Checks RegionChecker's China decision. The SIM country and state are set through the
 * TelephonyManager shadow, and in the second test the locale is set through a resource qualifier.
 */
package app.region;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RegionCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RegionChecker checker = new RegionChecker(context);

    /**
     * Both the country and the state are set, because the checker reads the SIM country only when
     * the state allows it.
     */
    private void simCountry(String iso, int state) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimCountryIso(iso);
        shadowOf(tm).setSimState(state);
    }

    @Test
    public void chinaBySimOrLocaleOnly() {
        simCountry("us", TelephonyManager.SIM_STATE_READY);
        assertFalse(checker.isChinaUser());
        // Upper-case "CN" counts as China, just as lower-case does.
        simCountry("CN", TelephonyManager.SIM_STATE_READY);
        assertTrue(checker.isChinaUser());
        // The country is China, but an absent SIM is not read, so the answer is false.
        simCountry("cn", TelephonyManager.SIM_STATE_ABSENT);
        assertFalse("a SIM that is not ready is not read", checker.isChinaUser());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chinaByLocaleOffTheMainThread() throws InterruptedException {
        // The SIM reads as US, so a true answer can only come from the zh-rCN locale.
        simCountry("us", TelephonyManager.SIM_STATE_READY);
        AtomicReference<Boolean> result = new AtomicReference<>();
        checker.checkRegionByIp("any", isChina -> result.set(isChina));
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so that
        // work posted back to it can deliver the callback.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, result.get());
    }
}
