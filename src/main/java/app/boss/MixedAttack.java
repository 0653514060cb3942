/*
 * Gives an aura one attack drawn from a wide mix: ki palms, shockwaves, shuriken, beams, the two
 * twilight kinds, star and diamonds. A first draw of 1 to 12 picks the family. The shockwave and
 * diamond families then draw again for a colour. After the inherited element matchup update, it
 * also refreshes the big meteor frames.
 */
package app.boss;

public class MixedAttack extends ItemGrantBase {

    /**
     * These are the values of the first draw. Three of them lead to the same shockwave branch, so
     * shockwaves take 3 of the 12 outcomes.
     */
    public static final int TYPE_KI_CYAN_PALM = 1;
    public static final int TYPE_KI_CRIMSON_PALM = 2;
    public static final int TYPE_FIVE_SHOCKWAVE = 3;
    public static final int TYPE_FIVE_SHOCKWAVE2 = 4;
    public static final int TYPE_FIVE_SHOCKWAVE3 = 5;
    public static final int TYPE_SHURIKEN = 6;
    public static final int TYPE_ENERGY_BEAM = 7;
    public static final int TYPE_EYE_BEAMS = 8;
    public static final int TYPE_TWILIGHT = 9;
    public static final int TYPE_TWIDARK = 10;
    public static final int TYPE_STAR = 11;
    public static final int TYPE_DIAMOND = 12;

    public MixedAttack() {
    }

    public MixedAttack(boolean facingRight) {
        this.facingRight = facingRight;
    }

    /**
     * The base update runs first. Then the inherited bigMeteorFrames field is set from the static
     * frames held by Boss.
     */
    @Override
    public void updateElementMatchups() {
        super.updateElementMatchups();
        bigMeteorFrames = Boss.getBigMeteorFrames();
    }

    @Override
    public void grantItem(AuraSprite aura) {
        switch (random.nextInt(12) + 1) {
            case TYPE_KI_CYAN_PALM:
                aura.setAttack(EffectKind.KI_CYAN_PALM);
                break;
            case TYPE_KI_CRIMSON_PALM:
                aura.setAttack(EffectKind.KI_CRIMSON_PALM);
                break;
            // Three cases fall through to one colour draw. With even draws, each shockwave colour
            // comes up 3/12 × 1/5 = 1/20 of the time.
            case TYPE_FIVE_SHOCKWAVE:
            case TYPE_FIVE_SHOCKWAVE2:
            case TYPE_FIVE_SHOCKWAVE3:
                // A second draw of 1 to 5 picks one of the five shockwave colours.
                switch (random.nextInt(5) + 1) {
                    case 1:
                        aura.setAttack(EffectKind.SHOCKWAVE_BLACK);
                        break;
                    case 2:
                        aura.setAttack(EffectKind.SHOCKWAVE_CYAN);
                        break;
                    case 3:
                        aura.setAttack(EffectKind.SHOCKWAVE_RED);
                        break;
                    case 4:
                        aura.setAttack(EffectKind.SHOCKWAVE_WHITE);
                        break;
                    case 5:
                        aura.setAttack(EffectKind.SHOCKWAVE_YELLOW);
                        break;
                }
                break;
            case TYPE_SHURIKEN:
                aura.setAttack(EffectKind.SHURIKEN);
                break;
            case TYPE_ENERGY_BEAM:
                aura.setAttack(EffectKind.ENERGY_BEAM);
                break;
            case TYPE_EYE_BEAMS:
                aura.setAttack(EffectKind.EYE_BEAMS);
                break;
            case TYPE_TWILIGHT:
                aura.setAttack(EffectKind.TWILIGHT);
                break;
            case TYPE_TWIDARK:
                aura.setAttack(EffectKind.TWIDARK);
                break;
            case TYPE_STAR:
                aura.setAttack(EffectKind.STAR);
                break;
            case TYPE_DIAMOND:
                // This is the same four-way colour choice as in DiamondAttack. With even draws,
                // each diamond colour gets 1/12 × 1/4 = 1/48.
                switch (random.nextInt(4) + 1) {
                    case 1:
                        aura.setAttack(EffectKind.DIAMOND_BLUE);
                        break;
                    case 2:
                        aura.setAttack(EffectKind.DIAMOND_CRIMSON);
                        break;
                    case 3:
                        aura.setAttack(EffectKind.DIAMOND_TURQUOISE);
                        break;
                    case 4:
                        aura.setAttack(EffectKind.DIAMOND_WHITE);
                        break;
                }
                break;
        }
    }
}
