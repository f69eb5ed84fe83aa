/*
 * Listener for the rewarded video network that moves every ad event onto the game thread as a
 * task. A load only logs, a failure reports false and preloads, a reward reports true and
 * preloads, and showing logs the current callback name.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import ads.AdCallback;

import com.cocos.lib.CocosHelper;

/**
 * It has no fields, so instances carry no state of their own.
 */
class RewardCallback implements AdCallback {

    static {
        GAME.registerNativesForClass(16, RewardCallback.class);
        Hidden0.special_clinit_16_50(RewardCallback.class);
    }

    @Override
    public void onLoaded() {
        CocosHelper.runOnGameThread(new RewardLoadedTask(this));
    }

    @Override
    public void onFailed(String error) {
        CocosHelper.runOnGameThread(new RewardClosedTask(this));
    }

    @Override
    public void onRewarded() {
        CocosHelper.runOnGameThread(new RewardCompletedTask(this));
    }

    @Override
    public void onShown() {
        CocosHelper.runOnGameThread(new ShowVideoStepTask(this, SdkManager.getFunNameShowVideo()));
    }
}
