package app.boss;

import com.badlogic.gdx.audio.Sound;

/**
 * Global holder for the sound effects; every field stays null until its setter runs, so code that
 * plays them must run after loading.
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
    static Sound cureSound;
    static Sound powerAuraSound;
    static Sound hardenSprite;
    static Sound hasteSprite;
    static Sound copyAffinitySprite;
    /**
     * The thunder of the lightning stage.
     */
    static Sound meteorShot2Sprite;
    static Sound chargeSprite;
    static Sound beamSprite;
    public static void setCopyAffinitySprite(Sound sound) {
        copyAffinitySprite = sound;
    }
    public static void setStopTimeSprite(Sound sound) {
        stopTimeSprite = sound;
    }
    public static void setKineticBlockSprite(Sound sound) {
        kineticBlockSprite = sound;
    }
    public static void setBlackholeSprite(Sound sound) {
        blackholeSprite = sound;
    }
    /**
     * Sets the eight collision sounds, by the element of the shot that hits, in one call; the rest
     * need their individual setters.
     */
    public static void setBasicSprites(Sound magmaEarth, Sound lightning, Sound water, Sound fire, Sound ice, Sound leaf, Sound wood, Sound unique) {
        bigShotSprite = magmaEarth;
        spaceShotSprite = lightning;
        trickShotSprite = water;
        chargeShotSprite = fire;
        giantShotSprite = ice;
        spreadShotSprite = leaf;
        meteorShotSprite = wood;
        barrierSprite = unique;
    }
    public static void setSlowTimeSprite(Sound sound) {
        slowTimeSprite = sound;
    }

    public static void setCureSound(Sound sound) {
        cureSound = sound;
    }

    public static void setAlterTerrainSprite(Sound sound) {
        alterTerrainSprite = sound;
    }

    public static void setMirrorSprite(Sound sound) {
        mirrorSprite = sound;
    }

    public static void setMeteorShot2Sprite(Sound sound) {
        meteorShot2Sprite = sound;
    }

    public static void setPowerAuraSound(Sound sound) {
        powerAuraSound = sound;
    }
    public static void setAstralCloneSprite(Sound sound) {
        astralCloneSprite = sound;
    }

    public static void setPhaseSprite(Sound sound) {
        phaseSprite = sound;
    }

    public static void setPortalSprite(Sound sound) {
        portalSprite = sound;
    }

    public static void setHardenSprite(Sound sound) {
        hardenSprite = sound;
    }

    public static void setHasteSprite(Sound sound) {
        hasteSprite = sound;
    }

    public static void setChargeSprite(Sound sound) {
        chargeSprite = sound;
    }

    public static void setBeamSprite(Sound sound) {
        beamSprite = sound;
    }
}
