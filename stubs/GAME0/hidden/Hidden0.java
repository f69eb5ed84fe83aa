// Stand-in for the native loader's per-class initialisation hooks; with the bodies written in
// Java in place, each has nothing to do.
package GAME0.hidden;

/**
 * Every hook takes a class, ignores it and has an empty body, so calling any of them in any order
 * has no effect.
 */
public final class Hidden0 {
    public static void special_clinit_2_20(Class<?> type) {}
    public static void special_clinit_3_20(Class<?> type) {}
    public static void special_clinit_4_30(Class<?> type) {}
    public static void special_clinit_5_20(Class<?> type) {}
    public static void special_clinit_6_20(Class<?> type) {}
    public static void special_clinit_7_40(Class<?> type) {}
    public static void special_clinit_8_20(Class<?> type) {}
    public static void special_clinit_9_120(Class<?> type) {}
    public static void special_clinit_10_20(Class<?> type) {}
    public static void special_clinit_11_20(Class<?> type) {}
    public static void special_clinit_12_20(Class<?> type) {}
    public static void special_clinit_13_20(Class<?> type) {}
    public static void special_clinit_14_20(Class<?> type) {}
    public static void special_clinit_15_20(Class<?> type) {}
    public static void special_clinit_16_50(Class<?> type) {}
    public static void special_clinit_17_20(Class<?> type) {}
    public static void special_clinit_18_20(Class<?> type) {}
    public static void special_clinit_19_20(Class<?> type) {}
    public static void special_clinit_20_20(Class<?> type) {}
    public static void special_clinit_21_00(Class<?> type) {}
    public static void special_clinit_22_80(Class<?> type) {}
    public static void special_clinit_23_00(Class<?> type) {}
}
