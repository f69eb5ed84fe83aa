/*
 * Decides whether the device belongs to a user in China, first from a ready SIM's country code and
 * then from the system's first locale. It can also run that check on an AsyncTask that passes the
 * answer to a RegionCallback when it completes.
 */
package app.region;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;

public class RegionChecker {
    private Context context;

    public RegionChecker(Context context) {
        this.context = context;
    }

    // 方法1：通过区域设置判断
    public boolean isChinaRegion() {
        Locale locale;

        // 适配不同Android版本获取Locale的方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Reads the system configuration, not the app's resources, so an in-app language
            // override does not change the result.
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        Log.d("ChineseUserChecker", "isChinaRegion: "+locale.getCountry().equals("CN"));
        return locale.getCountry().equals("CN");
    }

    // 方法2：通过SIM卡判断
    public boolean isChinaSim() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // 检查SIM卡状态
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return false;
        }

        // 获取SIM卡所属国家代码
        String simCountryIso = tm.getSimCountryIso();

        if (simCountryIso == null) {
            return false;
        }
        Log.d("ChineseUserChecker", "isChinaSim: "+simCountryIso.equalsIgnoreCase("cn"));
        // The comparison ignores case, so both "CN" and "cn" count as China.
        return simCountryIso.equalsIgnoreCase("cn");
    }

    // 综合判断
    public boolean isChinaUser() {
        // 优先检查SIM卡，再检查区域设置
        if (isChinaSim()) {
            return true;
        }
        return isChinaRegion();
    }

    // 方法3：在后台线程执行综合判断（传入的IP未参与判断）
    public void checkRegionByIp(String ip, RegionCallback callback) {
        // The task runs once per call; a new RegionCheckTask is needed each time because an
        // AsyncTask cannot be executed twice.
        new RegionCheckTask(callback).execute(ip);
    }

    // 回调接口
    public interface RegionCallback {
        void onResult(boolean isChina);
    }

    // 异步任务类
    private class RegionCheckTask extends AsyncTask<String, Void, Boolean> {
        private RegionCallback callback;

        RegionCheckTask(RegionCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(String... ips) {
            boolean isChinaUser = isChinaUser();
            Log.d("ChineseUserChecker", "doInBackground: "+isChinaUser());
            return isChinaUser;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A null callback is allowed, and the result is then dropped.
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }
}
