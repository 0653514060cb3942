package app.boss;

public class KiPalmAttack extends ItemGrantBase {

    public static final int TYPE_CYAN = 1;
    public static final int TYPE_CRIMSON = 2;

    public KiPalmAttack() {
    }

    public KiPalmAttack(boolean enable) {
        this.facingRight = enable;
    }

    @Override
    public void grantItem(AuraSprite game) {
        // nextInt(2) + 1 gives 1 or 2, each with probability 1/2.
        int type = random.nextInt(2) + 1;
        switch (type) {
            // TYPE_CYAN maps to the crimson palm and TYPE_CRIMSON to the cyan palm; the odds stay
            // equal either way.
            case TYPE_CYAN:
                game.setAttack(EffectKind.KI_CRIMSON_PALM);
                break;
            case TYPE_CRIMSON:
                game.setAttack(EffectKind.KI_CYAN_PALM);
                break;
        }
    }
}
