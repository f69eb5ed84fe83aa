package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * These callbacks arrive on the main thread. When one activity replaces another, the new one's
 * onActivityStarted comes before the old one's onActivityStopped, so a count of started activities
 * never drops to zero in between.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        final SfApplication application;

        static {
            GAME.registerNativesForClass(22, ActivityLifecycleListener.class);
            Hidden0.special_clinit_22_80(ActivityLifecycleListener.class);
        }

        ActivityLifecycleListener(SfApplication application)
        {
            this.application=application;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (SfApplication.access$004(application) == 1) {
                SfApplication.access$102(application, true);
                OnlineTimeManager.getInstance().startTracking(SfApplication.access$200());
                SfApplication.access$202(false);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (SfApplication.access$006(application) == 0) {
                SfApplication.access$102(application, false);
                OnlineTimeManager.getInstance().stopTracking();
            }
        }

        /**
         * This call does not follow every stop, so foreground tracking should not depend on it.
         */
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
