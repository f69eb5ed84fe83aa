/*
 * Tracks when the app as a whole enters or leaves the foreground by counting started activities in
 * SfApplication, and switches OnlineTimeManager on and off at those two edges. Only the step up to
 * one started activity and the step back down to zero act, so moving between the app's own
 * activities does not restart tracking.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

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
            // On the first visible activity the cold-start flag is read before it is cleared, so
            // only the first foreground entry of the process counts as a cold open.
            if (SfApplication.incrementActivityReferences(application) == 1) {
                SfApplication.setActivityInForeground(application, true);
                OnlineTimeManager.getInstance().startTracking(SfApplication.isColdStart());
                SfApplication.setColdStart(false);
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
            // Example: with A and B started the count is 2; A stopping leaves 1 and does nothing,
            // then B stopping reaches 0, which ends tracking and saves the totals.
            if (SfApplication.decrementActivityReferences(application) == 0) {
                SfApplication.setActivityInForeground(application, false);
                OnlineTimeManager.getInstance().stopTracking();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
