package app.boss;

import com.badlogic.gdx.audio.Sound;

/**
 * Global holder for skill icons; every field stays null until its setter runs, so rendering code
 * must run after loading.
 */
public class SkillSprites {

    /**
     * These fields are package-private static and shared by every screen; replacing one affects
     * all users at once.
     */
    static Sound bigShotSprite;
    static Sound spaceShotSprite;
    static Sound trickShotSprite;
    static Sound chargeShotSprite;
    static Sound giantShotSprite;
    static Sound spreadShotSprite;
    static Sound meteorShotSprite;
    static Sound barrierSprite;
    static Sound mirrorSprite;
    static Sound phaseSprite;
    static Sound portalSprite;
    static Sound blackholeSprite;
    static Sound kineticBlockSprite;
    static Sound slowTimeSprite;
    static Sound stopTimeSprite;
    static Sound astralCloneSprite;
    static Sound alterTerrainSprite;
    static Sound cureSprite;
    static Sound powerAuraSprite;
    static Sound hardenSprite;
    static Sound hasteSprite;
    static Sound copyAffinitySprite;
    /**
     * METEOR_SHOT_2 has its own sprite, but SPACE_SHOT_2 and TRICK_SHOT_2 have no field here.
     */
    static Sound meteorShot2Sprite;
    static Sound chargeSprite;
    static Sound beamSprite;
    public static void setCopyAffinitySprite(Sound sprite) {
        copyAffinitySprite = sprite;
    }
    public static void setStopTimeSprite(Sound sprite) {
        stopTimeSprite = sprite;
    }
    public static void setKineticBlockSprite(Sound sprite) {
        kineticBlockSprite = sprite;
    }
    public static void setBlackholeSprite(Sound sprite) {
        blackholeSprite = sprite;
    }
    /**
     * Sets the eight sprites used by the basic shots and barrier in one call; the rest need their
     * individual setters.
     */
    public static void setBasicSprites(Sound bigShot, Sound spaceShot, Sound trickShot, Sound chargeShot, Sound giantShot, Sound spreadShot, Sound meteorShot, Sound barrier) {
        bigShotSprite = bigShot;
        spaceShotSprite = spaceShot;
        trickShotSprite = trickShot;
        chargeShotSprite = chargeShot;
        giantShotSprite = giantShot;
        spreadShotSprite = spreadShot;
        meteorShotSprite = meteorShot;
        barrierSprite = barrier;
    }
    public static void setSlowTimeSprite(Sound sprite) {
        slowTimeSprite = sprite;
    }

    public static void setCureSprite(Sound sprite) {
        cureSprite = sprite;
    }

    public static void setAlterTerrainSprite(Sound sprite) {
        alterTerrainSprite = sprite;
    }

    public static void setMirrorSprite(Sound sprite) {
        mirrorSprite = sprite;
    }

    public static void setMeteorShot2Sprite(Sound sprite) {
        meteorShot2Sprite = sprite;
    }

    public static void setPowerAuraSprite(Sound sprite) {
        powerAuraSprite = sprite;
    }
    public static void setAstralCloneSprite(Sound sprite) {
        astralCloneSprite = sprite;
    }

    public static void setPhaseSprite(Sound sprite) {
        phaseSprite = sprite;
    }

    public static void setPortalSprite(Sound sprite) {
        portalSprite = sprite;
    }

    public static void setHardenSprite(Sound sprite) {
        hardenSprite = sprite;
    }

    public static void setHasteSprite(Sound sprite) {
        hasteSprite = sprite;
    }

    public static void setChargeSprite(Sound sprite) {
        chargeSprite = sprite;
    }

    public static void setBeamSprite(Sound sprite) {
        beamSprite = sprite;
    }
}
