/*
 * Gives an aura either the crimson or the cyan ki palm attack at random. nextInt(2) plus one picks
 * 1 for crimson and 2 for cyan.
 */
package app.boss;

public class KiPalmAttack extends ItemGrantBase {

    public static final int TYPE_CRIMSON = 1;
    public static final int TYPE_CYAN = 2;

    public KiPalmAttack() {
    }

    public KiPalmAttack(boolean facingRight) {
        this.facingRight = facingRight;
    }

    @Override
    public void grantItem(AuraSprite aura) {
        switch (random.nextInt(2) + 1) {
            case TYPE_CRIMSON:
                aura.setAttack(EffectKind.KI_CRIMSON_PALM);
                break;
            case TYPE_CYAN:
                aura.setAttack(EffectKind.KI_CYAN_PALM);
                break;
        }
    }
}
