package app.boss;

import sprites.SkillSprite;

/**
 * Global holder for skill icons; every field stays null until its setter runs, so rendering code
 * must run after loading.
 */
public class SkillSprites {

    /**
     * These fields are package-private static and shared by every screen; replacing one affects
     * all users at once.
     */
    static SkillSprite bigShotSprite;
    static SkillSprite spaceShotSprite;
    static SkillSprite trickShotSprite;
    static SkillSprite chargeShotSprite;
    static SkillSprite giantShotSprite;
    static SkillSprite spreadShotSprite;
    static SkillSprite meteorShotSprite;
    static SkillSprite barrierSprite;
    static SkillSprite mirrorSprite;
    static SkillSprite phaseSprite;
    static SkillSprite portalSprite;
    static SkillSprite blackholeSprite;
    static SkillSprite kineticBlockSprite;
    static SkillSprite slowTimeSprite;
    static SkillSprite stopTimeSprite;
    static SkillSprite astralCloneSprite;
    static SkillSprite alterTerrainSprite;
    static SkillSprite cureSprite;
    static SkillSprite powerAuraSprite;
    static SkillSprite hardenSprite;
    static SkillSprite hasteSprite;
    static SkillSprite copyAffinitySprite;
    /**
     * METEOR_SHOT_2 has its own sprite, but SPACE_SHOT_2 and TRICK_SHOT_2 have no field here.
     */
    static SkillSprite meteorShot2Sprite;
    public static void setCopyAffinitySprite(SkillSprite sprite) {
        copyAffinitySprite = sprite;
    }
    public static void setStopTimeSprite(SkillSprite sprite) {
        stopTimeSprite = sprite;
    }
    public static void setKineticBlockSprite(SkillSprite sprite) {
        kineticBlockSprite = sprite;
    }
    public static void setBlackholeSprite(SkillSprite sprite) {
        blackholeSprite = sprite;
    }
    /**
     * Sets the eight sprites used by the basic shots and barrier in one call; the rest need their
     * individual setters.
     */
    public static void setBasicSprites(SkillSprite bigShot, SkillSprite spaceShot, SkillSprite trickShot, SkillSprite chargeShot, SkillSprite giantShot, SkillSprite spreadShot, SkillSprite meteorShot, SkillSprite barrier) {
        bigShotSprite = bigShot;
        spaceShotSprite = spaceShot;
        trickShotSprite = trickShot;
        chargeShotSprite = chargeShot;
        giantShotSprite = giantShot;
        spreadShotSprite = spreadShot;
        meteorShotSprite = meteorShot;
        barrierSprite = barrier;
    }
    public static void setSlowTimeSprite(SkillSprite sprite) {
        slowTimeSprite = sprite;
    }

    public static void setCureSprite(SkillSprite sprite) {
        cureSprite = sprite;
    }

    public static void setAlterTerrainSprite(SkillSprite sprite) {
        alterTerrainSprite = sprite;
    }

    public static void setMirrorSprite(SkillSprite sprite) {
        mirrorSprite = sprite;
    }

    public static void setMeteorShot2Sprite(SkillSprite sprite) {
        meteorShot2Sprite = sprite;
    }

    public static void setPowerAuraSprite(SkillSprite sprite) {
        powerAuraSprite = sprite;
    }
    public static void setAstralCloneSprite(SkillSprite sprite) {
        astralCloneSprite = sprite;
    }

    public static void setPhaseSprite(SkillSprite sprite) {
        phaseSprite = sprite;
    }

    public static void setPortalSprite(SkillSprite sprite) {
        portalSprite = sprite;
    }

    public static void setHardenSprite(SkillSprite sprite) {
        hardenSprite = sprite;
    }

    public static void setHasteSprite(SkillSprite sprite) {
        hasteSprite = sprite;
    }
}
