/*
 * Sound effects live in static fields shared by the whole process. Setters called during loading
 * fill them, and code in the same package reads the fields directly, since they have package
 * access and no getters. The eight collision sounds come in one call to setCollisionSounds, and
 * each of the other seventeen has its own setter. A later call to a setter replaces the sound for
 * every user, and nothing here disposes of the old one.
 */
package app.boss;

import com.badlogic.gdx.audio.Sound;

/**
 * Global holder for the sound effects; every field stays null until its setter runs, so code that
 * plays them must run after loading.
 */
public class SkillSprites {

    static Sound magmaEarthCollisionSound;
    static Sound lightningCollisionSound;
    static Sound waterCollisionSound;
    static Sound fireCollisionSound;
    static Sound iceCollisionSound;
    static Sound leafCollisionSound;
    static Sound woodCollisionSound;
    static Sound uniqueCollisionSound;
    static Sound jumpSound;
    /**
     * The two shooting sounds are separate fields with separate setters, so either can be set
     * without the other.
     */
    static Sound shootSound1;
    static Sound shootSound2;
    static Sound barrierSound;
    static Sound auraSound;
    static Sound healSound;
    static Sound alterTerrainSound;
    static Sound rainSound;
    static Sound dodgeSound;
    static Sound cureSound;
    static Sound powerAuraSound;
    static Sound slowTimeSound;
    static Sound hasteSound;
    static Sound absorbSound;
    /**
     * The thunder of the lightning stage.
     */
    static Sound thunderSound;
    static Sound chargeSound;
    static Sound beamSound;
    /**
     * Each setter assigns the field outright, so passing null clears it for every reader.
     */
    public static void setAbsorbSound(Sound sound) {
        absorbSound = sound;
    }
    public static void setAlterTerrainSound(Sound sound) {
        alterTerrainSound = sound;
    }
    public static void setAuraSound(Sound sound) {
        auraSound = sound;
    }
    public static void setBarrierSound(Sound sound) {
        barrierSound = sound;
    }
    /**
     * Sets the eight collision sounds, by the element of the shot that hits, in one call; the rest
     * need their individual setters.
     */
    public static void setCollisionSounds(Sound magmaEarth, Sound lightning, Sound water, Sound fire, Sound ice, Sound leaf, Sound wood, Sound unique) {
        // Assigned in parameter order; all eight parameters share one type, so swapping two
        // arguments still compiles but swaps the sounds.
        magmaEarthCollisionSound = magmaEarth;
        lightningCollisionSound = lightning;
        waterCollisionSound = water;
        fireCollisionSound = fire;
        iceCollisionSound = ice;
        leafCollisionSound = leaf;
        woodCollisionSound = wood;
        uniqueCollisionSound = unique;
    }
    public static void setHealSound(Sound sound) {
        healSound = sound;
    }

    public static void setCureSound(Sound sound) {
        cureSound = sound;
    }

    public static void setDodgeSound(Sound sound) {
        dodgeSound = sound;
    }

    public static void setJumpSound(Sound sound) {
        jumpSound = sound;
    }

    public static void setThunderSound(Sound sound) {
        thunderSound = sound;
    }

    public static void setPowerAuraSound(Sound sound) {
        powerAuraSound = sound;
    }
    public static void setRainSound(Sound sound) {
        rainSound = sound;
    }

    public static void setShootSound1(Sound sound) {
        shootSound1 = sound;
    }

    public static void setShootSound2(Sound sound) {
        shootSound2 = sound;
    }

    public static void setSlowTimeSound(Sound sound) {
        slowTimeSound = sound;
    }

    public static void setHasteSound(Sound sound) {
        hasteSound = sound;
    }

    public static void setChargeSound(Sound sound) {
        chargeSound = sound;
    }

    public static void setBeamSound(Sound sound) {
        beamSound = sound;
    }
}
