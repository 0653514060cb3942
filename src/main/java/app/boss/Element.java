/*
 * Sixteen element constants, NONE first, then four numbered neutral kinds.
 */
package app.boss;

public enum Element {
    NONE, NEUTRAL_1, NEUTRAL_2, NEUTRAL_3, NEUTRAL_4, LIGHT, DARK, WIND, MAGMA, EARTH, LIGHTNING, WATER, FIRE, ICE,
    PLANT, UNIQUE
}
