/*
 * Twelve element kinds, with NONE at ordinal 0 and PLANT at 11.
 */
package app.boss;

public enum Element2 {
    NONE,
    UNIQUE,
    LIGHT,
    DARK,
    EARTH,
    WIND,
    MAGMA,
    LIGHTNING,
    WATER,
    FIRE,
    ICE,
    PLANT
}
