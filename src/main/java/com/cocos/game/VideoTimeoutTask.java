/*
 * One-off TimerTask that initVideoAd schedules a second after setup; it requests the first ad
 * preload, which moves itself to the UI thread.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import java.util.TimerTask;

class VideoTimeoutTask extends TimerTask {

        static {
            GAME.registerNativesForClass(11, VideoTimeoutTask.class);
            Hidden0.special_clinit_11_20(VideoTimeoutTask.class);
        }

        @Override
        public void run() {
            SdkManager.preLoadVideoAd();
        }
    }
