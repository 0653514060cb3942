/*
 * Twenty-five skills, each with a label that starts null and is filled from Localization by
 * loadLabel. The static block builds allSkills once with every constant in declaration order.
 * getAllSkills returns that same mutable list, so any change a caller makes is seen by all other
 * callers. The label is stored on the shared enum constant, so loading it once updates every use,
 * and loadLabel must run on each constant, for example while looping over getAllSkills, before
 * getLabel returns text.
 */
package app.boss;

import java.util.ArrayList;

public enum Skill {
    BIG_SHOT, SPACE_SHOT, SPACE_SHOT_2, TRICK_SHOT, TRICK_SHOT_2, CHARGE_SHOT, GIANT_SHOT, SPREAD_SHOT, METEOR_SHOT,
    METEOR_SHOT_2, BARRIER, MIRROR, PHASE, PORTAL, BLACKHOLE, KINETIC_BLOCK, SLOW_TIME, STOP_TIME, ASTRAL_CLONE,
    ALTER_TERRAIN, CURE, POWER_AURA, HARDEN, HASTE, COPY_AFFINITY;

    /**
     * Holds each constant once, in the same order as values().
     */
    private static ArrayList<Skill> allSkills = new ArrayList<>();
    /**
     * Null until loadLabel runs on this constant; because enum constants are singletons, one label
     * is shared by every reference.
     */
    String label;

    static {
        // Runs during class initialization after the constants exist, so none of the adds sees a
        // null.
        allSkills.add(BIG_SHOT);
        allSkills.add(SPACE_SHOT);
        allSkills.add(SPACE_SHOT_2);
        allSkills.add(TRICK_SHOT);
        allSkills.add(TRICK_SHOT_2);
        allSkills.add(CHARGE_SHOT);
        allSkills.add(GIANT_SHOT);
        allSkills.add(SPREAD_SHOT);
        allSkills.add(METEOR_SHOT);
        allSkills.add(METEOR_SHOT_2);
        allSkills.add(BARRIER);
        allSkills.add(MIRROR);
        allSkills.add(PHASE);
        allSkills.add(PORTAL);
        allSkills.add(BLACKHOLE);
        allSkills.add(KINETIC_BLOCK);
        allSkills.add(SLOW_TIME);
        allSkills.add(STOP_TIME);
        allSkills.add(ASTRAL_CLONE);
        allSkills.add(ALTER_TERRAIN);
        allSkills.add(CURE);
        allSkills.add(POWER_AURA);
        allSkills.add(HARDEN);
        allSkills.add(HASTE);
        allSkills.add(COPY_AFFINITY);
    }

    public static ArrayList<Skill> getAllSkills() {
        return allSkills;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Reads the key again on every call, so calling it again replaces the label with whatever
     * Localization returns now. The keys follow the constant names in camel case with any digit
     * kept, so SPACE_SHOT_2 looks up spaceShot2 and BLACKHOLE looks up blackhole.
     */
    public void loadLabel() {
        switch (this) {
            case BIG_SHOT:
                label = Localization.get("bigShot");
                break;
            case SPACE_SHOT:
                label = Localization.get("spaceShot");
                break;
            case SPACE_SHOT_2:
                label = Localization.get("spaceShot2");
                break;
            case TRICK_SHOT:
                label = Localization.get("trickShot");
                break;
            case TRICK_SHOT_2:
                label = Localization.get("trickShot2");
                break;
            case CHARGE_SHOT:
                label = Localization.get("chargeShot");
                break;
            case GIANT_SHOT:
                label = Localization.get("giantShot");
                break;
            case SPREAD_SHOT:
                label = Localization.get("spreadShot");
                break;
            case METEOR_SHOT:
                label = Localization.get("meteorShot");
                break;
            case METEOR_SHOT_2:
                label = Localization.get("meteorShot2");
                break;
            case BARRIER:
                label = Localization.get("barrier");
                break;
            case MIRROR:
                label = Localization.get("mirror");
                break;
            case PHASE:
                label = Localization.get("phase");
                break;
            case PORTAL:
                label = Localization.get("portal");
                break;
            case BLACKHOLE:
                label = Localization.get("blackhole");
                break;
            case KINETIC_BLOCK:
                label = Localization.get("kineticBlock");
                break;
            case SLOW_TIME:
                label = Localization.get("slowTime");
                break;
            case STOP_TIME:
                label = Localization.get("stopTime");
                break;
            case ASTRAL_CLONE:
                label = Localization.get("astralClone");
                break;
            case ALTER_TERRAIN:
                label = Localization.get("alterTerrain");
                break;
            case CURE:
                label = Localization.get("cure");
                break;
            case POWER_AURA:
                label = Localization.get("powerAura");
                break;
            case HARDEN:
                label = Localization.get("harden");
                break;
            case HASTE:
                label = Localization.get("haste");
                break;
            case COPY_AFFINITY:
                label = Localization.get("copyAffinity");
                break;
            // Every constant has its own case, so this branch is never reached and the label would
            // stay as it was.
            default:
                break;
        }
    }
}
