package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

/**
 * It carries no data, so any instance can be run in place of another.
 */
class ShowKeFuTask implements Runnable{

    static {
        GAME.registerNativesForClass(19, ShowKeFuTask.class);
        Hidden0.special_clinit_19_20(ShowKeFuTask.class);
    }
    
    @Override
    public native void run();
}
