package app.boss;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

public class Boss {
    public enum ActionState {
        NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL, ABSORB, JUMP, DODGE, BARRIER,
    }

    private static int barrierWidth;
    protected boolean facingRight = true;
    private final int leftLimit;
    private final int anchorY;

    private String name;
    private int health3;
    private float health4, maxHealth;
    private int flagF, comboCount;
    private float damage;
    private int armor, gaugeBaseY;
    private float attackPower;
    private int chance, baseAnimFrame;
    protected float specialChance;
    protected float lastRoll;
    private Element2 element, altType, altType2, altType3;
    ArrayList<Skill> attackPool;

    private float damageTimer;
    private float animTime;
    private int attackTimer;
    private int attackRange;
    private int armX;
    private int cutoffY;
    private int bodyWidth;
    private int damage2;
    private int armHitboxTop;
    protected int anchorX2;

    private boolean attacking, boostedAttack, active2;
    private boolean grounded;
    private boolean coughActive;
    private boolean beamFlag;
    boolean deflected;
    private boolean deflectActive, attackLocked;
    private long deflectEnd, beamEndTime;
    private boolean dodging2;
    private Rectangle hitbox;

    ParticleEffect dustEffect;
    boolean cureActive, effectStarted;

    ShotType attackType2, attackKind;
    AuraSprite groundShot, highShot, beamAlt, deflect, bulletAhead, bigShot, spaceShot,
            spaceShot2, trickShot, trickShot2, chargeShot, giantShot, spreadShot, chargeShot2,
            beamShot, boomEnemy, beamA, attackTarget, beamC, beamD, auxShot, auxShot2, minionA, minionB,
            attackType, clusterB, minionE, minionF, clone, clone2;
    ArrayList<AuraSprite> projectiles;
    Random random;

    protected ActionState state;
    protected TextureRegion currentSprite;
    private TextureRegion iconSprite, dodgeAnim2;

    private TextureRegion bodySprite,
            shootAnim, shootAnim2,
            dodgeAnim,
            shootHighAnim,
            idleAnim,
            deflectAnim;

    private TextureRegion beamSprite,
            hurtSprite,
            chargeGlow,
            dustSprite,
            barrierAnim,
            boltSprite,
            absorbSprite3,
            targetBar;

    public void updateAttackByType(SpriteBatch batch, Boss boss, AuraSprite s) {
        // These are separate ifs, not else-ifs, but attackType2 matches only one value, so at most
        // one call runs. BIG, CHARGE, GIANT, BIG_METEOR and BIG_METEOR_2 have no branch here, so
        // this method never moves them. updateByType covers all thirty types.
        if (attackType2 == ShotType.GROUND) updateProjectile(batch, boss.groundShot, s, s.isSpun());
        if (attackType2 == ShotType.HIGH) updateProjectile(batch, boss.highShot, s, s.isSpun());
        if (attackType2 == ShotType.DEFLECT) updateProjectile(batch, boss.deflect, s, s.isSpun());
        if (attackType2 == ShotType.DEFLECT_2) updateProjectile(batch, boss.bulletAhead, s, s.isSpun());

        if (attackType2 == ShotType.SPACE) updateProjectile(batch, boss.spaceShot, s, s.isSpun());
        if (attackType2 == ShotType.SPACE_2) updateProjectile(batch, boss.spaceShot2, s, s.isSpun());
        if (attackType2 == ShotType.TRICK) updateProjectile(batch, boss.trickShot, s, s.isSpun());
        if (attackType2 == ShotType.TRICK_2) updateProjectile(batch, boss.trickShot2, s, s.isSpun());
        if (attackType2 == ShotType.LOW) updateProjectile(batch, boss.beamAlt, s, s.isSpun());
        if (attackType2 == ShotType.CLONE) updateProjectile(batch, boss.clone, s, s.isSpun());
        if (attackType2 == ShotType.METEOR) updateProjectile(batch, boss.boomEnemy, s, s.isSpun());
        if (attackType2 == ShotType.METEOR_2) updateProjectile(batch, boss.beamA, s, s.isSpun());
        if (attackType2 == ShotType.METEOR_3) updateProjectile(batch, boss.attackTarget, s, s.isSpun());
        if (attackType2 == ShotType.PORTAL) updateProjectile(batch, boss.auxShot, s, s.isSpun());
        if (attackType2 == ShotType.PORTAL_2) updateProjectile(batch, boss.auxShot2, s, s.isSpun());
        if (attackType2 == ShotType.WARP) updateProjectile(batch, boss.attackType, s, s.isSpun());
        if (attackType2 == ShotType.WARP_2) updateProjectile(batch, boss.clusterB, s, s.isSpun());
        if (attackType2 == ShotType.PORTAL_4) updateProjectile(batch, boss.minionA, s, s.isSpun());
        if (attackType2 == ShotType.PORTAL_5) updateProjectile(batch, boss.minionB, s, s.isSpun());
        if (attackType2 == ShotType.WARP_4) updateProjectile(batch, boss.minionE, s, s.isSpun());
        if (attackType2 == ShotType.WARP_5) updateProjectile(batch, boss.minionF, s, s.isSpun());
        if (attackType2 == ShotType.CLONE_2) updateProjectile(batch, boss.clone2, s, s.isSpun());
        if (attackType2 == ShotType.SPREAD) updateProjectile(batch, boss.spreadShot, s, s.isSpun());
        if (attackType2 == ShotType.SPREAD_2) updateProjectile(batch, boss.chargeShot2, s, s.isSpun());
        if (attackType2 == ShotType.SPREAD_3) updateProjectile(batch, boss.beamShot, s, s.isSpun());
    }

    public void setState(ActionState state) {
        this.state = state;
    }

    public void createAttacks() {
        // Start x is 0 or 800 depending on facingRight at the time of this call. Flipping facing
        // afterwards does not move these templates. Calling this again replaces every sprite and
        // the projectiles list.
        groundShot = new AuraSprite(ShotType.GROUND, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        highShot = new AuraSprite(ShotType.HIGH, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        beamAlt = new AuraSprite(ShotType.LOW, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        deflect = new AuraSprite(ShotType.DEFLECT, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        bulletAhead = new AuraSprite(ShotType.DEFLECT_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        // The large shots are built with size 2 or 4 and false as the last flag. The regular shots
        // use 1 and true.
        bigShot = new AuraSprite(ShotType.BIG, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        spaceShot = new AuraSprite(ShotType.SPACE, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        spaceShot2 = new AuraSprite(ShotType.SPACE_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        trickShot = new AuraSprite(ShotType.TRICK, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        trickShot2 = new AuraSprite(ShotType.TRICK_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        chargeShot = new AuraSprite(ShotType.CHARGE, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        giantShot = new AuraSprite(ShotType.GIANT, facingRight ? 0f : 800f, 0, 4, facingRight, false);
        spreadShot = new AuraSprite(ShotType.SPREAD, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        chargeShot2 = new AuraSprite(ShotType.SPREAD_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        beamShot = new AuraSprite(ShotType.SPREAD_3, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        boomEnemy = new AuraSprite(ShotType.METEOR, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        beamA = new AuraSprite(ShotType.METEOR_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        attackTarget = new AuraSprite(ShotType.METEOR_3, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        beamC = new AuraSprite(ShotType.BIG_METEOR, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        beamD = new AuraSprite(ShotType.BIG_METEOR_2, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        auxShot = new AuraSprite(ShotType.PORTAL, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        auxShot2 = new AuraSprite(ShotType.PORTAL_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        minionA = new AuraSprite(ShotType.PORTAL_4, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        minionB = new AuraSprite(ShotType.PORTAL_5, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        attackType = new AuraSprite(ShotType.WARP, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        clusterB = new AuraSprite(ShotType.WARP_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        minionE = new AuraSprite(ShotType.WARP_4, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        minionF = new AuraSprite(ShotType.WARP_5, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        clone = new AuraSprite(ShotType.CLONE, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        clone2 = new AuraSprite(ShotType.CLONE_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);

        // List order follows creation order, not ShotType order. Code that indexes this list
        // depends on it.
        projectiles = new ArrayList<>();
        projectiles.add(groundShot);
        projectiles.add(highShot);
        projectiles.add(beamAlt);
        projectiles.add(deflect);
        projectiles.add(bulletAhead);
        projectiles.add(bigShot);
        projectiles.add(spaceShot);
        projectiles.add(spaceShot2);
        projectiles.add(trickShot);
        projectiles.add(trickShot2);
        projectiles.add(chargeShot);
        projectiles.add(giantShot);
        projectiles.add(spreadShot);
        projectiles.add(chargeShot2);
        projectiles.add(beamShot);
        projectiles.add(boomEnemy);
        projectiles.add(beamA);
        projectiles.add(attackTarget);
        projectiles.add(beamC);
        projectiles.add(beamD);
        projectiles.add(auxShot);
        projectiles.add(auxShot2);
        projectiles.add(minionA);
        projectiles.add(minionB);
        projectiles.add(attackType);
        projectiles.add(clusterB);
        projectiles.add(minionE);
        projectiles.add(minionF);
        projectiles.add(clone);
        projectiles.add(clone2);
    }

    public TextureRegion getStandAnim() {
        return iconSprite;
    }

    public int getDamage() {
        return damage2;
    }

    public void finishProjectile(AuraSprite projectile) {
        // Only shots at or above the base line of 140 are reset. Both flags are cleared so the
        // next update neither draws nor relaunches the shot until it is fired again.
        if (projectile.getDrawY() <= 140) {
            projectile.updateSprites();
            projectile.stopEffects();
            projectile.setDoneNoRedraw(false);
            projectile.setSpent(false);
        }
    }

    public void initStats(String name, int health3, int flagF, int armor, int chance, Element2 element) {
        this.name = name;
        this.health3 = health3;
        // Health scales as five per point plus 65. For example, 7 gives 100. Current health starts
        // full.
        health4 = maxHealth = (health3 * 5) + 65;
        this.flagF = comboCount = flagF;
        damage = flagF + 5;

        this.element = element;
        // armor is copied into gaugeBaseY as well. Each point of armor cuts attackPower by 3%, so
        // 10 gives 0.7. Armor above 33 makes attackPower negative.
        this.armor = gaugeBaseY = armor;
        attackPower = 1 - (armor * 0.03f);

        this.chance = baseAnimFrame = chance;
        specialChance = chance * 5;

        // Each call starts a new, empty attackPool, dropping any skills added earlier.
        attackPool = new ArrayList<>();
    }

    public void drawIntro(SpriteBatch batch) {
        // The effect follows the boss each frame: x 75 facing right, or 35 past anchorX2 facing
        // left, always at y 155.
        if (facingRight) dustEffect.setPosition(75, 155);
        else dustEffect.setPosition(anchorX2 + 35, 155);

        // The heal of 10 and the sound happen once per run of the effect. effectStarted resets
        // only when the effect completes, so the next run heals again.
        if (!effectStarted) {
            SkillSprites.slowTimeSprite.play();

            health4 += 10f;
            effectStarted = true;
        }
        // The clamp runs every frame, so health never stays above maxHealth after the heal.
        if (health4 > maxHealth) health4 = maxHealth;

        dustEffect.draw(batch, Gdx.graphics.getDeltaTime());
        if (dustEffect.isComplete()) {
            dustEffect.reset();
            cureActive = false;
            effectStarted = false;
        }
    }

    public TextureRegion getDodgeAnim() {
        return dodgeAnim2;
    }

    public int getCurrentFrame() {
        return currentSprite.getRegionWidth();
    }

    public void playAttackSound() {
        // This uses the same comparison as the speed choice, so the phase sound goes with the slow
        // shot of speed 9 and the portal sound with the two fast speeds.
        if (lastRoll > specialChance) SkillSprites.phaseSprite.play();
        else SkillSprites.portalSprite.play();
    }

    public void setAnimations(TextureRegion currentSprite, TextureRegion currentSprite3, TextureRegion currentSprite4, TextureRegion beamSprite,
                              TextureRegion currentSprite5, TextureRegion currentSprite6, TextureRegion currentSprite7, TextureRegion hurtSprite,
                              TextureRegion currentSprite8, TextureRegion chargeGlow, TextureRegion currentSprite9, TextureRegion currentSprite10,
                              TextureRegion dustSprite, TextureRegion currentSprite11, TextureRegion currentSprite12, TextureRegion currentSprite13,
                              TextureRegion barrierAnim, TextureRegion currentSprite14, TextureRegion boltSprite, TextureRegion currentSprite15,
                              TextureRegion currentSprite16, TextureRegion currentSprite17, TextureRegion currentSprite18, TextureRegion currentSprite19,
                              TextureRegion currentSprite20, TextureRegion absorbSprite3, TextureRegion targetBar) {
        // Only these eight sprites are stored here directly. Every other sprite is assigned
        // through assignAnimations.
        this.beamSprite = beamSprite;
        this.hurtSprite = hurtSprite;
        this.chargeGlow = chargeGlow;
        this.dustSprite = dustSprite;
        this.barrierAnim = barrierAnim;
        this.boltSprite = boltSprite;
        this.absorbSprite3 = absorbSprite3;
        this.targetBar = targetBar;

        // The arguments are passed in a different order from their names: currentSprite15 and
        // currentSprite17 go last, and currentSprite16 moves ahead of them. currentSprite15 and
        // currentSprite17 fill different slots in assignAnimations than their numbers suggest, so
        // keep this order when editing either signature.
        assignAnimations(currentSprite, currentSprite3, currentSprite4, currentSprite5, currentSprite6,
                currentSprite7, currentSprite8, currentSprite9, currentSprite10, currentSprite11,
                currentSprite12, currentSprite13, currentSprite14, currentSprite16, currentSprite18,
                currentSprite19, currentSprite20, currentSprite15, currentSprite17);
    }

    // Launches the shot on its first update, then moves it each frame until it leaves the screen.
    public void updateProjectile(SpriteBatch batch, AuraSprite objectSet, AuraSprite object, boolean spun) {
        // A shot moves only while its done flag is set. The spent flag splits the first frame,
        // when it is placed and given a speed, from later frames, which only move it. The launch
        // block therefore runs once per shot until something clears spent.
        if (object.isDone()) {
            if (!object.isSpent()) {
                // Element, attack and plant part are copied from the template sprite of the same
                // type before the frame is chosen, because chooseFrameAlt and the placement below
                // depend on the element.
                object.setElement(objectSet.getElement());
                object.updateNeighbors(object.getElement());
                if (object.getElement() == Element2.UNIQUE) object.setAttack(objectSet.getAttack());
                if (object.getElement() == Element2.PLANT) object.setPlantPart(objectSet.getPlantPart());
                object.chooseFrameAlt(SlashDirection.HORIZONTAL, object.getElement());

                // Spun shots start at a screen edge: barrierWidth + 300 facing right, or leftLimit
                // minus the shot's width facing left. Other shots start at the boss. Facing right,
                // getCurrentFrame() + 40 is the current sprite's frame value used as an x
                // coordinate.
                if (spun) {
                    if (facingRight) {
                        object.setDrawX(barrierWidth + 300);
                    } else object.setDrawX(leftLimit - object.getWidth());
                } else if (facingRight) object.setDrawX(getCurrentFrame() + 40);
                else object.setDrawX(anchorX2 - object.getWidth());

                // Every vertical position is offset from 140. finishProjectile uses the same value
                // as its cutoff. A shockwave is centred on half the sprite height, and an energy
                // beam sits at 60% of the aura width instead of 50%.
                if (object.getElement() == Element2.UNIQUE && object.isShockwave()) {
                    object.setDrawY((int) (currentSprite.getRegionHeight() * .5) + 140 -
                            object.getHeight() / 2);
                } else if (object.getElement() == Element2.UNIQUE && object.getAttack() == SpecialAttack.ENERGY_BEAM) {
                    object.setDrawY((int) (getAuraWidth() * .6) + 140);

                } else if (object.getElement() == Element2.UNIQUE && object.getAttack() == SpecialAttack.EYE_BEAMS) {
                    object.setDrawY((getAuraWidth() - object.getHeight() * 2 + 140));

                } else object.setDrawY((int) (getAuraWidth() * .5) + 140);

                // lastRoll keeps this roll so playAttackSound can compare it with specialChance
                // later. Rolls run from 1 to 100. With specialChance = chance * 5, chance 10 gives
                // 50, so rolls 51–100 (50%) give the slow speed of 9. Any chance of 20 or more
                // makes the slow branch impossible.
                if ((lastRoll = random.nextInt(100) + 1) > specialChance) {
                    object.setVelocityX(9);
                } else {
                    // On a fast launch, one roll in four (a 4 from 1..4) gives speed 23 and the
                    // other three give 14.
                    if (random.nextInt(4) + 1 > 3) object.setVelocityX(23);
                    else object.setVelocityX(14);
                }

                object.setSpent(true);
            }
            // The hitbox is set before this frame's move, so collision checks see the position one
            // velocity step behind the drawn sprite.
            object.getHitbox().set(object.getDrawX(), object.getDrawY(), object.getWidth(), object.getHeight());

            if (facingRight) {
                object.setDrawX(object.getDrawX() + object.getVelocityX());
                object.setPosX(object.getDrawX() + object.getWidth());
                object.setPosY(object.getDrawY() + object.getHeight() / 2);
                drawProjectile(object, batch);

                // The done flag clears only once the shot is fully past the edge. Facing right,
                // that means x has reached its width beyond 800. Facing left, it means x is at or
                // below minus its width.
                if (object.getDrawX() >= object.getWidth() + 800) object.setDoneNoRedraw(false);
            } else {
                object.setDrawX(object.getDrawX() - object.getVelocityX());
                object.setPosX(object.getDrawX());
                object.setPosY(object.getDrawY() + object.getHeight() / 2);
                drawProjectile(object, batch);

                if (object.getDrawX() <= -object.getWidth()) object.setDoneNoRedraw(false);
            }
        }
    }

    public int getAttackRange() {
        return attackRange;
    }

    public int getHitCount() {
        return armHitboxTop;
    }

    public void endDodge(AuraSprite s) {
        // This applies only to an active dodge that is not marked dodging2. The boss returns to
        // idle once a looped shot has passed it.
        if ((state == ActionState.DODGE) && !dodging2) {
            if (facingRight) {
                // Facing right, the shot must pass the boss: its right edge must be at least one
                // pixel left of getOffsetX().
                if (s.isLooped() && (s.getHitbox().x + s.getHitbox().width <= getOffsetX() - 1)) {
                    setActive(false);

                    animTime = 0f;
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
            } else {
                // Facing left, the check uses a fixed x of 761 rather than the boss position.
                if (s.isLooped() && (s.getHitbox().x >= 761f)) {
                    setActive(false);

                    animTime = 0f;
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
            }
        }
    }

    public void updateDeflect(long time) {
        if (deflectActive) {
            // attackLocked makes the deflect start once. The end time is fixed at the first call,
            // 250 time units later, and later calls do not extend it.
            if (!attackLocked) {
                state = ActionState.DEFLECT;
                currentSprite = getAbsorbSprite();
                deflectEnd = time + 250;
                attackLocked = true;
            }
            if (time >= deflectEnd) {
                // While coughActive is set, the sprite and state are left alone at the end of a
                // deflect. All deflect flags are still cleared.
                if (!coughActive) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
                beamFlag = false;
                deflected = false;
                deflectActive = false;
                attackLocked = false;
            }
        }
    }

    public int getShieldPoints() {
        return armX;
    }

    public int getFlashCount() {
        return bodyWidth;
    }

    /**
     * This dispatches on attackKind, not attackType2. The two fields choose independently between
     * spawned shots and moving shots.
     */
    public void updateByType(SpriteBatch batch, Boss boss, AuraSprite s, long time) {
        if (attackKind == ShotType.GROUND) updateSpawnedShot(batch, boss.groundShot, s, time);
        if (attackKind == ShotType.HIGH) updateSpawnedShot(batch, boss.highShot, s, time);
        if (attackKind == ShotType.DEFLECT) updateSpawnedShot(batch, boss.deflect, s, time);
        if (attackKind == ShotType.DEFLECT_2) updateSpawnedShot(batch, boss.bulletAhead, s, time);
        if (attackKind == ShotType.BIG) updateSpawnedShot(batch, boss.bigShot, s, time);
        if (attackKind == ShotType.SPACE) updateSpawnedShot(batch, boss.spaceShot, s, time);
        if (attackKind == ShotType.SPACE_2) updateSpawnedShot(batch, boss.spaceShot2, s, time);
        if (attackKind == ShotType.TRICK) updateSpawnedShot(batch, boss.trickShot, s, time);
        if (attackKind == ShotType.TRICK_2) updateSpawnedShot(batch, boss.trickShot2, s, time);
        if (attackKind == ShotType.CHARGE) updateSpawnedShot(batch, boss.chargeShot, s, time);
        if (attackKind == ShotType.GIANT) updateSpawnedShot(batch, boss.giantShot, s, time);
        if (attackKind == ShotType.LOW) updateSpawnedShot(batch, boss.beamAlt, s, time);
        if (attackKind == ShotType.CLONE) updateSpawnedShot(batch, boss.clone, s, time);
        if (attackKind == ShotType.METEOR) updateSpawnedShot(batch, boss.boomEnemy, s, time);
        if (attackKind == ShotType.METEOR_2) updateSpawnedShot(batch, boss.beamA, s, time);
        if (attackKind == ShotType.METEOR_3) updateSpawnedShot(batch, boss.attackTarget, s, time);
        if (attackKind == ShotType.BIG_METEOR) updateSpawnedShot(batch, boss.beamC, s, time);
        if (attackKind == ShotType.BIG_METEOR_2) updateSpawnedShot(batch, boss.beamD, s, time);
        if (attackKind == ShotType.PORTAL) updateSpawnedShot(batch, boss.auxShot, s, time);
        if (attackKind == ShotType.PORTAL_2) updateSpawnedShot(batch, boss.auxShot2, s, time);
        if (attackKind == ShotType.WARP) updateSpawnedShot(batch, boss.attackType, s, time);
        if (attackKind == ShotType.WARP_2) updateSpawnedShot(batch, boss.clusterB, s, time);
        if (attackKind == ShotType.PORTAL_4) updateSpawnedShot(batch, boss.minionA, s, time);
        if (attackKind == ShotType.PORTAL_5) updateSpawnedShot(batch, boss.minionB, s, time);
        if (attackKind == ShotType.WARP_4) updateSpawnedShot(batch, boss.minionE, s, time);
        if (attackKind == ShotType.WARP_5) updateSpawnedShot(batch, boss.minionF, s, time);
        if (attackKind == ShotType.CLONE_2) updateSpawnedShot(batch, boss.clone2, s, time);
        if (attackKind == ShotType.SPREAD) updateSpawnedShot(batch, boss.spreadShot, s, time);
        if (attackKind == ShotType.SPREAD_2) updateSpawnedShot(batch, boss.chargeShot2, s, time);
        if (attackKind == ShotType.SPREAD_3) updateSpawnedShot(batch, boss.beamShot, s, time);
    }
}
