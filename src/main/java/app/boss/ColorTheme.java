/*
 * Three named color themes as bare enum constants, with no fields or behaviour.
 */
package app.boss;

public enum ColorTheme {
	CYAN, CRIMSON, LIGHT
}
