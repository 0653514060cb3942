package app.boss;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;
import java.util.ArrayList;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Intersector;

/**
 * Fighter state for one side of a duel. Many methods take the other side as opponent and read or
 * change its shots directly.
 */
public class Boss {
	private static TextureRegion hpFrameLeft;
	private TextureRegion altRightFrame4;
	private TextureRegion altRightFrame8;
	private boolean absorbStarted;
	private TextureRegion altRightFrame9;
	private TextureRegion altRightFrame2;
	private int baseGuard;
	private TextureRegion altRightFrame3;
	private int chargeRate;
	private float chargeTime;
	private TextureRegion altRightFrame1;
	private float fallSpeed;
	private TextureRegion altRightFrame5;
	private boolean transformEnding;
	private TextureRegion altRightFrame6;
	private boolean transformed;
	private TextureRegion altRightFrame7;
	private boolean transformStarted;
	private TextureRegion altRightFrame10;
	private Element2 shotVariant;
	private Rectangle barrierHitbox;
	private TextureRegion altRightFrame11;
	private TextureRegion altLeftFrame4;
	private TextureRegion altLeftFrame8;
	private int hitStun;
	private boolean barrierActive;
	private Animation animation;
	private TextureRegion altLeftFrame9;
	private TextureRegion altLeftFrame2;
	protected TextureRegion[] rightFrames;
	private TextureRegion shadowSprite;
	private TextureRegion altLeftFrame3;
	protected TextureRegion[] leftFrames;
	private boolean powerBoostActive;
	private TextureRegion altLeftFrame1;
	private int barrierHealth;
	private boolean powerBoostStarted;
	private TextureRegion altLeftFrame5;
	private long lastSpawn;
	private TextureRegion altLeftFrame6;
	private TextureRegion altLeftFrame7;
	protected TextureRegion upperSprite;
	private TextureRegion altLeftFrame10;
	protected TextureRegion lowerSprite;
	private TextureRegion altLeftFrame11;
	private int savedAttackLevel;
	private int savedDefenseLevel;
	private int savedHealthLevel;
	private int savedAgilityLevel;
	private TextureRegion rightSprite;
	private int savedEnergyLevel;
	private int savedDeflectLevel;
	private int savedAbsorbLevel;
	private boolean specialFired;
	private int savedBarrierLevel;
	private int savedDodgeLevel;
	private int savedJumpLevel;
	private int savedChargeLevel;
	private TextureRegion rightSecondarySprite;
	private TextureRegion leftSprite;
	private TextureRegion rightEffectSprite;
	private TextureRegion leftEffectSprite;
	private int chargeLevel;
	private Rectangle deflectHitbox;
	private TextureRegion leftSecondarySprite;
	private boolean energyLocked;
	private int actionDelay = 450;
	private int energy = 30;
	private int shotsLeft = 5;
	private int minX;
	private int maxX;
	private int minY;
	private int specialTimer;
	private int maxY;
	private int defaultWidth;
	private int defaultHeight;

	public void setAltSprites(TextureRegion right1, TextureRegion right2,
			TextureRegion right4, TextureRegion right5,
			TextureRegion right6, TextureRegion right8,
			TextureRegion left1, TextureRegion left2,
			TextureRegion left4, TextureRegion left5,
			TextureRegion left6, TextureRegion left8,
			TextureRegion right11, TextureRegion left11) {
		altRightFrame1 = right1;
		altRightFrame2 = right2;
		altRightFrame4 = right4;
		altRightFrame5 = right5;
		altRightFrame6 = right6;
		altRightFrame8 = right8;
		altRightFrame11 = right11;
		altLeftFrame1 = left1;
		altLeftFrame2 = left2;
		altLeftFrame4 = left4;
		altLeftFrame5 = left5;
		altLeftFrame6 = left6;
		altLeftFrame8 = left8;
		altLeftFrame11 = left11;
	}

	/**
	 * Blocking can only start from IDLE. A call during any other action, or while already
	 * blocking, does nothing.
	 */
	public void block() {
		if (!blocking && state == ActionState.IDLE) {
			setBlocking(true);
		}
	}

	public TextureRegion getRightSprite() {
		return rightSprite;
	}

	public int getPosX() {
		// When facing right, the reported x is always 40 and anchorX2 is ignored. Only the
		// left-facing side uses anchorX2.
		return facingRight ? 40 : anchorX2;
	}

	public void setAltSpritesWithExtras(TextureRegion right1, TextureRegion right2,
			TextureRegion right4, TextureRegion right5,
			TextureRegion right6, TextureRegion right8,
			TextureRegion left1, TextureRegion left2,
			TextureRegion left4, TextureRegion left5,
			TextureRegion left6, TextureRegion left8,
			TextureRegion right10, TextureRegion right11,
			TextureRegion left10, TextureRegion left11) {
		// Frames 10 stay null unless set here or in setAllAltSprites. The remaining frames are set
		// by the shared setter.
		altRightFrame10 = right10;
		altLeftFrame10 = left10;
		setAltSprites(right1, right2, right4, right5, right6, right8, left1, left2, left4, left5, left6, left8,
				right11, left11);
	}

	/** Reflects or blocks an incoming shot with the deflect or barrier hitbox. */
	public void checkDeflect(Boss opponent, AuraSprite shot) {
		// Deflectable shots are turned back by either a DEFLECT stance or an active barrier. Any
		// other shot hurts a deflecting fighter and uses up the barrier.
		if (shot.isWarped()) {
			if (Intersector.overlaps(shot.getHitbox(), deflectHitbox) && state == ActionState.DEFLECT) {
				shot.setDoneNoRedraw(false);
				applyShotKind(shot);
				// There are two reflected-shot slots. The second is used only when the first is
				// busy. If both are busy, the second slot is activated again rather than a third
				// being added.
				if (deflect.isDone()) {
					bulletAhead.setDone(true);
				} else {
					deflect.setDone(true);
				}
				// deflected keeps one deflect from adding to deflectCount more than once
				// until the flag is cleared again.
				if (!deflected) {
					deflectCount++;
					deflected = true;
				}
				SkillSprites.mirrorSprite.play();
				// Because of short-circuiting, energy rises only when it is not locked. It gains 3
				// per deflect and is capped at 30, so 29 becomes 30, not 32.
				if (!energyLocked && (energy += 3) > 30) {
					energy = 30;
				}
			} else if (Intersector.overlaps(shot.getHitbox(), barrierHitbox) && barrierActive) {
				shot.setDoneNoRedraw(false);
				applyShotKind(shot);
				if (deflect.isDone()) {
					bulletAhead.setDone(true);
					// A barrier reflection is flagged on the slot so it can be told apart from a
					// stance deflect. It does not count toward deflectCount or give energy.
					bulletAhead.setSpun(true);
				} else {
					deflect.setDone(true);
					deflect.setSpun(true);
				}
				SkillSprites.mirrorSprite.play();
			}
		} else {
			// These two checks are independent. A non-deflectable shot that overlaps both boxes in
			// one call both deals its hit and removes the barrier.
			if (Intersector.overlaps(shot.getHitbox(), deflectHitbox) && state == ActionState.DEFLECT) {
				applyHit(opponent, shot);
				shot.setDone(false);
			}
			if (Intersector.overlaps(shot.getHitbox(), barrierHitbox) && barrierActive) {
				shot.setDone(false);
				// One non-deflectable shot is enough to drop the barrier.
				barrierActive = false;
			}
		}
	}

	public TextureRegion getLeftSprite() {
		return leftSprite;
	}

	public float getPosY() {
		return baseX2;
	}

	/**
	 * Stats return to the start-of-round values: energy 30 and shotsLeft 5. clearEffects then also
	 * restores boosted power, guard and speed to their base values.
	 */
	public void resetRound(Boss opponent) {
		health4 = maxHealth;
		energy = 30;
		shotsLeft = 5;
		hitCount = 0;
		deflectCount = 0;
		absorbCount = 0;
		clearEffects(opponent);
	}

	public void setAllAltSprites(TextureRegion right1, TextureRegion right2,
			TextureRegion right3, TextureRegion right4,
			TextureRegion right5, TextureRegion right6,
			TextureRegion right7, TextureRegion right8,
			TextureRegion right9, TextureRegion left1,
			TextureRegion left2, TextureRegion left3,
			TextureRegion left4, TextureRegion left5,
			TextureRegion left6, TextureRegion left7,
			TextureRegion left8, TextureRegion left9,
			TextureRegion right10, TextureRegion right11,
			TextureRegion left10, TextureRegion left11) {
		altRightFrame3 = right3;
		altRightFrame7 = right7;
		altRightFrame9 = right9;
		altLeftFrame3 = left3;
		altLeftFrame7 = left7;
		altLeftFrame9 = left9;
		altRightFrame10 = right10;
		altLeftFrame10 = left10;
		setAltSprites(right1, right2, right4, right5, right6, right8, left1, left2, left4, left5, left6, left8,
				right11, left11);
	}

	public void fireCloneShot(long time) {
		int ordinal = cloneMode.ordinal();
		// Only clone phase ordinals 1 and 2 fire. Ordinal 0 fires nothing.
		if (ordinal != 1) {
			if (ordinal == 2) {
				updateShot(time, clone2);
			}
		} else {
			updateShot(time, clone);
		}
	}

	public TextureRegion getCurrentSprite() {
		// While transformed, the fourth alternate frame replaces the normal sprite.
		if (transformed) {
			return facingRight ? altRightFrame4 : altLeftFrame4;
		}
		return facingRight ? rightSprite : leftSprite;
	}

	public void updateGiantShot(SpriteBatch batch) {
		if (giantShot.isDone()) {
			// Setup runs once per activation, guarded by the spent flag. It places the beam,
			// plays the sound and fixes the speed at 3.
			if (!giantShot.isSpent()) {
				giantShot.chooseSideFrame(giantShot.getElement());
				if (facingRight) {
					// Facing right, the beam starts just past the fighter's right edge, at the
					// fixed x of 40 plus the fighter's width.
					giantShot.setDrawX(getCurrentFrame() + 40);
				} else {
					giantShot.setDrawX(anchorX2 - giantShot.getWidth());
				}
				// Beam height depends on the shot variant and weapon type
				if (giantShot.getElement() == Element2.UNIQUE
						&& giantShot.getAttack() == EffectKind.ENERGY_BEAM) {
					giantShot.setDrawY(baseX2 + (int) (bodySprite.getRegionHeight() * 0.7) - giantShot.getHeight() / 2);
				} else if (giantShot.getElement() == Element2.UNIQUE
						&& giantShot.getAttack() == EffectKind.EYE_BEAMS) {
					giantShot.setDrawY(baseX2 + bodySprite.getRegionHeight() - giantShot.getHeight());
				} else {
					giantShot.setDrawY(baseX2 + (int) (bodySprite.getRegionHeight() * 0.5) - giantShot.getHeight() / 2);
				}
				giantShot.setVelocityX(3.0F);
				SkillSprites.beamSprite.play();
				giantShot.setSpent(true);
			}
			// The hitbox is set before the move, so collisions use the previous step's position.
			giantShot.getHitbox().set(giantShot.getDrawX(), giantShot.getDrawY(), giantShot.getWidth(),
					giantShot.getHeight());
			if (facingRight) {
				giantShot.setDrawX(giantShot.getDrawX() + giantShot.getVelocityX());
				giantShot.setPosX(giantShot.getDrawX() + giantShot.getWidth());
				giantShot.setPosY(giantShot.getDrawY() + giantShot.getHeight() / 2);
				drawProjectile(giantShot, batch);
				// Flying stops once the beam has fully passed the right edge, at beam width + 800.
				// Facing left, it stops once the beam is fully past x = 0.
				if (giantShot.getDrawX() >= giantShot.getWidth() + 800) {
					giantShot.setDoneNoRedraw(false);
				}
			} else {
				giantShot.setDrawX(giantShot.getDrawX() - giantShot.getVelocityX());
				giantShot.setPosX(giantShot.getDrawX());
				giantShot.setPosY(giantShot.getDrawY() + giantShot.getHeight() / 2);
				drawProjectile(giantShot, batch);
				if (giantShot.getDrawX() <= 0 - giantShot.getWidth()) {
					giantShot.setDoneNoRedraw(false);
				}
			}
		}
	}

	public void restoreLevels() {
		setAttackLevel(savedAttackLevel);
		setDefenseLevel(savedDefenseLevel);
		setAgilityLevel(savedAgilityLevel);
		setEnergyLevel(savedEnergyLevel);
		setHealthLevel(savedHealthLevel);
		setDeflectLevel(savedDeflectLevel);
		setAbsorbLevel(savedAbsorbLevel);
		setBarrierLevel(savedBarrierLevel);
		setDodgeLevel(savedDodgeLevel);
		setJumpLevel(savedJumpLevel);
		setChargeLevel(savedChargeLevel);
	}

	public void setChargeLevel(int chargeLevel) {
		this.chargeLevel = chargeLevel;
		// Worked example: charge level 3 gives a rate of 3 * 2 + 8 = 14. Level 0 still gives 8.
		chargeRate = chargeLevel * 2 + 8;
	}

	/**
	 * While transformed, the sixth alternate frame replaces the secondary sprite.
	 */
	public TextureRegion getCurrentSecondarySprite() {
		if (transformed) {
			return facingRight ? altRightFrame6 : altLeftFrame6;
		}
		return facingRight ? rightSecondarySprite : leftSecondarySprite;
	}

	/**
	 * Ends every running effect and resets its start flag, so each one replays its start-up the
	 * next time it is used.
	 */
	public void clearEffects(Boss opponent) {
		if (absorbActive) {
			absorbStarted = false;
			absorbActive = false;
		}
		if (barrierActive) {
			barrierStarted = false;
			barrierActive = false;
		}
		if (transformed) {
			transformed = false;
			transformStarted = false;
			transformEnding = false;
			restoreForm();
		}
		if (dodging) {
			dodgeStarted = false;
			dodging = false;
			dodgeOffset = 0.0F;
			dodgeReturning = false;
		}
		if (attackQueued) {
			slowStarted = false;
			attackQueued = false;
			// Only active shots marked slowed get back the speeds saved before the slow. The
			// freeze and stop loops follow the same rule with their own saved speeds.
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isDone() && opponent.projectiles.get(i).isDodged()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getRangeX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getRangeY());
					opponent.projectiles.get(i).setDodged(false);
				}
			}
		}
		if (specialActive) {
			specialActive = false;
			specialStarted = false;
			// The special timer returns to 240 whether or not the special had fired.
			specialTimer = 240;
			specialFired = false;
		}
		if (fallen) {
			fallen = false;
			freezeStarted = false;
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isDone() && opponent.projectiles.get(i).isBlocked()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getRingX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getRingY());
					opponent.projectiles.get(i).setBlocked(false);
				}
			}
		}
		if (stopActive) {
			stopActive = false;
			stopStarted = false;
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isDone() && opponent.projectiles.get(i).isHit()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getOriginX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getOriginY());
					opponent.projectiles.get(i).setHit(false);
				}
			}
		}
		if (jumping) {
			jumping = false;
			jumpTick = 0;
			jumpFalling = false;
			// Jump height resets to 140, the same as the default baseX2.
			jumpY = 140;
		}
		if (guardBoostActive) {
			guardBoostActive = false;
			gaugeBarB.reset();
			setGuard(baseGuard);
			guardBoostStarted = false;
		}
		if (powerBoostActive) {
			powerBoostActive = false;
			gaugeBarA.reset();
			setSpawnX(basePower);
			powerBoostStarted = false;
		}
		if (hasteActive) {
			hasteActive = false;
			flashEffect.reset();
			setSpeed(baseSpeed);
			finalPhase = false;
		}
		if (copyAffinityActive) {
			elementType = Element2.NONE;
			copyAffinityActive = false;
			hitbox2.reset();
			applyStats();
			copyBoostStarted = false;
		}
	}

	public void setWeaponType(EffectKind weaponType) {
		this.bossHud = weaponType;
		// Every shot owned by this fighter takes on the new weapon type, so it must be set after
		// the projectiles list has been filled.
		for (int i = 0; i < projectiles.size(); i++) {
			projectiles.get(i).setAttack(weaponType);
		}
	}
}
