/*
 * Two levels plus one process-wide current level, starting at NORMAL; the save records it as text.
 */
package app.boss;

public enum Difficulty {
    HARDAI, NORMAL;
    static Difficulty current = NORMAL;

    public static Difficulty getCurrent() {
        return current;
    }

    public static void setCurrent(Difficulty current) {
        Difficulty.current = current;
    }
}
