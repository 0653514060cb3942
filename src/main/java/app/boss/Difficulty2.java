/*
 * Four difficulty levels; their ordinals run from 0 for HARD to 3 for HARDEST.
 */
package app.boss;

public enum Difficulty2 {
    HARD,
    VERY_HARD,
    EXTREMELY_HARD,
    HARDEST
}
