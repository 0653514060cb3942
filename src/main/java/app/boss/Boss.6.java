package app.boss;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.Random;

public class Boss {
    private static TextureRegion[] cyanSprites;
    private static TextureRegion[] crimsonSprites;
    private static TextureRegion[] deflectFrames;
    private static TextureRegion roundWonIcon;
    private static TextureRegion roundEmptyIcon;
    private static TextureRegion[] groundFrames;
    private static TextureRegion[] darkEffects;
    private static TextureRegion[] bigFrames;
    private static TextureRegion[] magmaEffects;
    private static TextureRegion[] earthEffects;
    private static TextureRegion[] lightningEffects;
    private static TextureRegion[] trick2Frames;
    private static TextureRegion[] chargeFrames;
    private static TextureRegion[] giantFrames;
    private static TextureRegion[] plantEffects;
    private static TextureRegion[] cyanPalmEffects;
    private static TextureRegion[] bigMeteorFrames;
    private static TextureRegion healthPixel;
    private static TextureRegion healthPixelAlt;
    private boolean guarding;
    private TextureRegion standSprite;
    private int comboTimer;
    private TextureRegion victorySprite;
    private float knockbackX;
    private int armorLevel;
    private Rectangle bodyBounds;
    private Element2 counterElement2;
    private Element2 nextCategory;
    private TextureRegion defeatSprite;
    private int attackStep;
    private boolean dodgeStarted;
    private boolean ragePassiveActive;
    private boolean charging;
    private boolean hurt;
    private Rectangle guardBounds;
    private boolean activationBlocked;
    private boolean jumpActive;
    private boolean freezeApplied;
    private int missCount;
    private Actor headPart;
    private Actor chestPart;
    private Actor armAnim;
    private TextureRegion nameBanner;
    private Actor auraEffect;
    private int bannerX;
    private Actor beamEffect;
    private Actor aimPattern;
    private boolean shockActive;
    private Actor eyeAnim;
    private int reserveCount;
    private Actor hairAnim;
    private float recoilOffset;
    private int tier;
    private int luck;
    private int defense;
    private int tierBonus;
    private EffectKind bossHud;
    private int speedStat;
    private int attackStat;
    private int roundsWon = 0;
    private int baseAttack;
    private int baseDefense;
    private int currentAttack;

    public void updateElementMatchups() {
        // element must be non-null, or the switch throws. Each regular element maps to one alt
        // type, one counter and one next category, and picks its own shot frames.
        switch (element) {
            case LIGHT      -> { altType = Element2.DARK;    counterElement2 = Element2.PLANT;     nextCategory = Element2.LIGHTNING;  ballFrames = groundFrames; }
            case DARK       -> { altType = Element2.WIND;    counterElement2 = Element2.LIGHT;     nextCategory = Element2.EARTH;        ballFrames = darkEffects; }
            case WIND       -> { altType = Element2.MAGMA;   counterElement2 = Element2.DARK;      nextCategory = Element2.LIGHT;  ballFrames = bigFrames; }
            case MAGMA      -> { altType = Element2.EARTH;   counterElement2 = Element2.WIND;     nextCategory = Element2.FIRE;    ballFrames = magmaEffects; }
            case EARTH      -> { altType = Element2.LIGHTNING; counterElement2 = Element2.MAGMA;  nextCategory = Element2.PLANT;    ballFrames = earthEffects; }
            case LIGHTNING  -> { altType = Element2.WATER;   counterElement2 = Element2.EARTH;     nextCategory = Element2.DARK;    ballFrames = lightningEffects; }
            case WATER      -> { altType = Element2.FIRE;    counterElement2 = Element2.LIGHTNING;       nextCategory = Element2.ICE;     ballFrames = trick2Frames; }
            case FIRE       -> { altType = Element2.ICE;     counterElement2 = Element2.WATER;    nextCategory = Element2.MAGMA;      ballFrames = chargeFrames; }
            case ICE        -> { altType = Element2.PLANT;   counterElement2 = Element2.FIRE;     nextCategory = Element2.WIND;     ballFrames = giantFrames; }
            case PLANT      -> { altType = Element2.LIGHT;   counterElement2 = Element2.ICE;     nextCategory = Element2.WATER;     ballFrames = plantEffects; }
            // UNIQUE has no matchups. Its shot frames come from bossHud, which must be non-null
            // here. Cyan frames are the fallback.
            case UNIQUE -> {
                altType = Element2.NONE;
                counterElement2 = Element2.NONE;
                nextCategory = Element2.NONE;
                switch (bossHud) {
                    case KI_CYAN_FIST, KI_CYAN_PALM -> ballFrames = cyanPalmEffects;
                    case KI_CRIMSON_PALM, KI_CRIMSON_FIST -> ballFrames = bigMeteorFrames;
                    default -> ballFrames = cyanPalmEffects;
                }
            }
            // NONE and any other element leave the matchups and ballFrames unchanged.
            default -> { }
        }
    }

    public int getAttackPower() {
        return attackStat;
    }

    public boolean isStunned() {
        return stunned;
    }

    public void setAuraColor(ColorTheme colorTheme) {
        this.colorTheme = colorTheme;
        // Each sprite array must hold at least 4 regions. Each region is shared by two layers. A
        // theme not listed leaves the layers as they were, although colorTheme is still stored.
        switch (colorTheme) {
            case CYAN:
                headPart.setRegion(cyanSprites[0]);
                chestPart.setRegion(cyanSprites[1]);
                armAnim.setRegion(cyanSprites[2]);
                auraEffect.setRegion(cyanSprites[3]);
                beamEffect.setRegion(cyanSprites[0]);
                aimPattern.setRegion(cyanSprites[1]);
                eyeAnim.setRegion(cyanSprites[2]);
                hairAnim.setRegion(cyanSprites[3]);
                break;
            case CRIMSON:
                headPart.setRegion(crimsonSprites[0]);
                chestPart.setRegion(crimsonSprites[1]);
                armAnim.setRegion(crimsonSprites[2]);
                auraEffect.setRegion(crimsonSprites[3]);
                beamEffect.setRegion(crimsonSprites[0]);
                aimPattern.setRegion(crimsonSprites[1]);
                eyeAnim.setRegion(crimsonSprites[2]);
                hairAnim.setRegion(crimsonSprites[3]);
                break;
            case LIGHT:
                headPart.setRegion(deflectFrames[0]);
                chestPart.setRegion(deflectFrames[1]);
                armAnim.setRegion(deflectFrames[2]);
                auraEffect.setRegion(deflectFrames[3]);
                beamEffect.setRegion(deflectFrames[0]);
                aimPattern.setRegion(deflectFrames[1]);
                eyeAnim.setRegion(deflectFrames[2]);
                hairAnim.setRegion(deflectFrames[3]);
                break;
            default:
                break;
        }
    }

    public void updateSpecialHold(long now, AuraSprite g, AuraSprite h) {
        if (attacking2) {
            // Setup runs once per special. attackStarted stays true until the deadline clears it,
            // so elements are rolled only once.
            if (!attackStarted) {
                state = ActionState.SPECIAL;
                g.rollElements(this);
                h.rollElements(this);
                currentSprite = Boss.this.getJumpSprite2();
                // Set end time
                attackEndTime = now + 1000 + 250;
                attackStarted = true;
            }

            // ─── Wait for animation to finish ───
            if (now >= attackEndTime) {
                currentSprite = Boss.this.getActiveFrame();
                state = ActionState.IDLE;
                attacking2 = false;
                attackStarted = false;
                g.setFading(false);
                h.setFading(false);
            }
        }
    }

    public void updateDodge(SpriteBatch batch, float b) {
        // A dodge cancels a pending deflect if the boss is locked.
        if(isLocked())setDeflecting2(false);
        state = ActionState.DODGE;
        // One of the two dodge animations is picked once per dodge, and the ki and beam flags are
        // reset at the same point.
        if(!dodgeStarted) {attackStep = random.nextInt(2);
            SkillSprites.alterTerrainSprite.play();
            chargeFilled = false;
            beamFlag = false;
            active = false;
            dodgeStarted = true;}
            animTime += b;
            if(attackStep == 0) {currentSprite = dodgeSprite3;dodgeAnim2 = TextureRegion.class.cast(atlas.getKeyFrame(animTime));}
            else {currentSprite = ballFrames[0];dodgeAnim2 = TextureRegion.class.cast(dodgeAnim.getKeyFrame(animTime));}
            if(facingRight) {if(attackStep == 0) batch.draw(dodgeAnim2,
                getOffsetX(), getSpeed());
            else batch.draw(dodgeAnim2,
                    getOffsetX(), getSpeed());}
            else {if(attackStep == 0) batch.draw(dodgeAnim2, 760 - dodgeSprite3.getRegionWidth(),
                        getSpeed());
            else batch.draw(dodgeAnim2, 760 - ballFrames[0].getRegionWidth(),
                        getSpeed());}
            // The dodge ends on whichever animation was picked. The boss is deactivated, the timer
            // is reset and the state returns to IDLE.
            if(attackStep == 0 ? atlas.isAnimationFinished(animTime) : dodgeAnim.isAnimationFinished(animTime)) {
                setActive(false);
                animTime = 0f;currentSprite = getActiveFrame();state = ActionState.IDLE;
            }
    }

    public int getDefense() {
        return defense;
    }

    public boolean isGuarding() {
        return guarding;
    }

    public void setCloneMode(CloneType cloneMode) { this.cloneMode = cloneMode; }

    public void updateSpecialCharge(long now,
                                    AuraSprite g,
                                    AuraSprite h,
                                    AuraSprite i) {

        if (attacking2) {

            // ─── Start attack ───
            if (!attackStarted) {
                state = ActionState.SPECIAL;
                g.rollElements(this);
                h.rollElements(this);
                i.rollElements(this);
                // The pose depends on the first shot only. A UNIQUE shockwave uses the dodge
                // sprite, UNIQUE eye beams keep the active frame, and everything else uses the
                // jump sprite.
                if (g.getElement() == Element2.UNIQUE && g.isShockwave())
                {
                    currentSprite = Boss.this.getDodgeSprite();
                }else if (g.getElement() == Element2.UNIQUE && g.getAttack() == EffectKind.EYE_BEAMS)
                {
                    currentSprite = Boss.this.getActiveFrame();
                }
                else {
                    currentSprite = Boss.this.getJumpSprite2();
                }
                // Set end time
                attackEndTime = now + 500;
                attackStarted = true;
            }

            // ─── Wait for animation to finish ───
            if (now >= attackEndTime) {
                currentSprite = Boss.this.getActiveFrame();
                state = ActionState.IDLE;
                attacking2 = false;
                attackStarted = false;
                g.setFading(false);
                h.setFading(false);
                i.setFading(false);
            }
        }
    }

    public void activateIfAllowed() {
        // While activationBlocked is set, this call has no effect. It does not deactivate the
        // boss.
        if (!activationBlocked) {
            setActive(true);
        }
    }

    public int getSpeedStat() {
        return speedStat;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setTier(int tier) {
        this.tier = tier;
        // Tier 3 gives a tierBonus of 14. Tier 0 still gives 8.
        tierBonus = tier * 2 + 8;
    }

    public void drawHud(SpriteBatch batch) {
        if (this.facingRight) {
            batch.draw(nameBanner, 10.0F, getBannerY());
        } else {
            batch.draw(nameBanner, bannerX, getBannerY());
        }
        // Two round markers beside the name banner; won rounds use the filled icon
        if (this.facingRight) {
            // Only 0, 1 and 2 won rounds draw markers. Any other count draws none.
            int won = roundsWon;
            if (won != 0) {
                if (won != 1) {
                    if (won == 2) {
                        // The second marker sits one icon width plus 5 px past the first, which
                        // starts 15 px right of the banner.
                        batch.draw(roundWonIcon, nameBanner.getRegionWidth() + 15, getRoundIconY());
                        batch.draw(roundWonIcon, nameBanner.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, getRoundIconY());
                    }
                } else {
                    batch.draw(roundWonIcon, nameBanner.getRegionWidth() + 15, getRoundIconY());
                    batch.draw(roundEmptyIcon, nameBanner.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, getRoundIconY());
                }
            } else {
                batch.draw(roundEmptyIcon, nameBanner.getRegionWidth() + 15, getRoundIconY());
                batch.draw(roundEmptyIcon, nameBanner.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, getRoundIconY());
            }
        } else {
            int won = roundsWon;
            if (won != 0) {
                if (won != 1) {
                    if (won == 2) {
                        // Facing left, the markers grow leftwards from the banner, 5 px apart.
                        batch.draw(roundWonIcon, bannerX - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
                        batch.draw(roundWonIcon, bannerX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
                    }
                } else {
                    batch.draw(roundWonIcon, bannerX - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
                    batch.draw(roundEmptyIcon, bannerX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
                }
            } else {
                batch.draw(roundEmptyIcon, bannerX - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
                batch.draw(roundEmptyIcon, bannerX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), getRoundIconY());
            }
        }
        // Health bar, one pixel column per health point
        boolean facingRight = this.facingRight;
        int offset = 0;
        if (facingRight) {
            // health4 is a float, so this draws ceil(health4) columns. For example, 12.5 gives 13.
            for (; offset < health4; offset++) {
                batch.draw(healthPixel, getHealthBarX() + offset, getHealthBarY());
            }
        } else if (name == "ZAIGABON") {
            // second half of the bar is drawn with the alternate pixel
            if (health4 > maxHealth / 2.0F) {
                for (; offset < maxHealth / 2.0F; offset++) {
                    batch.draw(healthPixel, getHealthBarX() - offset, getHealthBarY());
                }
            } else {
                for (; offset < health4; offset++) {
                    batch.draw(healthPixel, getHealthBarX() - offset, getHealthBarY());
                }
            }
            for (float column = maxHealth / 2.0F; column < health4; column += 1.0F) {
                batch.draw(healthPixelAlt, getHealthBarX() + maxHealth / 2.0F - column, getHealthBarY());
            }
        } else {
            for (; offset < health4; offset++) {
                batch.draw(healthPixel, getHealthBarX() - offset, getHealthBarY());
            }
        }
        // While dodging, updateDodge draws the body itself, so it is skipped here to avoid drawing
        // it twice.
        if (state != ActionState.DODGE) {
            if (this.facingRight) {
                batch.draw(currentSprite, 40.0F, baseX2);
            } else {
                // anchorX2 is written here as a side effect. updateRisingShot reads it to place a
                // left-facing shot, so that position is only current after drawHud has run this
                // frame.
                int spriteX = anchorX2 = 760 - currentSprite.getRegionWidth();
                batch.draw(currentSprite, spriteX, baseX2);
            }
        }
    }

    public int getLuck() {
        return luck;
    }

    public boolean isShockActive() {
        return shockActive;
    }

    public void setArmorLevel(int level) {
        armorLevel = level;
        // Each armor level removes 3% of damage, so level 10 gives 0.7. The multiplier reaches 0
        // between levels 33 and 34 and goes below it after that.
        attackPower = 1.0F - level * 0.03F;
    }

    public void updateRisingShot(SpriteBatch batch) {
        if (this.highShot.isDone()) {
            // Launch, placement and the speed roll happen once per shot. isSpent guards them
            // until the shot is reset.
            if (!this.highShot.isSpent()) {
                AuraSprite shot = this.highShot;
                shot.chooseFrameAlt(SlashDirection.DIAGONAL_UP, shot.getElement());
                // Facing right, the shot starts 40 px past the shot origin. Facing left, it ends
                // at the body's drawn left edge.
                if (facingRight) {
                    this.highShot.setDrawX(getCurrentFrame() + 40);
                } else {
                    AuraSprite leftShot = this.highShot;
                    leftShot.setDrawX(anchorX2 - leftShot.getWidth());
                }
                this.highShot.setDrawY(baseX2 + getShotOffsetY());
                // roll for shot size: small, medium or large
                if ((lastRoll = random.nextInt(100) + 1) > specialChance) {
                    this.highShot.setVelocityX(9.0F);
                    this.highShot.setVelocityY(1.0F);
                } else if (random.nextInt(4) + 1 <= 3) {
                    this.highShot.setVelocityX(14.0F);
                    this.highShot.setVelocityY(2.0F);
                } else {
                    this.highShot.setVelocityX(23.0F);
                    this.highShot.setVelocityY(2.5F);
                }
                playAttackSound();
                this.highShot.setSpent(true);
            }
            // The hitbox takes the position from before this frame's move. Collision therefore
            // trails the drawn shot by one step of velocity.
            this.highShot.getHitbox().set(this.highShot.getDrawX(), this.highShot.getDrawY(), this.highShot.getWidth(), this.highShot.getHeight());
            if (facingRight) {
                AuraSprite shot = this.highShot;
                shot.setDrawX(shot.getDrawX() + this.highShot.getVelocityX());
                AuraSprite shotY = this.highShot;
                shotY.setDrawY(shotY.getDrawY() + this.highShot.getVelocityY());
                AuraSprite shotFrontX = this.highShot;
                shotFrontX.setPosX(shotFrontX.getDrawX() + this.highShot.getWidth());
                AuraSprite shotFrontY = this.highShot;
                shotFrontY.setPosY(shotFrontY.getDrawY() + this.highShot.getHeight() / 2);
                drawProjectile(this.highShot, batch);
                // A right-moving shot is retired once its x reaches 800 plus its width, so it has
                // fully left the screen.
                if (this.highShot.getDrawX() >= this.highShot.getWidth() + 800) {
                    this.highShot.setDoneNoRedraw(false);
                }
            } else {
                AuraSprite shot = this.highShot;
                shot.setDrawX(shot.getDrawX() - this.highShot.getVelocityX());
                AuraSprite shotY = this.highShot;
                shotY.setDrawY(shotY.getDrawY() + this.highShot.getVelocityY());
                AuraSprite shotFrontX = this.highShot;
                shotFrontX.setPosX(shotFrontX.getDrawX());
                AuraSprite shotFrontY = this.highShot;
                shotFrontY.setPosY(shotFrontY.getDrawY() + this.highShot.getHeight() / 2);
                drawProjectile(this.highShot, batch);
                // A left-moving shot is retired once it is a full width past x = 0.
                if (this.highShot.getDrawX() <= 0 - this.highShot.getWidth()) {
                    this.highShot.setDoneNoRedraw(false);
                }
            }
        }
    }

    public void drawKiBar(SpriteBatch batch) {
        boolean facingRight = this.facingRight;
        int thirdPip = 20;
        int index = 0;
        int reserveSlot = 10;
        if (facingRight) {
            // The bar has three tiers of 10 pips, each 9 px wide. Every tier starts at the same
            // slot, so a higher tier is drawn over the lower one. With comboCount3 at 25, there
            // are 10 tier-1 pips, 10 tier-2 pips on top of them, and 5 tier-3 pips over the first
            // five.
            for (int pip = 0; pip < comboCount3; pip++) {
                if (pip < 10) {
                    batch.draw(kiSegmentRight1, getKiBarX() + pip * 9, getKiBarY());
                }
            }
            int pip = 10;
            int slot = 0;
            while (pip < comboCount3) {
                if (pip < 20) {
                    batch.draw(kiSegmentRight2, getKiBarX() + slot * 9, getKiBarY());
                }
                pip++;
                slot++;
            }
            int thirdSlot = 0;
            // Pips from 20 upward have no upper bound here. The cap of 30 comes from checkDodge
            // and getMaxKi.
            while (thirdPip < comboCount3) {
                batch.draw(kiSegmentRight3, getKiBarX() + thirdSlot * 9, getKiBarY());
                thirdPip++;
                thirdSlot++;
            }
            // The reserve row is all-or-nothing: ten segments whenever reserveKi is positive. The
            // rage passive swaps them to the tier-3 look.
            if (reserveKi > 0) {
                for (; index < 10; index++) {
                    batch.draw(ragePassiveActive ? kiSegmentRight3 : kiSegmentRight1, getReserveBarX() + index * 9, getReserveBarY());
                }
            }
        } else {
            // Facing left, slots count down from 5, so x = getKiBarX() - slot * 9 moves rightwards
            // as the slot drops below zero.
            int thirdSlot = 5;
            int slot = 5;
            while (index < comboCount3) {
                if (index < 10) {
                    batch.draw(kiSegmentLeft1, getKiBarX() - slot * 9, getKiBarY());
                }
                index++;
                slot--;
            }
            int pip = 10;
            int secondSlot = 5;
            while (pip < comboCount3) {
                if (pip < 20) {
                    batch.draw(kiSegmentLeft2, getKiBarX() - secondSlot * 9, getKiBarY());
                }
                pip++;
                secondSlot--;
            }
            while (thirdPip < comboCount3) {
                batch.draw(kiSegmentLeft3, getKiBarX() - thirdSlot * 9, getKiBarY());
                thirdPip++;
                thirdSlot--;
            }
            if (reserveKi > 0) {
                for (; reserveSlot > 0; reserveSlot--) {
                    batch.draw(ragePassiveActive ? kiSegmentLeft3 : kiSegmentLeft1, getReserveBarX() - reserveSlot * 9, getReserveBarY());
                }
            }
        }
    }

    public int getMaxChargeLevel() {
        return 5;
    }

    public void setArena(Circle arena) {
        this.arena = arena;
    }

    /** Starts a deflect when a matching shot enters the deflect range at full charge. */
    public void considerDeflect(AuraSprite shot) {
        if (shot.getElement() == element && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            // A shot that qualifies while the boss is locked or not IDLE is ignored. It is not
            // queued.
            if (!isLocked() && getState() == ActionState.IDLE) {
                setDeflecting2(true);
            }
        } else if (shot.getElement() == nextCategory && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && getState() == ActionState.IDLE) {
                setDeflecting2(true);
            }
        } else if (shot.getElement() == elementType && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && getState() == ActionState.IDLE) {
                setDeflecting2(true);
            }
        } else if (shot.getElement() == currentElement && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isLocked() && getState() == ActionState.IDLE) {
                setDeflecting2(true);
            }
        } else if (ragePassiveActive && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax && !isLocked()
                && getState() == ActionState.IDLE) {
            setDeflecting2(true);
        }
    }

    public void checkDodge(AuraSprite s) {
        if (Intersector.overlaps(s.getHitbox(), collisionBounds) && state == ActionState.DODGE) {
            // a successful dodge grants ki once per dodge, capped at 30
            if (comboCount3 < 30 && !specialCharging2) {
                comboCount3 += 3;
                if (comboCount3 > 30) comboCount3 = 30;
                specialCharging2 = true;
            }
            // barrageCount2 likewise rises only once while aiming stays set.
            if (!aiming) {
                barrageCount2++;
                aiming = true;
            }
            s.setLooped(true);
            dodging = true;
        }  else {
            dodging = false;
        }
    }

    public int getMaxKi() {
        return 30;
    }

    public void setGear(Gear gear, int slot) {
        this.gear = gear;
        equipSlot(slot);
    }
}
