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
	private static TextureRegion boostIcon;
	private static int boostIconWidth;
	private boolean hidden;
	private TextureRegion altRightFrame4;
	Game meteorShot2;
	private TextureRegion altRightFrame8;
	private boolean absorbStarted;
	Game meteorShot3;
	private TextureRegion altRightFrame9;
	private boolean absorbActive;
	Game bigMeteorShot;
	private TextureRegion altRightFrame2;
	Game bigMeteorShot2;
	private int iconX;
	private int baseGuard;
	private TextureRegion altRightFrame3;
	private int chargeRate;
	private float chargeTime;
	Game portalShot;
	private float iconY;
	private TextureRegion altRightFrame1;
	Game portalShot2;
	private float fallSpeed;
	private TextureRegion altRightFrame5;
	private boolean transformEnding;
	Game portalShot4;
	ParticleEffect guardBoostEffect;
	private int basePower;
	private TextureRegion altRightFrame6;
	protected ActionState state;
	private boolean transformed;
	Game portalShot5;
	ParticleEffect powerBoostEffect;
	private int power;
	private TextureRegion altRightFrame7;
	private boolean transformStarted;
	Game warpShot;
	ParticleEffect speedBoostEffect;
	private TextureRegion altRightFrame10;
	private ShotVariant shotVariant;
	private Rectangle barrierHitbox;
	Game warpShot2;
	private TextureRegion altRightFrame11;
	Game warpShot4;
	private TextureRegion altLeftFrame4;
	Game warpShot5;
	private boolean moving;
	private TextureRegion altLeftFrame8;
	private int hitStun;
	private boolean barrierActive;
	Game cloneShot;
	private Animation animation;
	private TextureRegion altLeftFrame9;
	private boolean stunned;
	Game cloneShot2;
	private TextureRegion altLeftFrame2;
	protected TextureRegion[] rightFrames;
	ArrayList<Game> shots;
	private TextureRegion shadowSprite;
	private TextureRegion altLeftFrame3;
	protected TextureRegion[] leftFrames;
	private Rectangle bounds;
	private boolean powerBoostActive;
	private TextureRegion altLeftFrame1;
	private int barrierHealth;
	private boolean powerBoostStarted;
	private boolean ready;
	private TextureRegion altLeftFrame5;
	protected float scale;
	private long powerBoostEndTime;
	private TextureRegion altLeftFrame6;
	protected TextureRegion bodySprite;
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
	private boolean blocking;
	private int savedDodgeLevel;
	private Gauge gauge;
	private float moveSpeed;
	private int savedJumpLevel;
	private int hitCount;
	private int savedChargeLevel;
	private int deflectCount;
	private TextureRegion rightSecondarySprite;
	ShotType shotType;
	private int absorbCount;
	Game groundShot;
	Game highShot;
	boolean deflectCounted;
	Game lowShot;
	boolean absorbCounted;
	Game deflectShot;
	private Controller controller;
	private TextureRegion leftSprite;
	Game deflectShot2;
	Game bigShot;
	protected int posX;
	Game spaceShot;
	Game spaceShot2;
	private TextureRegion rightEffectSprite;
	Game trickShot;
	private float health;
	private TextureRegion leftEffectSprite;
	private int chargeLevel;
	Game trickShot2;
	private Rectangle deflectHitbox;
	private float maxHealth;
	Game chargeShot;
	private TextureRegion leftSecondarySprite;
	Game giantShot;
	Game spreadShot;
	Game spreadShot2;
	Game spreadShot3;
	private boolean energyLocked;
	Game meteorShot;
	private int actionDelay = 450;
	protected float posY = 140.0F;
	protected boolean facingRight = true;
	private int energy = 30;
	private int ammo = 5;
	private final int minX;
	private final int maxX;
	private final int minY;
	private int specialTimer;
	private final int maxY;
	private final int defaultWidth;
	private final int defaultHeight;
	private ClonePhase cloneMode;

	public enum ActionState {
		NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL, ABSORB, JUMP, DODGE, BARRIER
	}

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
		// When facing right, the reported x is always 40 and posX is ignored. Only the left-facing
		// side uses posX.
		return facingRight ? 40 : posX;
	}

	/** Runs the opponent's shot that matches the current shot type. */
	public void updateCurrentShot(SpriteBatch batch, Boss opponent, Game shot, long time) {
		// The shot type picks which of the opponent's shot objects is advanced together with the
		// given shot. Types with no case fall through to default and nothing is updated.
		switch (shotType) {
			case GROUND:
				updateShot(batch, opponent.groundShot, shot, time);
				break;
			case HIGH:
				updateShot(batch, opponent.highShot, shot, time);
				break;
			case BIG:
				updateShot(batch, opponent.bigShot, shot, time);
				break;
			case SPACE:
				updateShot(batch, opponent.spaceShot, shot, time);
				break;
			case SPACE_2:
				updateShot(batch, opponent.spaceShot2, shot, time);
				break;
			case TRICK:
				updateShot(batch, opponent.trickShot, shot, time);
				break;
			case TRICK_2:
				updateShot(batch, opponent.trickShot2, shot, time);
				break;
			case CHARGE:
				updateShot(batch, opponent.chargeShot, shot, time);
				break;
			case GIANT:
				updateShot(batch, opponent.giantShot, shot, time);
				break;
			case LOW:
				updateShot(batch, opponent.lowShot, shot, time);
				break;
			case CLONE:
				updateShot(batch, opponent.cloneShot, shot, time);
				break;
			case METEOR:
				updateShot(batch, opponent.meteorShot, shot, time);
				break;
			case METEOR_2:
				updateShot(batch, opponent.meteorShot2, shot, time);
				break;
			case METEOR_3:
				updateShot(batch, opponent.meteorShot3, shot, time);
				break;
			case BIG_METEOR:
				updateShot(batch, opponent.bigMeteorShot, shot, time);
				break;
			case BIG_METEOR_2:
				updateShot(batch, opponent.bigMeteorShot2, shot, time);
				break;
			case PORTAL:
				updateShot(batch, opponent.portalShot, shot, time);
				break;
			case PORTAL_2:
				updateShot(batch, opponent.portalShot2, shot, time);
				break;
			case WARP:
				updateShot(batch, opponent.warpShot, shot, time);
				break;
			case WARP_2:
				updateShot(batch, opponent.warpShot2, shot, time);
				break;
			case PORTAL_4:
				updateShot(batch, opponent.portalShot4, shot, time);
				break;
			case PORTAL_5:
				updateShot(batch, opponent.portalShot5, shot, time);
				break;
			case WARP_4:
				updateShot(batch, opponent.warpShot4, shot, time);
				break;
			case WARP_5:
				updateShot(batch, opponent.warpShot5, shot, time);
				break;
			case DEFLECT:
				updateShot(batch, opponent.deflectShot, shot, time);
				break;
			case DEFLECT_2:
				updateShot(batch, opponent.deflectShot2, shot, time);
				break;
			case SPREAD:
				updateShot(batch, opponent.spreadShot, shot, time);
				break;
			case SPREAD_2:
				updateShot(batch, opponent.spreadShot2, shot, time);
				break;
			case SPREAD_3:
				updateShot(batch, opponent.spreadShot3, shot, time);
				break;
			case CLONE_2:
				updateShot(batch, opponent.cloneShot2, shot, time);
				break;
			default:
				break;
		}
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
	public void checkDeflect(Boss opponent, Game shot) {
		// Deflectable shots are turned back by either a DEFLECT stance or an active barrier. Any
		// other shot hurts a deflecting fighter and uses up the barrier.
		if (shot.isDeflectable()) {
			if (Intersector.overlaps(shot.getHitbox(), deflectHitbox) && state == ActionState.DEFLECT) {
				shot.setFlying(false);
				matchShotType(shot);
				// There are two reflected-shot slots. The second is used only when the first is
				// busy. If both are busy, the second slot is activated again rather than a third
				// being added.
				if (deflectShot.isActive()) {
					deflectShot2.setActive(true);
				} else {
					deflectShot.setActive(true);
				}
				// deflectCounted keeps one deflect from adding to deflectCount more than once
				// until the flag is cleared again.
				if (!deflectCounted) {
					deflectCount++;
					deflectCounted = true;
				}
				Sfx.deflect.play();
				// Because of short-circuiting, energy rises only when it is not locked. It gains 3
				// per deflect and is capped at 30, so 29 becomes 30, not 32.
				if (!energyLocked && (energy += 3) > 30) {
					energy = 30;
				}
			} else if (Intersector.overlaps(shot.getHitbox(), barrierHitbox) && barrierActive) {
				shot.setFlying(false);
				matchShotType(shot);
				if (deflectShot.isActive()) {
					deflectShot2.setActive(true);
					// A barrier reflection is flagged on the slot so it can be told apart from a
					// stance deflect. It does not count toward deflectCount or give energy.
					deflectShot2.setBarrierReflected(true);
				} else {
					deflectShot.setActive(true);
					deflectShot.setBarrierReflected(true);
				}
				Sfx.deflect.play();
			}
		} else {
			// These two checks are independent. A non-deflectable shot that overlaps both boxes in
			// one call both deals its hit and removes the barrier.
			if (Intersector.overlaps(shot.getHitbox(), deflectHitbox) && state == ActionState.DEFLECT) {
				receiveHit(opponent, shot);
				shot.setActive(false);
			}
			if (Intersector.overlaps(shot.getHitbox(), barrierHitbox) && barrierActive) {
				shot.setActive(false);
				// One non-deflectable shot is enough to drop the barrier.
				barrierActive = false;
			}
		}
	}

	public TextureRegion getLeftSprite() {
		return leftSprite;
	}

	public float getPosY() {
		return posY;
	}

	/**
	 * Stats return to the start-of-round values: energy 30 and ammo 5. clearEffects then also
	 * restores boosted power, guard and speed to their base values.
	 */
	public void resetRound(Boss opponent) {
		health = maxHealth;
		energy = 30;
		ammo = 5;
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
				fireShot(time, cloneShot2);
			}
		} else {
			fireShot(time, cloneShot);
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
		if (giantShot.isActive()) {
			// Setup runs once per activation, guarded by the prepared flag. It places the beam,
			// plays the sound and fixes the speed at 3.
			if (!giantShot.isPrepared()) {
				giantShot.applyVariant(giantShot.getVariant());
				if (facingRight) {
					// Facing right, the beam starts just past the fighter's right edge, at the
					// fixed x of 40 plus the fighter's width.
					giantShot.setX(getWidth() + 40);
				} else {
					giantShot.setX(posX - giantShot.getWidth());
				}
				// Beam height depends on the shot variant and weapon type
				if (giantShot.getVariant() == ShotVariant.UNIQUE
						&& giantShot.getWeaponType() == WeaponType.ENERGY_BEAM) {
					giantShot.setY(posY + (int) (bodySprite.getRegionHeight() * 0.7) - giantShot.getHeight() / 2);
				} else if (giantShot.getVariant() == ShotVariant.UNIQUE
						&& giantShot.getWeaponType() == WeaponType.EYE_BEAMS) {
					giantShot.setY(posY + bodySprite.getRegionHeight() - giantShot.getHeight());
				} else {
					giantShot.setY(posY + (int) (bodySprite.getRegionHeight() * 0.5) - giantShot.getHeight() / 2);
				}
				giantShot.setSpeedX(3.0F);
				Sfx.beam.play();
				giantShot.setPrepared(true);
			}
			// The hitbox is set before the move, so collisions use the previous step's position.
			giantShot.getHitbox().set(giantShot.getX(), giantShot.getY(), giantShot.getWidth(),
					giantShot.getHeight());
			if (facingRight) {
				giantShot.setX(giantShot.getX() + giantShot.getSpeedX());
				giantShot.setTipX(giantShot.getX() + giantShot.getWidth());
				giantShot.setTipY(giantShot.getY() + giantShot.getHeight() / 2);
				drawShot(giantShot, batch);
				// Flying stops once the beam has fully passed the right edge, at beam width + 800.
				// Facing left, it stops once the beam is fully past x = 0.
				if (giantShot.getX() >= giantShot.getWidth() + 800) {
					giantShot.setFlying(false);
				}
			} else {
				giantShot.setX(giantShot.getX() - giantShot.getSpeedX());
				giantShot.setTipX(giantShot.getX());
				giantShot.setTipY(giantShot.getY() + giantShot.getHeight() / 2);
				drawShot(giantShot, batch);
				if (giantShot.getX() <= 0 - giantShot.getWidth()) {
					giantShot.setFlying(false);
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

	public void matchShotType(Game shot) {
		// BIG, CHARGE and GIANT have no case here. For those types, the current shot type stays as
		// it was.
		switch (shot.getType()) {
			case GROUND:
				setShotType(ShotType.GROUND);
				break;
			case HIGH:
				setShotType(ShotType.HIGH);
				break;
			case SPACE:
				setShotType(ShotType.SPACE);
				break;
			case SPACE_2:
				setShotType(ShotType.SPACE_2);
				break;
			case TRICK:
				setShotType(ShotType.TRICK);
				break;
			case TRICK_2:
				setShotType(ShotType.TRICK_2);
				break;
			case LOW:
				setShotType(ShotType.LOW);
				break;
			case CLONE:
				setShotType(ShotType.CLONE);
				break;
			case METEOR:
				setShotType(ShotType.METEOR);
				break;
			case METEOR_2:
				setShotType(ShotType.METEOR_2);
				break;
			case METEOR_3:
				setShotType(ShotType.METEOR_3);
				break;
			case PORTAL:
				setShotType(ShotType.PORTAL);
				break;
			case PORTAL_2:
				setShotType(ShotType.PORTAL_2);
				break;
			case WARP:
				setShotType(ShotType.WARP);
				break;
			case WARP_2:
				setShotType(ShotType.WARP_2);
				break;
			case PORTAL_4:
				setShotType(ShotType.PORTAL_4);
				break;
			case PORTAL_5:
				setShotType(ShotType.PORTAL_5);
				break;
			case WARP_4:
				setShotType(ShotType.WARP_4);
				break;
			case WARP_5:
				setShotType(ShotType.WARP_5);
				break;
			case DEFLECT:
				setShotType(ShotType.DEFLECT);
				break;
			case DEFLECT_2:
				setShotType(ShotType.DEFLECT_2);
				break;
			case SPREAD:
				setShotType(ShotType.SPREAD);
				break;
			case SPREAD_2:
				setShotType(ShotType.SPREAD_2);
				break;
			case SPREAD_3:
				setShotType(ShotType.SPREAD_3);
				break;
			case CLONE_2:
				setShotType(ShotType.CLONE_2);
				break;
			default:
				break;
		}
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

	public void updatePowerBoost(SpriteBatch batch, long time) {
		if (facingRight) {
			powerBoostEffect.setPosition(75.0F, 155.0F);
		} else {
			powerBoostEffect.setPosition(posX + 35, 155.0F);
		}
		// Start-up runs only on the first call after a reset. It adds 20 power once and sets the
		// end time 20000 after that call's time.
		if (!powerBoostStarted) {
			Sfx.powerUp.play();
			powerBoostEndTime = 20000L + time;
			setPower(power + 20);
			powerBoostStarted = true;
		}
		if (!powerBoostEffect.isComplete()) {
			powerBoostEffect.draw(batch, Gdx.graphics.getDeltaTime());
		}
		// The icon is centred above the player
		if (facingRight) {
			// Facing right, the icon is centred over the fighter. For example, a width of 100 and
			// an icon of 40 give 40 - 20 + 50 = 70.
			iconX = getPosX() - Boss.boostIconWidth / 2 + getWidth() / 2;
		} else {
			// Facing left, the fighter's left edge is taken as 760 - width. With width 100 and
			// icon 40 this gives 660 - 40 + 20 + 50 = 690, so the icon is also centred.
			int left = 760 - getWidth();
			iconX = left - boostIconWidth + boostIconWidth / 2 + getWidth() / 2;
		}
		iconY = getPosY();
		batch.draw(boostIcon, iconX, iconY);
		// The expiry check runs after drawing, so the icon still appears on the final frame. Power
		// returns to basePower rather than dropping by 20.
		if (time >= powerBoostEndTime) {
			powerBoostActive = false;
			powerBoostEffect.reset();
			setPower(basePower);
			powerBoostStarted = false;
		}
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
		if (slowActive) {
			slowStarted = false;
			slowActive = false;
			// Only active shots marked slowed get back the speeds saved before the slow. The
			// freeze and stop loops follow the same rule with their own saved speeds.
			for (int i = 0; i < opponent.shots.size(); i++) {
				if (opponent.shots.get(i).isActive() && opponent.shots.get(i).isSlowed()) {
					opponent.shots.get(i).setSpeedX(opponent.shots.get(i).getSpeedXBeforeSlow());
					opponent.shots.get(i).setSpeedY(opponent.shots.get(i).getSpeedYBeforeSlow());
					opponent.shots.get(i).setSlowed(false);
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
		if (freezeActive) {
			freezeActive = false;
			freezeStarted = false;
			for (int i = 0; i < opponent.shots.size(); i++) {
				if (opponent.shots.get(i).isActive() && opponent.shots.get(i).isFrozen()) {
					opponent.shots.get(i).setSpeedX(opponent.shots.get(i).getSpeedXBeforeFreeze());
					opponent.shots.get(i).setSpeedY(opponent.shots.get(i).getSpeedYBeforeFreeze());
					opponent.shots.get(i).setFrozen(false);
				}
			}
		}
		if (stopActive) {
			stopActive = false;
			stopStarted = false;
			for (int i = 0; i < opponent.shots.size(); i++) {
				if (opponent.shots.get(i).isActive() && opponent.shots.get(i).isStopped()) {
					opponent.shots.get(i).setSpeedX(opponent.shots.get(i).getSpeedXBeforeStop());
					opponent.shots.get(i).setSpeedY(opponent.shots.get(i).getSpeedYBeforeStop());
					opponent.shots.get(i).setStopped(false);
				}
			}
		}
		if (jumping) {
			jumping = false;
			jumpTick = 0;
			jumpFalling = false;
			// Jump height resets to 140, the same as the default posY.
			jumpY = 140;
		}
		if (guardBoostActive) {
			guardBoostActive = false;
			guardBoostEffect.reset();
			setGuard(baseGuard);
			guardBoostStarted = false;
		}
		if (powerBoostActive) {
			powerBoostActive = false;
			powerBoostEffect.reset();
			setPower(basePower);
			powerBoostStarted = false;
		}
		if (speedBoostActive) {
			speedBoostActive = false;
			speedBoostEffect.reset();
			setSpeed(baseSpeed);
			speedBoostStarted = false;
		}
		if (uniqueShotActive) {
			uniqueShotVariant = ShotVariant.NONE;
			uniqueShotActive = false;
			uniqueShotEffect.reset();
			resetUniqueShot();
			uniqueShotStarted = false;
		}
	}

	public void setWeaponType(WeaponType weaponType) {
		this.weaponType = weaponType;
		// Every shot owned by this fighter takes on the new weapon type, so it must be set after
		// the shots list has been filled.
		for (int i = 0; i < shots.size(); i++) {
			shots.get(i).setWeaponType(weaponType);
		}
	}
}
