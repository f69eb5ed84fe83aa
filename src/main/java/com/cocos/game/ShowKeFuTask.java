/*
 * Posted to the UI thread by SdkManager.showKeFu; it opens SdkConfig.instance.customerServiceUrl
 * with an ACTION_VIEW intent from the stored activity, so whatever app handles the link shows it.
 */
package com.cocos.game;

import GAME0.GAME;
import GAME0.hidden.Hidden0;

import android.content.Intent;
import android.net.Uri;

import config.SdkConfig;

class ShowKeFuTask implements Runnable{

    static {
        GAME.registerNativesForClass(19, ShowKeFuTask.class);
        Hidden0.special_clinit_19_20(ShowKeFuTask.class);
    }
    
    @Override
    public void run() {
        SdkManager.appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SdkConfig.instance.customerServiceUrl)));
    }
}
