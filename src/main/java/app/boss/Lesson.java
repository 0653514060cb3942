/*
 * Nine lesson identifiers, with DEFAULT first at ordinal 0.
 */
package app.boss;

public enum Lesson {
    DEFAULT,
    BASIC_MECHANICS,
    TECHNIQUES_1,
    TECHNIQUES_2,
    ELEMENTS,
    ELEMENT_LEVELS,
    STAGE_ELEMENTS,
    AFF_RES_ABS_1,
    AFF_RES_ABS_2
}
