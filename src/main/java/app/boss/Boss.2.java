package app.boss;

import java.util.ArrayList;
import java.util.Random;

public class Boss {
    private static com.badlogic.gdx.graphics.g2d.m_2[] stanceFrames;
    private static com.badlogic.gdx.graphics.g2d.m_2[] muzzleSprites;
    private static com.badlogic.gdx.graphics.g2d.m_2[] jumpFrames;
    private static com.badlogic.gdx.graphics.g2d.m_2[] absorbFrames;
    private static com.badlogic.gdx.graphics.g2d.m_2 bgTexture;
    private com.badlogic.gdx.graphics.g2d.m_2 idleSprite;
    private Skill attackSetFour;
    private com.badlogic.gdx.graphics.g2d.m_2 shootSprite;
    private Skill attackSetFive;
    private com.badlogic.gdx.graphics.g2d.m_2 frameCenter;
    ArrayList<Skill> attackPool;
    private com.badlogic.gdx.graphics.g2d.m_2 deflectSprite;
    private int comboCount;
    private com.badlogic.gdx.graphics.g2d.m_2 absorbSprite;
    private int combo;
    private float swingTime;
    AuraSprite auxShot;
    private int basePower;
    private com.badlogic.gdx.graphics.g2d.m_2 frameSpace;
    ArrayList<Element2> attackQueue;
    com.badlogic.gdx.graphics.g2d.f_2 dustEffect;
    private float damage;
    private com.badlogic.gdx.graphics.g2d.m_2 barrierSprite;
    com.badlogic.gdx.graphics.g2d.f_2 gaugeBarA;
    private int gaugeBaseY;
    private com.badlogic.gdx.graphics.g2d.m_2 dodgeSprite;
    protected ActionState state;
    com.badlogic.gdx.graphics.g2d.f_2 gaugeBarB;
    private int armor;
    private com.badlogic.gdx.graphics.g2d.m_2 dodgeSprite2;
    private Element2 element;
    private boolean coreActive;
    com.badlogic.gdx.graphics.g2d.f_2 flashEffect;
    private float attackPower;
    private com.badlogic.gdx.graphics.g2d.m_2 enragedRightTexture;
    private geom.Bounds hitbox;
    com.badlogic.gdx.graphics.g2d.f_2 hitbox2;
    private com.badlogic.gdx.graphics.g2d.m_2 absorbAnim;
    private boolean hit;
    private com.badlogic.gdx.graphics.g2d.m_2 chargeAnim;
    private com.badlogic.gdx.graphics.g2d.m_2 frameSpread;
    private com.badlogic.gdx.graphics.g2d.a_2 atlas;
    private com.badlogic.gdx.graphics.g2d.m_2 flashSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 bodySprite;
    protected com.badlogic.gdx.graphics.g2d.m_2[] ballFrames;
    private com.badlogic.gdx.graphics.g2d.m_2 attackFrame;
    protected com.badlogic.gdx.graphics.g2d.m_2[] headFrames;
    private geom.Circle arena;
    private int baseAnimFrame;
    private com.badlogic.gdx.graphics.g2d.m_2 chargeFrame;
    private com.badlogic.gdx.graphics.g2d.a_2 dodgeAnim;
    private int chance;
    private com.badlogic.gdx.graphics.g2d.m_2 frameBeam;
    protected float specialChance;
    private com.badlogic.gdx.graphics.g2d.m_2[] bodyFrames;
    private com.badlogic.gdx.graphics.g2d.m_2 frameBeamAlt;
    protected float lastRoll;
    protected com.badlogic.gdx.graphics.g2d.m_2 currentSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 frameBlast;
    private com.badlogic.gdx.graphics.g2d.m_2 enragedDodgeTexture;
    private com.badlogic.gdx.graphics.g2d.m_2 auraSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 bigFrame;
    private com.badlogic.gdx.graphics.g2d.m_2 mouthSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 chargeGlow;
    private com.badlogic.gdx.graphics.g2d.m_2 bossFrame;
    private com.badlogic.gdx.graphics.g2d.m_2 beamSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 barrierSprite2;
    private com.badlogic.gdx.graphics.g2d.m_2 chinSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 browSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 hurtSprite;
    Random random;
    private com.badlogic.gdx.graphics.g2d.m_2 earSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 guardSprite;
    private float hornX;
    private float rangeMinX;
    private com.badlogic.gdx.graphics.g2d.m_2 chargeAltSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 dodgeSpriteB;
    private com.badlogic.gdx.graphics.g2d.m_2 boltSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 flameSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 dustSprite;
    private com.badlogic.gdx.graphics.g2d.m_2 frameJump;
    private com.badlogic.gdx.graphics.g2d.m_2 deflectAnim;
    private com.badlogic.gdx.graphics.g2d.m_2 frameBarrier;
    private com.badlogic.gdx.graphics.g2d.m_2 barrierAnim;
    private com.badlogic.gdx.graphics.g2d.m_2 rightFrame;
    private com.badlogic.gdx.graphics.g2d.m_2 dodgeLeftTexture;
    protected boolean facingRight = true;
    private final int xIntervals2;

    // Switches the current sprite to its paired variant.
    public void swapToPairedSprite() {
        // Each branch maps one sprite to its partner by reference identity, so the sprites must be
        // distinct objects; a sprite that matches no branch leaves currentSprite unchanged.
        if (currentSprite == barrierSprite2) {
            currentSprite = frameSpace;
        } else if (currentSprite == frameJump) {
            currentSprite = chargeFrame;
        } else if (currentSprite == bossFrame) {
            currentSprite = deflectSprite;
        } else if (currentSprite == flameSprite) {
            currentSprite = bodySprite;
        } else if (currentSprite == beamSprite) {
            currentSprite = absorbSprite;
        } else if (currentSprite == dustSprite) {
            currentSprite = attackFrame;
        } else if (currentSprite == bigFrame) {
            currentSprite = idleSprite;
        } else if (currentSprite == chargeAltSprite) {
            currentSprite = chargeAnim;
        } else if (currentSprite == chinSprite) {
            currentSprite = barrierSprite;
        } else if (currentSprite == deflectAnim) {
            currentSprite = frameBeam;
        } else if (currentSprite == browSprite) {
            currentSprite = dodgeSprite;
        } else if (currentSprite == frameBarrier) {
            currentSprite = frameBeamAlt;
        } else if (currentSprite == hurtSprite) {
            currentSprite = dodgeSprite2;
        } else if (currentSprite == barrierAnim) {
            currentSprite = frameBlast;
        } else if (currentSprite == mouthSprite) {
            currentSprite = shootSprite;
        } else if (currentSprite == dodgeSpriteB) {
            currentSprite = frameSpread;
        } else if (currentSprite == chargeGlow) {
            currentSprite = frameCenter;
        } else if (currentSprite == boltSprite) {
            currentSprite = flashSprite;
        } else if (currentSprite == earSprite) {
            currentSprite = enragedRightTexture;
        } else if (currentSprite == rightFrame) {
            currentSprite = enragedDodgeTexture;
        } else if (currentSprite == guardSprite) {
            currentSprite = absorbAnim;
        } else if (currentSprite == dodgeLeftTexture) {
            currentSprite = auraSprite;
        }
    }

    /**
     * Runs every frame. The first pass after the sprite is done sets it up once, guarded by the
     * spent flag, and later passes move and draw it only after its timestamp.
     */
    public void updateFallingShot(com.badlogic.gdx.graphics.g2d.k_2 batch, AuraSprite caster, AuraSprite sprite, long time) {
        if (sprite.isDone()) {
            // The spent flag makes this setup run once per shot; clearing it again re-rolls speed,
            // resets the position and replays the sound.
            if (!sprite.isSpent()) {
                sprite.setElement(caster.getElement());
                sprite.updateNeighbors(sprite.getElement());
                // Only UNIQUE shots carry the caster's attack, and only PLANT shots carry its
                // plant part.
                if (sprite.getElement() == Element2.UNIQUE) {
                    sprite.setAttack(caster.getAttack());
                }
                if (sprite.getElement() == Element2.PLANT) {
                    sprite.setPlantPart(caster.getPlantPart());
                }
                // These four kinds use the main frame set with a fixed duration of 2 and no warp;
                // every other kind uses the alternate frames.
                if (caster.getKind() == AttackKind.BIG
                        || caster.getKind() == AttackKind.CHARGE
                        || caster.getKind() == AttackKind.BIG_METEOR
                        || caster.getKind() == AttackKind.BIG_METEOR_2) {
                    sprite.chooseFrame(SlashDirection.DOWN,
                            sprite.getElement());
                    sprite.setWarped(false);
                    sprite.setDuration(2);
                } else {
                    sprite.chooseFrameAlt(SlashDirection.DOWN,
                            sprite.getElement());
                }
                if (facingRight) {
                    // Facing right, the muzzle sits flush against x = 780, its right edge. Facing
                    // left, it sits at x = 20. The shot is centred on the muzzle, so a muzzle
                    // width of 40 and a shot width of 20 give a draw x of 740 + 20 - 10 = 750.
                    hornX = 780 - muzzleSprites[3].c();
                    sprite.setDrawX(
                            hornX
                                    + muzzleSprites[3].c() / 2
                                    - sprite.getWidth() / 2);
                } else {
                    hornX = 20;
                    sprite.setDrawX(
                            hornX
                                    + muzzleSprites[3].c() / 2
                                    - sprite.getWidth() / 2);
                }
                // The shot starts with its top at y = 475.2. For a height of 30, the draw y is
                // 445.2. The muzzle is drawn at this same y while the shot is in flight.
                rangeMinX = 475.2f - sprite.getHeight();
                sprite.setDrawY(rangeMinX);
                // lastRoll is in the range 1..100. A roll at or below specialChance gives the
                // faster drop of 6.5 instead of 5. With specialChance 25, rolls 1..25 (25%) are
                // fast.
                lastRoll = random.nextInt(100) + 1;
                if (lastRoll > specialChance) {
                    sprite.setVelocityY(5);
                } else {
                    sprite.setVelocityY(6.5f);
                }
                playAttackSound();
                // The shot stays still and undrawn for 250 ms after setup.
                sprite.setTimestamp(250 + time);
                sprite.setSpent(true);
            }
            if (time > sprite.getTimestamp()) {
                // The hitbox is taken before this frame's move, so it lags the drawn sprite by one
                // step of velocity.
                sprite
                        .getHitbox()
                        .set(
                                sprite.getDrawX(),
                                sprite.getDrawY(),
                                sprite.getWidth(),
                                sprite.getHeight());
                if (facingRight) {
                    // Draw y decreases each frame, so the shot moves toward lower y at velocityY
                    // per frame.
                    sprite.setDrawY(
                            sprite.getDrawY() - sprite.getVelocityY());
                    // The reported position is the leading edge, which is the right edge when
                    // facing right and the left edge otherwise, at mid height.
                    sprite.setPosX(sprite.getDrawX() + sprite.getWidth());
                    sprite.setPosY(sprite.getDrawY() + sprite.getHeight() / 2);
                    batch.o(
                            muzzleSprites[3], hornX, rangeMinX);
                    drawProjectile(sprite, batch);
                } else {
                    sprite.setDrawY(
                            sprite.getDrawY() - sprite.getVelocityY());
                    sprite.setPosX(sprite.getDrawX());
                    sprite.setPosY(sprite.getDrawY() + sprite.getHeight() / 2);
                    batch.o(
                            muzzleSprites[3], hornX, rangeMinX);
                    drawProjectile(sprite, batch);
                }
                finishProjectile(sprite);
            }
        }
    }

    /**
     * specialChance is 5 per level plus 15. Level 0 gives 15 and level 2 gives 25. Levels above 17
     * reach 100 or more, so every roll is fast.
     */
    public void setChanceLevel(int chanceLevel) {
        chance = chanceLevel;
        specialChance = (chanceLevel * 5) + 15.0F;
    }

    /**
     * Rebuilds this boss from another. Scalar stats are copied and the derived values are
     * recomputed: maxHealth = 5 * health3 + 65, so 10 gives 115, and health starts full. damage =
     * basePower + 5, and attackPower = 1 - 0.03 * armor, so armor 10 gives 0.7.
     */
    public void copyFrom(Boss other) {
        name = other.name;
        aiState = other.aiState;
        health3 = other.health3;
        // This is computed from health3 as just copied, so it must stay after that copy.
        maxHealth = health3 * 5 + 65;
        health4 = maxHealth;
        comboCount = other.comboCount;
        basePower = other.basePower;
        damage = (basePower + 5);
        gaugeBaseY = other.gaugeBaseY;
        armor = other.armor;
        attackPower = 1f - (armor * 0.03f);
        baseAnimFrame = other.baseAnimFrame;
        chance = other.chance;
        specialChance = (chance * 5) + 15.0F;
        element = other.element;
        // Difficulty is always forced to VERY_HARD and the state to IDLE, whatever the source's
        // values are.
        difficulty = Difficulty2.VERY_HARD;
        state = ActionState.IDLE;
        collisionBounds = new geom.Bounds();
        boomBounds = new geom.Circle();
        hitbox = new geom.Bounds();
        bounds = new geom.Circle();
        arena = new geom.Circle();
        attackBox = new geom.Bounds();
        random = new Random();
        createAttacks();
        setElement(EffectKind.KI_CYAN_PALM);
        initActors();
        setAuraColor(ColorTheme.CYAN);
        // The attack sets, pool and queue are shared by reference with the other boss, not
        // duplicated. Changes to these lists show up in both.
        attackSetOne = other.attackSetOne;
        attackSetTwo = other.attackSetTwo;
        attackSetThree = other.attackSetThree;
        attackSetFour = other.attackSetFour;
        attackSetFive = other.attackSetFive;
        // These run after createAttacks, so the shared references replace whatever it built.
        attackPool = other.attackPool;
        attackQueue = other.attackQueue;
        dustEffect = new com.badlogic.gdx.graphics.g2d.f_2();
        dustEffect.L(b.i_2.e.c("particles/cure.p"), b.i_2.e.c("particles"));
        dustEffect.V();
        gaugeBarA = new com.badlogic.gdx.graphics.g2d.f_2();
        gaugeBarA.L(b.i_2.e.c("particles/power-boost.p"), b.i_2.e.c("particles"));
        gaugeBarA.V();
        gaugeBarB = new com.badlogic.gdx.graphics.g2d.f_2();
        gaugeBarB.L(b.i_2.e.c("particles/defense-boost.p"), b.i_2.e.c("particles"));
        gaugeBarB.V();
        flashEffect = new com.badlogic.gdx.graphics.g2d.f_2();
        flashEffect.L(b.i_2.e.c("particles/speed-boost.p"), b.i_2.e.c("particles"));
        flashEffect.V();
        hitbox2 = new com.badlogic.gdx.graphics.g2d.f_2();
        hitbox2.L(b.i_2.e.c("particles/copy.p"), b.i_2.e.c("particles"));
        hitbox2.V();
        updateElementMatchups();
        // The seven-frame sequence ball0, ball1, bg, bg, bg, ball1, ball0 plays forward then
        // mirrors back, at 0.1 s per frame. ballFrames must already hold at least two entries.
        headFrames = new com.badlogic.gdx.graphics.g2d.m_2[7];
        headFrames[0] = ballFrames[0];
        headFrames[1] = ballFrames[1];
        headFrames[2] = bgTexture;
        headFrames[3] = bgTexture;
        headFrames[4] = bgTexture;
        headFrames[5] = ballFrames[1];
        headFrames[6] = ballFrames[0];
        dodgeAnim = new com.badlogic.gdx.graphics.g2d.a_2<>(0.1f, headFrames);
        // Difficulty is applied after the particles and headFrames are set up, and before the
        // sprites are copied in.
        applyDifficulty();
        setSprite(other.kiIcon);
        dodgeSprite3 = other.dodgeSprite3;
        barrierSprite2 = other.barrierSprite2;
        bossFrame = other.bossFrame;
        bigFrame = other.bigFrame;
        chinSprite = other.chinSprite;
        browSprite = other.browSprite;
        mouthSprite = other.mouthSprite;
        frameJump = other.frameJump;
        flameSprite = other.flameSprite;
        chargeAltSprite = other.chargeAltSprite;
        deflectAnim = other.deflectAnim;
        frameBarrier = other.frameBarrier;
        dodgeSpriteB = other.dodgeSpriteB;
        beamSprite = other.beamSprite;
        hurtSprite = other.hurtSprite;
        chargeGlow = other.chargeGlow;
        dustSprite = other.dustSprite;
        barrierAnim = other.barrierAnim;
        boltSprite = other.boltSprite;
        earSprite = other.earSprite;
        guardSprite = other.guardSprite;
        rightFrame = other.rightFrame;
        dodgeLeftTexture = other.dodgeLeftTexture;
        absorbSprite3 = other.absorbSprite3;
        targetBar = other.targetBar;
        cloudSprite = other.cloudSprite;
        absorbSprite2 = other.absorbSprite2;
        frameSpace = other.frameSpace;
        deflectSprite = other.deflectSprite;
        idleSprite = other.idleSprite;
        barrierSprite = other.barrierSprite;
        dodgeSprite = other.dodgeSprite;
        shootSprite = other.shootSprite;
        chargeFrame = other.chargeFrame;
        bodySprite = other.bodySprite;
        chargeAnim = other.chargeAnim;
        frameBeam = other.frameBeam;
        frameBeamAlt = other.frameBeamAlt;
        frameSpread = other.frameSpread;
        absorbSprite = other.absorbSprite;
        dodgeSprite2 = other.dodgeSprite2;
        frameCenter = other.frameCenter;
        attackFrame = other.attackFrame;
        frameBlast = other.frameBlast;
        flashSprite = other.flashSprite;
        enragedRightTexture = other.enragedRightTexture;
        absorbAnim = other.absorbAnim;
        enragedDodgeTexture = other.enragedDodgeTexture;
        auraSprite = other.auraSprite;
        // The layout anchors mirror the facing. Facing right, they are measured from x = 150, 110
        // and 190 plus the sprite width. Facing left, they are measured from 650, 690 and 610
        // minus the width. The else-if test is always true here.
        if (facingRight) {
            currentSprite = bigFrame;
            coreSprite = earSprite;
            attackScale = 150 + bigFrame.c();
            backRangeMin = 110 + bigFrame.c();
            // frontRangeMax sits one pixel in front of backRangeMin and backRangeMax sits 70
            // pixels behind it, with the signs flipped for the left-facing side.
            frontRangeMax = backRangeMin + 1;
            backRangeMax = backRangeMin - 70;
            specialLeft = 190 + bigFrame.c();
            boltY = attackScale + 1;
        } else if (!facingRight) {
            currentSprite = chargeAltSprite;
            coreSprite = rightFrame;
            attackScale = 650 - chargeAltSprite.c();
            backRangeMin = 690 - chargeAltSprite.c();
            frontRangeMax = backRangeMin - 1;
            backRangeMax = backRangeMin + 70;
            specialLeft = 610 - chargeAltSprite.c();
            boltY = attackScale - 1;
        }
        // The offsets here are width + 147 and width + 140. setSprites uses width + 7 and width,
        // so the two paths disagree.
        dustX = getAuraWidth() + 147;
        dustY = getAuraWidth() + 140;
        // The fifteen frames alternate bg and dodgeSprite3, starting and ending on bg, at 0.05 s
        // each. This gives a 0.75 s blink.
        bodyFrames = new com.badlogic.gdx.graphics.g2d.m_2[15];
        bodyFrames[0] = bgTexture;
        bodyFrames[1] = dodgeSprite3;
        bodyFrames[2] = bgTexture;
        bodyFrames[3] = dodgeSprite3;
        bodyFrames[4] = bgTexture;
        bodyFrames[5] = dodgeSprite3;
        bodyFrames[6] = bgTexture;
        bodyFrames[7] = dodgeSprite3;
        bodyFrames[8] = bgTexture;
        bodyFrames[9] = dodgeSprite3;
        bodyFrames[10] = bgTexture;
        bodyFrames[11] = dodgeSprite3;
        bodyFrames[12] = bgTexture;
        bodyFrames[13] = dodgeSprite3;
        bodyFrames[14] = bgTexture;
        atlas = new com.badlogic.gdx.graphics.g2d.a_2<>(0.05f, bodyFrames);
        blockEffect = new com.badlogic.gdx.graphics.g2d.a_2<>(0.1f, stanceFrames);
        attackRate = new com.badlogic.gdx.graphics.g2d.a_2<>(0.1f, facingRight ? jumpFrames : absorbFrames);
        // Each of these chained assignments copies one value from the other boss into two fields.
        attackTimer2 = hits = other.hits;
        darkLevel = darkPower = other.darkPower;
        tailFrame = bodyWidth = other.bodyWidth;
        cooldownBase = bodyHeight = other.bodyHeight;
        armY = armWidth = other.armWidth;
        angleBase = clawFrame = other.clawFrame;
        eyeFrame = damage2 = other.damage2;
        baseDamage2 = boltFrame = other.boltFrame;
        barrageCount = cooldown = other.cooldown;
        chargeFrames2 = cheekFrame = other.cheekFrame;
        attackIndex3 = barrageTimer = other.barrageTimer;
        // The hitboxes are refreshed last, so they see the sprites and anchors set above.
        updateHitboxes();
    }

    public int getSpawnEdge() {
        // Spawn x is 10 when facing right and 790 when facing left.
        return facingRight ? 10 : 790;
    }

    public int getCombo() {
        return combo;
    }

    /**
     * Draws the power boost. The first call starts a 15 s window and raises the spawn value to
     * basePower + 15. When the window ends, it restores comboCount and resets the effect.
     */
    public void drawGaugeA(com.badlogic.gdx.graphics.g2d.k_2 batch, long time) {
        if (facingRight) {
            gaugeBarA.U(75, 155);
        } else {
            gaugeBarA.U(anchorX2 + 35, 155);
        }
        if (!powerBoostStarted) {
            SkillSprites.kineticBlockSprite.g();
            // Lasts 15000 ms from the first frame this is drawn.
            lastSpawn = time + 15000;
            setSpawnX(basePower + 15);
            powerBoostStarted = true;
        }
        if (facingRight) {
            gaugeX = getOffsetX() - iconWidth / 2
                    + (getCurrentFrame()) / 2;
        } else {
            // The gauge is mirrored against x = 760 when facing left.
            gaugeX = (760 - getCurrentFrame())
                    - iconWidth + iconWidth / 2
                    + (getCurrentFrame()) / 2;
        }
        gaugeY = getSpeed();
        batch.o(hpFrameLeft, gaugeX, gaugeY);
        if (!gaugeBarA.I()) {
            gaugeBarA.H(batch, b.i_2.b.h());
        }
        // The boost ends on the first frame at or after the deadline, and the started flag is
        // cleared so a later call begins a new window.
        if (time >= lastSpawn) {
            powerBoostActive = false;
            gaugeBarA.R();
            setSpawnX(comboCount);
            powerBoostStarted = false;
        }
    }

    /**
     * Assigns the shared sprite set, then recomputes the facing-dependent anchors and animations.
     * Changing facingRight later needs this called again for the anchors to follow.
     */
    public void setSprites(com.badlogic.gdx.graphics.g2d.m_2 dodgeSprite3, com.badlogic.gdx.graphics.g2d.m_2 barrierSprite2,
            com.badlogic.gdx.graphics.g2d.m_2 bossFrame, com.badlogic.gdx.graphics.g2d.m_2 bigFrame,
            com.badlogic.gdx.graphics.g2d.m_2 chinSprite, com.badlogic.gdx.graphics.g2d.m_2 browSprite,
            com.badlogic.gdx.graphics.g2d.m_2 mouthSprite, com.badlogic.gdx.graphics.g2d.m_2 frameJump,
            com.badlogic.gdx.graphics.g2d.m_2 flameSprite, com.badlogic.gdx.graphics.g2d.m_2 chargeAltSprite,
            com.badlogic.gdx.graphics.g2d.m_2 deflectAnim, com.badlogic.gdx.graphics.g2d.m_2 frameBarrier,
            com.badlogic.gdx.graphics.g2d.m_2 dodgeSpriteB, com.badlogic.gdx.graphics.g2d.m_2 guardSprite,
            com.badlogic.gdx.graphics.g2d.m_2 dodgeLeftTexture, com.badlogic.gdx.graphics.g2d.m_2 cloudSprite,
            com.badlogic.gdx.graphics.g2d.m_2 absorbSprite2, com.badlogic.gdx.graphics.g2d.m_2 earSprite,
            com.badlogic.gdx.graphics.g2d.m_2 rightFrame) {
        this.dodgeSprite3 = dodgeSprite3;
        this.barrierSprite2 = barrierSprite2;
        this.bossFrame = bossFrame;
        this.bigFrame = bigFrame;
        this.chinSprite = chinSprite;
        this.browSprite = browSprite;
        this.mouthSprite = mouthSprite;
        this.guardSprite = guardSprite;
        this.cloudSprite = cloudSprite;
        this.earSprite = earSprite;
        this.frameJump = frameJump;
        this.flameSprite = flameSprite;
        this.chargeAltSprite = chargeAltSprite;
        this.deflectAnim = deflectAnim;
        this.frameBarrier = frameBarrier;
        this.dodgeSpriteB = dodgeSpriteB;
        this.dodgeLeftTexture = dodgeLeftTexture;
        this.absorbSprite2 = absorbSprite2;
        this.rightFrame = rightFrame;
        if (facingRight) {
            currentSprite = this.bigFrame;
            coreSprite = this.earSprite;
            attackScale = 150 + this.bigFrame.c();
            backRangeMin = 110 + this.bigFrame.c();
            frontRangeMax = backRangeMin + 1;
            backRangeMax = backRangeMin - 70;
            specialLeft = 190 + this.bigFrame.c();
            boltY = attackScale + 1;
        } else if (!facingRight) {
            currentSprite = this.chargeAltSprite;
            coreSprite = this.rightFrame;
            attackScale = 650 - this.chargeAltSprite.c();
            backRangeMin = 690 - this.chargeAltSprite.c();
            frontRangeMax = backRangeMin - 1;
            backRangeMax = backRangeMin + 70;
            specialLeft = 610 - this.chargeAltSprite.c();
            boltY = attackScale - 1;
        }
        dustX = getAuraWidth() + 7;
        dustY = getAuraWidth();
        bodyFrames = new com.badlogic.gdx.graphics.g2d.m_2[15];
        bodyFrames[0] = bgTexture;
        bodyFrames[1] = this.dodgeSprite3;
        bodyFrames[2] = bgTexture;
        bodyFrames[3] = this.dodgeSprite3;
        bodyFrames[4] = bgTexture;
        bodyFrames[5] = this.dodgeSprite3;
        bodyFrames[6] = bgTexture;
        bodyFrames[7] = this.dodgeSprite3;
        bodyFrames[8] = bgTexture;
        bodyFrames[9] = this.dodgeSprite3;
        bodyFrames[10] = bgTexture;
        bodyFrames[11] = this.dodgeSprite3;
        bodyFrames[12] = bgTexture;
        bodyFrames[13] = this.dodgeSprite3;
        bodyFrames[14] = bgTexture;
        atlas = new com.badlogic.gdx.graphics.g2d.a_2<>(0.05f, bodyFrames);
        blockEffect = new com.badlogic.gdx.graphics.g2d.a_2<>(0.1f, stanceFrames);
        attackRate = new com.badlogic.gdx.graphics.g2d.a_2<>(0.1f, facingRight ? jumpFrames : absorbFrames);
    }

    /**
     * Copy boost: for 20 s it takes the other boss's element and idle animation, applies the
     * stats, then resets both to NONE and reapplies the stats.
     */
    public void drawGaugeB(com.badlogic.gdx.graphics.g2d.k_2 batch, long time, Boss boss) {
        if (facingRight) {
            hitbox2.U(75, 155);
        } else {
            hitbox2.U(anchorX2 + 35, 155);
        }
        if (!copyBoostStarted) {
            SkillSprites.kineticBlockSprite.g();
            // Lasts 20000 ms.
            boltY2 = time + 20000;
            elementType = boss.getElement();
            currentElement = boss.getIdleAnimation();
            applyStats();
            copyBoostStarted = true;
        }
        if (facingRight) {
            gaugeX = getOffsetX() - iconWidth / 2
                    + (getCurrentFrame()) / 2;
        } else {
            gaugeX = (760 - getCurrentFrame())
                    - iconWidth + iconWidth / 2
                    + (getCurrentFrame()) / 2;
        }
        gaugeY = getSpeed();
        batch.o(hpFrameEnd, gaugeX, gaugeY);
        if (!hitbox2.I()) {
            hitbox2.H(batch, b.i_2.b.h());
        }
        // The stats are applied after the elements reset so that they no longer include the copied
        // element.
        if (time >= boltY2) {
            currentElement = elementType = Element2.NONE;
            copyBoostActive = false;
            hitbox2.R();
            applyStats();
            copyBoostStarted = false;
        }
    }

    public int getBlockLevel() {
        return blockLevel;
    }

    public int getBarrageTimer() {
        return barrageTimer;
    }

    // Heals from an absorbed shot; the more the shot's element matches, the more it heals.
    public void absorbShot(AuraSprite shot) {
        // Absorbing a shot always clears the hit streak.
        hitStreak = 0;
        if (shot.getElement() == element && shot.getElement() == elementType) {
            // When the shot matches both the own and the copied element, it heals power * 10. A
            // partial match heals power * 7.5, the base case heals power * 5, and a weak match
            // heals power * 2.5. For power 4, these are 40, 30, 20 and 10.
            health4 += shot.getPower() * 5.0F * 2.0F;
        } else if (shot.getElement() == element && shot.getElement() == currentElement
                || shot.getElement() == counterElement && shot.getElement() == elementType) {
            double current = health4;
            double gain = shot.getPower() * 5.0F;
            health4 = (float) (current + gain * 1.5);
        } else if (shot.getElement() != element
                && (shot.getElement() != counterElement || shot.getElement() != currentElement)
                && shot.getElement() != elementType) {
            if (shot.getElement() != counterElement && shot.getElement() != currentElement) {
                // In this branch the heal happens only while chargingRight is set, and it consumes
                // that flag.
                if (chargingRight) {
                    health4 += shot.getPower() * 2.5F;
                    chargingRight = false;
                }
            } else {
                health4 += shot.getPower() * 2.5F;
            }
        } else {
            health4 += shot.getPower() * 5.0F;
        }
        // Energy gains 10 per absorb, capped at 30, unless it is locked. Once at 30, each absorb
        // tries 40 and is clamped back.
        if (!energyLocked && (energy += 10) > 30) {
            energy = 30;
        }
        // absorbCount rises only once until absorbed is cleared elsewhere.
        if (!absorbed) {
            absorbCount++;
            absorbed = true;
        }
        // Clamped after the heal, so an overheal can never leave health above maxHealth.
        if (health4 > maxHealth) {
            health4 = maxHealth;
        }
    }

    /**
     * Replaces all eight actors with new ones, dropping any earlier actor state.
     */
    public void initActors() {
        headActor = new Actor();
        bodyActor = new Actor();
        leftArmActor = new Actor();
        rightArmActor = new Actor();
        leftLegActor = new Actor();
        rightLegActor = new Actor();
        auraActor = new Actor();
        shadowActor = new Actor();
    }

    public int getCooldown() {
        return cooldown;
    }

    public int getSkillTimer() {
        return skillTimer;
    }
}
