package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import java.util.ArrayList;
import java.util.Random;

/**
 * Boss opponent: holds its sprites, hitboxes and timers, reacts to incoming bullets and runs its
 * own trick shots. Many boolean fields work in pairs: one raises an effect and a partner marks
 * that its 500 ms deadline has been set (see updateTimers).
 */
public class Boss {

    private boolean canBeHit;
    private int hitWidth;
    boolean deflecting;
    private int health;
    boolean dead;
    private TextureRegion toughSprite;
    private int baseX;
    boolean dodging;
    private TextureRegion deflectSprite;
    private int barrierCount;
    boolean dodgeQueued;
    private TextureRegion frameCenter;
    private int absorbFrame;
    private int points;
    boolean spread;
    private float lastX;
    int attackChoice;
    private boolean grounded;
    boolean shootQueued;
    private Element2 element;
    private boolean absorbing;
    boolean hidden;
    private TextureRegion enragedRightTexture;
    private Element2 counterElement;
    private Rectangle hitbox;
    boolean jumpBack;
    private TextureRegion absorbAnim;
    boolean flashQueued;
    private Element2 altType;
    boolean released;
    private boolean beamFiring;
    private boolean invulnerable;
    boolean deflectQueued;
    private Animation idleAnimation;
    private TextureRegion comboFrame;
    boolean absorbQueued;
    private float animTime;
    private TextureRegion bodySprite;
    ArrayList<AuraSprite> projectiles;
    boolean bossDead;
    private TextureRegion comboFrameAlt;
    boolean bounced;
    private TextureRegion chargeFrame;
    boolean freezeQueued;
    private boolean ready;
    private boolean chargingWave;
    protected float specialChance;
    long bounceTime;
    private TextureRegion[] bodyFrames;
    protected float lastRoll;
    long recoverTime;
    protected TextureRegion currentSprite;
    private float deflectDelay;
    private boolean attackQueued;
    long dodgeUntil;
    private TextureRegion enragedDodgeTexture;
    private TextureRegion flashSprite;
    long blockUntil;
    protected TextureRegion coreSprite;
    private TextureRegion auraSprite;
    private boolean auraOn;
    long hurtDuration;
    private boolean active;
    private boolean fallen;
    long fallTime;
    private TextureRegion iconSprite;
    private boolean freezeStarted;
    long leaveTime;
    private TextureRegion dodgeAnim2;
    private long freezeUntil;
    long absorbUntil;
    private int moveSpeed;
    long deflectUntil;
    protected boolean attacking;
    long armDuration;
    private boolean actionDone;
    private int attackIndex;
    private Actor aimPattern;
    private boolean darkLevel;
    protected boolean phaseTwo;
    long dodgeTimer;
    private int comboCount;
    private TextureRegion bossFrame;
    private boolean deflectActive;
    private float lastY;
    private int stopX;
    private int barrageCount;
    protected boolean chinOn;
    private int barrageIndex;
    private int attackTimer2;
    boolean browUp;
    private int cachedX;
    private int clawFrame;
    private int angleBase;
    Random random;
    boolean aiming;
    private TextureRegion earSprite;
    private int armWidth;
    private float attackWidth;
    AuraSprite boulderShotX;
    private long flashTime;
    private float attackScale;
    boolean blinkVisible;
    private TextureRegion guardSprite;
    private int bodyWidth;
    private float attackHeight;
    AuraSprite boulderShotY;
    private boolean absorbed;
    private float frontRangeMax;
    boolean projecting;
    private TextureRegion idleTexture;
    private int baseAmmo;
    private float earX;
    AuraSprite anvilShotX;
    private boolean expandingTail;
    private float backRangeMin;
    private BossName aiState;
    private TextureRegion idleRightTexture;
    private int boomFrameBase;
    private boolean currentFacingRight;
    AuraSprite anvilShotY;
    private boolean flashing;
    private float backRangeMax;
    private TextureRegion counterTexture;
    private int damage2;
    private Animation trickAnimation;
    AuraSprite bigShot;
    private float specialLeft;
    protected int anchorX2;
    private int boltFrame;
    private float boltY;
    private TextureRegion flameSprite;
    private int cooldown;
    private float flameY;
    private int chargeFrames2;
    AuraSprite trickShot;
    private float dustY;
    private float health4;
    private int barrageTimer;
    AuraSprite trickShot2;
    private Rectangle collisionBounds;
    private float maxHealth;
    private int attackDelay;
    private int headHitboxTop;
    private int armHitboxWidth;
    boolean groundChosen;
    private boolean barrageReady;
    private TextureRegion rightFrame;
    private int armHitboxTop;
    boolean inPhase;
    private TextureRegion dodgeLeftTexture;
    private int ammo;
    private boolean deathDone;
    boolean blocking;
    private int boomFrame;
    private Circle boomBounds;
    boolean boomUp;
    /**
     * Frame counter starts at zero; arenaRight, baseX2, shootDelay and arenaBottom start at fixed
     * defaults, and arenaRight is overwritten by computeArenaRight.
     */
    private int framecount = 0;
    private int arenaRight = 450;
    protected float baseX2 = 140.0F;
    protected boolean facingRight = true;
    private int shootDelay = 30;
    private int arenaBottom = 415;
    private final int bottomSpawnY;
    private final int bottomSpawnX;
    private Element2 elementType;
    private Element2 currentElement;

    /**
     * Represents all actions the Boss can perform in its attack loop.
     */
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

    // Holds the boss's active projectiles in place for four seconds, then restores their saved velocities.
    public void updateFreeze(long currentTime, Boss boss) {
        // The deadline is set only on the first call of a freeze, so calling this every frame does
        // not push the end time forward. freezeStarted is cleared again on expiry so the next
        // freeze starts a fresh 4000 ms window.
        if (!freezeStarted) {
            SkillSprites.hasteSprite.play(0.4f);
            freezeUntil = currentTime + 4000L;
            freezeStarted = true;
        }
        for (int j = 0; j < boss.projectiles.size(); j++) {
            // Only running projectiles that are not yet blocked are frozen. The blocked flag makes
            // this step run once per projectile, so later frames never overwrite the saved
            // velocity with the zero written here.
            if (boss.projectiles.get(j).isDone() && (!boss.projectiles.get(j).isBlocked())) {
                // The velocity is stashed in the ring fields before it is zeroed; reversing these
                // steps would save 0 and the shot could never resume.
                boss.projectiles.get(j).setRingX(boss.projectiles.get(j).getVelocityX());
                boss.projectiles.get(j).setRingY(boss.projectiles.get(j).getVelocityY());
                boss.projectiles.get(j).setVelocityX(0); // freeze Blast
                boss.projectiles.get(j).setVelocityY(0);
                boss.projectiles.get(j).setBlocked(true);
            }
        }

        if (currentTime >= freezeUntil) {
            // When the freeze ends the local state is reset even if attackQueued blocks the
            // restore, so blocked projectiles then stay frozen until something else clears them.
            fallen = false;
            freezeStarted = false;
            if (!attackQueued) {
                for (int j = 0; j < boss.projectiles.size(); j++) {
                    // Restores only projectiles this freeze blocked, copying back the velocity
                    // saved in the ring fields.
                    if (boss.projectiles.get(j).isDone() && (boss.projectiles.get(j).isBlocked())) {
                        boss.projectiles.get(j).setVelocityX(boss.projectiles.get(j).getRingX());
                        boss.projectiles.get(j).setVelocityY(boss.projectiles.get(j).getRingY());
                        boss.projectiles.get(j).setBlocked(false);
                    }
                }
            }
        }
    }

    // Chooses a reaction to an incoming bullet from its element, speed and horizontal position.
    public void reactToBullet(AuraSprite p, AuraSprite character) {
        // Branch order matters: the first five branches all deflect, and they are tested before
        // the dodge and attack branches, so a matching element wins over any other reaction. Each
        // needs the bullet's right edge (drawX plus hitbox width) inside the front band
        // attackScale..frontRangeMax and getAttackRate() equal to getChargeCost().
        if (p.getElement() == element && getAttackRate() == getChargeCost() && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) {
            // A deflect starts only when the boss is not locked and is idle; otherwise the
            // matching bullet gets no reaction at all, because the later branches are skipped.
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == altType && getAttackRate() == getChargeCost() && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == elementType && getAttackRate() == getChargeCost() && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == currentElement && getAttackRate() == getChargeCost() && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (chargingWave == true && getAttackRate() == getChargeCost() && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if ((p.getVelocityX() <= 3 && p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax) || (p.getVelocityX() <= 3 && p.getDrawX() + p.getHitbox().getWidth() >= backRangeMin && p.getDrawX() + p.getHitbox().getWidth() <= backRangeMax)) {
            if (p.getKind() == AttackKind.LOW) {
                tryHighAttack();
            } else {
                startDive();
            }
        } else if (p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < p.getDrawX()) {
            updateBeamAttack();
        } else if (p.getDrawX() + p.getHitbox().getWidth() >= backRangeMin && p.getDrawX() + p.getHitbox().getWidth() <= backRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < p.getDrawX() && character.getDrawX() + character.getWidth() < 400) {
            if (p.isWarped()) {
                updateJumpAttack();
            } else {
                rollAbsorb();
            }
        } else if (p.getDrawX() + p.getHitbox().getWidth() >= backRangeMin && p.getDrawX() + p.getHitbox().getWidth() <= backRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < p.getDrawX()) {
            if (p.isWarped()) {
                rollSpecial();
            }
        } else {
            // The choice from 1 to 5 is rolled once per spread window; updateTimers clears spread
            // 500 ms later, so a new choice is rolled then and not on every frame.
            if (spread == false) {
                attackChoice = random.nextInt(5) + 1;
                spread = true;
            }
            // Only choice 1 (a one-in-five chance) combined with a bullet speed of exactly 9 can
            // start the guard, and only in the specialLeft..boltY band.
            if (attackChoice == 1) {
                if (p.getVelocityX() == 9) {
                    if (p.getDrawX() + p.getHitbox().getWidth() >= specialLeft && p.getDrawX() + p.getHitbox().getWidth() <= boltY) {
                        startGuard();
                    }
                }
            }
            // These two band checks are independent of the guard roll, so one call can start the
            // guard and a ground attack together.
            if ((p.getDrawX() + p.getHitbox().getWidth() >= attackScale && p.getDrawX() + p.getHitbox().getWidth() <= frontRangeMax)) {
                updateGroundAttack();
            }
            if ((p.getDrawX() + p.getHitbox().getWidth() >= backRangeMin && p.getDrawX() + p.getHitbox().getWidth() <= backRangeMax)) {
                if (p.isWarped()) {
                    updateJumpAttack();
                } else {
                    rollAbsorb();
                }
            }
        }
    }

    public int getPoints() {
        return points;
    }

    public float getBackRangeMin() {
        return backRangeMin;
    }

    public boolean isDead() {
        return beamFiring;
    }

    public void setTextures(TextureRegion idle, TextureRegion col) {
        iconSprite = idle;
        dodgeAnim2 = col;
    }

    public void reduceShootDelay() {
        // There is no lower limit: from the default 30, three calls give 0 and a fourth gives -10.
        shootDelay -= 10;
    }

    // Chooses a reaction to an incoming bullet from its element and vertical position.
    public void reactToNearBullet(AuraSprite p, AuraSprite character) {
        // Vertical version of reactToBullet: the band is dustY..flameY with both ends included,
        // and the order is the same, with deflects first. With no match nothing happens; there is
        // no random fallback here.
        if (p.getElement() == element && getAttackRate() == getChargeCost() && p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == altType && getAttackRate() == getChargeCost() && p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == elementType && getAttackRate() == getChargeCost() && p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getElement() == currentElement && getAttackRate() == getChargeCost() && p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (chargingWave == true && getAttackRate() == getChargeCost() && p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (!isLocked() && this.getState() == ActionState.IDLE) {
                this.setDeflecting2(true);
            }
        } else if (p.getDrawY() <= flameY && p.getDrawY() >= dustY && character.getDrawX() > character.getCenterX() && character.getDrawX() + character.getWidth() < 400) {
            if (p.isWarped()) {
                updateJumpAttack();
            } else {
                rollAbsorb();
            }
        } else if (p.getDrawY() <= flameY && p.getDrawY() >= dustY && character.getDrawX() > character.getCenterX()) {
            if (p.isWarped()) {
                rollSpecial();
            }
        } else if (p.getDrawY() <= flameY && p.getDrawY() >= dustY) {
            if (p.isWarped()) {
                updateJumpAttack();
            } else {
                rollAbsorb();
            }
        }
    }

    public Circle getCollisionTracker() {
        return boomBounds;
    }

    public Element2 getIdleAnimation() {
        return altType;
    }

    public boolean isEnraged() {
        return grounded;
    }

    public void setDeflecting2(boolean b) {
        this.auraOn = b;
        // Turning the deflect off also clears its delay, so the next deflect starts its count from
        // zero.
        if (b == false) {
            deflectDelay = 0;
        }
    }

    public void updateFrontBullet(SpriteBatch batch) {
        // The trick shot is handled only while it is running; everything below is skipped once it
        // is done.
        if (trickShot.isDone()) {
            // Launch setup runs once per shot; the spent flag stops later frames from placing and
            // rolling it again.
            if (!trickShot.isSpent()) {
                trickShot.chooseFrameAlt(SlashDirection.DIAGONAL_UP, trickShot.getElement());
                if (facingRight) {
                    trickShot.setDrawX(getCurrentFrame() + 40);
                } else {
                    trickShot.setDrawX(anchorX2 - trickShot.getWidth());
                }
                trickShot.setDrawY(baseX2 + getAuraWidth());

                // Roll is 1..100, so a specialChance of 30 gives a 70% chance of the slow 9/1
                // shot. Otherwise three in four faster shots use 14/2 and the rest use 23/3.
                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    trickShot.setVelocityX(9f);
                    trickShot.setVelocityY(1f);
                } else {
                    if (random.nextInt(4) + 1 <= 3) {
                        trickShot.setVelocityX(14f);
                        trickShot.setVelocityY(2f);
                    } else {
                        trickShot.setVelocityX(23f);
                        trickShot.setVelocityY(3f);
                    }
                }
                playAttackSound();
                trickShot.setSpent(true);
            }
            // Once past the middle of the screen the shot turns downward.
            if (!trickShot.isTricked()) {
                if (facingRight) {
                    // Facing right, the test uses the shot's left edge minus half its width
                    // against x = 400; facing left it uses the left edge plus half its width.
                    if (trickShot.getDrawX() - trickShot.getWidth() / 2 >= 400) {
                        trickShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, trickShot.getElement());
                        if (trickShot.getVelocityX() == 9) {
                            trickShot.setVelocityY(3.0f);
                        } else if (trickShot.getVelocityX() == 3) {
                            trickShot.setVelocityY(1.5f);
                        } else if (trickShot.getVelocityX() == 23) {
                            trickShot.setVelocityY(7.5f);
                        } else if (trickShot.getVelocityX() == 14) {
                            trickShot.setVelocityY(5f);
                        }
                        trickShot.setTricked(true);
                    }
                } else {
                    if (trickShot.getDrawX() + trickShot.getWidth() / 2 <= 400) {
                        trickShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, trickShot.getElement());
                        if (trickShot.getVelocityX() == 9) {
                            trickShot.setVelocityY(3.0f);
                        } else if (trickShot.getVelocityX() == 3) {
                            trickShot.setVelocityY(1.5f);
                        } else if (trickShot.getVelocityX() == 23) {
                            trickShot.setVelocityY(7.5f);
                        } else if (trickShot.getVelocityX() == 14) {
                            trickShot.setVelocityY(5f);
                        }
                        trickShot.setTricked(true);
                    }
                }
            }

            // The hitbox is set from the position before this frame's move, so it trails the drawn
            // sprite by one step.
            trickShot.getHitbox().set(trickShot.getDrawX(), trickShot.getDrawY(), trickShot.getWidth(), trickShot.getHeight());

            if (facingRight) {
                trickShot.setDrawX(trickShot.getDrawX() + trickShot.getVelocityX());
                // Vertical direction is chosen from the side of x = 400: facing right the shot
                // rises before it and falls after; facing left it rises while its right edge is
                // past 400.
                if (trickShot.getDrawX() < 400) {
                    trickShot.setDrawY(trickShot.getDrawY() + trickShot.getVelocityY());
                } else {
                    trickShot.setDrawY(trickShot.getDrawY() - trickShot.getVelocityY());
                }
                // The tracked point is the leading edge: the right edge when moving right, the
                // left edge when moving left, both at mid height.
                trickShot.setPosX(trickShot.getDrawX() + trickShot.getWidth());
                trickShot.setPosY(trickShot.getDrawY() + trickShot.getHeight() / 2);
                drawProjectile(trickShot, batch);
            } else {
                trickShot.setDrawX(trickShot.getDrawX() - trickShot.getVelocityX());
                if (trickShot.getDrawX() + trickShot.getWidth() > 400) {
                    trickShot.setDrawY(trickShot.getDrawY() + trickShot.getVelocityY());
                } else {
                    trickShot.setDrawY(trickShot.getDrawY() - trickShot.getVelocityY());
                }
                trickShot.setPosX(trickShot.getDrawX());
                trickShot.setPosY(trickShot.getDrawY() + trickShot.getHeight() / 2);
                drawProjectile(trickShot, batch);
            }

            finishProjectile(trickShot);
        }
    }

    public void resetFlags() {
        // Clears both the trigger flags and their deadline partners, so a flag raised later gets a
        // new 500 ms window and not a stale deadline.
        groundChosen = false;
        boomUp = false;
        inPhase = false;
        deflecting = false;
        blocking = false;
        dead = false;
        browUp = false;
        dodgeQueued = false;
        dodging = false;
        spread = false;
        shootQueued = false;
        hidden = false;
        jumpBack = false;
        flashQueued = false;
        released = false;
        deflectQueued = false;
        absorbQueued = false;
        bossDead = false;
        bounced = false;
        freezeQueued = false;
    }

    public TextureRegion getBodyTexture() {
        // The grounded flag picks the enraged pair; facingRight then picks between the two
        // textures in that pair.
        return grounded ? (facingRight ? enragedRightTexture : enragedDodgeTexture) : facingRight ? earSprite : rightFrame;
    }

    public int computeArenaRight() {
        // Also writes the result into arenaRight: 400 while music is on, 450 otherwise.
        if (GameScreen.isMusicEnabled()) {
            arenaRight = 400;
        } else {
            arenaRight = 450;
        }
        return arenaRight;
    }

    public boolean isJumping2() {
        return deathDone;
    }

    public void setPaused(boolean isPaused) {
        this.chinOn = isPaused;
    }

    public void updateHorizontalBullet(SpriteBatch batch) {
        if (trickShot2.isDone()) {
            if (!trickShot2.isSpent()) {
                trickShot2.chooseFrameAlt(SlashDirection.HORIZONTAL, trickShot2.getElement());
                if (facingRight) {
                    trickShot2.setDrawX(getCurrentFrame() + 40);
                } else {
                    trickShot2.setDrawX(anchorX2 - trickShot2.getWidth());
                }
                // Launch height centres the shot vertically on half the current sprite's height
                // above baseX2.
                trickShot2.setDrawY(baseX2 + (int) (currentSprite.getRegionHeight() * 0.5) - trickShot2.getHeight() / 2);
                lastRoll = random.nextInt(100) + 1;
                // Same roll as the diagonal shot with steeper vertical speeds: 9/3.5 when slow,
                // else 14/5.5 three times in four, else 23/8.5.
                if (lastRoll > specialChance) {
                    trickShot2.setVelocityX(9f);
                    trickShot2.setVelocityY(3.5f);
                } else {
                    if (random.nextInt(4) + 1 <= 3) {
                        trickShot2.setVelocityX(14f);
                        trickShot2.setVelocityY(5.5f);
                    } else {
                        trickShot2.setVelocityX(23f);
                        trickShot2.setVelocityY(8.5f);
                    }
                }
                playAttackSound();
                trickShot2.setSpent(true);
            }
            if (!trickShot2.isTricked()) {
                if (facingRight) {
                    // Past x = 400 the frame changes to diagonal once, and from then on the
                    // vertical speed is added each frame; before that the shot flies flat.
                    if (trickShot2.getDrawX() + trickShot2.getWidth() >= 400) {
                        trickShot2.chooseFrameAlt(SlashDirection.DIAGONAL_UP, trickShot2.getElement());
                        trickShot2.setTricked(true);
                    }
                } else {
                    if (trickShot2.getDrawX() <= 400) {
                        trickShot2.chooseFrameAlt(SlashDirection.DIAGONAL_UP, trickShot2.getElement());
                        trickShot2.setTricked(true);
                    }
                }
            }

            trickShot2.getHitbox().set(trickShot2.getDrawX(), trickShot2.getDrawY(), trickShot2.getWidth(), trickShot2.getHeight());

            if (facingRight) {
                trickShot2.setDrawX(trickShot2.getDrawX() + trickShot2.getVelocityX());
                if (trickShot2.getDrawX() + trickShot2.getWidth() > 400) {
                    trickShot2.setDrawY(trickShot2.getDrawY() + trickShot2.getVelocityY());
                }
                trickShot2.setPosX(trickShot2.getDrawX() + trickShot2.getWidth());
                trickShot2.setPosY(trickShot2.getDrawY() + trickShot2.getHeight() / 2);
                drawProjectile(trickShot2, batch);
                // The shot ends only once it has fully left the 800-wide screen: past 800 plus its
                // width going right, at or below minus its width going left.
                if (trickShot2.getDrawX() >= trickShot2.getWidth() + 800) {
                    trickShot2.setDoneNoRedraw(false);
                }
            } else {
                trickShot2.setDrawX(trickShot2.getDrawX() - trickShot2.getVelocityX());
                if (trickShot2.getDrawX() < 400) {
                    trickShot2.setDrawY(trickShot2.getDrawY() + trickShot2.getVelocityY());
                }
                trickShot2.setPosX(trickShot2.getDrawX());
                trickShot2.setPosY(trickShot2.getDrawY() + trickShot2.getHeight() / 2);
                drawProjectile(trickShot2, batch);
                if (trickShot2.getDrawX() <= 0 - trickShot2.getWidth()) {
                    trickShot2.setDoneNoRedraw(false);
                }
            }
        }
    }

    // Each raised flag clears itself 500 ms after it was first seen here.
    public void updateTimers(long currentTime) {
        if (groundChosen) {
            if (!shootQueued) {
                bounceTime = currentTime + 500;
                shootQueued = true;
            }

            if (currentTime >= bounceTime) {
                groundChosen = false;
                shootQueued = false;
            }
        }
        if ((boomUp)) {
            if (!hidden) {
                recoverTime = currentTime + 500;
                hidden = true;
            }

            if (currentTime >= recoverTime) {
                boomUp = false;
                hidden = false;
            }
        }
        if ((inPhase)) {
            if (!jumpBack) {
                dodgeUntil = currentTime + 500;
                jumpBack = true;
            }

            if (currentTime >= dodgeUntil) {
                inPhase = false;
                jumpBack = false;
            }
        }
        if ((deflecting)) {
            if (!flashQueued) {
                blockUntil = currentTime + 500;
                flashQueued = true;
            }

            if (currentTime >= blockUntil) {
                deflecting = false;
                flashQueued = false;
            }
        }
        if ((blocking)) {
            if (!released) {
                hurtDuration = currentTime + 500;
                released = true;
            }

            if (currentTime >= hurtDuration) {
                blocking = false;
                released = false;
            }
        }
        if ((dead)) {
            if (!deflectQueued) {
                fallTime = currentTime + 500;
                deflectQueued = true;
            }

            if (currentTime >= fallTime) {
                dead = false;
                deflectQueued = false;
            }
        }
        if ((browUp)) {
            if (!absorbQueued) {
                leaveTime = currentTime + 500;
                absorbQueued = true;
            }

            if (currentTime >= leaveTime) {
                browUp = false;
                absorbQueued = false;
            }
        }
        if ((dodgeQueued)) {
            if (!bossDead) {
                absorbUntil = currentTime + 500;
                bossDead = true;
            }

            if (currentTime >= absorbUntil) {
                dodgeQueued = false;
                bossDead = false;
            }
        }
        if ((dodging)) {
            if (!bounced) {
                deflectUntil = currentTime + 500;
                bounced = true;
            }

            if (currentTime >= deflectUntil) {
                dodging = false;
                bounced = false;
            }
        }
        if ((spread)) {
            if (!freezeQueued) {
                armDuration = currentTime + 500;
                freezeQueued = true;
            }

            if (currentTime >= armDuration) {
                spread = false;
                freezeQueued = false;
            }
        }
    }

    public TextureRegion getWalkTexture() {
        return grounded ? (facingRight ? absorbAnim : auraSprite) : facingRight ? guardSprite : dodgeLeftTexture;
    }

    public BossName getAiState() {
        return aiState;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setMirrored(boolean mirrored) {
        this.deflectActive = mirrored;
    }

    public void updateDifficulty(int currentLevel) {
        // Pick the difficulty from the fraction of health that is left.
        if (this.health4 >= this.maxHealth * 0.75) {
            setSpriteAndLane(Difficulty2.HARD, currentLevel);
        } else if (this.health4 < this.maxHealth * 0.75 && this.health4 >= this.maxHealth * 0.5) {
            setSpriteAndLane(Difficulty2.VERY_HARD, currentLevel);
        } else if (this.health4 < this.maxHealth * 0.5 && this.health4 >= this.maxHealth * 0.25) {
            setSpriteAndLane(Difficulty2.EXTREMELY_HARD, currentLevel);
        } else if (this.health4 < this.maxHealth * 0.25F) {
            setSpriteAndLane(Difficulty2.HARDEST, currentLevel);
        }
    }

    public void removeOffscreen(AuraSprite p) {
        // && binds tighter than ||, so the height test (drawY at or below 140 and above the
        // bullet's centreY) is one alternative next to the overlap and the x of 800 or more.
        if ((Intersector.overlaps(p.getHitbox(), collisionBounds)) || (p.getDrawX() >= 800) || p.getDrawY() <= 140 && p.getDrawY() > p.getCenterY()) {
            resetFlags();
        }
    }

    public Element2 getEnragedShootAnim() {
        return elementType;
    }

    public TextureRegion getStandTexture() {
        return grounded ? (facingRight ? deflectSprite : bodySprite) : facingRight ? bossFrame : flameSprite;
    }

    public boolean isAttacking() {
        return attacking;
    }

    public void setActive(boolean isActive) {
        this.active = isActive;
        // Turning inactive resets the animation time and the ready, barrage and aiming state; the
        // shared flags are cleared only while facing left.
        if (!isActive) {
            this.animTime = 0;
            this.ready = false;
            this.barrageReady = false;
            this.aiming = false;
            if (!facingRight) {
                resetFlags();
            }
        }
    }

    // Each derived size is twice its base value plus 8.
    public void updateHitboxes() {
        // For example a base of 5 gives 18, and a base of 0 still gives 8.
        this.attackDelay = this.attackTimer2 * 2 + 8;
        this.headHitboxTop = this.clawFrame * 2 + 8;
        this.armHitboxTop = this.bodyWidth * 2 + 8;
        this.ammo = this.baseAmmo * 2 + 8;
        this.armHitboxWidth = this.armWidth * 2 + 8;
        this.boomFrame = this.boomFrameBase * 2 + 8;
        this.hitWidth = this.damage2 * 2 + 8;
        this.health = this.boltFrame * 2 + 8;
        this.baseX = this.cooldown * 2 + 8;
        this.barrierCount = this.chargeFrames2 * 2 + 8;
        this.absorbFrame = this.barrageTimer * 2 + 8;
    }

    public void startDive() {
        // Marking groundShot done makes the dive start once; later calls are ignored until
        // groundShot is cleared again.
        if (!groundShot.isDone() && this.state == ActionState.IDLE) {
            this.setAttackPattern(AttackType.GROUND);
            this.setAbsorbing(true);
            groundShot.setDone(true);
        }
    }

    public int getHeadHitboxTop() {
        return headHitboxTop;
    }
}
