/*
 * Grants an aura one of two twilight effects at even odds, using the inherited random source; the
 * facing flag is only stored here.
 */
package app.boss;

public class TwilightPattern extends ItemGrantBase {

    public TwilightPattern() {
    }

    public TwilightPattern(boolean facingRight) {
        this.facingRight = facingRight;
    }

    @Override
    public void grantItem(AuraSprite aura) {
        switch (random.nextInt(2) + 1) {
            case 1:
                aura.setAttack(EffectKind.TWILIGHT);
                break;
            case 2:
                aura.setAttack(EffectKind.TWIDARK);
                break;
        }
    }
}
