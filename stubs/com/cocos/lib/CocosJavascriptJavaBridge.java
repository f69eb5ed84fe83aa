// Stand-in for the Cocos engine's script bridge. The game's scripts are not here: the script it is
// given is printed, and that is what the game hears.
package com.cocos.lib;

public final class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        System.out.println("[game] " + script);
    }
}
