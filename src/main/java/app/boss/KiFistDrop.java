/*
 * Gives an aura sprite one of two ki fist attacks, chosen at random on each call.
 */
package app.boss;

public class KiFistDrop extends ItemGrantBase {
    public KiFistDrop() {}

    @Override
    public void grantItem(AuraSprite aura) {
        // nextInt(2)+1 is 1 or 2, so one of the two cases always matches.
        switch (random.nextInt(2) + 1) {
            case 1:
                aura.setAttack(EffectKind.KI_CRIMSON_FIST);
            break;
            case 2:
                aura.setAttack(EffectKind.KI_CYAN_FIST);
            break;
        }
    }

    public KiFistDrop(boolean facingRight) {
        this.facingRight = facingRight;
    }
}
