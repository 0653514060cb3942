package app.boss;

import com.badlogic.gdx.audio.Music;

/**
 * Static, process-wide music state: the seven tracks in the order of their music/0N files (intro,
 * character select, then five battle tracks), a played flag per track that pairs with it by
 * number, and the music on/off setting.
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
     * Music starts on; this is the only flag with an explicit initial value.
     */
    private static boolean enabled = true;

    /**
     * Acts only once all seven tracks have played; if any flag is still false, nothing changes.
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
     * Needs only battle tracks 3 to 7, and clears just those five flags, leaving 1 and 2 as they
     * are.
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

    public static void setBossSprites(Music intro, Music characterSelect, Music rhythmProjection, Music galacticEeriness, Music celestialExpedition, Music hastyTraversal, Music finalEndeavor) {
        bossSprite1 = intro;
        bossSprite2 = characterSelect;
        bossSprite3 = rhythmProjection;
        bossSprite4 = galacticEeriness;
        bossSprite5 = celestialExpedition;
        bossSprite6 = hastyTraversal;
        bossSprite7 = finalEndeavor;
    }
}
