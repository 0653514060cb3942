package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;
import java.util.Random;

public class Boss {

    private static TextureRegion[] edgeSprites;

    private TextureRegion bodySprite;
    private Skill attackSetFour;
    private TextureRegion bigFrame;
    private int health;
    private Skill attackSetFive;
    ArrayList<Skill> attackPool2;
    boolean dodging;
    private int barrierCount;
    boolean dodgeQueued;
    private TextureRegion chargeGlow;
    boolean dashing;
    ArrayList<Element2> attackQueue;
    private float offsetX;
    protected ActionState state;
    private Element2 element;
    private boolean beamFlag;
    private Element2 altType;
    private Rectangle hitbox;
    private boolean jumpReady;
    boolean cureActive;
    private boolean active3;
    private TextureRegion chargeFrame;
    private boolean hovering;
    ArrayList<AuraSprite> projectiles;
    private TextureRegion activeFrame;
    private TextureRegion attackFrame;
    private boolean bouncing;
    private TextureRegion activeSprite;
    private boolean reversed;
    private TextureRegion flipSprite;
    protected float specialChance;
    private TextureRegion[] bodyFrames;
    protected float lastRoll;

    // used for drawing
    protected TextureRegion currentSprite;

    private boolean attackQueued;
    private boolean slowStarted;
    protected TextureRegion shootSprite;
    private long hurtStart;
    private boolean active4;
    private boolean fallen;
    private boolean copyAffinityActive;
    private int hits;
    private int darkLevel;
    private String name;
    private int armY;
    protected boolean absorbing;
    private TextureRegion kiIcon;
    private boolean shielded;
    private int tailFrame;
    private EffectSlot firstEffect;
    protected boolean launched;
    int attackPool;
    private int counter;
    private TextureRegion absorbSprite;
    private int cooldownBase;
    private EffectSlot secondEffect;
    private boolean landing;
    protected long nextActionTime;
    boolean busy;
    private int baseDamage;
    private TextureRegion earSprite;
    private int angleBase;
    private EffectSlot thirdEffect;
    protected boolean actionDone;
    boolean enraged;
    private int adjustedDamage;
    private TextureRegion coreSprite;
    private int eyeFrame;
    private EffectSlot fourthEffect;
    private boolean sliding;
    private long castEndTime;
    long deadline;
    private TextureRegion mouthSprite;
    private int baseDamage2;
    private EffectSlot fifthEffect;
    private boolean deflectActive;
    private TextureRegion frameBeam;
    private int barrageCount;
    private int cheekFrame;
    int attackThreshold;
    private int attackIndex3;
    private float chinX;
    int chinCount;
    private int attackTimer2;
    private float browX;
    boolean browUp;
    private int comboCount2;
    private int darkPower;
    private float shotOffset;
    AuraSprite groundShot;
    Random random;
    private TextureRegion idleSprite;
    private int armWidth;
    AuraSprite highShot;
    private long lastShotTime;
    private int bodyWidth;
    AuraSprite beamAlt;
    private int bodyHeight;
    private float backRangeMin;
    private int clawFrame;
    AuraSprite bulletAhead;
    private int damage2;
    private Animation idleAnimation;
    AuraSprite beamShot;
    protected int anchorX2;
    private int boltFrame;
    AuraSprite spaceShot;
    private int cooldown;
    AuraSprite spaceShot2;
    private int chargeFrames2;
    private float moveSpeed;
    private int barrageTimer;
    private float baseMoveSpeed;
    private int armHitboxWidth;
    private TextureRegion rightFrame;
    private Skill attackSetOne;
    private boolean leaping;
    AuraSprite bigShot;
    private Skill attackSetTwo;
    private boolean diving;
    private Skill attackSetThree;
    private int attackCounter2 = 0;
    private int arenaRight = 450;
    protected float baseX2 = 140;
    protected boolean facingRight = true;
    private int comboCount3 = 30;
    private int attackRate = 5;
    private int airLimit = 405;
    private final int baseSpeed;
    private final int baseRange;
    private int shotCount;
    private int phase;


    public enum AttackType {
        NONE, GROUND, HIGH, BIG, SPACE, SPACE_2, TRICK, TRICK_2, CHARGE, GIANT, SPREAD, METEOR, BIG_METEOR
    }


    public enum ActionState {
        NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL, ABSORB, JUMP, DODGE, BARRIER
    }

    /**
     * Launches and moves the diagonal shot from the boss's position, rolling its speed once when it starts.
     */
    public void updateHighShot(SpriteBatch batch, long currentTime) {
        if (beamAlt.isDone()) {
            // The spent flag makes this setup block run once per launch. Afterwards only movement,
            // hitbox and drawing run each frame until finishProjectile ends the shot.
            if (!beamAlt.isSpent()) {
                beamAlt.rollElements(this);
                beamAlt.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, beamAlt.getElement());

                if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.isShockwave()) {
                    currentSprite = getActiveSprite();
                } else if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.getAttack() == EffectKind.EYE_BEAMS) {
                    currentSprite = getFlipSprite();
                } else {
                    currentSprite = getFrame();
                }

                // The boss holds its attack pose for 350 ms after launch. The actionDone block
                // below then restores the idle or stunned frame once.
                nextActionTime = currentTime + 350L;
                actionDone = false;

                if (facingRight) {
                    beamAlt.setDrawX(getCurrentFrame() + 40);
                } else {
                    beamAlt.setDrawX(anchorX2 - beamAlt.getWidth());
                }

                if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.getAttack() == EffectKind.EYE_BEAMS) {
                    beamAlt.setDrawY(baseX2 + getAuraWidth() - (beamAlt.getHeight() * 2));
                } else {
                    beamAlt.setDrawY(baseX2);
                }

                // lastRoll is 1 to 100, so a specialChance of 0 always takes the slow branch and
                // 100 never does. The fast branch splits 3 to 1 between a speed of 14 and 23. Eye
                // beams fall a little steeper at each speed.
                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    beamAlt.setVelocityX(9);
                    beamAlt.setVelocityY(2);
                    if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.getAttack() == EffectKind.EYE_BEAMS) {
                        beamAlt.setVelocityY(3);
                    }
                } else {
                    if (random.nextInt(4) + 1 <= 3) {
                        beamAlt.setVelocityX(14);
                        beamAlt.setVelocityY(3.5f);
                        if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.getAttack() == EffectKind.EYE_BEAMS) {
                            beamAlt.setVelocityY(4.5f);
                        }
                    } else {
                        beamAlt.setVelocityX(23);
                        beamAlt.setVelocityY(5);
                        if (beamAlt.getElement() == Element2.UNIQUE && beamAlt.getAttack() == EffectKind.EYE_BEAMS) {
                            beamAlt.setVelocityY(7);
                        }
                    }
                }

                playAttackSound();
                // Each high shot adds one combo point, capped at 30, and that cap is what unlocks
                // the larger attack pool.
                comboCount3++;
                if (comboCount3 > 30) {
                    comboCount3 = 30;
                }
                beamAlt.setSpent(true);
            }

            // The hitbox is set from the position before this frame's step, so collisions lag the
            // drawn sprite by one frame of velocity.
            beamAlt.getHitbox().set(beamAlt.getDrawX(), beamAlt.getDrawY(), beamAlt.getWidth(), beamAlt.getHeight());

            if (!actionDone && currentTime >= nextActionTime) {
                if (isStunned2()) {
                    currentSprite = getFlipSprite();
                } else {
                    state = ActionState.IDLE;
                    currentSprite = getActiveFrame();
                }
                actionDone = true;
            }

            if (facingRight) {
                beamAlt.setDrawX(beamAlt.getDrawX() + beamAlt.getVelocityX());
                // Draw y is reduced each frame, so the shot travels downward in y while moving
                // horizontally toward the facing side.
                beamAlt.setDrawY(beamAlt.getDrawY() - beamAlt.getVelocityY());
                // PosX is the leading edge: the right edge when facing right and the left edge
                // otherwise. PosY is the vertical middle.
                beamAlt.setPosX(beamAlt.getDrawX() + beamAlt.getWidth());
                beamAlt.setPosY(beamAlt.getDrawY() + beamAlt.getHeight() / 2);
                drawProjectile(beamAlt, batch);
            } else {
                beamAlt.setDrawX(beamAlt.getDrawX() - beamAlt.getVelocityX());
                beamAlt.setDrawY(beamAlt.getDrawY() - beamAlt.getVelocityY());
                beamAlt.setPosX(beamAlt.getDrawX());
                beamAlt.setPosY(beamAlt.getDrawY() + beamAlt.getHeight() / 2);
                drawProjectile(beamAlt, batch);
            }
            finishProjectile(beamAlt);
        }
    }

    /**
     * Randomly picks one of up to 18 attack behaviors and waits until it has finished before picking again.
     */
    public void updateAttackPattern(long currentTime) {
        if (!busy) {
            if (!enraged) {
                // The pool shrinks from 18 to 14 choices unless comboCount3 is at its cap of 30,
                // so cases 15 to 18 (random skill) are only reachable at full combo. enraged
                // latches the roll so later frames keep the same pick until the behavior finishes.
                attackPool = random.nextInt(comboCount3 == 30 ? 18 : 14) + 1;
                enraged = true;
            }
            // Each case only starts its action when the precondition holds. busy is set even when
            // the precondition fails, and the second switch then decides when to roll again.
            switch (attackPool) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Ground attack
                    if (!groundShot.isDone() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAbsorbing(true);
                        groundShot.setDone(true);
                    }
                    break;
                case 6:
                case 7:
                case 8:
                    // High attack
                    if (!highShot.isDone() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.HIGH);
                        setAbsorbing(true);
                        highShot.setDone(true);
                    }
                    break;
                case 9:
                case 10:
                case 11:
                    // The charge starts only while the diagonal shot's draw x is past 760, so this
                    // case can end without acting.
                    if (!isStunned2() && state == ActionState.IDLE && beamAlt.getDrawX() > 760) {
                        setCharging(true);
                        dashing = true;
                    }
                    break;
                case 12:
                case 13:
                case 14:
                    // Wait for one second
                    deadline = 1000 + currentTime;
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                    // Random attack
                    chooseRandomAttack();
                    break;
            }
            busy = true;
        }

        // This switch runs every frame, including the frame the pick was made. It clears busy and
        // enraged together so the next call rolls a new pick.
        switch (attackPool) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (!isAttacking()) {
                    busy = false;
                    enraged = false;
                }
                break;
            case 6:
            case 7:
            case 8:
                if (!isAttacking()) {
                    busy = false;
                    enraged = false;
                }
                break;
            case 9:
            case 10:
            case 11:
                // Cases 9 to 11 release on not stunned rather than on isAttacking, so a charge
                // that never started is released on the same frame.
                if (!isStunned2()) {
                    busy = false;
                    enraged = false;
                }
                break;
            case 12:
            case 13:
            case 14:
                if (currentTime >= deadline) {
                    busy = false;
                    enraged = false;
                }
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                if (!isAttacking()) {
                    busy = false;
                    enraged = false;
                }
                break;
        }
    }

    /**
     * Returns the attack rate value.
     */
    public int getAttackRate() {
        return attackRate;
    }

    /**
     * Returns the icon sprite.
     */
    public TextureRegion getPortrait() {
        return kiIcon;
    }

    /**
     * Returns whether copy affinity is active.
     */
    public boolean hasAura() {
        return copyAffinityActive;
    }

    /**
     * Stores the earth level and derives the width from it.
     */
    public void setEarthLevel(int level) {
        this.armWidth = level;
        // Example: level 5 gives a width of 18.
        armHitboxWidth = level * 2 + 8;
    }

    /**
     * Slows down the given boss's active projectiles for eight seconds, then restores their saved speeds.
     */
    public void updateProjectiles(long currentTime, Boss player) {
        // The slow lasts 8000 ms from the first call. slowStarted keeps later calls from pushing
        // the end time back.
        if (!slowStarted) {
            SkillSprites.hardenSprite.play();
            hurtStart = 8000 + currentTime;
            slowStarted = true;
        }

        for (int i = 0; i < player.projectiles.size(); i++) {
            // The dodged flag marks projectiles already slowed. Their original velocities are
            // parked in rangeX and rangeY, so each projectile is saved and slowed only once.
            if (player.projectiles.get(i).isDone() && !player.projectiles.get(i).isDodged()) {
                player.projectiles.get(i).setRangeX(player.projectiles.get(i).getVelocityX());
                player.projectiles.get(i).setRangeY(player.projectiles.get(i).getVelocityY());
                // Every kind gets x speed 3 unless its case overrides it. Kinds not listed keep
                // their y speed.
                player.projectiles.get(i).setVelocityX(3);
                switch (player.projectiles.get(i).getKind()) {
                    case HIGH:
                        player.projectiles.get(i).setVelocityY(0.50f);
                        break;
                    case SPACE:
                        player.projectiles.get(i).setVelocityY(0.875f);
                        break;
                    case SPACE_2:
                        player.projectiles.get(i).setVelocityY(2.0f);
                        break;
                    case TRICK:
                        player.projectiles.get(i).setVelocityY(0.50f);
                        break;
                    case TRICK_2:
                        player.projectiles.get(i).setVelocityY(1.25f);
                        break;
                    case GIANT:
                        player.projectiles.get(i).setVelocityX(0.50f);
                        break;
                    case LOW:
                    case CLONE:
                        player.projectiles.get(i).setVelocityY(0.75f);
                        break;
                    case METEOR:
                    case METEOR_2:
                    case METEOR_3:
                        player.projectiles.get(i).setVelocityX(2.0f);
                        player.projectiles.get(i).setVelocityY(3.0f);
                        break;
                    case BIG_METEOR:
                    case BIG_METEOR_2:
                        player.projectiles.get(i).setVelocityX(5.0f);
                        player.projectiles.get(i).setVelocityY(2.0f);
                        break;
                    case PORTAL:
                    case PORTAL_2:
                    case WARP:
                    case WARP_2:
                        player.projectiles.get(i).setVelocityY(0.875f);
                        break;
                    case PORTAL_4:
                    case PORTAL_5:
                    case WARP_4:
                    case WARP_5:
                        player.projectiles.get(i).setVelocityY(2.0f);
                        break;
                }
                player.projectiles.get(i).setDodged(true);
            }
        }
        // Speeds are restored only when fallen is false. Otherwise the slowed projectiles stay
        // slowed but remain marked dodged, so they are not slowed again.
        if (currentTime >= hurtStart) {
            attackQueued = false;
            slowStarted = false;
            if (!fallen) {
                for (int i = 0; i < player.projectiles.size(); i++) {
                    // Only projectiles still in flight are restored. A projectile that finished
                    // while slowed keeps its dodged flag.
                    if (player.projectiles.get(i).isDone() && player.projectiles.get(i).isDodged()) {
                        player.projectiles.get(i).setVelocityX(player.projectiles.get(i).getRangeX());
                        player.projectiles.get(i).setVelocityY(player.projectiles.get(i).getRangeY());
                        player.projectiles.get(i).setDodged(false);
                    }
                }
            }
        }
    }

    /**
     * Starts a retreat when the given projectile reaches the boss's range.
     */
    public void checkRightBound(AuraSprite clone) {
        // Triggers when the projectile's right edge reaches backRangeMin and its top is at or
        // below getSpeed() plus getAuraWidth().
        if (clone.getDrawX() + clone.getHitbox().getWidth() >= backRangeMin && clone.getDrawY() <= getSpeed() + getAuraWidth()) {
            startRetreat();
        }
    }

    /**
     * Returns the speed scale value.
     */
    public int getSpeedScale() {
        return comboCount2;
    }

    /**
     * Returns the boss's name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns whether the special branch is enabled.
     */
    public boolean isSpecialEnabled() {
        return cureActive;
    }

    /**
     * Stores the element levels, refreshes the hitboxes and lists every element whose level is at least 10.
     */
    public void setElements(int light, int dark, int wind, int magma, int earth, int lightning, int water, int fire, int ice, int plant, int unique) {
        attackTimer2 = light;
        hits = light;
        darkPower = dark;
        darkLevel = dark;
        bodyWidth = wind;
        tailFrame = wind;
        bodyHeight = magma;
        cooldownBase = magma;
        armWidth = earth;
        armY = earth;
        clawFrame = lightning;
        angleBase = lightning;
        damage2 = water;
        eyeFrame = water;
        boltFrame = fire;
        baseDamage2 = fire;
        cooldown = ice;
        barrageCount = ice;
        chargeFrames2 = plant;
        cheekFrame = plant;
        barrageTimer = unique;
        attackIndex3 = unique;

        updateHitboxes();

        // The queue is rebuilt on every call. An element is listed only at level 10 or more, in
        // fixed enum order, and may end up empty.
        attackQueue = new ArrayList<>();
        if (light >= 10) attackQueue.add(Element2.LIGHT);
        if (dark >= 10) attackQueue.add(Element2.DARK);
        if (wind >= 10) attackQueue.add(Element2.WIND);
        if (magma >= 10) attackQueue.add(Element2.MAGMA);
        if (earth >= 10) attackQueue.add(Element2.EARTH);
        if (lightning >= 10) attackQueue.add(Element2.LIGHTNING);
        if (water >= 10) attackQueue.add(Element2.WATER);
        if (fire >= 10) attackQueue.add(Element2.FIRE);
        if (ice >= 10) attackQueue.add(Element2.ICE);
        if (plant >= 10) attackQueue.add(Element2.PLANT);
        if (unique >= 10) attackQueue.add(Element2.UNIQUE);
    }


    /**
     * Launches and moves the diagonal shot fired from the side edge sprite.
     */
    public void updateFloorShot(SpriteBatch batch) {
        if (spaceShot.isDone()) {
            if (!spaceShot.isSpent()) {
                spaceShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, spaceShot.getElement());

                if (facingRight) {
                    spaceShot.setDrawX(296);
                    chinX = spaceShot.getDrawX();
                } else {
                    spaceShot.setDrawX(504 - spaceShot.getWidth());
                    // Facing left, the edge sprite is placed by its own width from 504, while the
                    // shot uses its own width.
                    chinX = 504 - edgeSprites[1].getRegionWidth();
                }
                spaceShot.setDrawY(264);

                // browX works out to drawY minus half the shot's height, which centres the edge
                // sprite vertically on the launch point.
                browX = spaceShot.getDrawY() - spaceShot.getHeight() + (spaceShot.getHeight() / 2);

                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    spaceShot.setVelocityX(9);
                    spaceShot.setVelocityY(2.5f);
                } else {
                    spaceShot.setVelocityX(14);
                    spaceShot.setVelocityY(4);
                }

                playAttackSound();
                spaceShot.setSpent(true);
            }

            spaceShot.getHitbox().set(spaceShot.getDrawX(), spaceShot.getDrawY(), spaceShot.getWidth(), spaceShot.getHeight());
            if (facingRight) {
                spaceShot.setDrawX(spaceShot.getDrawX() + spaceShot.getVelocityX());
                spaceShot.setDrawY(spaceShot.getDrawY() - spaceShot.getVelocityY());

                spaceShot.setPosX(spaceShot.getDrawX() + spaceShot.getWidth());
                spaceShot.setPosY(spaceShot.getDrawY() + spaceShot.getHeight() / 2);

                // The edge sprite for each side is drawn before the projectile, so the shot
                // appears in front of it.
                batch.draw(edgeSprites[2], chinX, browX);
                drawProjectile(spaceShot, batch);
            } else {
                spaceShot.setDrawX(spaceShot.getDrawX() - spaceShot.getVelocityX());
                spaceShot.setDrawY(spaceShot.getDrawY() - spaceShot.getVelocityY());

                spaceShot.setPosX(spaceShot.getDrawX());
                spaceShot.setPosY(spaceShot.getDrawY() + spaceShot.getHeight() / 2);

                batch.draw(edgeSprites[1], chinX, browX);
                drawProjectile(spaceShot, batch);
            }
            finishProjectile(spaceShot);
        }
    }

    /**
     * Starts a retreat when the given projectile flies within 50 units above the boss.
     */
    public void checkFlyingHit(AuraSprite clone) {
        // The band is 50 units tall and starts at getSpeed() plus getAuraWidth(). It only counts
        // while active3 is set.
        if (clone.getDrawY() <= getSpeed() + getAuraWidth() + 50 && clone.getDrawY() >= getSpeed() + getAuraWidth() && active3) {
            startRetreat();
        }
    }

    /**
     * Returns the boss's element.
     */
    public Element2 getElement() {
        return element;
    }

    /**
     * Returns the damage value, lowered by 50 while GameScreen reports music as enabled.
     */
    public int getDamage2() {
        if (GameScreen.isMusicEnabled()) {
            // The 50 is taken off on every call, and nothing here stops the result from going
            // below zero.
            adjustedDamage = baseDamage - 50;
        } else {
            adjustedDamage = baseDamage;
        }
        return adjustedDamage;
    }

    /**
     * Returns whether the boss is charging.
     */
    public boolean isCharging() {
        return bouncing;
    }

    /**
     * Launches and moves the shot that falls straight down from the top edge sprite.
     */
    public void updateLowShot(SpriteBatch batch) {
        if (spaceShot2.isDone()) {
            if (!spaceShot2.isSpent()) {
                spaceShot2.chooseFrameAlt(SlashDirection.DOWN, spaceShot2.getElement());

                if (facingRight) {
                    // The top sprite sits against the right border at 780 or the left at 20, and
                    // the shot is centred on it horizontally.
                    chinX = 780 - edgeSprites[3].getRegionWidth();
                    spaceShot2.setDrawX(chinX + (edgeSprites[3].getRegionWidth() / 2) - (spaceShot2.getWidth() / 2));
                } else {
                    chinX = 20;
                    spaceShot2.setDrawX(chinX + (edgeSprites[3].getRegionWidth() / 2) - (spaceShot2.getWidth() / 2));
                }
                // The start y is 475.2 minus the shot's height. Only y moves afterwards, so the
                // shot falls straight.
                browX = 440 + 35.2f - spaceShot2.getHeight();
                spaceShot2.setDrawY(browX);

                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    spaceShot2.setVelocityY(5);
                } else {
                    spaceShot2.setVelocityY(6.5f);
                }

                playAttackSound();
                spaceShot2.setSpent(true);
            }

            spaceShot2.getHitbox().set(spaceShot2.getDrawX(), spaceShot2.getDrawY(), spaceShot2.getWidth(), spaceShot2.getHeight());
            if (facingRight) {
                spaceShot2.setDrawY(spaceShot2.getDrawY() - spaceShot2.getVelocityY());
                spaceShot2.setPosX(spaceShot2.getDrawX() + spaceShot2.getWidth());
                spaceShot2.setPosY(spaceShot2.getDrawY() + spaceShot2.getHeight() / 2);

                batch.draw(edgeSprites[3], chinX, browX);
                drawProjectile(spaceShot2, batch);
            } else {
                spaceShot2.setDrawY(spaceShot2.getDrawY() - spaceShot2.getVelocityY());
                spaceShot2.setPosX(spaceShot2.getDrawX());
                spaceShot2.setPosY(spaceShot2.getDrawY() + spaceShot2.getHeight() / 2);

                batch.draw(edgeSprites[3], chinX, browX);
                drawProjectile(spaceShot2, batch);
            }
            finishProjectile(spaceShot2);
        }
    }

    /**
     * Rolls once and, when the roll beats the threshold, mirrors the boss if it is idle.
     */
    public void update() {
        // browUp latches one roll of 1 to 100, which is shared with rollAbsorb. Neither method
        // clears it, so the roll stays fixed until other code resets browUp.
        if (!browUp) {
            chinCount = random.nextInt(100) + 1;
            browUp = true;
        }
        // Whether or not the boss is idle, dodging is set, so mirroring is attempted at most once
        // per roll.
        if (chinCount > attackThreshold && !dodging) {
            if (state == ActionState.IDLE) {
                setMirrored(true);
            }
            dodging = true;
        }
    }

    /**
     * Returns the screen x position for the facing side.
     */
    public int getScreenX() {
        return facingRight ? 470 : 790;
    }

    /**
     * Returns the range value.
     */
    public int getRange() {
        return barrierCount;
    }

    /**
     * Returns whether the deflect is active.
     */
    public boolean isFinished2() {
        return deflectActive;
    }

    /**
     * Stores the fire level and derives the health value from it.
     */
    public void setFireLevel(int level) {
        boltFrame = level;
        // Example: level 5 gives a health of 18.
        health = level * 2 + 8;
    }

    /**
     * Randomly selects and activates one attack skill, once the combo counter is at least 10.
     */
    public void chooseRandomAttack() {
        // Below a combo count of 10, nothing is activated. The caller's isAttacking check then
        // frees the pattern on the next frame.
        if (comboCount3 >= 10) {
            // The roll covers 1 to 165. Each fixed set gets 20 of those values, about 12% each.
            // The remaining 65 values, about 39%, go to a uniform pick from attackPool2, which
            // must not be empty or nextInt throws.
            int pick = random.nextInt(165) + 1;
            if (pick >= 1 && pick <= 20) {
                activateSkill(attackSetOne);
            } else if (pick >= 21 && pick <= 40) {
                activateSkill(attackSetTwo);
            } else if (pick >= 41 && pick <= 60) {
                activateSkill(attackSetThree);
            } else if (pick >= 61 && pick <= 80) {
                activateSkill(attackSetFour);
            } else if (pick >= 81 && pick <= 100) {
                activateSkill(attackSetFive);
            } else {
                // Any skill from the pool for the rest
                int cond = random.nextInt(attackPool2.size());
                activateSkill(attackPool2.get(cond));
            }
        }
    }

    /**
     * Rolls once and, when the roll beats the threshold, activates the boss unless it is already absorbing or active.
     */
    public void rollAbsorb() {
        if (!browUp) {
            chinCount = random.nextInt(100) + 1;
            browUp = true;
        }
        // dodgeQueued limits this to one attempt per roll. Activation is skipped while jumpReady
        // is set, while absorbing, or while already active.
        if (chinCount > attackThreshold && !dodgeQueued) {
            if (!jumpReady && state != ActionState.ABSORB && !active4) {
                setActive(true);
            }
            dodgeQueued = true;
        }
    }

    /**
     * Returns the base y position for the facing side.
     */
    public int getBaseY() {
        if (GameScreen.isMusicEnabled()) {
            // The air limit is recomputed on each call, so toggling music takes effect
            // immediately. It applies only when not facing right.
            airLimit = 355;
        } else {
            airLimit = 405;
        }
        return facingRight ? 77 : airLimit;
    }

    /**
     * Returns the plant level.
     */
    public int getPlantLevel() {
        return chargeFrames2;
    }

    /**
     * Returns whether the boss is active.
     */
    public boolean isStunned() {
        return active4;
    }

    /**
     * Derives the movement speed from the given value.
     */
    public void setSpeed(float value) {
        // Example: value 3 gives 80. Both current and base speed are reset.
        moveSpeed = baseMoveSpeed = 65 + 5 * value;
    }

    /**
     * Resets the attack pattern.
     */
    public void resetState() {
        setAttackPattern(AttackType.NONE);
        setAbsorbing(true);
        reduceShootDelay();
    }

    /**
     * Activates the boss unless it is already active.
     */
    public void startRetreat() {
        if (!active4) {
            setActive(true);
        }
    }

    /**
     * Returns the sprite for the facing side.
     */
    public TextureRegion getFrame2() {
        return facingRight ? idleSprite : rightFrame;
    }

    /**
     * Returns whether the boss faces right.
     */
    public boolean isFacingRight() {
        return facingRight;
    }

}
