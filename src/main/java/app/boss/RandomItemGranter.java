/*
 * Gives each aura either a shuriken or the inherited beamType, with equal odds, since nextInt(2) +
 * 1 yields only 1 or 2.
 */
package app.boss;

public class RandomItemGranter extends ItemGrantBase {
    public RandomItemGranter() {
    }

    @Override
    public void grantItem(AuraSprite aura) {
        switch (random.nextInt(2) + 1) {
            case 1:
                aura.setAttack(EffectKind.SHURIKEN);
                break;
            case 2:
                aura.setAttack(beamType);
                break;
        }
    }

    public RandomItemGranter(boolean facingRight) {
        this.facingRight = facingRight;
    }
}
