package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import java.util.ArrayList;

public class Boss {

	protected boolean facingRight = true;
	
	private static float absorbEffectSize;
	
	private TextureRegion bigFrame,
	chargeAltSprite,
	frameJump,
	dodgeSpriteB,
	beamSprite,
	barrierSprite2,
	mouthSprite,
	earSprite,
	guardSprite,
	dustSprite,
	bossFrame,
	flameSprite,
	chargeGlow,
	hurtSprite,
	browSprite,
	chinSprite,
	boltSprite;
	
	public static Element2 bossVariant;
	ArrayList<Game> projectiles;
	Game projectileA, projectileB, fireOrb, bloodStream, windBlade, stormRing, earthDrill, meteorStone, fireClaw;
	protected TextureRegion currentSprite;
	private TextureRegion flashSprite,
	idleSprite,
	shootSprite,
	frameCenter,
	deflectSprite,
	absorbSprite,
	frameSpace,
	barrierSprite,
	dodgeSprite,
	dodgeSprite2,
	enragedRightTexture,
	enragedDodgeTexture,
	absorbAnim,
	auraSprite,
	chargeAnim,
	frameSpread,
	bodySprite,
	attackFrame,
	chargeFrame,
	frameBeam,
	frameBeamAlt,
	frameBlast;
	
	protected ActionState state;
	
	private Element2 elementType;
	
	private CloneType cloneMode;
	
	private boolean grounded,
	jumpReady, 
	active3, 
	chargingRight, 
	shielded,
	active, 
	attackQueued,
	auraOn,
	cloudOn,
	fallen,
	guardUp,
	eyeOn,
	alterTerrainActive,
	astralCastActive;
	
	boolean absorbed;
	
	protected boolean attacking2;
	
	private Animation blockEffect;
	
	private float deflectDelay;
	
	protected float specialChance;
	
	private TextureRegion chargeTexture,
	guardSprite2;
	
	private Circle bodyCircle;
	
	private int hits,
	darkLevel,
	armY,
	tailFrame,
	cooldownBase,
	angleBase,
	eyeFrame,
	baseDamage2,
	barrageCount,
	cheekFrame,
	attackIndex3,
	attackTimer2,
	darkPower,
	armWidth,
	bodyWidth,
	bodyHeight,
	clawFrame,
	damage2,	
	boltFrame,
	cooldown,
	chargeFrames2,
	barrageTimer,
	attackDelay,
	armor,
	attackTimer,
	health3,
	deflectCount,
	chance,
	hudX;
	
	private int attackRate = 5;
	
	private float animTime2,
	frameDuration;
	
	private final int leftLimit,
	restY;
	
	public enum AttackType {
		NONE,
		GROUND,
		HIGH,
		BIG,
		SPACE, 
		SPACE_2,
		TRICK,
		TRICK_2,
		CHARGE,
		GIANT,
		SPREAD,
		METEOR,
		BIG_METEOR
		 }
	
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
	
	/**
	 * Grounded and airborne poses each have a right-facing and a left-facing frame.
	 */
	public TextureRegion getIdleSprite() {
		return grounded ? (facingRight ? absorbSprite : attackFrame) : (facingRight ? beamSprite : dustSprite);
	}
	
	public boolean isSpecialReady() {
		return attackQueued;
	}
	
	public void setCharging(boolean charge) {
		active3 = charge;
		jumpReady = true;
	}
	
	// Raises the stat of the variant's element by 2 and the stat of the chosen element by 10
	public void applyStats() {
		
		restoreState();
		
		// restoreState runs first, so both switches below start from the restored levels and not
		// from values left by an earlier call.
		switch (bossVariant) {
		case LIGHT:
			setSpeedHigh(hits + 2);
			break;
			
		case DARK:
			setSizeClass(darkLevel + 2);
			break;
			
			
		case EARTH:
			setEarthLevel(armY + 2);
			break;
			
			
		case FIRE:
			setFireLevel(baseDamage2 + 2);
			break;
			
		case ICE:
			setRadius(barrageCount + 2);
			break;
			
		case LIGHTNING:
			setSpeedSpace(angleBase + 2);
			break;
			
		case MAGMA:
			setSpeedTrick(cooldownBase + 2);
			break;
			
		case PLANT:
			setSpeedBig(cheekFrame + 2);
			break;
			
		case UNIQUE:
			setShotLevel(attackIndex3 + 2);
			break;
			
		case WATER:
			setOffsetX(eyeFrame + 2);
			break;
			
		case WIND:
			setOffsetY(tailFrame + 2);
			break;

		default:
			break;
			}
		
		// When the variant and the chosen element are the same, both switches call the same
		// setter, and this second call overwrites the +2 result. LIGHT, for example, ends at
		// attackTimer2 + 10, not hits + 2.
		switch (elementType) {
		case EARTH:
			setEarthLevel(armWidth + 10);
			break;
			
			
		case FIRE:
			setFireLevel(boltFrame + 10);
			break;
			
		case ICE:
			setRadius(cooldown + 10);
			break;
			
		case LIGHTNING:
			setSpeedSpace(clawFrame + 10);
			break;
			
		case MAGMA:
			setSpeedTrick(bodyHeight + 10);
			break;
			
		case PLANT:
			setSpeedBig(chargeFrames2 + 10);
			break;
			
		case UNIQUE:
			setShotLevel(barrageTimer + 10);
			break;
			
		case WATER:
			setOffsetX(damage2 + 10);
			break;
			
		case WIND:
			setOffsetY(bodyWidth + 10);
			break;
			
		case LIGHT:
			setSpeedHigh(attackTimer2 + 10);
			break;
			
			
		case DARK:
			setSizeClass(darkPower + 10);
			break;

		default:
			break;
	
		}

	}
	
	/**
	 * Works only once per projectileA cycle; marking it done blocks re-entry until it is reset
	 * elsewhere.
	 */
	public void tryHighAttack() {
		if (!projectileA.isDone() && state == ActionState.IDLE) {
			setAttackPattern(AttackType.HIGH);
			setAbsorbing(true);
			projectileA.setDone(true);
		}
		
	}
	public int getLevelK() {
		return darkPower;
	}
	
	public TextureRegion getJumpSprite2() {
		return grounded ? (facingRight ? shootSprite : frameSpread) : (facingRight ? mouthSprite : dodgeSpriteB);
	}
	public boolean isShielded() {
		return shielded;
	}
	public void setAbsorbing(boolean absorb) {
		attacking2 = absorb;
	}
	
	/**
	 * The effect sits 35% of absorbEffectSize left of the sprite's right edge when facing right,
	 * and 65% left of the sprite's origin otherwise. It is raised by the full effect size above
	 * the sprite top.
	 */
	public void drawAbsorb(SpriteBatch t, float delta) {
		
		state = ActionState.ABSORB;
		
		currentSprite = getJumpSprite2();
		
		if (!cloudOn) {
			SkillSprites.copyAffinitySprite.play();
			cloudOn = true;
		}
		
		deflectDelay += delta;
		
		chargeTexture = (TextureRegion) blockEffect.getKeyFrame(deflectDelay);
		
		
		if (facingRight) {
			t.draw(chargeTexture, (getOffsetX() + currentSprite.getRegionWidth()) - ((int)(absorbEffectSize * 0.35)), (getSpeed() + currentSprite.getRegionHeight()) - absorbEffectSize);
		}
		
		else {
			t.draw(chargeTexture, getOffsetX() - ((int)(absorbEffectSize * 0.65)), (getSpeed() + currentSprite.getRegionHeight()) - absorbEffectSize);
		}
	
		// When the absorb animation finishes, every absorb flag is cleared and the boss returns to
		// IDLE, so the next absorb replays the sound and animation from the start.
		if (blockEffect.isAnimationFinished(deflectDelay)) {
			setDeflecting2(false);
			cloudOn = false;
			absorbed = false;
			active = false;
			currentSprite = getActiveFrame();
			state = ActionState.IDLE;
			guardUp = false;
		}
	}
	
	public int getLevelI() {
		return armor;
	}
	
	public TextureRegion getDodgeSprite() {
		return grounded ? (facingRight ? frameCenter : flashSprite) : (facingRight ? chargeGlow : boltSprite);
	}
	public boolean isFlying() {
		return fallen;
	}

	/**
	 * Level 10 gives an attackDelay of 28. pickElement uses this as the LIGHT roll bound.
	 */
	public void setSpeedHigh(int speedHigh) {
		attackTimer2 = speedHigh;
		attackDelay = 8 + (speedHigh * 2);
	}
	
	public void tryCharge() {
		// A charge can start only while attackRate still holds its initial value of 5.
		if (!auraOn && state == ActionState.IDLE && attackRate == 5) {
			setDeflecting2(true);
		}
	}
	
	public int getLevelJ() {
		return deflectCount;
	}
	
	/**
	 * These are reference comparisons. Only the exact frame objects listed are swapped to their
	 * alternates; any other current sprite is left unchanged.
	 */
	public void swapToAltSprite() {
		if (currentSprite == frameSpace) {
			currentSprite = barrierSprite2;
		}
		
		else if (currentSprite == chargeFrame) {
			currentSprite = frameJump;
		}
		
		else if (currentSprite == deflectSprite) {
			currentSprite = bossFrame;
		}
		
		else if (currentSprite == bodySprite) {
			currentSprite = flameSprite;
		}
		
		else if (currentSprite == absorbSprite) {
			currentSprite = beamSprite;
		}
		
		else if (currentSprite == attackFrame) {
			currentSprite = dustSprite;
		}
		
		else if (currentSprite == idleSprite) {
			currentSprite = bigFrame;
		}
		
		else if (currentSprite == chargeAnim) {
			currentSprite = chargeAltSprite;
		}
		
		else if (currentSprite == barrierSprite) {
			currentSprite = chinSprite;
		}
		
		else if (currentSprite == frameBeam) {
			currentSprite = deflectAnim;
		}
		
		else if (currentSprite == dodgeSprite) {
			currentSprite = browSprite;
		}
		
		else if (currentSprite == frameBeamAlt) {
			currentSprite = frameBarrier;
		}
		
		else if (currentSprite == dodgeSprite2) {
			currentSprite = hurtSprite;
		}
		
		else if (currentSprite == frameBlast) {
			currentSprite = barrierAnim;
		}
		
		else if (currentSprite == shootSprite) {
			currentSprite = mouthSprite;
		}
		
		else if (currentSprite == frameSpread) {
			currentSprite = dodgeSpriteB;
		}
		
		else if (currentSprite == frameCenter) {
			currentSprite = chargeGlow;
		}
		
		else if (currentSprite == flashSprite) {
			currentSprite = boltSprite;
		}
		
		else if (currentSprite == enragedRightTexture) {
			currentSprite = earSprite;
		}
		
		else if (currentSprite == enragedDodgeTexture) {
			currentSprite = rightFrame;
		}
		
		else if (currentSprite == absorbAnim) {
			currentSprite = guardSprite;
		}
		
		else if (currentSprite == auraSprite) {
			currentSprite = dodgeLeftTexture;
		}
		
	}
	
	public boolean isGrounded2() {
		return chargingRight;
	}

	/**
	 * The same 2 * level + 8 rule as the other speed setters; boomFrame becomes the LIGHTNING roll
	 * bound.
	 */
	public void setSpeedSpace(int speedSpace) {
		clawFrame = speedSpace;
		boomFrame = (speedSpace * 2) + 8;
	}
	
	/**
	 * Only bullets that overlap during ABSORB are handled. A bullet is absorbed when it matches
	 * either of the boss's elements, either of the chosen elements, or when chargingRight is set.
	 * Once guardUp is set, unmatched bullets are discarded without damage for the rest of this
	 * absorb.
	 */
	public void checkAbsorbHit(Boss update2, Game bossBullet) {
		if (Intersector.overlaps(collisionBounds, bossBullet.getHitbox())) {
			if (state == ActionState.ABSORB) {
				if (element == bossBullet.getElement() || counterElement == bossBullet.getElement()) {
					guardUp = true;
					absorbBullet(bossBullet);
					bossBullet.setDoneNoRedraw(false);
				}

				else if (elementType == bossBullet.getElement() || currentElement == bossBullet.getElement()) {
					guardUp = true;
					absorbBullet(bossBullet);
					bossBullet.setDoneNoRedraw(false);
				}

				else if (chargingRight) {
					guardUp = true;
					absorbBullet(bossBullet);
					bossBullet.setDoneNoRedraw(false);
				}
				
				else {
					if (!guardUp) {
						applyHit(update2, bossBullet);
					}
					bossBullet.setDone(false);
				}
			}
		}
	}
	
	public TextureRegion getAbsorbSprite() {
		return grounded ? (facingRight ? frameSpace : chargeFrame) : (facingRight ? barrierSprite2 : frameJump);
	}

	public Skill getElementTwo() {
		return attackSetOne;
	}
	
	/**
	 * This is a two-phase arc. baseX2 rises 8 per call until it reaches 350, then falls 5 per call
	 * to a floor of 140. Starting from 140, the 27th rise lands on 356, which overshoots 350
	 * before the fall begins.
	 */
	public void updateJump() {
		if (isStunned2()) {
			
			if (!cloning) {
				state = ActionState.JUMP;
				cloning = true;
			}
			
			if (!projectileB.isDone() || (projectileB.isDone() && actionDone)) {
				currentSprite = getFlipSprite();
			}
			
			if (jumpReady) {
				if (baseX2 <= 350) {
					baseX2 += 8;
					// The dash projectile is released near the top of the rise (335 or above), and
					// only once, because dashing is cleared here.
					if (dashing && baseX2 >= 335) {
						projectileB.setDone(true);
						dashing = false;
					}
					if (baseX2 >= 350) {
						jumpReady = false;
						falling = true;
					}
				}
			}
			
			if (falling) {
				if (baseX2 > 140) {
					baseX2 -= 5;
					if (baseX2 <= 140) {
						baseX2 = 140;
						falling = false;
						active3 = false;
						cloning = false;
						// A dodge that started mid-jump keeps its state; only a plain landing
						// returns the boss to IDLE.
						if (state != ActionState.DODGE) {
							state = ActionState.IDLE;
							currentSprite = getActiveFrame();
						}
					}
				}
			}
		}
	}

	/**
	 * ammo becomes the MAGMA roll bound in pickElement.
	 */
	public void setSpeedTrick(int speedTrick) {
		bodyHeight = speedTrick;
		ammo = (speedTrick * 2) + 8;
	}

	public void setLocked(boolean animating) {
		this.animating = animating;
		if (animating) {
			animTime2 = 0;
		}
	}
	
	public int getLevelH() {
		return barrageCount2;
	}

	public Skill getElementOneTimer() {
		return attackSetTwo;
	}
	
	public void tryJumpAttack() {
		if (!active3 && state == ActionState.IDLE) {
			setCharging(true);
			SkillSprites.mirrorSprite.play();
		}
	}
	
	/**
	 * The sprite is anchored so that its right edge sits at 790 and its top at 475. The damage
	 * fields share the value 475 minus the sprite's height.
	 */
	public void setSprite(TextureRegion sprite) {
		kiIcon = sprite;
		anchorX = 790 - sprite.getRegionWidth();
		adjustedDamage = baseDamage = 475 - sprite.getRegionHeight();
	}
	
	/**
	 * Each element rolls only when its level is at least 10. Its roll is bounded by the derived
	 * value from its setter (2 * level + 8), plus 10 more when it matches this boss's element.
	 * Level 10 gives a bound of 28, or 38 on a match, so nextInt always gets a positive bound. The
	 * highest roll wins, and ties go to the element checked earlier because the comparisons are
	 * strict. If nothing rolls above zero, NONE is returned.
	 */
	public Element pickElement() {
		
		Element ele = Element.NONE;
		
		int light, dark, ice, water, wind, earth, lightning, fire, magma, nature, chaos;
		
		if (attackTimer2 < 10) {
			light = 0;
		}
		
		else {
			light = random.nextInt(element == Element2.LIGHT ? attackDelay + 10 :  attackDelay);
			// attackTimer is overwritten by every element that rolls, so it ends up holding the
			// roll of the last eligible element in this order, not the winning roll.
			attackTimer = light;
		}
		
		if (darkPower < 10) {
			dark = 0;
		} else {
			dark = random.nextInt(element == Element2.DARK ? headHitboxTop + 10 : headHitboxTop);
			attackTimer = dark;
		}
		
		if (bodyWidth < 10) {
			wind = 0;
		} else {
			wind = random.nextInt(element == Element2.WIND ? armHitboxTop + 10 : armHitboxTop);
			attackTimer = wind;
		}
		
		if (bodyHeight < 10) {
			magma = 0;
		} else {
			magma = random.nextInt(element == Element2.MAGMA ? ammo + 10 : ammo);
			attackTimer = magma;
		}
		
		if (armWidth < 10) {
			earth = 0;
		} else {
			earth = random.nextInt(element == Element2.EARTH ? armHitboxWidth + 10 : armHitboxWidth);
			attackTimer = earth;
		}
		
		if (clawFrame < 10) {
			lightning = 0;
		} else {
			lightning = random.nextInt(element == Element2.LIGHTNING ? boomFrame + 10 : boomFrame);
			attackTimer = lightning;
		}
		
		if (damage2 < 10) {
			water = 0;
		} else {
			water = random.nextInt(element == Element2.WATER ? hitWidth + 10 : hitWidth);
			attackTimer = water;
		}
		
		if (boltFrame < 10) {
			fire = 0;
		} else {
			fire = random.nextInt(element == Element2.FIRE ? health + 10 : health);
			attackTimer = fire;
		}
		
		if (cooldown < 10) {
			ice = 0;
		} else {
			ice = random.nextInt(element == Element2.ICE ? baseX + 10 : baseX);
			attackTimer = ice;
		}
		
		if (chargeFrames2 < 10) {
			nature = 0;
		} else {
			nature = random.nextInt(element == Element2.PLANT ? barrierCount + 10 : barrierCount);
			attackTimer = nature;
		}
		
		if (barrageTimer < 10) {
			chaos = 0;
		} else {
			chaos = random.nextInt(element == Element2.UNIQUE ? absorbFrame + 10 : absorbFrame);
			attackTimer = chaos;
		}
		
		if (light > 0) {
			ele = Element.LIGHT;
		} else {
			light = 0;
		}
		
		// Each else branch carries the running maximum forward, so every comparison is made
		// against the best roll so far, not just the previous element's roll.
		if (dark > light) {
			ele = Element.DARK;
		} else {
			dark = light;
		}
		
		if (wind > dark) {
			ele = Element.WIND;
		} else {
			wind = dark;
		}
		
		if (magma > wind) {
			ele = Element.MAGMA;
		} else {
			magma = wind;
		}
		
		if (earth > magma) {
			ele = Element.EARTH;
		} else {
			earth = magma;
		}
		
		if (lightning > earth) {
			ele = Element.LIGHTNING;
		} else {
			lightning = earth;
		}
		
		if (water > lightning) {
			ele = Element.WATER;
		} else {
			water = lightning;
		}
		
		if (fire > water) {
			ele = Element.FIRE;
		} else {
			fire = water;
		}
		
		if (ice > fire) {
			ele = Element.ICE;
		} else {
			ice = fire;
		}
		
		if (nature > ice) {
			ele = Element.PLANT;
		} else {
			nature = ice;
		}
		
		if (chaos > nature) {
			ele = Element.UNIQUE;
		}
		
		SkillSprites.stopTimeSprite.play(0.5f);
		
		alterTerrainActive = false;
				
		return ele;
	}
	
	public int getWindLevel() {
		return armHitboxWidth;
	}
	
	public Skill getElementThree() {
		return attackSetThree;
	}

	/**
	 * The shield soaks projectile durations from a pool of 5. hudX bounces by 5 per call between
	 * 140 and attackRefill. Once the pool is spent, the shield drops and hudX resets to 240.
	 */
	public void updateShield(SpriteBatch t, Boss update) {
		
		if (!shieldStarted) {
			SkillSprites.blackholeSprite.play();
			attackIndex2 = 5;
			shieldStarted = true;
		}
		
		if (facingRight) {
			t.draw(healthBar, bottomSpawnY, hudX);
			attackBox.set(bottomSpawnY, hudX, healthBarWidth, healthBarHeight);
		}
		else {
			t.draw(healthBar, 405, hudX);
			attackBox.set(405, hudX, healthBarWidth, healthBarHeight);

		}
		
		if (eyeOn) {
			hudX += 5;
		} else {
			hudX -= 5;
		}
		
		if (hudX <= 140) {
			eyeOn = true;
		}
		
		if (hudX >= attackRefill) {
			eyeOn = false;
		}
		
		for (int i = 0; i < update.projectiles.size(); i++) {
			 if (Intersector.overlaps(attackBox, update.projectiles.get(i).getHitbox())) {
				 // Every overlapping projectile is consumed and its duration subtracted, so
				 // several hits in one frame can push the pool below zero. The check at 790 uses
				 // <= for this reason.
				 update.projectiles.get(i).setDone(false);
				 attackIndex2 -= update.projectiles.get(i).getDuration();
			 }
		}
		
		if (attackIndex2 <= 0) {
			charging2 = false;
			shieldStarted = false;
			hudX = 240;
			eyeOn = false;
		}

	}
	
	/**
	 * barrierCount becomes the PLANT roll bound in pickElement.
	 */
	public void setSpeedBig(int speedBig) {
		chargeFrames2 = speedBig;
		barrierCount = (speedBig * 2) + 8;
	}

	/**
	 * The boss descends 3 per call until restHeight is clamped at 300. After that, every 2000 ms
	 * of timer2 it summons clone 1 or 2 at random. A round counts only when both clones have
	 * finished. After 5 rounds the cast ends and restHeight goes back to 140.
	 */
	public void updateSpawn(SpriteBatch t, long timer2) {
		
		if (facingRight) {
			t.draw(coreSprite, 40, restHeight);
		} else {
			t.draw(coreSprite, 760 - coreSprite.getRegionWidth(), restHeight);
		}
		
		if (!spawnLanded) {
			coreSprite = getFrame2();
			restHeight += 3;
			if (restHeight >= 300) {
				restHeight = 300;
				spawnLanded = true;
			}
			drawBody(t);
		}
		
if (spawnLanded) {
	
	
	if (timer2 >= castEndTime) {
		
				
				if (!absorbing) {
					// nextInt(2) + 1 yields 1 or 2, which matches the two cases below.
					barrageIndex = random.nextInt(2) + 1;
					absorbing = true;
				}
				
				if (!phaseTwo) {
					switch (barrageIndex) {
					
					case 1:
						setPaused(true);
						setCloneMode(CloneType.CLONE);
						clone.setDone(true);
						break;
						
					case 2:
						setPaused(true);
						setCloneMode(CloneType.CLONE_2);
						clone2.setDone(true);
						break;
					}
				
					
				phaseTwo = true;
		}
				
		clawUp = false;
		
	}
	
	// The deadline is re-armed from the current timer2 whenever clawUp is cleared, so the next
	// summon waits a full 2000 ms after the previous one.
	if (!clawUp) {
		castEndTime = timer2 + 2000;
		clawUp = true;
	}
	
	if (phaseTwo && !clone.isDone() && !clone2.isDone()) {
		phaseTwo = false;
		absorbing = false;
		attackIndex4++;
	}
	
}

if (attackIndex4 >= 5) {
	astralCastActive = false;
	attackIndex4 = 0;
	spawnLanded = false;
	restHeight = 140;
}

	}

	public int getWindTimer() {
		return armWidth;
	}
	
	public Skill getElementFour() {
		return attackSetFour;
	}

}
