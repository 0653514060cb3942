package app.boss;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Intersector;
import java.util.Random;

/**
 * Boss state machine. state moves from IDLE into an attack state and back, driven by time values
 * in milliseconds passed into each update.
 */
public class Boss {

    private static TextureRegion iconTexture;
    private static int iconWidth;
    public static Element2 bossVariant;

    private int hitWidth;
    AuraSprite beamA;
    AuraSprite attackTarget;
    private boolean airborne;
    AuraSprite beamC;
    AuraSprite beamD;
    private int gaugeX;
    private TextureRegion bodySprite;
    AuraSprite auxShot;
    private float gaugeY;
    private int spawnX;
    AuraSprite auxShot2;
    private float damage;
    private TextureRegion dodgeSprite2;
    protected ActionState state;
    private boolean grounded;
    private TextureRegion barrierSprite;
    private Element2 element;
    ParticleEffect flashEffect;
    private Element2 altType;
    private Rectangle hitbox;
    boolean cureActive;
    private int attackIndex;
    private boolean beamFiring;
    private boolean powerAuraActive;
    private boolean alterTerrainActive;
    private TextureRegion chargeTexture;
    private int baseAnimFrame;
    private boolean bouncing;
    private TextureRegion enragedDodgeTexture;
    private Animation blockEffect;
    private int chance;
    private boolean enabled;
    private TextureRegion frameBlast;
    private boolean hurtActive;
    private long hurtEnd;
    protected float specialChance;
    private TextureRegion[] bodyFrames;
    private Animation dodgeAnim;
    private boolean absorbed;
    protected float lastRoll;
    private boolean hasteActive;
    protected TextureRegion currentSprite;
    private TextureRegion frameBeam;
    private float moveSpeed;
    private boolean blackholeActive;
    private boolean attackQueued;
    private boolean finalPhase;
    protected TextureRegion baseSprite;
    private TextureRegion chargeFrame;
    private TextureRegion chargeAltSprite;
    private boolean stunned;
    private long lastRing;
    private boolean auraOn;
    private long slowUntil;
    private boolean fallen;
    private boolean copyAffinityActive;
    protected long attackEndTime;
    protected boolean attacking;
    long armTime;
    protected boolean attackStarted;
    boolean castingActive;
    boolean pupilShown;
    private int damageBonus;
    private boolean charging2;
    long lastAttackTime;
    private long deflectEnd;
    boolean eyeOpen;
    private boolean deflected;
    boolean hairUp;
    private ColorTheme animator;
    private boolean absorbActive;
    private float direction;
    private long chargeEndTime;
    protected long holdTime;
    int attackThreshold;
    private TextureRegion hurtSprite;
    private int shotCount;
    protected boolean cheekTriggered;
    private int attackTimer2;
    private int cooldown;
    private TextureRegion chinSprite;
    private int roarFrame;
    AuraSprite groundShot;
    Random random;
    AuraSprite highShot;
    private long cheekTime;
    boolean pendingAttack;
    private int offsetY;
    boolean activated;
    private TextureRegion dustSprite;
    private BossName aiState;
    private TextureRegion absorbSprite;
    private int offsetX;
    AuraSprite bigShot;
    protected int anchorX;
    private int boltFrame;
    AuraSprite spaceShot;
    private boolean astralCastActive;
    private int absPower;
    AuraSprite spaceShot2;
    private TextureRegion absorbSprite2;
    private int stunTimer;
    AuraSprite trickShot;
    AuraSprite trickShot2;
    private Rectangle collisionBounds;
    private TextureRegion barrierAnim;
    private int attackDelay;
    AuraSprite chargeShot;
    AuraSprite activeShot;
    private TextureRegion deflectAnim;
    AuraSprite spreadShot;
    private int armHitboxTop;
    AuraSprite chargeShot2;
    private boolean chargeFilled;
    private boolean deathDone;
    AuraSprite beamShot;
    AuraSprite boomEnemy;
    private int arenaRight = 450;
    protected float baseY = 140.0F;
    protected boolean facingRight = true;
    private int comboCount = 30;
    private final int baseSpeed;
    private AttackType attackPattern;
    private Difficulty2 difficulty;

    public enum ActionState {
        NONE,
        IDLE,
        SHOOT,
        SHOOT_HIGH,
        DEFLECT,
        SPECIAL,
        ABSORB,
        JUMP,
        DODGE,
        BARRIER
    }

    public void applyShotKind(AuraSprite shot) {
        switch (shot.getKind()) {
            case GROUND:
                setListener(AttackKind.GROUND);
                break;
            case HIGH:
                setListener(AttackKind.HIGH);
                break;
            case BIG:
                setListener(AttackKind.BIG);
                break;
            case SPACE:
                setListener(AttackKind.SPACE);
                break;
            case SPACE_2:
                setListener(AttackKind.SPACE_2);
                break;
            case TRICK:
                setListener(AttackKind.TRICK);
                break;
            case TRICK_2:
                setListener(AttackKind.TRICK_2);
                break;
            case CHARGE:
                setListener(AttackKind.CHARGE);
                break;
            case GIANT:
                setListener(AttackKind.GIANT);
                break;
            case LOW:
                setListener(AttackKind.LOW);
                break;
            case CLONE:
                setListener(AttackKind.CLONE);
                break;
            case METEOR:
                setListener(AttackKind.METEOR);
                break;
            case METEOR_2:
                setListener(AttackKind.METEOR_2);
                break;
            case METEOR_3:
                setListener(AttackKind.METEOR_3);
                break;
            case BIG_METEOR:
                setListener(AttackKind.BIG_METEOR);
                break;
            case BIG_METEOR_2:
                setListener(AttackKind.BIG_METEOR_2);
                break;
            case PORTAL:
                setListener(AttackKind.PORTAL);
                break;
            case PORTAL_2:
                setListener(AttackKind.PORTAL_2);
                break;
            case WARP:
                setListener(AttackKind.WARP);
                break;
            case WARP_2:
                setListener(AttackKind.WARP_2);
                break;
            case PORTAL_4:
                setListener(AttackKind.PORTAL_4);
                break;
            case PORTAL_5:
                setListener(AttackKind.PORTAL_5);
                break;
            case WARP_4:
                setListener(AttackKind.WARP_4);
                break;
            case WARP_5:
                setListener(AttackKind.WARP_5);
                break;
            case DEFLECT:
                setListener(AttackKind.DEFLECT);
                break;
            case DEFLECT_2:
                setListener(AttackKind.DEFLECT_2);
                break;
            case SPREAD:
                setListener(AttackKind.SPREAD);
                break;
            case SPREAD_2:
                setListener(AttackKind.SPREAD_2);
                break;
            case SPREAD_3:
                setListener(AttackKind.SPREAD_3);
                break;
            case CLONE_2:
                setListener(AttackKind.CLONE_2);
                break;
            default:
                break;
        }
    }

    public TextureRegion getFlipSprite() {

        if (grounded) {
            // Picks one of four sprites from grounded and facing.
            return facingRight ? barrierSprite : frameBeam;
        } else {
            return facingRight ? chinSprite : deflectAnim;
        }

    }

    public void drawCountdown(SpriteBatch batch, long time) {

        if (facingRight) {
            flashEffect.setPosition(75.0F, 155.0F);
        } else {
            flashEffect.setPosition(anchorX + 35, 155.0F);
        }

        // finalPhase latches the start so the sound, the 15-second end time and the frame change
        // happen once. Every later call only draws until time reaches lastRing.
        if (!finalPhase) {
            Audio.hasteSound.play();
            lastRing = 15000L + time;
            setAnimFrame(chance + 8);
            finalPhase = true;
        }

        if (facingRight) {
            // Centres the icon over the frame. With offset 200, iconWidth 40 and frame 100 the
            // result is 200 - 20 + 50 = 230.
            gaugeX = getOffsetX() - iconWidth / 2 + getCurrentFrame() / 2;
        } else {
            // Mirrors the gauge for a left-facing boss. With iconWidth 40 and frame 100 this gives
            // 760 - 100 - 40 + 20 + 50 = 690.
            gaugeX = 760 - getCurrentFrame() - iconWidth + iconWidth / 2 + getCurrentFrame() / 2;
        }

        gaugeY = getSpeed();

        batch.draw(iconTexture, gaugeX, gaugeY);

        // The flash effect only advances while it is unfinished. It is reset when the countdown
        // ends.
        if (!flashEffect.isComplete()) {
            flashEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }


        // Expiry clears haste and finalPhase and restores baseAnimFrame. This lets HASTE be chosen
        // again, because activateSkill needs hasteActive to be false.
        if (time >= lastRing) {
            hasteActive = false;
            flashEffect.reset();
            setAnimFrame(baseAnimFrame);
            finalPhase = false;
        }

    }

    public void drawProjectile(AuraSprite shot, SpriteBatch batch) {

        // Dark shots, and unique shuriken or twidark shots, spin while moving. Only a positive
        // velocity counts as moving, so a negative velocity draws them still.
        if (shot.getElement() == Element2.DARK ||
                (shot.getElement() == Element2.UNIQUE && (shot.getAttack() == EffectKind.SHURIKEN || shot.getAttack() == EffectKind.TWIDARK))) {
            if (shot.getVelocityX() > 0.0F || shot.getVelocityY() > 0.0F) {
                shot.drawAndSpin(batch, facingRight);
            } else {
                batch.draw(shot.getFrame(), shot.getDrawX(), shot.getDrawY());
            }
        } else if (shot.getElement() == Element2.WIND && shot.getKind() == AttackKind.GIANT) {
            shot.render(batch);
        } else {
            batch.draw(shot.getFrame(), shot.getDrawX(), shot.getDrawY());
        }

    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        // hitWidth always follows offsetX as 2 * offsetX + 8, so offsetX 10 gives 28. Set it only
        // through this setter to keep the two in step.
        hitWidth = offsetX * 2 + 8;
    }

    public void dispatchAttack(long time) {

        // the attack pattern is matched by its position in AttackType
        switch (attackPattern.ordinal()) {
            case 0:
                updateAttackState(time);
                break;
            case 1:
                updateShot(time, groundShot);
                break;
            case 2:
                updateShot(time, highShot);
                break;
            case 3:
                updateShot(time, bigShot);
                break;
            case 4:
                updateShot(time, spaceShot);
                break;
            case 5:
                updateShot(time, spaceShot2);
                break;
            case 6:
                updateShot(time, trickShot);
                break;
            case 7:
                updateShot(time, trickShot2);
                break;
            case 8:
                updateShot(time, chargeShot);
                break;
            case 9:
                updateShot(time, activeShot);
                break;
            case 10:
                updateSpecialCharge(time, spreadShot, chargeShot2, beamShot);
                break;
            case 11:
                updateSpecialCharge(time, boomEnemy, beamA, attackTarget);
                break;
            case 12:
                updateSpecialHold(time, beamC, beamD);
                break;
            default:
                break;
        }
    }

    public TextureRegion getActiveSprite() {

        if (grounded) {
            // Same four-way choice as getFlipSprite, using a different set of sprites.
            return facingRight ? dodgeSprite2 : frameBlast;
        } else {
            return facingRight ? hurtSprite : barrierAnim;
        }

    }

    public void handleHit(Boss boss, AuraSprite shot) {

        // A hit lands only when the hitboxes overlap, the boss is not dodging, deflecting or
        // absorbing, and grounded is false. While grounded, every shot passes through.
        if (Intersector.overlaps(shot.getHitbox(), collisionBounds) &&
                state != ActionState.DODGE &&
                state != ActionState.DEFLECT &&
                state != ActionState.ABSORB &&
                !grounded) {

            applyHit(boss, shot);
            // The shot is retired after applying the hit, so it cannot damage again on a later
            // frame.
            shot.setDone(false);
        }

    }

    public void drawSprites(TextureRegion sprite1, TextureRegion sprite2, TextureRegion sprite3, TextureRegion sprite4, TextureRegion sprite5, TextureRegion sprite6,
                            TextureRegion sprite7, TextureRegion sprite8, TextureRegion sprite9, TextureRegion sprite10, TextureRegion sprite11, TextureRegion sprite12, TextureRegion sprite13, TextureRegion sprite14, TextureRegion sprite15, TextureRegion sprite16, TextureRegion sprite17, TextureRegion sprite18, TextureRegion sprite19) {

        // drawSpriteSet takes the 14th and 16th regions last
        drawSpriteSet(sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9,
                sprite10, sprite11, sprite12, sprite13, sprite15, sprite17, sprite18, sprite19, sprite14, sprite16);
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        // armHitboxTop is kept as 2 * offsetY + 8, so offsetY 5 gives 18.
        armHitboxTop = offsetY * 2 + 8;
    }

    /**
     * Each toggle-style skill starts only from IDLE and only while its own flag is clear.
     * Otherwise it falls back to a random attack, so a request is never silently dropped. CURE is
     * the exception: it does nothing when not idle.
     */
    public void activateSkill(Skill skill) {

        switch (skill) {
            case BIG_SHOT:
                startAttack(bigShot);
                break;

            case SPACE_SHOT:
                startAttack(spaceShot);
                break;

            case SPACE_SHOT_2:
                startAttack(spaceShot2);
                break;

            case TRICK_SHOT:
                startAttack(trickShot);
                break;

            case TRICK_SHOT_2:
                startAttack(trickShot2);
                break;

            case CHARGE_SHOT:
                startAttack(chargeShot);
                break;

            case GIANT_SHOT:
                startAttack(activeShot);
                break;

            case SPREAD_SHOT:
                startSpreadAttack(spreadShot, chargeShot2, beamShot);
                break;

            case METEOR_SHOT:
                startSpreadAttack(boomEnemy, beamA, attackTarget);
                break;

            case METEOR_SHOT_2:
                startMeteorPair(beamC, beamD);
                break;

            case BARRIER:
                if (!airborne && state == ActionState.IDLE) {
                    airborne = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case MIRROR:
                if (!beamFiring && state == ActionState.IDLE) {
                    resetState();
                    beamFiring = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case PHASE:
                if (!grounded && state == ActionState.IDLE) {
                    grounded = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case PORTAL:
                if (!deathDone && state == ActionState.IDLE) {
                    resetState();
                    deathDone = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case BLACKHOLE:
                if (!blackholeActive && state == ActionState.IDLE) {
                    resetState();
                    blackholeActive = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case KINETIC_BLOCK:
                if (!charging2 && state == ActionState.IDLE) {
                    resetState();
                    charging2 = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case SLOW_TIME:
                if (!attackQueued && state == ActionState.IDLE) {
                    resetState();
                    eyeOpen = true;
                    attackQueued = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case STOP_TIME:
                if (!fallen && state == ActionState.IDLE) {
                    resetState();
                    fallen = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case ASTRAL_CLONE:
                if (!astralCastActive && state == ActionState.IDLE) {
                    astralCastActive = true;
                    castingActive = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case ALTER_TERRAIN:
                // This skill is rerolled when the shared static bossVariant equals this boss's
                // element. When the boss is not idle, it does nothing and does not reroll.
                if (Boss.bossVariant == element) {
                    chooseRandomAttack();
                } else if (state == ActionState.IDLE) {
                    resetState();
                    alterTerrainActive = true;
                }
                break;

            case CURE:
                // CURE has no flag check, so it can be cast again while already active, and it has
                // no fallback.
                if (state == ActionState.IDLE) {
                    cureActive = true;
                    castingActive = true;
                    reduceShootDelay();
                }
                break;

            case POWER_AURA:
                if (!powerAuraActive && state == ActionState.IDLE) {
                    powerAuraActive = true;
                    castingActive = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case HARDEN:
                if (!bouncing && state == ActionState.IDLE) {
                    bouncing = true;
                    castingActive = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case HASTE:
                if (!hasteActive && state == ActionState.IDLE) {
                    hasteActive = true;
                    castingActive = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            case COPY_AFFINITY:
                if (!copyAffinityActive && state == ActionState.IDLE) {
                    copyAffinityActive = true;
                    castingActive = true;
                    reduceShootDelay();
                } else {
                    chooseRandomAttack();
                }
                break;

            default:
                break;
        }

    }

    public void runShortSpecial(long time) {

        // pupilShown latches the 500 ms deadline on the first call. After that, each call only
        // checks whether it has passed, then returns to IDLE and clears the cast.
        if (!pupilShown) {
            armTime = 500L + time;
            pupilShown = true;
            state = ActionState.SPECIAL;
        }

        if (time >= armTime) {
            state = ActionState.IDLE;
            castingActive = false;
            pupilShown = false;
        }
    }

    public void setSpawnX(int spawnX) {
        this.spawnX = spawnX;
        // damage follows spawnX + 5, so spawnX 100 gives damage 105.
        damage = spawnX + 5;
    }

    public void updateStraightShot(SpriteBatch batch) {

        if (groundShot.isDone()) {
            // Setup is guarded by isSpent so position, speed and sound are applied once per shot,
            // not on every frame. setSpent(true) at the end of this block is what stops the roll
            // from repeating.
            if (!groundShot.isSpent()) {
                groundShot.orient(SlashDirection.HORIZONTAL, groundShot.getElement());

                if (facingRight) {
                    groundShot.setDrawX(getCurrentFrame() + 40);
                } else {
                    groundShot.setDrawX(anchorX - groundShot.getWidth());
                }

                // The vertical launch point depends on the unique attack type. Shockwaves are
                // centred on the body height, energy beams sit at 0.6 of the aura width, and all
                // other shots sit at half of it.
                if (groundShot.getElement() == Element2.UNIQUE && groundShot.isShockwave()) {
                    groundShot.setDrawY(baseY + (int) (currentSprite.getRegionHeight() * 0.5) - groundShot.getHeight() / 2);
                } else if (groundShot.getElement() == Element2.UNIQUE && groundShot.getAttack() == EffectKind.ENERGY_BEAM) {
                    groundShot.setDrawY(baseY + (int) (getAuraWidth() * 0.6));
                } else if (groundShot.getElement() == Element2.UNIQUE && groundShot.getAttack() == EffectKind.EYE_BEAMS) {
                    groundShot.setDrawY(baseY + (getAuraWidth() - groundShot.getHeight() * 2));
                } else {
                    groundShot.setDrawY(baseY + (int) (getAuraWidth() * 0.5));
                }

                // lastRoll falls in 1..100. A roll above specialChance gives the slow speed of 9.
                // Otherwise a second roll in 1..4 gives 14 three times in four and 23 once in
                // four. A specialChance of 0 therefore always gives 9, and 100 or more never does.
                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    groundShot.setVelocityX(9.0F);
                } else if (random.nextInt(4) + 1 <= 3) {
                    groundShot.setVelocityX(14.0F);
                } else {
                    groundShot.setVelocityX(23.0F);
                }

                playAttackSound();
                groundShot.setSpent(true);
            }

            // The hitbox is set from the position before this frame's move, so collisions use the
            // previous frame's location.
            groundShot.getHitbox().set(groundShot.getDrawX(), groundShot.getDrawY(),
                    groundShot.getWidth(), groundShot.getHeight());

            if (facingRight) {
                groundShot.setDrawX(groundShot.getDrawX() + groundShot.getVelocityX());
                drawProjectile(groundShot, batch);

                groundShot.setPosX(groundShot.getDrawX() + groundShot.getWidth());
                groundShot.setPosY(groundShot.getDrawY() + groundShot.getHeight() / 2);

                // Off-screen test for a rightward shot. It ends only once drawX passes 800 plus
                // its own width, so the sprite has fully left before it is retired; a 60-wide shot
                // ends at x >= 860.
                if (groundShot.getDrawX() >= groundShot.getWidth() + 800) {
                    groundShot.setDoneNoRedraw(false);
                }
            } else {
                groundShot.setDrawX(groundShot.getDrawX() - groundShot.getVelocityX());
                drawProjectile(groundShot, batch);

                groundShot.setPosX(groundShot.getDrawX());
                groundShot.setPosY(groundShot.getDrawY() + groundShot.getHeight() / 2);

                // Mirror test for a leftward shot. It ends once its right edge is at or left of x
                // = 0.
                if (groundShot.getDrawX() <= 0 - groundShot.getWidth()) {
                    groundShot.setDoneNoRedraw(false);
                }
            }
        }

    }

    public void applyDifficulty() {
        // Difficulties not listed leave attackThreshold unchanged. Lower values go with harder
        // settings.
        switch (difficulty) {
            case HARD:
                attackThreshold = 25;
                break;
            case VERY_HARD:
                attackThreshold = 20;
                break;
            case EXTREMELY_HARD:
                attackThreshold = 15;
                break;
            case HARDEST:
                attackThreshold = 10;
                break;
            default:
                break;
        }
    }

    public int getAttackDelay() {
        return attackDelay;
    }

    public void runLongSpecial(long time) {

        // Same latch pattern as runShortSpecial, but it lasts 1000 ms and clears eyeOpen when
        // done.
        if (!hairUp) {
            lastAttackTime = 1000L + time;
            hairUp = true;
            state = ActionState.SPECIAL;
        }

        if (time >= lastAttackTime) {
            state = ActionState.IDLE;
            eyeOpen = false;
            hairUp = false;
        }

    }

    public void updateAttackState(long time) {
        if (attacking) {
            // attackStarted makes the start run once per attack. Clearing it at the end is what
            // lets the next attack start fresh.
            if (!attackStarted) {
                state = ActionState.SPECIAL;
                currentSprite = getJumpSprite2();
                attackEndTime = 500L + time;
                attackStarted = true;
            }

            if (time >= attackEndTime) {
                currentSprite = getActiveFrame();
                state = ActionState.IDLE;
                attacking = false;
                attackStarted = false;
            }
        }

    }

    public void applyDifficultyScaled(int offset) {
        switch (difficulty) {
            case HARD:
                attackThreshold = 25;
                break;
            case VERY_HARD:
                attackThreshold = 20;
                break;
            case EXTREMELY_HARD:
                attackThreshold = 15;
                break;
            case HARDEST:
                attackThreshold = 10;
                break;
            default:
                break;
        }

        // The NORMAL adjustment is added on top of the value from the switch. For a difficulty
        // outside the four cases, the switch leaves the old threshold in place, so the addition
        // builds on whatever was there. With offset 2, HARD gives 25 + 50 = 75.
        if (Difficulty.getCurrent() == Difficulty.NORMAL)
            attackThreshold += 52 - offset;

    }

    public int getAttackTimer() {
        return attackTimer2;
    }

    public boolean isLocked() {
        return auraOn;
    }

    public void updateShot(long time, AuraSprite shot) {

        if (attacking) {

            if (!attackStarted) {
                switch (shot.getKind()) {
                    case GROUND:
                        state = ActionState.SHOOT;
                        // chargeFilled limits the combo gain to one per attack. comboCount is
                        // capped at 30, and the flag is cleared only when a non-charge attack
                        // ends.
                        if (!chargeFilled) {
                            comboCount++;
                            if (comboCount > 30) {
                                comboCount = 30;
                            }
                            chargeFilled = true;
                        }
                        break;

                    case HIGH:
                        state = ActionState.SHOOT_HIGH;
                        if (!chargeFilled) {
                            comboCount++;
                            if (comboCount > 30) {
                                comboCount = 30;
                            }
                            chargeFilled = true;
                        }
                        break;

                    case BIG:
                    case SPACE:
                    case SPACE_2:
                    case TRICK:
                    case TRICK_2:
                    case CHARGE:
                    case GIANT:
                        state = ActionState.SPECIAL;
                        break;

                    default:
                        break;
                }

                shot.rollElements(this);

                if (shot.getElement() == Element2.UNIQUE && shot.isShockwave()) {
                    if (shot.getKind() == AttackKind.CHARGE) {
                        currentSprite = getBodyTexture();
                    } else if (shot.getKind() == AttackKind.HIGH) {
                        currentSprite = getIdleSprite();
                    } else {
                        currentSprite = getDodgeSprite();
                    }
                } else if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == EffectKind.EYE_BEAMS) {
                    if (shot.getKind() == AttackKind.CHARGE) {
                        currentSprite = getBodyTexture();
                    } else {
                        currentSprite = getActiveFrame();
                    }
                } else if (shot.getKind() == AttackKind.HIGH || shot.getKind() == AttackKind.TRICK) {
                    currentSprite = getStandTexture();
                } else if (shot.getKind() == AttackKind.CHARGE) {
                    currentSprite = getWalkTexture();
                } else {
                    currentSprite = getJumpSprite2();
                }

                // Charge shots use chargeEndTime (1000 ms) and all other shots use attackEndTime
                // (500 ms). The end checks below must read the matching field.
                if (shot.getKind() == AttackKind.CHARGE) {
                    chargeEndTime = 1000L + time;
                } else {
                    attackEndTime = time + 500L;
                }
                attackStarted = true;
            }

            // A unique shockwave charge adds a 500 ms recovery pose after the charge, for 1500 ms
            // in total. Plain charges end at 1000 ms. Neither charge path clears chargeFilled.
            if (shot.getKind() == AttackKind.CHARGE && shot.getElement() == Element2.UNIQUE && shot.isShockwave()) {
                if (time >= chargeEndTime) {
                    currentSprite = getDodgeSprite();
                }

                if (time >= chargeEndTime + 500L) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                    attacking = false;
                    attackStarted = false;
                    shot.setFading(false);
                }

            } else if (shot.getKind() == AttackKind.CHARGE) {
                if (time >= chargeEndTime) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                    attacking = false;
                    attackStarted = false;
                    shot.setFading(false);
                }

            } else if (time >= attackEndTime) {
                currentSprite = getActiveFrame();
                state = ActionState.IDLE;
                attacking = false;
                attackStarted = false;
                shot.setFading(false);
                chargeFilled = false;
            }
        }

    }

}
