/*
 * Twenty-seven boss names as plain constants; the save keeps a list of them as its enemies.
 */
package app.boss;

public enum BossName {
    AKUWA, GLAZE, BOODIS, BLEEZE, RAIKAMI, PYRO, EMERALD, GLOBLO, MAGUS, GOYOLO, GUYA, HAKPIN, KAGE, KRUGEN, YAMI,
    LANZO, XALDWIN, NOEBNALA, NOVA, PLINX, MEIJIN, TWILIGHT, XAIRUGIN, XAPPEN, ZAIGABON, ZANZO, ZEMNUSA
}
