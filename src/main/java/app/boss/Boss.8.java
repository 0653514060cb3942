package app.boss;
import java.util.Random;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;

public class Boss {
    private static float absorbDistance;
    public static Element2 bossVariant;
    boolean deflecting;
    boolean dead;
    private int baseX;
    private TextureRegion idleRegion;
    boolean dashing;
    private float attackScale;
    protected ActionState state;
    private Element2 element;
    private float attackPower;
    private Element2 baseElement;
    private boolean jumpReady;
    private Element2 counterElement;
    private boolean active3;
    private int stepCount;
    private boolean visible;
    private boolean chargingDown;
    protected float specialChance;
    protected float lastRoll;
    protected TextureRegion currentSprite;
    protected TextureRegion dodgeSprite3;
    private boolean active4;
    private TextureRegion cloudSprite;
    private TextureRegion absorbSprite2;
    private int attackRange;
    private int armX;
    private boolean canBeHit;
    boolean castingActive;
    private TextureRegion jumpRegion;
    private int frameIndex;
    private BossAnimator animator;
    private boolean moving;
    protected boolean hitThisFrame;
    long lastHitTime;
    boolean hitLocked;
    private long actionStartTime;
    boolean eyeOpen;
    private int frameCount;
    private BossTracker tracker;
    private boolean finished;
    private float posX;
    private TextureRegion shootRegion;
    private int animTimer;
    private long actionEndTime;
    protected long deathTime;
    int attackThreshold;
    private int drawX;
    private TextureRegion shootHighRegion;
    private int drawY;
    private float velocityX;
    Effect frontEffect;
    protected boolean dying;
    int chinCount;
    private int width;
    private TextureRegion deflectRegion;
    private int height;
    private float velocityY;
    Effect backEffect;
    protected boolean defeated;
    boolean browUp;
    private int attackCount;
    private TextureRegion specialRegion;
    private int specialCount;
    private float scale;
    AuraSprite groundShot;
    Random random;
    private long cooldownEndTime;
    private float reach;
    private TextureRegion guardSprite;
    private float frontRangeMax;
    private TextureRegion absorbSprite3;
    private Arena arena;
    AuraSprite highShot;
    private float backRangeMax;
    private TextureRegion dodgeRegion;
    AuraSprite bigShot;
    protected int anchorX2;
    AuraSprite spaceShot;
    private int cooldown;
    AuraSprite trickShot;
    private Circle effectCircle;
    private float health4;
    private Rectangle bounds;
    int groundRoll;
    int jumpRollSelect;
    int iceCount;
    AuraSprite spreadShot;
    boolean groundChosen;
    AuraSprite chargeShot2;
    boolean inPhase;
    private TextureRegion dodgeLeftTexture;
    AuraSprite beamShot;
    boolean blocking;
    private TextureRegion targetBar;
    boolean boomUp;
    protected float baseX2 = 140.0F;
    protected boolean facingRight = true;
    private int comboCount3 = 30;
    private int deflectCount = 5;
    private final int maxHealth;
    private AttackType attackPattern;
    private Mode mode;
    private Element2 elementType;
    private Element2 currentElement;

    public enum AttackType {
        NONE, GROUND, HIGH, BIG, SPACE, SPACE_2, TRICK, TRICK_2, CHARGE, GIANT, SPREAD, METEOR, BIG_METEOR
    }

    public enum ActionState {
        NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL, ABSORB, JUMP, DODGE, BARRIER
    }

    public void applyHit(final Boss attacker, final AuraSprite shot) {
        // no damage is taken during a special move
        if (state == ActionState.SPECIAL) return;
        // Damage has two parts: distance × duration × attackPower scaled by a tier factor, plus
        // the shot's frame count scaled again. For example, distance 4, duration 2 and power 1 in
        // this tier remove 4 × 0.125 × 2 × 1 = 1.0 before the frame-count part.
        if (shot.getElement() == element && shot.getElement() == elementType) {
            // shot matches both of this boss's elements — weakest hit
            health4 -= attacker.getDistance() * 0.125 * shot.getDuration() * attackPower;
            health4 -= shot.computeFrameCount(attacker) * 0.25 * 0.125;
        } else if (shot.getElement() == element && shot.getElement() == currentElement
                || (shot.getElement() == counterElement && shot.getElement() == elementType)) {
            // Middle tier: a shot matching element and currentElement, or counterElement and
            // elementType, uses factor 0.1875. With the same 4, 2, 1 that removes 1.5.
            health4 -= attacker.getDistance() * 0.1875 * shot.getDuration() * attackPower;
            health4 -= shot.computeFrameCount(attacker) * 0.375 * 0.1875;
        } else if (shot.getElement() != element
                && (shot.getElement() != counterElement || shot.getElement() != currentElement)
                && shot.getElement() != elementType) {
            // Inside the no-match branch, a shot that still equals counterElement or
            // currentElement takes half damage.
            if ((shot.getElement() == counterElement || shot.getElement() == currentElement)) {
                health4 -= attacker.getDistance() * 0.5 * shot.getDuration() * attackPower;
                health4 -= shot.computeFrameCount(attacker) * 0.5 * 0.5;
            } else if (element == Element2.UNIQUE && elementType == Element2.UNIQUE) {
                // both elements unique: 80+ on a 1..100 roll gives the reduced hit
                if (random.nextInt(100) + 1 >= 80) {
                    health4 -= attacker.getDistance() * 0.5 * shot.getDuration() * attackPower;
                    health4 -= shot.computeFrameCount(attacker) * 0.5 * 0.5;
                } else {
                    health4 -= attacker.getDistance() * shot.getDuration() * attackPower;
                    health4 -= shot.computeFrameCount(attacker) * 0.5;
                }
            } else if (element == Element2.UNIQUE || elementType == Element2.UNIQUE) {
                // one element unique: 90+ on a 1..100 roll gives the reduced hit
                if (random.nextInt(100) + 1 >= 90) {
                    health4 -= attacker.getDistance() * 0.5 * shot.getDuration() * attackPower;
                    health4 -= shot.computeFrameCount(attacker) * 0.5 * 0.5;
                } else {
                    health4 -= attacker.getDistance() * shot.getDuration() * attackPower;
                    health4 -= shot.computeFrameCount(attacker) * 0.5;
                }
            } else {
                // Full damage: no element factor, and the frame-count part is halved.
                health4 -= attacker.getDistance() * shot.getDuration() * attackPower;
                health4 -= shot.computeFrameCount(attacker) * 0.5;
            }
        } else {
            // Any combination not caught above gets factor 0.25.
            health4 -= attacker.getDistance() * 0.25 * shot.getDuration() * attackPower;
            health4 -= shot.computeFrameCount(attacker) * 0.5 * 0.25;
        }
        // extra damage from the shared boss variant element
        if (shot.getElement() == bossVariant) {
            if (shot.getElement() == element && shot.getElement() == elementType) health4 -= 0.625;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                health4 -= 1.25;
            else health4 -= 5;
        }
        // extra damage when the shot carries the attacker's own elements
        if (shot.getElement() == attacker.getElement()
                && shot.getElement() == attacker.getEnragedShootAnim()) {
            if (shot.getElement() == element && shot.getElement() == elementType)
                health4 -= 2.0;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                health4 -= 4.0;
            else health4 -= 8;
        } else if (shot.getElement() == attacker.getElement()
                || shot.getElement() == attacker.getEnragedShootAnim()) {
            if (shot.getElement() == element && shot.getElement() == elementType)
                health4 -= 1.0;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                health4 -= 2.0;
            else health4 -= 4;
        }
        // Each hit may set chargingDown, with the same 21% or 11% odds used above. Once
        // chargingDown is set, no further hit rolls for it.
        if (element == Element2.UNIQUE && elementType == Element2.UNIQUE) {
            if (!chargingDown && random.nextInt(100) + 1 >= 80) {
                chargingDown = true;
            }
        } else if (element == Element2.UNIQUE || elementType == Element2.UNIQUE) {
            if (!chargingDown && random.nextInt(100) + 1 >= 90) {
                chargingDown = true;
            }
        }
        // Every landed hit resets deflectCount to its starting value of 5.
        deflectCount = 5;
        // Health is clamped so it never goes below zero, however large the hit.
        if (health4 < 0) health4 = 0;
    }

    /**
     * Rebuild the collision hitbox for the current state and facing.
     */
    public void updateHitbox() {
        // While absorbing, the hitbox is widened by absorbDistance on the facing side. Facing
        // left, it also shifts left by the same amount so the extra width extends backward.
        if (state == ActionState.ABSORB) {
            if (facingRight) {
                bounds.set(getOffsetX(), getSpeed(), getCurrentFrame() + absorbDistance, getAuraWidth());
            } else {
                bounds.set(getOffsetX() - absorbDistance, getSpeed(), getCurrentFrame() + absorbDistance, getAuraWidth());
            }
        } else if (state == ActionState.DODGE) {
            if (facingRight) {
                bounds.set(getOffsetX(), getSpeed(), getCurrentFrame(), getAuraWidth());
            } else {
                // Facing left while dodging, the box is anchored from x = 760 minus the dodge
                // sprite's width instead of from getOffsetX().
                bounds.set(760 - dodgeSprite3.getRegionWidth(), getSpeed(), getCurrentFrame(), getAuraWidth());
            }
        } else {
            bounds.set(getOffsetX(), getSpeed(), getCurrentFrame(), getAuraWidth());
        }
    }

    /**
     * Start the attack matching the shot's kind when the shot is free and the boss is idle.
     */
    public void startAttack(final AuraSprite shot) {
        // A shot already marked done, or a boss that is not idle, leaves everything unchanged.
        if (shot.isDone() || state != ActionState.IDLE) return;
        switch (shot.getKind()) {
            case BIG:   setAttackPattern(AttackType.BIG);   break;
            case SPACE: setAttackPattern(AttackType.SPACE); break;
            case SPACE_2: setAttackPattern(AttackType.SPACE_2); break;
            case TRICK: setAttackPattern(AttackType.TRICK); break;
            case TRICK_2: setAttackPattern(AttackType.TRICK_2); break;
            case CHARGE: setAttackPattern(AttackType.CHARGE); break;
            case GIANT: setAttackPattern(AttackType.GIANT); break;
            // Kinds with no case here keep the previous attack pattern, but the boss still starts
            // absorbing and the shot is still consumed.
            default: break;
        }
        setAbsorbing(true);
        shot.setDone(true);
        reduceShootDelay();
    }

    /**
     * Start charging if the boss is not stunned and is idle.
     */
    public void startGuard() {
        // A stunned or busy boss does not start charging.
        if (isStunned2() || state != ActionState.IDLE) return;
        setCharging(true);
        dashing = true;
    }

    /**
     * Get the correct barrier sprite for the current facing direction.
     * @return the barrier sprite to draw
     */
    public TextureRegion getBarrierSprite() {
        if (facingRight) {
            return cloudSprite;
        } else {
            return absorbSprite2;
        }
    }

    /**
     * @return the effect's circle
     */
    public Circle getEffect() {
        return effectCircle;
    }

    public boolean isDeflecting() {
        return canBeHit;
    }

    public void setRadius(int radius) {
        cooldown = radius;
        // For example, radius 10 gives baseX = 10 × 2 + 8 = 28.
        baseX = radius * 2 + 8;
    }

    /**
     * Launch the big meteor attack if both shots are free and the boss is idle.
     */
    public void startMeteorPair(final AuraSprite shot1, final AuraSprite shot2) {
        // The meteor pair needs both shots free; if either is done, neither is consumed.
        if (shot1.isDone() || shot2.isDone() || state != ActionState.IDLE) return;
        setAttackPattern(AttackType.BIG_METEOR);
        setAbsorbing(true);
        shot1.setDone(true);
        shot2.setDone(true);
        reduceShootDelay();
    }

    /**
     * Roll once, then either fire the ground shot or pick a random attack.
     */
    public void updateGroundAttack() {
        // groundChosen makes this run once per decision. It is set even when the ground shot could
        // not fire because the shot was done or the boss was not idle.
        if (!groundChosen) {
            if (!boomUp) {
                // The roll is 1..9 when comboCount3 is 30 and 1..6 otherwise. With the smaller
                // range, 7..9 can never come up, so the random-attack branch is unreachable.
                groundRoll = random.nextInt(comboCount3 == 30 ? 9 : 6) + 1;
                boomUp = true;
            }

            // Rolls 4..6 have no case and do nothing for this decision.
            switch (groundRoll) {
                case 1:
                case 2:
                case 3:
                    if (!groundShot.isDone() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAbsorbing(true);
                        groundShot.setDone(true);
                    }
                    break;

                case 7:
                case 8:
                case 9:
                    chooseRandomAttack();
                    break;
            }

            groundChosen = true;
        }
    }

    /**
     * Get the jump attack sprite based on facing direction.
     * @return the jump sprite to draw
     */
    public TextureRegion getJumpSprite() {
        if (facingRight) {
            return guardSprite;
        } else {
            return dodgeLeftTexture;
        }
    }

    public float getOffsetX2() {
        return frontRangeMax;
    }

    public boolean isGrounded() {
        return castingActive;
    }

    public void setDeflecting(final boolean deflecting) {
        this.canBeHit = deflecting;
    }

    /**
     * Start the spread or meteor attack if all three shots are free and the boss is idle.
     */
    public void startSpreadAttack(
            final AuraSprite s1, final AuraSprite s2, final AuraSprite s3
    ) {
        if (s1.isDone() || s2.isDone() || s3.isDone() || state != ActionState.IDLE) return;
        switch (s1.getKind()) {
            case METEOR:setAttackPattern(AttackType.METEOR);break;
            case SPREAD:setAttackPattern(AttackType.SPREAD);break;
            default: break;
        }
        setAbsorbing(true);
        s1.setDone(true);
        s2.setDone(true);
        s3.setDone(true);
        reduceShootDelay();
    }

    /**
     * Roll once against the threshold, then pick a jump reaction variant.
     */
    public void updateJumpAttack() {
        // chinCount is rolled once, in 1..100, until browUp is cleared elsewhere.
        if (!browUp) {
            chinCount = random.nextInt(100) + 1;
            browUp = true;
        }
        // A roll above attackThreshold triggers a reaction. For example, threshold 70 gives 30 of
        // 100 values, 71 through 100. inPhase limits the reaction to once.
        if (chinCount > attackThreshold && !inPhase) {
            if (!deflecting) {
                // A boss already jumping is forced to variant 1. Otherwise variants 1 and 2 are
                // equally likely.
                if (state == ActionState.JUMP) {
                    jumpRollSelect = 1;
                } else {
                    jumpRollSelect = random.nextInt(2) + 1;
                }
                deflecting = true;
            }

            switch (jumpRollSelect) {
                case 1:
                    // Variant 1 does nothing if the jump is ready, the boss is absorbing, or
                    // active4 is set.
                    if (!jumpReady && state != ActionState.ABSORB && !active4) {
                        setActive(true);
                    }
                    break;

                case 2:
                    // Variant 2 falls back to setActive whenever the boss is not idle.
                    if (state == ActionState.IDLE) {
                        setMirrored(true);
                    } else {
                        setActive(true);
                    }
                    break;
            }

            inPhase = true;
        }
    }

    public TextureRegion getBackSprite() {
        if (facingRight) {
            return absorbSprite3;
        } else {
            return targetBar;
        }
    }

    public float getOffsetY() {
        return backRangeMax;
    }

    public boolean isShooting() {
        return eyeOpen;
    }

    public void setHitCount(int s) {
        attackRange = s;
    }

    /**
     * Launch (on first use) and move one of the three shots, then draw it.
     * A shot leaving the screen is switched off.
     */
    public void updateProjectiles(SpriteBatch batch, int s) {
        // s picks which of the three shots to advance. Values other than 1..3 do nothing.
        switch (s) {
            case 1:
                if (spreadShot.isDone()) {
                    // The spent flag makes launch setup run once per firing. Later frames only
                    // move and draw the shot.
                    if (!spreadShot.isSpent()) {
                        spreadShot.chooseFrameAlt(SlashDirection.HORIZONTAL, spreadShot.getElement());
                        if (facingRight) {
                            spreadShot.setDrawX(getCurrentFrame() + 40);
                        } else {
                            spreadShot.setDrawX(anchorX2 - spreadShot.getWidth());
                        }
                        if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.isShockwave()) {
                            // Vertical placement depends on the shot's attack kind only for
                            // UNIQUE-element shots. All others are centred at half the aura width
                            // above baseX2.
                            spreadShot.setDrawY(baseX2 + (int) (currentSprite.getRegionHeight() * 0.5) - spreadShot.getHeight() / 2);
                        } else if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.getAttack() == EffectKind.ENERGY_BEAM) {
                            spreadShot.setDrawY(baseX2 + (int) (getAuraWidth() * 0.6));
                        } else if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.getAttack() == EffectKind.EYE_BEAMS) {
                            spreadShot.setDrawY(baseX2 + (getAuraWidth() - spreadShot.getHeight() * 2));
                        } else {
                            spreadShot.setDrawY(baseX2 + (int) (getAuraWidth() * 0.5));
                        }
                        // Speed roll: a value in 1..100 above specialChance gives 9. Otherwise
                        // there is a 3 in 4 chance of 14 and a 1 in 4 chance of 23. For example,
                        // specialChance 25 makes 75% of shots slow.
                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {
                            spreadShot.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                spreadShot.setVelocityX(14.0F);
                            } else {
                                spreadShot.setVelocityX(23.0F);
                            }
                        }
                        spreadShot.setSpent(true);
                    }
                    // The hitbox is set before this frame's move, so collision uses the position
                    // from before the step.
                    spreadShot.getHitbox().set(spreadShot.getDrawX(), spreadShot.getDrawY(), spreadShot.getWidth(), spreadShot.getHeight());
                    if (facingRight) {
                        spreadShot.setDrawX(spreadShot.getDrawX() + spreadShot.getVelocityX());
                        drawProjectile(spreadShot, batch);
                        spreadShot.setPosX(spreadShot.getDrawX() + spreadShot.getWidth());
                        spreadShot.setPosY(spreadShot.getDrawY() + spreadShot.getHeight() / 2);
                        // The shot is switched off once it is fully past the right edge, at 800
                        // plus its width, or fully past x = 0 on the left.
                        if (spreadShot.getDrawX() >= spreadShot.getWidth() + 800) {
                            spreadShot.setDoneNoRedraw(false);
                        }
                    } else {
                        spreadShot.setDrawX(spreadShot.getDrawX() - spreadShot.getVelocityX());
                        drawProjectile(spreadShot, batch);
                        spreadShot.setPosX(spreadShot.getDrawX());
                        spreadShot.setPosY(spreadShot.getDrawY() + spreadShot.getHeight() / 2);
                        if (spreadShot.getDrawX() <= 0 - spreadShot.getWidth()) {
                            spreadShot.setDoneNoRedraw(false);
                        }
                    }
                }
                break;
            case 2:
                if (chargeShot2.isDone()) {
                    if (!chargeShot2.isSpent()) {
                        chargeShot2.chooseFrameAlt(SlashDirection.HORIZONTAL, chargeShot2.getElement());
                        if (facingRight) {
                            chargeShot2.setDrawX(getCurrentFrame() + 40);
                        } else {
                            chargeShot2.setDrawX(anchorX2 - chargeShot2.getWidth());
                        }
                        // This shot sits 100 units above the spread shot's default height.
                        chargeShot2.setDrawY(100 + baseX2 + (int) (getAuraWidth() * 0.5));
                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {
                            chargeShot2.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                chargeShot2.setVelocityX(14.0F);
                            } else {
                                chargeShot2.setVelocityX(23.0F);
                            }
                        }
                        chargeShot2.setSpent(true);
                    }
                    chargeShot2.getHitbox().set(chargeShot2.getDrawX(), chargeShot2.getDrawY(), chargeShot2.getWidth(), chargeShot2.getHeight());
                    if (facingRight) {
                        chargeShot2.setDrawX(chargeShot2.getDrawX() + chargeShot2.getVelocityX());
                        drawProjectile(chargeShot2, batch);
                        chargeShot2.setPosX(chargeShot2.getDrawX() + chargeShot2.getWidth());
                        chargeShot2.setPosY(chargeShot2.getDrawY() + chargeShot2.getHeight() / 2);
                        if (chargeShot2.getDrawX() >= chargeShot2.getWidth() + 800) {
                            chargeShot2.setDoneNoRedraw(false);
                        }
                    } else {
                        chargeShot2.setDrawX(chargeShot2.getDrawX() - chargeShot2.getVelocityX());
                        drawProjectile(chargeShot2, batch);
                        chargeShot2.setPosX(chargeShot2.getDrawX());
                        chargeShot2.setPosY(chargeShot2.getDrawY() + chargeShot2.getHeight() / 2);
                        if (chargeShot2.getDrawX() <= 0 - chargeShot2.getWidth()) {
                            chargeShot2.setDoneNoRedraw(false);
                        }
                    }
                }
                break;
            case 3:
                if (beamShot.isDone()) {
                    if (!beamShot.isSpent()) {
                        beamShot.chooseFrameAlt(SlashDirection.HORIZONTAL, beamShot.getElement());
                        if (facingRight) {
                            beamShot.setDrawX(getCurrentFrame() + 40);
                        } else {
                            beamShot.setDrawX(anchorX2 - beamShot.getWidth());
                        }
                        // This shot sits 200 units above the spread shot's default height.
                        beamShot.setDrawY(200 + baseX2 + (int) (getAuraWidth() * 0.5));
                        lastRoll = random.nextInt(100) + 1;
                        if (lastRoll > specialChance) {
                            beamShot.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                beamShot.setVelocityX(14.0F);
                            } else {
                                beamShot.setVelocityX(23.0F);
                            }
                        }
                        // the launch sound depends on whether any of the three shots is fast
                        if (!(spreadShot.getVelocityX() >= 14.0F) && !(chargeShot2.getVelocityX() >= 14.0F) && !(beamShot.getVelocityX() >= 14.0F)) {
                            Sounds.normalShotSound.play();
                        } else {
                            Sounds.fastShotSound.play();
                        }
                        beamShot.setSpent(true);
                    }
                    beamShot.getHitbox().set(beamShot.getDrawX(), beamShot.getDrawY(), beamShot.getWidth(), beamShot.getHeight());
                    if (facingRight) {
                        beamShot.setDrawX(beamShot.getDrawX() + beamShot.getVelocityX());
                        drawProjectile(beamShot, batch);
                        beamShot.setPosX(beamShot.getDrawX() + beamShot.getWidth());
                        beamShot.setPosY(beamShot.getDrawY() + beamShot.getHeight() / 2);
                        if (beamShot.getDrawX() >= beamShot.getWidth() + 800) {
                            beamShot.setDoneNoRedraw(false);
                        }
                    } else {
                        beamShot.setDrawX(beamShot.getDrawX() - beamShot.getVelocityX());
                        drawProjectile(beamShot, batch);
                        beamShot.setPosX(beamShot.getDrawX());
                        beamShot.setPosY(beamShot.getDrawY() + beamShot.getHeight() / 2);
                        if (beamShot.getDrawX() <= 0 - beamShot.getWidth()) {
                            beamShot.setDoneNoRedraw(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Roll once, then either fire the ground shot or pick a random attack.
     */
    public void updateBeamAttack() {
        if (!blocking) {
            if (!dead) {
                // The roll is 1..3 when comboCount3 is 30 and 1..2 otherwise, so case 3 occurs
                // only in the first case. A roll of 2 does nothing.
                iceCount = random.nextInt(comboCount3 == 30 ? 3 : 2) + 1;
                dead = true;
            }

            switch (iceCount) {
                case 1:
                    if (!groundShot.isDone() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAbsorbing(true);
                        groundShot.setDone(true);
                    }
                    break;

                case 3:
                    chooseRandomAttack();
                    break;
            }

            // blocking is set whether or not an attack started, so the next decision waits for it
            // to be cleared.
            blocking = true;
        }
    }

    public float getDistance() {
        return attackScale;
    }

    public float getReach() {
        return reach;
    }

    public boolean isStunned2() {
        return active3;
    }

    public void setShotCount(int int1) {
        armX = int1;
    }
}
