package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import callback.AdCallback;

/**
 * It has no fields and all four methods are native, so instances carry no state of their own.
 */
class RewardCallback implements AdCallback {

    static {
        GAME.registerNativesForClass(16, RewardCallback.class);
        Hidden0.special_clinit_16_50(RewardCallback.class);
    }

    @Override
    public native void a();

    @Override
    public native void b(String str);

    @Override
    public native void c();

    @Override
    public native void d();
}
