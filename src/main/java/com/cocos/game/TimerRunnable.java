/*
 * The one-second tick of OnlineTimeManager, run on the main looper: while tracking is on it adds a
 * second, checks milestones and reposts itself.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

class TimerRunnable implements Runnable {
        final OnlineTimeManager manager;

        static {
            GAME.registerNativesForClass(8, TimerRunnable.class);
            Hidden0.special_clinit_8_20(TimerRunnable.class);
        }

        TimerRunnable(OnlineTimeManager manager)
        {
            this.manager=manager;
        }

        @Override
        public void run() {
            // Once stopTracking clears the flag, any tick that still runs returns without
            // reposting, which ends the chain.
            if (OnlineTimeManager.isTimerRunning(manager)) {
                OnlineTimeManager.incrementTotalOnlineTime(manager);
                OnlineTimeManager.checkAndSendEvents(manager);
                OnlineTimeManager.getHandler(manager).postDelayed(this, 1000);
            }
        }
    }
