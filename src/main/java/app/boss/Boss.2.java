package app.boss;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public class Boss {
    private static TextureRegion[] stanceFrames;
    private static TextureRegion[] muzzleSprites;
    private static TextureRegion[] jumpFrames;
    private static TextureRegion[] absorbFrames;
    private static TextureRegion bgTexture;
    private TextureRegion idleSprite;
    private Skill attackSetFour;
    private TextureRegion shootSprite;
    private Skill attackSetFive;
    private TextureRegion frameCenter;
    ArrayList<Skill> attackPool;
    private TextureRegion deflectSprite;
    private int comboCount;
    private TextureRegion absorbSprite;
    private int combo;
    private float swingTime;
    AuraSprite auxShot;
    private int basePower;
    private TextureRegion frameSpace;
    ArrayList<Element2> attackQueue;
    ParticleEffect dustEffect;
    private float damage;
    private TextureRegion barrierSprite;
    ParticleEffect gaugeBarA;
    private int gaugeBaseY;
    private TextureRegion dodgeSprite;
    protected ActionState state;
    ParticleEffect gaugeBarB;
    private int armor;
    private TextureRegion dodgeSprite2;
    private Element2 element;
    private boolean coreActive;
    ParticleEffect flashEffect;
    private float attackPower;
    private TextureRegion enragedRightTexture;
    private Rectangle hitbox;
    ParticleEffect hitbox2;
    private TextureRegion absorbAnim;
    private boolean hit;
    private TextureRegion chargeAnim;
    private TextureRegion frameSpread;
    private Animation atlas;
    private TextureRegion flashSprite;
    private TextureRegion bodySprite;
    protected TextureRegion[] ballFrames;
    private TextureRegion attackFrame;
    protected TextureRegion[] headFrames;
    private Circle arena;
    private int baseAnimFrame;
    private TextureRegion chargeFrame;
    private Animation dodgeAnim;
    private int chance;
    private TextureRegion frameBeam;
    protected float specialChance;
    private TextureRegion[] bodyFrames;
    private TextureRegion frameBeamAlt;
    protected float lastRoll;
    protected TextureRegion currentSprite;
    private TextureRegion frameBlast;
    private TextureRegion enragedDodgeTexture;
    private TextureRegion auraSprite;
    private TextureRegion bigFrame;
    private TextureRegion mouthSprite;
    private TextureRegion chargeGlow;
    private TextureRegion bossFrame;
    private TextureRegion beamSprite;
    private TextureRegion barrierSprite2;
    private TextureRegion chinSprite;
    private TextureRegion browSprite;
    private TextureRegion hurtSprite;
    Random random;
    private TextureRegion earSprite;
    private TextureRegion guardSprite;
    private float hornX;
    private float rangeMinX;
    private TextureRegion chargeAltSprite;
    private TextureRegion dodgeSpriteB;
    private TextureRegion boltSprite;
    private TextureRegion flameSprite;
    private TextureRegion dustSprite;
    private TextureRegion frameJump;
    private TextureRegion deflectAnim;
    private TextureRegion frameBarrier;
    private TextureRegion barrierAnim;
    private TextureRegion rightFrame;
    private TextureRegion dodgeLeftTexture;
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
    public void updateFallingShot(SpriteBatch batch, AuraSprite caster, AuraSprite sprite, long time) {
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
                    hornX = 780 - muzzleSprites[3].getRegionWidth();
                    sprite.setDrawX(
                            hornX
                                    + muzzleSprites[3].getRegionWidth() / 2
                                    - sprite.getWidth() / 2);
                } else {
                    hornX = 20;
                    sprite.setDrawX(
                            hornX
                                    + muzzleSprites[3].getRegionWidth() / 2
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
                    batch.draw(
                            muzzleSprites[3], hornX, rangeMinX);
                    drawProjectile(sprite, batch);
                } else {
                    sprite.setDrawY(
                            sprite.getDrawY() - sprite.getVelocityY());
                    sprite.setPosX(sprite.getDrawX());
                    sprite.setPosY(sprite.getDrawY() + sprite.getHeight() / 2);
                    batch.draw(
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
        collisionBounds = new Rectangle();
        boomBounds = new Circle();
        hitbox = new Rectangle();
        bounds = new Circle();
        arena = new Circle();
        attackBox = new Rectangle();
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
        dustEffect = new ParticleEffect();
        dustEffect.load(Gdx.files.internal("particles/cure.p"), Gdx.files.internal("particles"));
        dustEffect.start();
        gaugeBarA = new ParticleEffect();
        gaugeBarA.load(Gdx.files.internal("particles/power-boost.p"), Gdx.files.internal("particles"));
        gaugeBarA.start();
        gaugeBarB = new ParticleEffect();
        gaugeBarB.load(Gdx.files.internal("particles/defense-boost.p"), Gdx.files.internal("particles"));
        gaugeBarB.start();
        flashEffect = new ParticleEffect();
        flashEffect.load(Gdx.files.internal("particles/speed-boost.p"), Gdx.files.internal("particles"));
        flashEffect.start();
        hitbox2 = new ParticleEffect();
        hitbox2.load(Gdx.files.internal("particles/copy.p"), Gdx.files.internal("particles"));
        hitbox2.start();
        updateElementMatchups();
        // The seven-frame sequence ball0, ball1, bg, bg, bg, ball1, ball0 plays forward then
        // mirrors back, at 0.1 s per frame. ballFrames must already hold at least two entries.
        headFrames = new TextureRegion[7];
        headFrames[0] = ballFrames[0];
        headFrames[1] = ballFrames[1];
        headFrames[2] = bgTexture;
        headFrames[3] = bgTexture;
        headFrames[4] = bgTexture;
        headFrames[5] = ballFrames[1];
        headFrames[6] = ballFrames[0];
        dodgeAnim = new Animation<>(0.1f, headFrames);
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
            attackScale = 150 + bigFrame.getRegionWidth();
            backRangeMin = 110 + bigFrame.getRegionWidth();
            // frontRangeMax sits one pixel in front of backRangeMin and backRangeMax sits 70
            // pixels behind it, with the signs flipped for the left-facing side.
            frontRangeMax = backRangeMin + 1;
            backRangeMax = backRangeMin - 70;
            specialLeft = 190 + bigFrame.getRegionWidth();
            boltY = attackScale + 1;
        } else if (!facingRight) {
            currentSprite = chargeAltSprite;
            coreSprite = rightFrame;
            attackScale = 650 - chargeAltSprite.getRegionWidth();
            backRangeMin = 690 - chargeAltSprite.getRegionWidth();
            frontRangeMax = backRangeMin - 1;
            backRangeMax = backRangeMin + 70;
            specialLeft = 610 - chargeAltSprite.getRegionWidth();
            boltY = attackScale - 1;
        }
        // The offsets here are width + 147 and width + 140. setSprites uses width + 7 and width,
        // so the two paths disagree.
        dustX = getAuraWidth() + 147;
        dustY = getAuraWidth() + 140;
        // The fifteen frames alternate bg and dodgeSprite3, starting and ending on bg, at 0.05 s
        // each. This gives a 0.75 s blink.
        bodyFrames = new TextureRegion[15];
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
        atlas = new Animation<>(0.05f, bodyFrames);
        blockEffect = new Animation<>(0.1f, stanceFrames);
        attackRate = new Animation<>(0.1f, facingRight ? jumpFrames : absorbFrames);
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
    public void drawGaugeA(SpriteBatch batch, long time) {
        if (facingRight) {
            gaugeBarA.setPosition(75, 155);
        } else {
            gaugeBarA.setPosition(anchorX2 + 35, 155);
        }
        if (!powerBoostStarted) {
            SkillSprites.kineticBlockSprite.play();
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
        batch.draw(hpFrameLeft, gaugeX, gaugeY);
        if (!gaugeBarA.isComplete()) {
            gaugeBarA.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // The boost ends on the first frame at or after the deadline, and the started flag is
        // cleared so a later call begins a new window.
        if (time >= lastSpawn) {
            powerBoostActive = false;
            gaugeBarA.reset();
            setSpawnX(comboCount);
            powerBoostStarted = false;
        }
    }

    /**
     * Assigns the shared sprite set, then recomputes the facing-dependent anchors and animations.
     * Changing facingRight later needs this called again for the anchors to follow.
     */
    public void setSprites(TextureRegion dodgeSprite3, TextureRegion barrierSprite2,
            TextureRegion bossFrame, TextureRegion bigFrame,
            TextureRegion chinSprite, TextureRegion browSprite,
            TextureRegion mouthSprite, TextureRegion frameJump,
            TextureRegion flameSprite, TextureRegion chargeAltSprite,
            TextureRegion deflectAnim, TextureRegion frameBarrier,
            TextureRegion dodgeSpriteB, TextureRegion guardSprite,
            TextureRegion dodgeLeftTexture, TextureRegion cloudSprite,
            TextureRegion absorbSprite2, TextureRegion earSprite,
            TextureRegion rightFrame) {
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
            attackScale = 150 + this.bigFrame.getRegionWidth();
            backRangeMin = 110 + this.bigFrame.getRegionWidth();
            frontRangeMax = backRangeMin + 1;
            backRangeMax = backRangeMin - 70;
            specialLeft = 190 + this.bigFrame.getRegionWidth();
            boltY = attackScale + 1;
        } else if (!facingRight) {
            currentSprite = this.chargeAltSprite;
            coreSprite = this.rightFrame;
            attackScale = 650 - this.chargeAltSprite.getRegionWidth();
            backRangeMin = 690 - this.chargeAltSprite.getRegionWidth();
            frontRangeMax = backRangeMin - 1;
            backRangeMax = backRangeMin + 70;
            specialLeft = 610 - this.chargeAltSprite.getRegionWidth();
            boltY = attackScale - 1;
        }
        dustX = getAuraWidth() + 7;
        dustY = getAuraWidth();
        bodyFrames = new TextureRegion[15];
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
        atlas = new Animation<>(0.05f, bodyFrames);
        blockEffect = new Animation<>(0.1f, stanceFrames);
        attackRate = new Animation<>(0.1f, facingRight ? jumpFrames : absorbFrames);
    }

    /**
     * Copy boost: for 20 s it takes the other boss's element and idle animation, applies the
     * stats, then resets both to NONE and reapplies the stats.
     */
    public void drawGaugeB(SpriteBatch batch, long time, Boss boss) {
        if (facingRight) {
            hitbox2.setPosition(75, 155);
        } else {
            hitbox2.setPosition(anchorX2 + 35, 155);
        }
        if (!copyBoostStarted) {
            SkillSprites.kineticBlockSprite.play();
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
        batch.draw(hpFrameEnd, gaugeX, gaugeY);
        if (!hitbox2.isComplete()) {
            hitbox2.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // The stats are applied after the elements reset so that they no longer include the copied
        // element.
        if (time >= boltY2) {
            currentElement = elementType = Element2.NONE;
            copyBoostActive = false;
            hitbox2.reset();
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
