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
        public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

        @Override
        public native void onActivityStarted(Activity activity);

        @Override
        public native void onActivityResumed(Activity activity);

        @Override
        public native void onActivityPaused(Activity activity);

        @Override
        public native void onActivityStopped(Activity activity);

        /**
         * This call does not follow every stop, so foreground tracking should not depend on it.
         */
        @Override
        public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

        @Override
        public native void onActivityDestroyed(Activity activity);
    }
