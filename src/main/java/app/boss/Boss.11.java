package app.boss;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;

public class Boss {
    private static int absorbWidth;
    private static TextureRegion shieldTexture;
    private static TextureRegion[] barrierFrames;
    private static int barrierWidth;
    private static int barrierHeight;
    private static int bossWidth;
    private static int healthBarWidth;
    private static int healthBarHeight;

    private long effectEndTime;
    AuraSprite beamA;
    private int health;
    private boolean shieldStarted;
    AuraSprite attackTarget;
    private Skill body;
    private boolean airborne;
    AuraSprite beamC;
    private float damageTimer;
    AuraSprite beamD;
    private TextureRegion absorbSprite;
    private float absorbTime;
    private float damage;
    private boolean attacking;
    private Element2 altType;
    private Rectangle hitbox;
    private long beamEndTime;
    private boolean active2;
    private int attackTimer;
    private boolean beamFiring;
    private boolean alterTerrainActive;
    private int chance;
    protected float specialChance;
    protected float lastRoll;                // last random roll (1-100)
    protected TextureRegion currentSprite;
    private int damageHits;
    private int hitCount;
    private Actor hairAnim;
    private int comboStep;
    private Particles particles;
    private boolean locked;
    Opponent opponent;
    Random random;
    AuraSprite bigShot;
    protected int anchorX2;
    private int pendingRoll;
    private boolean deathDone;
    AuraSprite beamShot;
    private boolean beamFlag;
    private TextureRegion targetBar;
    private int boomFrame;
    private boolean boomActive;
    AuraSprite boomShot;
    private boolean boomFlag;
    private TextureRegion boomSprite;
    private int boomTimer;
    private Circle boomBounds;
    AuraSprite boomEnemy;
    protected float baseX2 = 140f;           // base Y used when spawning the beam
    // facing direction
    protected boolean facingRight = true;
    private final int spawnX = 300;
    /**
     * These finals are computed from static sizes when the object is built. The statics have to be
     * set before any Boss is constructed, or these values are worked out from zero.
     */
    private final int bossY = 500 - absorbWidth;
    private int angleBase = 0;
    private final int rightLimit = 300;
    private final int leftLimit = 500 - barrierWidth;
    private final int centerX = 400 - bossWidth / 2;
    private float floatOffset = 0f;
    private final int highSpawnX = 240;
    private int hudX = 240;
    private final int baseY = 140;
    private final int healthBarY = 480 - healthBarHeight;
    private final int healthBarX = 395 - healthBarWidth;
    private final int secondBarX = 405;
    private int attackIndex = 5;
    private AttackType attackType = AttackType.NONE;
    private CloneType cloneMode = CloneType.NONE;
    private int cooldown = 0;
    private int currentY = 140;
    private Element2 element = Element2.NONE;
    private Element2 prevElement = Element2.NONE;
    private Difficulty difficulty = Difficulty.HARDEST;

    // Launches and moves one of the three projectiles falling diagonally from the top
    public void updateAttack(SpriteBatch batch, int i) {
        // Projectile i is 1, 2 or 3; any other value does nothing. Each projectile moves only
        // while isDone() is true, and its launch setup runs once per flight, guarded by isSpent.
        switch (i) {
            case 1:
                if (boomEnemy.isDone()) {
                    if (!boomEnemy.isSpent()) {
                        boomEnemy.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                boomEnemy.getElement());
                        if (facingRight) {
                            boomEnemy.setDrawX(0);
                        } else if (!facingRight) {
                            boomEnemy.setDrawX(800);
                        }
                        // The shot starts one sprite height above the 480 top edge, so it is fully
                        // off screen, and then falls as drawY goes down each frame.
                        boomEnemy.setDrawY(480 + boomEnemy.getHeight());

                        // lastRoll is 1 to 100. With specialChance at 30, rolls 1 to 30 take the
                        // faster branch (8, 14) and rolls 31 to 100 take the slower one (5, 9). So
                        // specialChance works as a percentage chance of the fast volley.
                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {

                            boomEnemy.setVelocityX(5);
                            boomEnemy.setVelocityY(9);
                        } else {

                            boomEnemy.setVelocityX(8);
                            boomEnemy.setVelocityY(14);
                        }

                        boomEnemy.setSpent(true);
                    }

                    // The hitbox is set from the position before this frame's move, so collisions
                    // lag the drawn sprite by one step of velocity.
                    boomEnemy.getHitbox().set(boomEnemy.getDrawX(), boomEnemy.getDrawY(),
                            boomEnemy.getWidth(), boomEnemy.getHeight());

                    if (facingRight) {
                        boomEnemy.setDrawX(boomEnemy.getDrawX() + boomEnemy.getVelocityX());
                        boomEnemy.setDrawY(boomEnemy.getDrawY() - boomEnemy.getVelocityY());
                        drawProjectile(boomEnemy, batch);
                        // posX is the leading edge. That is the right side when moving right and
                        // the left side (drawX) when moving left. posY is the vertical middle.
                        boomEnemy.setPosX(boomEnemy.getDrawX() + boomEnemy.getWidth());
                        boomEnemy.setPosY(boomEnemy.getDrawY()
                                + boomEnemy.getHeight() / 2);

                        // The shot stays active until it is a full width past the 800-wide screen
                        // edge. Only then is it marked not done.
                        if (boomEnemy.getDrawX() >= 800 + boomEnemy.getWidth())
                            boomEnemy.setDoneNoRedraw(false);
                    } else {
                        boomEnemy.setDrawX(boomEnemy.getDrawX() - boomEnemy.getVelocityX());
                        boomEnemy.setDrawY(boomEnemy.getDrawY() - boomEnemy.getVelocityY());
                        drawProjectile(boomEnemy, batch);
                        boomEnemy.setPosX(boomEnemy.getDrawX());
                        boomEnemy.setPosY(boomEnemy.getDrawY()
                                + boomEnemy.getHeight() / 2);

                        if (boomEnemy.getDrawX() <= 0 - boomEnemy.getWidth())
                            boomEnemy.setDoneNoRedraw(false);
                    }

                    // finishProjectile runs every frame while the projectile is active, including
                    // the frame where setDoneNoRedraw(false) was just called.
                    finishProjectile(boomEnemy);
                }
                break;
            case 2:
                if (beamA.isDone()) {
                    if (!beamA.isSpent()) {
                        beamA.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                beamA.getElement());

                        if (facingRight) {
                            beamA.setDrawX(240);
                        } else if (!facingRight) {
                            // When facing left, launch points are measured back from anchorX2
                            // instead of using fixed screen positions.
                            beamA.setDrawX(anchorX2 - 200);
                        }
                        beamA.setDrawY(480 + beamA.getHeight());

                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {

                            beamA.setVelocityX(5);
                            beamA.setVelocityY(9);
                        } else {

                            beamA.setVelocityX(8);
                            beamA.setVelocityY(14);
                        }

                        beamA.setSpent(true);
                    }

                    beamA.getHitbox().set(beamA.getDrawX(), beamA.getDrawY(),
                            beamA.getWidth(), beamA.getHeight());

                    if (facingRight) {
                        beamA.setDrawX(beamA.getDrawX() + beamA.getVelocityX());
                        beamA.setDrawY(beamA.getDrawY() - beamA.getVelocityY());
                        drawProjectile(beamA, batch);
                        beamA.setPosX(beamA.getDrawX() + beamA.getWidth());
                        beamA.setPosY(beamA.getDrawY() + beamA.getHeight() / 2);

                        if (beamA.getDrawX() >= 800 + beamA.getWidth())
                            beamA.setDoneNoRedraw(false);
                    } else {
                        beamA.setDrawX(beamA.getDrawX() - beamA.getVelocityX());
                        beamA.setDrawY(beamA.getDrawY() - beamA.getVelocityY());
                        drawProjectile(beamA, batch);
                        beamA.setPosX(beamA.getDrawX());
                        beamA.setPosY(beamA.getDrawY() + beamA.getHeight() / 2);

                        if (beamA.getDrawX() <= 0 - beamA.getWidth())
                            beamA.setDoneNoRedraw(false);
                    }

                    finishProjectile(beamA);
                }
                break;
            case 3:
                if (attackTarget.isDone()) {
                    if (!attackTarget.isSpent()) {
                        attackTarget.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                attackTarget.getElement());
                        if (facingRight) {
                            attackTarget.setDrawX(490);

                        } else if (!facingRight) {
                            attackTarget.setDrawX(anchorX2 - 450);
                        }
                        attackTarget.setDrawY(480 + attackTarget.getHeight());

                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {

                            attackTarget.setVelocityX(5);
                            attackTarget.setVelocityY(9);
                        } else {

                            attackTarget.setVelocityX(8);
                            attackTarget.setVelocityY(14);
                        }

                        // This runs only when the third projectile launches, so it reads the
                        // speeds the other two were given at their own launch. A velocity of 8
                        // means the faster branch was taken for at least one of them, and that
                        // picks which sound plays once for the volley.
                        if (boomEnemy.getVelocityX() == 8 || beamA.getVelocityX() == 8
                                || attackTarget.getVelocityX() == 8) {
                            SkillSprites.portalSprite.play();
                        } else {
                            SkillSprites.phaseSprite.play();
                        }

                        attackTarget.setSpent(true);
                    }

                    attackTarget.getHitbox().set(attackTarget.getDrawX(),
                            attackTarget.getDrawY(), attackTarget.getWidth(),
                            attackTarget.getHeight());

                    if (facingRight) {
                        attackTarget.setDrawX(attackTarget.getDrawX()
                                + attackTarget.getVelocityX());
                        attackTarget.setDrawY(attackTarget.getDrawY()
                                - attackTarget.getVelocityY());
                        drawProjectile(attackTarget, batch);
                        attackTarget.setPosX(attackTarget.getDrawX()
                                + attackTarget.getWidth());
                        attackTarget.setPosY(attackTarget.getDrawY()
                                + attackTarget.getHeight() / 2);

                        if (attackTarget.getDrawX() >= 800 + attackTarget.getWidth())
                            attackTarget.setDoneNoRedraw(false);
                    } else {
                        attackTarget.setDrawX(attackTarget.getDrawX()
                                - attackTarget.getVelocityX());
                        attackTarget.setDrawY(attackTarget.getDrawY()
                                - attackTarget.getVelocityY());
                        drawProjectile(attackTarget, batch);
                        attackTarget.setPosX(attackTarget.getDrawX());
                        attackTarget.setPosY(attackTarget.getDrawY()
                                + attackTarget.getHeight() / 2);

                        if (attackTarget.getDrawX() <= 0 - attackTarget.getWidth())
                            attackTarget.setDoneNoRedraw(false);
                    }

                    finishProjectile(attackTarget);
                }
                break;
            default:
                ;
        }

    }

    public void setOpponent(Opponent opponent) {
        this.opponent = opponent;
    }

    public void updateShield(SpriteBatch batch, long l) {
        // The first call starts the shield, plays its sound and sets its end time 12 seconds after
        // time l. Later calls keep that end time until it expires.
        if (!shieldStarted) {
            SkillSprites.blackholeSprite.play();
            effectEndTime = l + 12000;
            shieldStarted = true;
        }

        if (facingRight) {
            // damageTimer and absorbTime hold the shield's draw position here, not a timer. The
            // shield image is centred on the boss's frame.
            damageTimer = getOffsetX() - shieldTexture.getRegionWidth() / 2
                    + getCurrentFrame() / 2;
        } else if (!facingRight) {
            damageTimer = 760 - getCurrentFrame() - shieldTexture.getRegionWidth()
                    + shieldTexture.getRegionWidth() / 2 + getCurrentFrame() / 2;
        }

        absorbTime = getSpeed() - shieldTexture.getRegionHeight() / 2 + getAuraWidth() / 2;

        // The collision circle sits at the centre of the shield image. Its radius is 0.55 of the
        // texture width, slightly larger than the half-width of the image.
        boomBounds.set(damageTimer + shieldTexture.getRegionWidth() / 2, absorbTime
                + shieldTexture.getRegionHeight() / 2, shieldTexture.getRegionWidth() * 0.55f);

        batch.draw(shieldTexture, damageTimer, absorbTime);

        // When the time runs out, both flags are cleared, so the next call starts a new 12-second
        // shield.
        if (l >= effectEndTime) {
            shieldStarted = false;
            airborne = false;
        }
    }

    public int getHealth2() {
        return health;
    }

    // exposes the body so other classes don't need the private field
    public Skill getBody() {
        return body;
    }

    // Launches and moves one of the two projectiles coming in from far off screen
    public void updateDropAttack(SpriteBatch batch, int i) {
        switch (i) {
            case 1:
                if (beamC.isDone()) {
                    if (!beamC.isSpent()) {
                        beamC.chooseFrame(SlashDirection.DIAGONAL_DOWN,
                                beamC.getElement());
                        if (facingRight) {
                            // ICE and LIGHTNING shots start 50 units farther out than the others.
                            // At the same speed they reach the screen later.
                            if (beamC.getElement() == Element2.ICE
                                    || beamC.getElement() == Element2.LIGHTNING)
                                beamC.setDrawX(-650 - beamC.getWidth());
                            else
                                beamC.setDrawX(-600 - beamC.getWidth());

                        } else if (!facingRight) {
                            if (beamC.getElement() == Element2.ICE
                                    || beamC.getElement() == Element2.LIGHTNING)
                                beamC.setDrawX(1450);
                            else
                                beamC.setDrawX(1400);
                        }
                        beamC.setDrawY(480 + beamC.getHeight());

                        lastRoll = random.nextInt(100) + 1;
                        // These shots travel flatter than the ones in updateAttack. The ratio is
                        // 10:4.5, or 14:6 on the fast branch.
                        if (lastRoll > specialChance) {

                            beamC.setVelocityX(10);
                            beamC.setVelocityY(4.5f);
                        } else {

                            beamC.setVelocityX(14);
                            beamC.setVelocityY(6);
                        }

                        beamC.setSpent(true);
                    }

                    beamC.getHitbox().set(beamC.getDrawX(), beamC.getDrawY(),
                            beamC.getWidth(), beamC.getHeight());

                    if (facingRight) {
                        beamC.setDrawX(beamC.getDrawX() + beamC.getVelocityX());
                        beamC.setDrawY(beamC.getDrawY() - beamC.getVelocityY());
                        drawProjectile(beamC, batch);
                        beamC.setPosX(beamC.getDrawX() + beamC.getWidth());
                        beamC.setPosY(beamC.getDrawY() + beamC.getHeight() / 2);

                        if (beamC.getDrawX() >= 800 + beamC.getWidth())
                            beamC.setDoneNoRedraw(false);
                    } else {
                        beamC.setDrawX(beamC.getDrawX() - beamC.getVelocityX());
                        beamC.setDrawY(beamC.getDrawY() - beamC.getVelocityY());
                        drawProjectile(beamC, batch);
                        beamC.setPosX(beamC.getDrawX());
                        beamC.setPosY(beamC.getDrawY() + beamC.getHeight() / 2);

                        if (beamC.getDrawX() <= 0 - beamC.getWidth())
                            beamC.setDoneNoRedraw(false);
                    }

                    finishProjectile(beamC);
                }
                break;
            case 2:
                if (beamD.isDone()) {
                    if (!beamD.isSpent()) {
                        beamD.chooseFrame(SlashDirection.DIAGONAL_DOWN,
                                beamD.getElement());
                        if (facingRight) {
                            if (beamD.getElement() == Element2.ICE
                                    || beamD.getElement() == Element2.LIGHTNING)
                                beamD.setDrawX(-150 - beamD.getWidth() / 2 - beamD.getWidth());
                            else
                                beamD.setDrawX(-100 - beamD.getWidth() / 2 - beamD.getWidth());

                        } else if (!facingRight) {
                            if (beamD.getElement() == Element2.ICE
                                    || beamD.getElement() == Element2.LIGHTNING)
                                beamD.setDrawX(950 + beamD.getWidth() / 2);
                            else
                                beamD.setDrawX(900 + beamD.getWidth() / 2);

                        }
                        beamD.setDrawY(480 + beamD.getHeight());

                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {

                            beamD.setVelocityX(10);
                            beamD.setVelocityY(4.5f);
                        } else {

                            beamD.setVelocityX(14);
                            beamD.setVelocityY(6);
                        }

                        // As in updateAttack, the last projectile of the pair picks the sound. A
                        // speed of 14 on either one means the fast branch was rolled.
                        if (beamC.getVelocityX() == 14 || beamD.getVelocityX() == 14) {
                            SkillSprites.portalSprite.play();
                        } else {
                            SkillSprites.phaseSprite.play();
                        }
                        beamD.setSpent(true);
                    }

                    beamD.getHitbox().set(beamD.getDrawX(), beamD.getDrawY(),
                            beamD.getWidth(), beamD.getHeight());

                    if (facingRight) {
                        beamD.setDrawX(beamD.getDrawX() + beamD.getVelocityX());
                        beamD.setDrawY(beamD.getDrawY() - beamD.getVelocityY());
                        drawProjectile(beamD, batch);
                        beamD.setPosX(beamD.getDrawX() + beamD.getWidth());
                        beamD.setPosY(beamD.getDrawY() + beamD.getHeight() / 2);

                        if (beamD.getDrawX() >= 800 + beamD.getWidth())
                            beamD.setDoneNoRedraw(false);
                    } else {
                        beamD.setDrawX(beamD.getDrawX() - beamD.getVelocityX());
                        beamD.setDrawY(beamD.getDrawY() - beamD.getVelocityY());
                        drawProjectile(beamD, batch);
                        beamD.setPosX(beamD.getDrawX());
                        beamD.setPosY(beamD.getDrawY() + beamD.getHeight() / 2);

                        if (beamD.getDrawX() <= 0 - beamD.getWidth())
                            beamD.setDoneNoRedraw(false);
                    }

                    finishProjectile(beamD);
                }
                break;
            default:
                ;
        }
    }

    public void setAttackPattern(AttackType e) {
        attackType = e;
    }

    // Launches and moves the horizontal shot fired from the boss
    public void updateBeamAttack(SpriteBatch batch) {
        if (bigShot.isDone()) {
            if (!bigShot.isSpent()) {
                bigShot.chooseFrame(SlashDirection.HORIZONTAL,
                        bigShot.getElement());
                if (facingRight) {
                    bigShot.setDrawX(getCurrentFrame() + 40);
                } else if (!facingRight) {
                    bigShot.setDrawX(anchorX2 - bigShot.getWidth());
                }
                // The vertical launch point depends on the attack kind. ENERGY_BEAM is centred at
                // 70% of the current sprite's height, EYE_BEAMS is aligned to the sprite's full
                // height, and everything else is centred at half height. baseX2 is the base Y
                // value here.
                if (bigShot.getElement() == Element2.UNIQUE
                        && bigShot.getAttack() == EffectKind.ENERGY_BEAM)
                    bigShot.setDrawY(baseX2
                            + (int) (currentSprite.getRegionHeight() * 0.7)
                            - bigShot.getHeight() / 2);
                else if (bigShot.getElement() == Element2.UNIQUE
                        && bigShot.getAttack() == EffectKind.EYE_BEAMS)
                    bigShot.setDrawY(baseX2 + currentSprite.getRegionHeight()
                            - bigShot.getHeight());
                else
                    bigShot.setDrawY(baseX2
                            + (int) (currentSprite.getRegionHeight() * 0.5)
                            - bigShot.getHeight() / 2);

                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {

                    bigShot.setVelocityX(9);
                } else {

                    // On the fast branch, the speed is 14 three times out of four and 23 one time
                    // out of four. So with specialChance at 20, the chance of speed 23 is 20% ×
                    // 25% = 5%.
                    if (random.nextInt(4) + 1 <= 3)
                        bigShot.setVelocityX(14);
                    else
                        bigShot.setVelocityX(23);
                }
                playAttackSound();
                bigShot.setSpent(true);
            }

            // Only 80% of the sprite's height counts for collisions. Unlike the other projectiles,
            // the hitbox is set before the move and the draw.
            bigShot.getHitbox().set(bigShot.getDrawX(), bigShot.getDrawY(),
                    bigShot.getWidth(), (int) (bigShot.getHeight() * 0.8));

            if (facingRight) {
                // Here the position is updated before drawing, while the falling projectiles
                // update position after drawing.
                bigShot.setDrawX(bigShot.getDrawX() + bigShot.getVelocityX());
                bigShot.setPosX(bigShot.getDrawX() + bigShot.getWidth());
                bigShot.setPosY(bigShot.getDrawY() + bigShot.getHeight() / 2);
                drawProjectile(bigShot, batch);

                if (bigShot.getDrawX() >= 800 + bigShot.getWidth())
                    bigShot.setDoneNoRedraw(false);
            } else {
                bigShot.setDrawX(bigShot.getDrawX() - bigShot.getVelocityX());
                bigShot.setPosX(bigShot.getDrawX());
                bigShot.setPosY(bigShot.getDrawY() + bigShot.getHeight() / 2);
                drawProjectile(bigShot, batch);

                if (bigShot.getDrawX() <= 0 - bigShot.getWidth())
                    bigShot.setDoneNoRedraw(false);
            }
        }
    }

    public int getPendingRoll() {
        return pendingRoll;
    }

    public int getPhase() {
        return chance;
    }

    public void drawBeam(SpriteBatch batch, long l) {
        // First execution of beam: store start and duration
        if (!active2) {
            beamEndTime = l + 7000;  // 7-second beam
            active2 = true;
        }

        /* ---- draw the barrier on the facing side ---- */
        if (facingRight) {
            // The barrier is drawn and its hitbox is set at the same spot each frame. That keeps
            // collision lined up with what is on screen. The right-facing barrier sits at x=300,
            // and the left-facing one at leftLimit.
            batch.draw(barrierFrames[0], 300, 140f);
            hitbox.set(300, 140f, barrierWidth, barrierHeight);
        } else if (!facingRight) {
            batch.draw(barrierFrames[1], leftLimit, 140f);
            hitbox.set(leftLimit, 140f, barrierWidth, barrierHeight);
        }

        // After duration, reset
        if (l >= beamEndTime) {
            active2 = false;
            beamFiring = false;
        }
    }

    /**
     * Facing is fixed at construction. Every launch position and direction of movement in this
     * class branches on it.
     */
    public Boss(boolean startFacingRight) {
        this.facingRight = startFacingRight;
    }

    public enum AttackType {
        NONE, GROUND, HIGH, BIG, SPACE, SPACE_2, TRICK, TRICK_2,
        CHARGE, GIANT, SPREAD, METEOR, BIG_METEOR
    }

    public enum CloneType { NONE, CLONE, CLONE_2 }

    public enum ActionState { NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL, ABSORB, JUMP, DODGE, BARRIER }

}
