// Stand-in for the native loader that bound the bodies of com.cocos.game's methods. Those bodies
// are written in Java in place, so there is nothing left to bind.
package GAME0;

public final class GAME {
    public static void registerNativesForClass(int index, Class<?> type) {
    }
}
