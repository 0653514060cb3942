/*
 * Lists two material kinds, leaf and wood, carrying no data.
 */
package app.boss;

public enum MaterialType {
    LEAF,
    WOOD
}
