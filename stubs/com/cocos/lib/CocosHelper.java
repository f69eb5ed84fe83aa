// Stand-in for the Cocos engine's helper. There is no engine game thread here: the runnable runs at
// once on the calling thread.
package com.cocos.lib;

public final class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
