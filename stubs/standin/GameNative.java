/*
 * Stand-in helper for the game's native (C++) side: reads what stubs/native/game.c (libgame.so)
 * recorded of the native callbacks the Java side made, e.g. "UnityAdsModule.onVideoCancel()".
 */
package standin;

public final class GameNative {
    static {
        System.loadLibrary("game");
    }

    private GameNative() {
    }

    /** Every native callback received so far, in order, as "SimpleClassName.method(arg)". */
    public static native String[] calls();

    /** Forgets the calls recorded so far. */
    public static native void clear();
}
