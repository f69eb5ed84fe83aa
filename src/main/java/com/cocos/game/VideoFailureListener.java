/*
 * Failure listener handed to the rewarded network at setup; it only logs the error under the
 * SdkManager tag and, unlike RewardClosedTask, starts no reload.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.util.Log;

import ads.AdDisplayOptions;

class VideoFailureListener implements AdDisplayOptions {

        static {
            GAME.registerNativesForClass(10, VideoFailureListener.class);
            Hidden0.special_clinit_10_20(VideoFailureListener.class);
        }

        @Override
        public void onFailed(String error) {
            Log.e("SdkManager", "video ad failed: " + error);
        }
    }
