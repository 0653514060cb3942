package app.boss;

/**
 * Four slash directions: horizontal, two diagonals, and straight down.
 */
public enum SlashDirection {
    HORIZONTAL,
    DIAGONAL_UP,
    DIAGONAL_DOWN,
    DOWN
}
