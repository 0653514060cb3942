package app.boss;

import com.badlogic.gdx.audio.Music;

/**
 * Static, process-wide boss progress; the seven sprite slots pair by number with the seven
 * defeated flags.
 */
public class BossProgress {

    static Music bossSprite1;
    static Music bossSprite2;
    static Music bossSprite3;
    static Music bossSprite4;
    static Music bossSprite5;
    static Music bossSprite6;
    static Music bossSprite7;
    static boolean defeated1;
    static boolean defeated2;
    static boolean defeated3;
    static boolean defeated4;
    static boolean defeated5;
    static boolean defeated6;
    static boolean defeated7;
    static boolean allDefeated;
    /**
     * Starts enabled; this is the only flag with an explicit initial value.
     */
    private static boolean enabled = true;

    /**
     * Acts only once all seven bosses are beaten; if any flag is still false, nothing changes.
     */
    public static void resetDefeats() {
        if (defeated1 && defeated2 && defeated3 && defeated4 && defeated5 && defeated6 && defeated7) {
            allDefeated = false;
            defeated1 = false;
            defeated2 = false;
            defeated3 = false;
            defeated4 = false;
            defeated5 = false;
            defeated6 = false;
            defeated7 = false;
        }
    }

    /**
     * Needs only bosses 3 to 7, and clears just those five flags, leaving 1 and 2 set.
     */
    public static void markAllDefeated() {
        // Flags 1 and 2 are not checked here, so allDefeated can become true while they are still
        // false.
        if (defeated3 && defeated4 && defeated5 && defeated6 && defeated7) {
            allDefeated = true;
            defeated3 = false;
            defeated4 = false;
            defeated5 = false;
            defeated6 = false;
            defeated7 = false;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        BossProgress.enabled = enabled;
    }

    public static void setBossSprites(Music sprite1, Music sprite2, Music sprite3, Music sprite4, Music sprite5, Music sprite6, Music sprite7) {
        bossSprite1 = sprite1;
        bossSprite2 = sprite2;
        bossSprite3 = sprite3;
        bossSprite4 = sprite4;
        bossSprite5 = sprite5;
        bossSprite6 = sprite6;
        bossSprite7 = sprite7;
    }
}
