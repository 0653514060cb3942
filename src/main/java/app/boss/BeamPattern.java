/*
 * Grants an aura one of two beam attacks at even odds, using the random source it inherits; the
 * facing flag is only stored here.
 */
package app.boss;

public class BeamPattern extends ItemGrantBase {

    public BeamPattern() {
    }

    public BeamPattern(boolean facingRight) {
        this.facingRight = facingRight;
    }

    @Override
    public void grantItem(AuraSprite aura) {
        switch (random.nextInt(2) + 1) {
            case 1:
                aura.setAttack(EffectKind.ENERGY_BEAM);
                break;
            case 2:
                aura.setAttack(EffectKind.EYE_BEAMS);
                break;
        }
    }
}
