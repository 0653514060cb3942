package app.boss;

public class KiFistDrop extends ItemGrantBase {
    public KiFistDrop() {}

    @Override
    public void grantItem(AuraSprite game) {
        // Gives 1 or 2 with equal chance, so the switch needs no default.
        int num = random.nextInt(2) + 1;

        switch (num) {
            case 1:
                game.setAttack(EffectKind.KI_CRIMSON_FIST);
            break;
            case 2:
                game.setAttack(EffectKind.KI_CYAN_FIST);
            break;
        }
    }

    public KiFistDrop(boolean enabled) {
        this.facingRight = enabled;
    }
}
