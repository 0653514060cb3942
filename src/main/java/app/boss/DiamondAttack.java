/*
 * Gives an aura one of four diamond attacks chosen at random. Each TYPE constant is the draw value
 * for one colour. The no-argument constructor leaves the inherited facing flag at its default.
 */
package app.boss;

public class DiamondAttack extends ItemGrantBase {

    public static final int TYPE_BLUE = 1;
    public static final int TYPE_CRIMSON = 2;
    public static final int TYPE_TURQUOISE = 3;
    public static final int TYPE_WHITE = 4;

    public DiamondAttack() {
    }

    public DiamondAttack(boolean facingRight) {
        this.facingRight = facingRight;
    }

    @Override
    public void grantItem(AuraSprite aura) {
        // nextInt(4) plus one yields 1 to 4, so every case can be reached.
        switch (random.nextInt(4) + 1) {
            case TYPE_BLUE:
                aura.setAttack(EffectKind.DIAMOND_BLUE);
                break;
            case TYPE_CRIMSON:
                aura.setAttack(EffectKind.DIAMOND_CRIMSON);
                break;
            case TYPE_TURQUOISE:
                aura.setAttack(EffectKind.DIAMOND_TURQUOISE);
                break;
            case TYPE_WHITE:
                aura.setAttack(EffectKind.DIAMOND_WHITE);
                break;
        }
    }
}
