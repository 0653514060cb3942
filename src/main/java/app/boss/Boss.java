/*
 * Runs one fighter in a two-sided duel. Each frame it moves that fighter's shots, defensive
 * skills, timed buffs and AI reactions, driven by the millisecond clock the caller passes in. Each
 * projectile is an AuraSprite that createAttacks builds once and reuses. A skill or AI roll marks
 * it in flight. An update method then places it and rolls its speed on the first frame, guarded by
 * its launched flag, and on later frames moves, draws and retires it. Timed effects latch a start
 * flag, fix an end time and clear both flags when that time passes. Methods such as the freeze,
 * slow time and kinetic block take the opponent Boss and rewrite its projectiles list directly.
 */
package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;
import java.util.Random;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.Gdx;

/**
 * Fighter state for one side of a duel, the player's or the opponent's: its sprites, hitboxes,
 * timers, shots and skills. It reacts to incoming bullets and runs its own shots; many methods
 * take the other side as opponent and read or change its shots directly.
 *
 * state moves from IDLE into an action state and back. Most update methods are called once per
 * frame and are driven by the time in milliseconds that the caller passes in. Many boolean fields
 * work in pairs: one raises an effect and a partner marks that its 500 ms deadline has been set
 * (see updateTimers).
 */
public class Boss {
	/**
	 * Muzzle art shared by every fighter. updateFallingShot draws index 3 and updateSpawnedShot
	 * reads the width of index 1, so setEffectSprites must supply at least four regions.
	 */
	private static TextureRegion[] muzzleSprites;
	/**
	 * Edge art shared by every fighter. drawBlackhole uses index 0, the spawned and space shots
	 * use indexes 1 and 2, and updateSpaceShot2 uses index 3, so at least four regions are needed.
	 */
	private static TextureRegion[] edgeSprites;
	/**
	 * Size of the first black-hole frame, taken in setEffectSprites. It sizes the drawn spin, the
	 * radius of its collision circle and the final field blackholeLeftX.
	 */
	private static int blackholeWidth;
	private static int blackholeHeight;
	/**
	 * Phase-form frame paired with mouthSprite. getJumpSprite2 returns it while phased and facing
	 * right, and the two swap methods convert between them.
	 */
	protected TextureRegion shootSprite;
	private int shootCount;
	private long actionEndTime;
	AuraSprite volleyShot;
	private Skill fourthSkill;
	private TextureRegion shootHighSprite;
	private int shootHighCount;
	private boolean actionStarted;
	AuraSprite volleyShotSecond;
	private Skill fifthSkill;
	private TextureRegion deflectSprite;
	private int deflectCount;
	protected boolean actionDone;
	AuraSprite volleyShotThird;
	/**
	 * Skills left over after setSkills removes the five selected ones. chooseRandomAttack picks
	 * from it uniformly on rolls 101 to 165, so it must not be empty when that happens. copyFrom
	 * makes this fighter point at the other fighter's list.
	 */
	ArrayList<Skill> attackPool;
	private TextureRegion specialSprite;
	private int specialCount;
	private float actionProgress;
	AuraSprite volleyShotFourth;
	private TextureRegion jumpSprite;
	private int absorbCount;
	private long phaseEndTime;
	/**
	 * Per-hit power of this fighter as an attacker, always written as power + 5 by initStats,
	 * setPowerLevel and copyFrom. The defending side reads it through getAttackDamage inside
	 * applyHit.
	 */
	private float damage;
	/**
	 * phaseTimerArmed marks that updatePhase has fixed phaseEndTime. phaseEnding is raised during
	 * the last 500 ms of the phase and cleared together with it.
	 */
	private boolean phaseTimerArmed;
	private boolean phaseEnding;
	protected ActionState state;
	/**
	 * While true, handleHit lets every shot pass through, and the sprite getters return the
	 * phase-form frame of each pose instead of the normal one.
	 */
	private boolean phased;
	protected boolean attacking;
	/**
	 * Rectangle of the mirror barrier, not of the body. drawMirrorBarrier rebuilds it every frame
	 * and checkDeflect tests shots against it while mirrorActive is set.
	 */
	private Rectangle hitbox;
	private int frameIndex;
	private Animation effectAnimation;
	private boolean flipped;
	private TextureRegion bodySprite;
	/**
	 * Percent chance, compared with a 1..100 roll, that a launched shot takes the fast branch.
	 * initStats sets speed * 5, while setSpeedLevel and copyFrom set speed * 5 + 15, so speed 4
	 * gives 20 or 35 depending on which ran last.
	 */
	protected float fastShotChance;
	/**
	 * Last speed roll made by a launch. playAttackSound compares it with fastShotChance to choose
	 * the slow or fast sound, so the roll must be written before that call.
	 */
	protected float speedRoll;
	/**
	 * getAuraHeight reads this frame, so its height sets the launch height of most shots. It is
	 * also the phase-form pair of dodgeLeftTexture in the swap methods.
	 */
	protected TextureRegion auraSprite;
	protected TextureRegion currentSprite;
	/**
	 * Eight spark actors around the body, created by initActors and coloured by setAuraColor.
	 * updateChargedBeam places them and draws them as they converge.
	 */
	private Actor leftSpark;
	private Actor upperLeftSpark;
	private Actor topSpark;
	private Actor upperRightSpark;
	private Actor rightSpark;
	private Actor lowerRightSpark;
	private Actor bottomSpark;
	private int dodgeCount;
	private Actor lowerLeftSpark;
	private TextureRegion idleSprite;
	private int jumpCount;
	private ColorTheme colorTheme;
	private boolean frozen;
	private float healthPercent;
	private TextureRegion cloneHitSprite;
	private int plantRollBound;
	/**
	 * Time at which the charged beam starts to move, one second after its first frame. The sparks
	 * are drawn only until 700 ms before it.
	 */
	private long beamFireTime;
	/**
	 * End of the 500 ms hit flash, fixed on the first frame of updateHitFlash.
	 */
	protected long hitFlashEndTime;
	private TextureRegion cloneHit2Sprite;
	private int shieldCount;
	protected boolean hitFlashing;
	private TextureRegion chargeHitSprite;
	protected boolean hitFlashStarted;
	/**
	 * Draw position of the edge sprite behind a spawned counter-shot. updateSpawnedShot fixes it
	 * at launch and reuses it while the shot moves.
	 */
	private float muzzleX;
	Random random;
	private float muzzleY;
	private BossName aiState;
	private boolean blackholeAnimating;
	private Animation blackholeAnimation;
	protected int baseSpeed;
	private float blackholeAnimTime;
	private TextureRegion blackholeFrame;
	private int vitalityStat;
	private Circle blackholeBounds;
	private float currentHealth;
	private int turnCount;
	private float maxHealth;
	private long blackholeEndTime;
	protected EffectKind beamType = EffectKind.ENERGY_BEAM;
	private boolean blackholeTimerArmed;
	private Skill firstSkill;
	private Skill secondSkill;
	private Skill thirdSkill;
	/**
	 * Vertical draw position of the body, and the value getPosY returns. 140 is the floor that
	 * updateJump lands on and clearEffects restores.
	 */
	protected float bodyY = 140.0F;
	/**
	 * True for the fighter on the left, facing right. Almost every placement branches on it: the
	 * right-facing body sits at x 40 and the left-facing one at leftFacingX.
	 */
	protected boolean facingRight = true;
	/**
	 * y of the health bar. computeTopY rewrites it from the music setting on each call.
	 */
	private int topY = 425;
	private int recoveryTime = 30;
	/**
	 * y of the left-facing ki bar. computeLeftLimit rewrites it on each call.
	 */
	private int arenaBottom = 415;
	private int stepSize = 5;
	/**
	 * y of the left-facing reserve ki row. getReserveRowY rewrites it from the music setting on
	 * each call.
	 */
	private int reserveRowY = 405;
	/**
	 * Rotation in degrees passed to batch.draw for the black-hole frame, stepped by 5 on each
	 * draw.
	 */
	private int blackholeAngle;
	private int baseOffset;
	private int comboCount;

	public void setStage(BossName aiState) {
		this.aiState = aiState;
	}

	/**
	 * Runs the PHASE skill. The first call arms an 8-second deadline and begins the phase. The
	 * caller has to keep calling this method, because the deadline is only checked here.
	 */
	public void updatePhase(long currentTime) {
		// The first call of a cycle fixes the end 8000 ms ahead and swaps to the phase sprites.
		// phaseTimerArmed stays set until the deadline, so beginPhase runs once per cycle.
		if (!phaseTimerArmed) {
			phaseEndTime = 8000L + currentTime;
			phaseTimerArmed = true;
			beginPhase();
		}
		long deadline = phaseEndTime;
		// phaseEnding turns on in the final 500 ms before the deadline. When the deadline is
		// reached, every flag is cleared and the alternate sprite is used, so the next call starts
		// a new 8-second cycle.
		if (currentTime >= deadline - 500L) {
			phaseEnding = true;
		}
		if (currentTime >= deadline) {
			// swapToNormalSprite only converts a frame that is still one of the phase-form frames.
			// Any other current frame is left as it is.
			phased = false;
			phaseEnding = false;
			phaseTimerArmed = false;
			swapToNormalSprite();
		}
	}

	/**
	 * drawHud draws its round markers from this count. 0 gives two empty markers, 1 gives one
	 * filled and one empty, 2 gives two filled, and any other value draws no markers.
	 */
	public void setRoundsWon(int n) {
		this.roundsWon = n;
	}

	/**
	 * Once chargeShot is in flight, the first frame (while it is not yet launched) places the eight
	 * sparks, the beam origin and its speed. Later frames animate the sparks, and the beam moves
	 * from one second after that first frame.
	 */
	public void updateChargedBeam(SpriteBatch batch, long currentTime) {
		if (chargeShot.isInFlight()) {
			if (!chargeShot.isLaunched()) {
				// place the eight sparks around the body
				leftSpark.setScaleX(getPosX() - leftSpark.getWidth() - 50);
				leftSpark.setScaleY(getPosY() + getBodySprite().getRegionHeight() / 2 - leftSpark.getHeight() / 2);
				leftSpark.setX(leftSpark.getScaleX());
				leftSpark.setY(leftSpark.getScaleY());
				upperLeftSpark.setScaleX(getPosX() - 60);
				upperLeftSpark.setScaleY(leftSpark.getY() + 50.0F);
				upperLeftSpark.setX(upperLeftSpark.getScaleX());
				upperLeftSpark.setY(upperLeftSpark.getScaleY());
				topSpark.setScaleX(getPosX() + getBodySprite().getRegionWidth() / 2 - topSpark.getWidth() / 2);
				topSpark.setScaleY(getPosY() + getBodySprite().getRegionHeight() + 50.0F);
				topSpark.setX(topSpark.getScaleX());
				topSpark.setY(topSpark.getScaleY());
				upperRightSpark.setScaleX(getPosX() + getBodySprite().getRegionWidth() + 60);
				upperRightSpark.setScaleY(upperLeftSpark.getY());
				upperRightSpark.setX(upperRightSpark.getScaleX());
				upperRightSpark.setY(upperRightSpark.getScaleY());
				rightSpark.setScaleX(getPosX() + getBodySprite().getRegionWidth() + 50);
				rightSpark.setScaleY(leftSpark.getY());
				rightSpark.setX(rightSpark.getScaleX());
				rightSpark.setY(rightSpark.getScaleY());
				lowerRightSpark.setScaleX(getPosX() + getBodySprite().getRegionWidth() + 60);
				lowerRightSpark.setScaleY(leftSpark.getY() - 50.0F - lowerRightSpark.getHeight());
				lowerRightSpark.setX(lowerRightSpark.getScaleX());
				lowerRightSpark.setY(lowerRightSpark.getScaleY());
				// The bottom and lower-left sparks reuse the x of the top and upper-left sparks,
				// and lower-left reuses lower-right's y, so the ring is symmetric about the body.
				bottomSpark.setScaleX(topSpark.getX());
				bottomSpark.setScaleY(getPosY() - bottomSpark.getHeight() - 50.0F);
				bottomSpark.setX(bottomSpark.getScaleX());
				bottomSpark.setY(bottomSpark.getScaleY());
				lowerLeftSpark.setScaleX(upperLeftSpark.getX());
				lowerLeftSpark.setScaleY(lowerRightSpark.getY());
				lowerLeftSpark.setX(lowerLeftSpark.getScaleX());
				lowerLeftSpark.setY(lowerLeftSpark.getScaleY());
				// The beam always uses the horizontal frame of its element.
				chargeShot.chooseFrame(SlashDirection.HORIZONTAL, chargeShot.getElement());
				// Facing right, the beam starts at the body's right edge, which is the frame width
				// + 40. Facing left, its right edge touches leftFacingX.
				if (facingRight) {
					chargeShot.setDrawX(getSpriteWidth() + 40);
				} else {
					chargeShot.setDrawX(leftFacingX - chargeShot.getWidth());
				}
				// Launch heights use auraSprite. A UNIQUE energy beam is centred at 70% of the
				// aura height, UNIQUE eye beams put their top at the aura's top, and every other
				// beam is centred at half height.
				if (chargeShot.getElement() == Element2.UNIQUE && chargeShot.getAttack() == EffectKind.ENERGY_BEAM) {
					chargeShot.setDrawY(bodyY + (int) (auraSprite.getRegionHeight() * 0.7) - chargeShot.getHeight() / 2);
				} else if (chargeShot.getElement() == Element2.UNIQUE && chargeShot.getAttack() == EffectKind.EYE_BEAMS) {
					chargeShot.setDrawY(bodyY + auraSprite.getRegionHeight() - chargeShot.getHeight());
				} else {
					chargeShot.setDrawY(bodyY + (int) (auraSprite.getRegionHeight() * 0.5) - chargeShot.getHeight() / 2);
				}
				// random.nextInt(2) + 1 gives 1 or 2 with equal chance, so the beam speed is 28 or
				// 14 half the time each, whatever fastShotChance is.
				if (random.nextInt(2) + 1 == 1) {
					chargeShot.setVelocityX(28.0F);
				} else {
					chargeShot.setVelocityX(14.0F);
				}
				SkillSprites.chargeSound.play();
				beamFireTime = 1000L + currentTime;
				chargeShot.setLaunched(true);
			}
			// sparks converge on the body until shortly before the beam fires
			if (currentTime < beamFireTime - 700L) {
				leftSpark.draw(batch);
				upperLeftSpark.draw(batch);
				topSpark.draw(batch);
				upperRightSpark.draw(batch);
				rightSpark.draw(batch);
				lowerRightSpark.draw(batch);
				bottomSpark.draw(batch);
				lowerLeftSpark.draw(batch);
				// Each spark moves 3 pixels per frame toward the body along its own row, column or
				// diagonal.
				leftSpark.translate(3.0F, 0.0F);
				upperLeftSpark.translate(3.0F, -3.0F);
				topSpark.translate(0.0F, -3.0F);
				upperRightSpark.translate(-3.0F, -3.0F);
				rightSpark.translate(-3.0F, 0.0F);
				lowerRightSpark.translate(-3.0F, 3.0F);
				bottomSpark.translate(0.0F, 3.0F);
				lowerLeftSpark.translate(3.0F, 3.0F);
			}
			// isCharging is used here to mark that the firing sound has played. On a UNIQUE beam
			// it also makes updateHitFlash show the charge-hit sprite.
			if (currentTime >= beamFireTime) {
				if (!chargeShot.isCharging()) {
					SkillSprites.beamSound.play();
					chargeShot.setCharging(true);
				}
				// The hitbox covers 80% of the beam's height and is taken before this frame's
				// move, so it trails the drawn beam by one step of velocity.
				chargeShot.getHitbox().set(chargeShot.getDrawX(), chargeShot.getDrawY(), chargeShot.getWidth(),
						(int) (chargeShot.getHeight() * 0.8));
				if (facingRight) {
					chargeShot.setDrawX(chargeShot.getDrawX() + chargeShot.getVelocityX());
					chargeShot.setPosX(chargeShot.getDrawX() + chargeShot.getWidth());
					chargeShot.setPosY(chargeShot.getDrawY() + chargeShot.getHeight() / 2);
					drawProjectile(chargeShot, batch);
					if (chargeShot.getDrawX() >= chargeShot.getWidth() + 800) {
						chargeShot.setInFlightQuietly(false);
					}
				} else {
					chargeShot.setDrawX(chargeShot.getDrawX() - chargeShot.getVelocityX());
					chargeShot.setPosX(chargeShot.getDrawX());
					chargeShot.setPosY(chargeShot.getDrawY() + chargeShot.getHeight() / 2);
					drawProjectile(chargeShot, batch);
					if (chargeShot.getDrawX() <= 0 - chargeShot.getWidth()) {
						chargeShot.setInFlightQuietly(false);
					}
				}
			}
		}
	}

	public int getRecoveryTime() {
		return recoveryTime;
	}

	public boolean isBlackholeActive() {
		return blackholeActive;
	}

	/**
	 * Draws the black hole of the BLACKHOLE skill. It lasts 2500 ms from the first call. While it
	 * is active, later calls do not extend it.
	 */
	public void drawBlackhole(SpriteBatch batch, long currentTime, float delta) {
		if (!blackholeTimerArmed) {
			blackholeEndTime = currentTime + 2500L;
			blackholeTimerArmed = true;
		}
		if (blackholeAnimating) {
			// The key frame advances by delta only while blackholeAnimating is set. The Animation
			// is raw, so the frame is cast to TextureRegion.
			blackholeFrame = TextureRegion.class.cast(blackholeAnimation.getKeyFrame(blackholeAnimTime += delta));
		}
		if (facingRight) {
			TextureRegion edge = edgeSprites[0];
			batch.draw(edge, blackholeWidth / 2 + 300 - edge.getRegionWidth() / 2, 140.0F);
			if (blackholeAnimating) {
				batch.draw(blackholeFrame, 300.0F, 140.0F, blackholeWidth / 2, blackholeHeight / 2,
						blackholeWidth, blackholeHeight, 1.0F, 1.0F, blackholeAngle);
			}
			// Facing right, the angle steps down 5 per draw. libGDX treats positive angles as
			// counter-clockwise, so this frame turns clockwise, one full turn every 72 draws.
			if (blackholeAngle == 360) {
				blackholeAngle = 0;
			} else {
				blackholeAngle -= 5;
			}
			// The collision circle is centred on the spinning sprite and its radius is half of
			// blackholeWidth.
			blackholeBounds.set(blackholeWidth / 2 + 300, blackholeHeight / 2 + 140.0F, blackholeWidth / 2);
		} else {
			TextureRegion edge = edgeSprites[0];
			// Facing left, the hole is anchored at blackholeLeftX, which is 500 minus its width,
			// so the two sides mirror around x 400.
			batch.draw(edge, blackholeLeftX + blackholeWidth / 2 - edge.getRegionWidth() / 2, 140.0F);
			if (blackholeAnimating) {
				batch.draw(blackholeFrame, blackholeLeftX, 140.0F, blackholeWidth / 2, blackholeHeight / 2,
						blackholeWidth, blackholeHeight, 1.0F, 1.0F, blackholeAngle);
			}
			// Facing left, the angle climbs by 5 and wraps to 0 once it reaches 360, turning the
			// frame the other way from the right-facing side.
			if (blackholeAngle == 360) {
				blackholeAngle = 0;
			} else {
				blackholeAngle += 5;
			}
			blackholeBounds.set(blackholeLeftX + blackholeWidth / 2, blackholeHeight / 2 + 140.0F, blackholeWidth / 2);
		}
		// blackholeAnimation plays once each time swallowShot restarts it through setBlackholeAnimating. After
		// it finishes, blackholeAnimating stays false until the next shot is swallowed.
		if (blackholeAnimation.isAnimationFinished(blackholeAnimTime)) {
			blackholeAnimTime = 0.0F;
			blackholeAnimating = false;
		}
		// Expiry also stops any swallow animation and zeroes its time, so the next BLACKHOLE
		// starts with a fresh 2500 ms window and the first frame.
		if (currentTime >= blackholeEndTime) {
			blackholeTimerArmed = false;
			blackholeActive = false;
			blackholeAnimTime = 0.0F;
			blackholeAnimating = false;
		}
	}

	public void updateHitFlash(long currentTime, AuraSprite shot) {
		// Runs only while other code has raised hitFlashing. The first frame marks the shot hit,
		// picks a reaction sprite and fixes the 500 ms end.
		if (hitFlashing) {
			if (!hitFlashStarted) {
				shot.setHit(true);
				// Only these four cases change the sprite. Any other shot keeps the current frame
				// through the flash.
				if (shot.getElement() == Element2.UNIQUE && shot.isCharging()) {
					currentSprite = getChargeHitSprite();
				} else if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == EffectKind.EYE_BEAMS) {
					currentSprite = getIdleSprite();
				} else if (shot.getKind() == AttackKind.CLONE) {
					currentSprite = getCloneHitSprite();
				} else if (shot.getKind() == AttackKind.CLONE_2) {
					currentSprite = getCloneHit2Sprite();
				}
				hitFlashEndTime = 500L + currentTime;
				hitFlashStarted = true;
			}
			// When the flash ends, the idle frame comes back and both flags and the shot's hit
			// mark are cleared, so the next hit can flash again.
			if (currentTime >= hitFlashEndTime) {
				currentSprite = getIdleSprite();
				hitFlashing = false;
				hitFlashStarted = false;
				shot.setHit(false);
			}
		}
	}

	/**
	 * Recomputes and caches the percentage on each call. For example, 60 of 115 gives about 52.2.
	 * maxHealth is at least 65 for any non-negative vitality.
	 */
	public float getHealthPercent() {
		return healthPercent = currentHealth / maxHealth * 100.0F;
	}

	/**
	 * Anchor x of the ki bar: 355 facing right, 745 facing left. drawKiBar adds or subtracts 9
	 * pixels per pip from it.
	 */
	public int getFrontX() {
		return facingRight ? 355 : 745;
	}

	/**
	 * On overlap with the black hole's circle, the incoming projectile is swallowed and the
	 * swallow animation restarts (setBlackholeAnimating). Unless the projectile is GIANT, a 50/50 roll then
	 * launches a portal or a warp counter-shot.
	 */
	public void swallowShot(AuraSprite shot) {
		if (Intersector.overlaps(getBlackholeBounds(), shot.getHitbox())) {
			SkillSprites.lightningCollisionSound.play();
			// The kind is recorded in swallowedKind before the shot is cleared, so updateByType
			// can later copy that shot's element into the counter-shot.
			applyShotKind(shot);
			shot.setInFlightQuietly(false);
			setBlackholeAnimating(true);

			// Each counter-shot family has two slots per pair. The first free slot launches. If
			// both are in flight, the swallowed shot produces nothing.
			if (shot.getKind() != AttackKind.GIANT) {
				switch (random.nextInt(2) + 1) {
				case 1:
					// Facing right, a mirrored shot uses the fourth and fifth slots. Facing left,
					// an unmirrored shot does. Every other case uses the first and second slots.
					if (facingRight) {
						if (shot.isMirrored()) {
							if (!portalShot4.isInFlight()) {
								portalShot4.setInFlight(true);
							} else if (portalShot4.isInFlight() && !portalShot5.isInFlight()) {
								portalShot5.setInFlight(true);
							}
						} else {
							if (!portalShot.isInFlight()) {
								portalShot.setInFlight(true);
							} else if (portalShot.isInFlight() && !portalShot2.isInFlight()) {
								portalShot2.setInFlight(true);
							}
						}
					} else {
						if (!shot.isMirrored()) {
							if (!portalShot4.isInFlight()) {
								portalShot4.setInFlight(true);
							} else if (portalShot4.isInFlight() && !portalShot5.isInFlight()) {
								portalShot5.setInFlight(true);
							}
						} else {
							if (!portalShot.isInFlight()) {
								portalShot.setInFlight(true);
							} else if (portalShot.isInFlight() && !portalShot2.isInFlight()) {
								portalShot2.setInFlight(true);
							}
						}
					}
					break;
				case 2:
					if (facingRight) {
						if (shot.isMirrored()) {
							if (!warpShot4.isInFlight()) {
								warpShot4.setInFlight(true);
							} else if (warpShot4.isInFlight() && !warpShot5.isInFlight()) {
								warpShot5.setInFlight(true);
							}
						} else {
							if (!warpShot.isInFlight()) {
								warpShot.setInFlight(true);
							} else if (warpShot.isInFlight() && !warpShot2.isInFlight()) {
								warpShot2.setInFlight(true);
							}
						}
					} else {
						if (!shot.isMirrored()) {
							if (!warpShot4.isInFlight()) {
								warpShot4.setInFlight(true);
							} else if (warpShot4.isInFlight() && !warpShot5.isInFlight()) {
								warpShot5.setInFlight(true);
							}
						} else {
							if (!warpShot.isInFlight()) {
								warpShot.setInFlight(true);
							} else if (warpShot.isInFlight() && !warpShot2.isInFlight()) {
								warpShot2.setInFlight(true);
							}
						}
					}
					break;
				}
			}
		}
	}

	public float getCurrentHealth() {
		return currentHealth;
	}

	public int getVitalityStat() {
		return vitalityStat;
	}

	/**
	 * Fires cloneShot, the shot of the first clone choice in updateAstralClone, from the body's
	 * front edge. It moves horizontally until it is fully off screen.
	 */
	public void updateHorizontalShot(SpriteBatch batch) {
		if (cloneShot.isInFlight()) {
			if (!cloneShot.isLaunched()) {
				cloneShot.chooseFrameAlt(SlashDirection.HORIZONTAL, cloneShot.getElement());
				if (facingRight) {
					cloneShot.setDrawX(getSpriteWidth() + 40);
				} else {
					cloneShot.setDrawX(leftFacingX - cloneShot.getWidth());
				}
				// Heights here are measured from 300, the height at which updateAstralClone clamps
				// astralCastY, instead of from bodyY.
				if (cloneShot.getElement() == Element2.UNIQUE && cloneShot.isCharging()) {
					cloneShot.setDrawY(300 + (int) (0.5 * getAuraHeight()) - cloneShot.getHeight() / 2);
				} else if (cloneShot.getElement() == Element2.UNIQUE && cloneShot.getAttack() == EffectKind.ENERGY_BEAM) {
					cloneShot.setDrawY(300 + (int) (0.6 * getAuraHeight()));
				} else if (cloneShot.getElement() == Element2.UNIQUE && cloneShot.getAttack() == EffectKind.EYE_BEAMS) {
					cloneShot.setDrawY(300 + getAuraHeight() - cloneShot.getHeight());
				} else {
					cloneShot.setDrawY(300 + (int) (0.5 * getAuraHeight()));
				}
				// Rolls run 1 to 100. A roll above fastShotChance gives the slow speed of 9.
				// Otherwise there is a 3 in 4 chance of 14 and a 1 in 4 chance of 23. With
				// fastShotChance = 20, that is 80% at 9, 15% at 14 and 5% at 23.
				speedRoll = random.nextInt(100) + 1;
				if (speedRoll > fastShotChance) {
					cloneShot.setVelocityX(9);
				} else {
					if (random.nextInt(4) + 1 <= 3) {
						cloneShot.setVelocityX(14);
					} else {
						cloneShot.setVelocityX(23);
					}
				}
				playAttackSound();
				cloneShot.setLaunched(true);
			}
			// The hitbox is set before the move, so it lags the drawn shot by one velocity step.
			cloneShot.getHitbox().set(cloneShot.getDrawX(), cloneShot.getDrawY(), cloneShot.getWidth(), cloneShot.getHeight());
			// Facing right, posX is the shot's right edge, and facing left it is the left edge, so
			// posX always marks the shot's leading edge.
			if (facingRight) {
				cloneShot.setDrawX(
						cloneShot.getDrawX() + cloneShot.getVelocityX());
				drawProjectile(cloneShot, batch);
				cloneShot.setPosX(cloneShot.getDrawX() + cloneShot.getWidth());
				cloneShot.setPosY(cloneShot.getDrawY() + cloneShot.getHeight() / 2);
				if (cloneShot.getDrawX() >= 800 + cloneShot.getWidth()) {
					cloneShot.setInFlightQuietly(false);
				}
			} else {
				cloneShot.setDrawX(
						cloneShot.getDrawX() - cloneShot.getVelocityX());
				drawProjectile(cloneShot, batch);
				cloneShot.setPosX(cloneShot.getDrawX());
				cloneShot.setPosY(cloneShot.getDrawY() + cloneShot.getHeight() / 2);
				if (cloneShot.getDrawX() <= 0 - cloneShot.getWidth()) {
					cloneShot.setInFlightQuietly(false);
				}
			}
		}
	}

	/**
	 * Height of auraSprite, not of the current frame. Many launch heights use it, so auraSprite
	 * must be set by setPairedSprites or copyFrom before any shot fires.
	 */
	public int getAuraHeight() {
		return auraSprite.getRegionHeight();
	}

	public ActionState getState() {
		return state;
	}

	/**
	 * Fires cloneShot2, the second clone choice, down a diagonal from height 300. finishProjectile
	 * retires it when it reaches the floor line.
	 */
	public void updateDiagonalShot(SpriteBatch batch) {
		if (cloneShot2.isInFlight()) {
			if (!cloneShot2.isLaunched()) {
				cloneShot2.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, cloneShot2.getElement());
				if (facingRight) {
					cloneShot2.setDrawX(getSpriteWidth() + 40);
				} else {
					cloneShot2.setDrawX(leftFacingX - cloneShot2.getWidth());
				}
				if (cloneShot2.getElement() == Element2.UNIQUE &&
						cloneShot2.getAttack() == EffectKind.EYE_BEAMS) {
					// UNIQUE eye beams start with their top two shot-heights below the aura's top,
					// and they fall more steeply at each speed.
					cloneShot2.setDrawY(300 + getAuraHeight() - cloneShot2.getHeight() * 2);
				} else {
					cloneShot2.setDrawY(300);
				}
				// Same three-way speed roll as the horizontal clone shot. The fall speed grows
				// with the horizontal speed (9/2, 14/3.5, 23/5), so the slope stays close to the
				// same.
				speedRoll = random.nextInt(100) + 1;
				if (speedRoll > fastShotChance) {
					cloneShot2.setVelocityX(9);
					cloneShot2.setVelocityY(2);
					if (cloneShot2.getElement() == Element2.UNIQUE &&
							cloneShot2.getAttack() == EffectKind.EYE_BEAMS) {
						cloneShot2.setVelocityY(3);
					}
				} else {
					if (random.nextInt(4) + 1 <= 3) {
						cloneShot2.setVelocityX(14);
						cloneShot2.setVelocityY(3.5f);
						if (cloneShot2.getElement() == Element2.UNIQUE &&
								cloneShot2.getAttack() == EffectKind.EYE_BEAMS) {
							cloneShot2.setVelocityY(4.5f);
						}
					} else {
						cloneShot2.setVelocityX(23);
						cloneShot2.setVelocityY(5);
						if (cloneShot2.getElement() == Element2.UNIQUE &&
								cloneShot2.getAttack() == EffectKind.EYE_BEAMS) {
							cloneShot2.setVelocityY(7.5f);
						}
					}
				}
				playAttackSound();
				cloneShot2.setLaunched(true);
			}
			// The hitbox is taken before the move, so it lags one step behind the drawn shot.
			cloneShot2.getHitbox().set(cloneShot2.getDrawX(), cloneShot2.getDrawY(), cloneShot2.getWidth(), cloneShot2.getHeight());
			if (facingRight) {
				cloneShot2.setDrawX(cloneShot2.getDrawX() + cloneShot2.getVelocityX());
				cloneShot2.setDrawY(cloneShot2.getDrawY() - cloneShot2.getVelocityY());
				cloneShot2.setPosX(cloneShot2.getDrawX() + cloneShot2.getWidth());
				cloneShot2.setPosY(cloneShot2.getDrawY() + cloneShot2.getHeight() / 2);
				drawProjectile(cloneShot2, batch);
			} else {
				cloneShot2.setDrawX(cloneShot2.getDrawX() - cloneShot2.getVelocityX());
				cloneShot2.setDrawY(cloneShot2.getDrawY() - cloneShot2.getVelocityY());
				cloneShot2.setPosX(cloneShot2.getDrawX());
				cloneShot2.setPosY(cloneShot2.getDrawY() + cloneShot2.getHeight() / 2);
				drawProjectile(cloneShot2, batch);
			}
			// There is no side-edge check here. The shot ends only when finishProjectile sees its
			// draw y at or below 140.
			finishProjectile(cloneShot2);
		}
	}

	public void setBeamType(EffectKind beamType) {
		this.beamType = beamType;
	}

	/**
	 * With music enabled the health bar sits 50 pixels lower, at 375 instead of 425. The value is
	 * also cached in topY.
	 */
	public int computeTopY() {
		if (GameScreen.isMusicEnabled()) {
			return topY = 375;
		} else {
			return topY = 425;
		}
	}

	/**
	 * Returns the ki bar's y: 77 facing right, otherwise 365 with music or 415 without.
	 */
	public int computeLeftLimit() {
		if (GameScreen.isMusicEnabled()) {
			arenaBottom = 365;
		} else {
			arenaBottom = 415;
		}
		return facingRight ? 77 : arenaBottom;
	}

	/**
	 * The shot copies its element, and its attack or plant part where one applies, from source
	 * when the launch frame is set up. After that it waits 250 ms before it moves or collides.
	 */
	public void updateSpawnedShot(SpriteBatch batch, AuraSprite source, AuraSprite shot, long currentTime) {
		if (shot.isInFlight()) {
			if (!shot.isLaunched()) {
				// The element is copied first, because updateNeighbors and the frame choice below
				// both take it.
				shot.setElement(source.getElement());
				shot.updateNeighbors(shot.getElement());
				if (shot.getElement() == Element2.UNIQUE) {
					shot.setAttack(source.getAttack());
				}
				if (shot.getElement() == Element2.PLANT) {
					shot.setPlantPart(source.getPlantPart());
				}
				// Big kinds switch to the main frame set, lose the warp flag and get durability 2.
				// Smaller kinds use the alternate frames and keep their own settings.
				if (source.getKind() != AttackKind.BIG &&
						source.getKind() != AttackKind.CHARGE &&
						source.getKind() != AttackKind.BIG_METEOR &&
						source.getKind() != AttackKind.BIG_METEOR_2) {
					shot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, shot.getElement());
				} else {
					shot.chooseFrame(SlashDirection.DIAGONAL_DOWN, shot.getElement());
					shot.setWarped(false);
					shot.setDurability(2);
				}
				// Facing right, the shot and its muzzle appear at x 296. Facing left, both are
				// placed so their right edges are at 504, which mirrors 296 around x 400.
				if (facingRight) {
					shot.setDrawX(296);
					muzzleX = shot.getDrawX();
				} else {
					shot.setDrawX(504.0f - shot.getWidth());
					muzzleX = 504.0f - muzzleSprites[1].getRegionWidth();
				}
				shot.setDrawY(264);
				// muzzleY works out to drawY minus half the shot height. For a 40-high shot that
				// is 264 - 40 + 20 = 244.
				muzzleY = shot.getDrawY() - shot.getHeight() + shot.getHeight() / 2;
				// Only two speeds: 9 across and 2.5 down, or 14 and 4 when the roll is within
				// fastShotChance.
				speedRoll = random.nextInt(100) + 1;
				if (speedRoll > fastShotChance) {
					shot.setVelocityX(9);
					shot.setVelocityY(2.5f);
				} else {
					shot.setVelocityX(14);
					shot.setVelocityY(4);
				}
				playAttackSound();
				// The shot waits 250 ms after launch. Until then it is neither drawn nor given a
				// hitbox.
				shot.setTimestamp(250 + currentTime);
				shot.setLaunched(true);
			}
			if (currentTime > shot.getTimestamp()) {
				shot.getHitbox().set(shot.getDrawX(), shot.getDrawY(), shot.getWidth(), shot.getHeight());
				if (facingRight) {
					shot.setDrawX(
							shot.getDrawX() + shot.getVelocityX());
					shot.setDrawY(
							shot.getDrawY() - shot.getVelocityY());
					shot.setPosX(shot.getDrawX() + shot.getWidth());
					shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
					// The muzzle sprite is drawn only while the shot moves, at the position fixed
					// at launch.
					batch.draw(edgeSprites[2], muzzleX,
							muzzleY);
					drawProjectile(shot, batch);
				} else {
					shot.setDrawX(
							shot.getDrawX() - shot.getVelocityX());
					shot.setDrawY(
							shot.getDrawY() - shot.getVelocityY());
					shot.setPosX(shot.getDrawX());
					shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
					batch.draw(edgeSprites[1], muzzleX,
							muzzleY);
					drawProjectile(shot, batch);
				}
				finishProjectile(shot);
			}
		}
	}

	public void setSkills(Skill firstSkill, Skill secondSkill, Skill thirdSkill, Skill fourthSkill, Skill fifthSkill) {
		// Each selected skill is stored twice. The plain field is what the pool filter below
		// compares against, and attackSetN is what chooseRandomAttack and the getters read. The
		// fifth is also kept in body for getSkillFive.
		this.firstSkill = attackSetOne = firstSkill;
		this.secondSkill = attackSetTwo = secondSkill;
		this.thirdSkill = attackSetThree = thirdSkill;
		this.fourthSkill = attackSetFour = fourthSkill;
		this.fifthSkill = attackSetFive = body = fifthSkill;
		// Each selected skill loads its label, and all the others fill attackPool. Entries are compared
		// by reference, so a skill selected twice is still left out only once. attackPool is not
		// cleared, so calling this again appends more entries.
		firstSkill.loadLabel();
		this.secondSkill.loadLabel();
		this.thirdSkill.loadLabel();
		this.fourthSkill.loadLabel();
		this.fifthSkill.loadLabel();
		// every skill not picked above goes into the attack pool
		for (int i = 0; i < Skill.getAllSkills().size(); i++) {
			if (Skill.getAllSkills().get(i) != this.firstSkill && Skill.getAllSkills().get(i) != this.secondSkill
					&& Skill.getAllSkills().get(i) != this.thirdSkill && Skill.getAllSkills().get(i) != this.fourthSkill
					&& Skill.getAllSkills().get(i) != this.fifthSkill) {
				attackPool.add(Skill.getAllSkills().get(i));
			}
		}
	}

	/**
	 * The phase runs on the phase-form sprite set: phased is set and the current sprite swaps
	 * to its paired variant, the reverse of the swapToNormalSprite call that ends it.
	 */
	public void beginPhase() {
		phased = true;
		swapToPairedSprite();
	}

	/**
	 * Returns whatever frame is in use now, in any pose. updateChargedBeam places its sparks from
	 * this frame's size.
	 */
	public TextureRegion getBodySprite() {
		return currentSprite;
	}

	public TextureRegion getChargeHitSprite() {
		return chargeHitSprite;
	}

	public TextureRegion getCloneHitSprite() {
		return cloneHitSprite;
	}

	public TextureRegion getCloneHit2Sprite() {
		return cloneHit2Sprite;
	}


    /**
     * Width of the mirror barrier frame. mirrorLeftX and the start point of spun shots are
     * computed from it.
     */
    private static int barrierWidth;
    private int anchorY;

    private String name;
    private int vitality;
    private int power;
    private int armor, baseArmor;
    /**
     * Multiplier on the attack part of every hit taken: 1 - 0.03 per armor point. setArmorLevel
     * computes it from the level passed in, not from the armor field.
     */
    private float damageTakenScale;
    private int speedLevel, baseSpeedLevel;
    /**
     * Element pairings that updateElementMatchups derives from element. altType is exposed through
     * getIdleAnimation, and drawCopyBoost copies it from the opponent.
     */
    private Element2 altType, altType2, altType3;

    private float barrierShieldX;
    private float animTime;
    /**
     * Overwritten by every element roll in pickElement, so it ends with the last roll made.
     */
    private int attackTimer;
    private int gridX;
    private int gridY;
    private int cutoffY;
    private int windLevel;
    private int waterLevel;
    private int windRollBound;
    /**
     * Draw x of a left-facing body, 760 minus the current frame's width. getPosX returns it when
     * facing left. It stays 0 until drawHud first runs for the left-facing side.
     */
    protected int leftFacingX;

    private boolean boostedAttack, mirrorStarted;
    /**
     * When set, updateDeflect leaves the sprite and state alone at the end of a deflect and only
     * clears the flags.
     */
    private boolean coughActive;
    private boolean beamFlag;
    /**
     * Marks that the current deflect has already been counted in deflectCount. updateDeflect
     * clears it when the deflect ends.
     */
    boolean deflected;
    private boolean deflectActive, deflectStarted;
    private long deflectEndTime, mirrorEndTime;
    /**
     * endDodge acts only while this is false.
     */
    private boolean dodging2;

    /**
     * Particle effect of CURE, loaded and started in copyFrom. drawCure moves it to the body and
     * draws it.
     */
    ParticleEffect cureEffect;
    boolean cureActive, cureStarted;

    /**
     * reflectedKind is the kind last sent back by checkDeflect, and it picks the source shot in
     * updateAttackByType. swallowedKind is the kind last swallowed by the black hole, and it picks
     * the source in updateByType.
     */
    AttackKind reflectedKind, swallowedKind;
    /**
     * One reusable shot per attack kind, built by createAttacks. Each is either idle or in flight,
     * and every launch reuses the same object.
     */
    AuraSprite groundShot, highShot, lowShot, deflect, deflect2, bigShot, spaceShot,
            spaceShot2, trickShot, trickShot2, chargeShot, giantShot, spreadShot, spreadShot2,
            spreadShot3, meteorShot, meteorShot2, meteorShot3, bigMeteorShot, bigMeteorShot2, portalShot, portalShot2, portalShot4, portalShot5,
            warpShot, warpShot2, warpShot4, warpShot5, cloneShot, cloneShot2;
    /**
     * All thirty shots in creation order. The opponent's freeze, slow time and kinetic block walk
     * this list.
     */
    ArrayList<AuraSprite> projectiles;
    /**
     * setTextures sets dodgeAnim2, and updateDodge overwrites it every dodge frame with the
     * current blink or ball frame.
     */
    private TextureRegion iconSprite, dodgeAnim2;

    private TextureRegion shootAnim, shootAnim2,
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

    /**
     * Moves a shot that this fighter reflected, copying its element and attack from the opponent's
     * shot of the kind stored in reflectedKind.
     */
    public void updateAttackByType(SpriteBatch batch, Boss opponent, AuraSprite shot) {
        // These are separate ifs, not else-ifs, but reflectedKind matches only one value, so at most
        // one call runs. BIG, CHARGE, GIANT, BIG_METEOR and BIG_METEOR_2 have no branch here, so
        // this method never moves them. updateByType covers all thirty types.
        if (reflectedKind == AttackKind.GROUND) updateProjectile(batch, opponent.groundShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.HIGH) updateProjectile(batch, opponent.highShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.DEFLECT) updateProjectile(batch, opponent.deflect, shot, shot.isSpun());
        if (reflectedKind == AttackKind.DEFLECT_2) updateProjectile(batch, opponent.deflect2, shot, shot.isSpun());

        if (reflectedKind == AttackKind.SPACE) updateProjectile(batch, opponent.spaceShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.SPACE_2) updateProjectile(batch, opponent.spaceShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.TRICK) updateProjectile(batch, opponent.trickShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.TRICK_2) updateProjectile(batch, opponent.trickShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.LOW) updateProjectile(batch, opponent.lowShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.CLONE) updateProjectile(batch, opponent.cloneShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.METEOR) updateProjectile(batch, opponent.meteorShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.METEOR_2) updateProjectile(batch, opponent.meteorShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.METEOR_3) updateProjectile(batch, opponent.meteorShot3, shot, shot.isSpun());
        if (reflectedKind == AttackKind.PORTAL) updateProjectile(batch, opponent.portalShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.PORTAL_2) updateProjectile(batch, opponent.portalShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.WARP) updateProjectile(batch, opponent.warpShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.WARP_2) updateProjectile(batch, opponent.warpShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.PORTAL_4) updateProjectile(batch, opponent.portalShot4, shot, shot.isSpun());
        if (reflectedKind == AttackKind.PORTAL_5) updateProjectile(batch, opponent.portalShot5, shot, shot.isSpun());
        if (reflectedKind == AttackKind.WARP_4) updateProjectile(batch, opponent.warpShot4, shot, shot.isSpun());
        if (reflectedKind == AttackKind.WARP_5) updateProjectile(batch, opponent.warpShot5, shot, shot.isSpun());
        if (reflectedKind == AttackKind.CLONE_2) updateProjectile(batch, opponent.cloneShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.SPREAD) updateProjectile(batch, opponent.spreadShot, shot, shot.isSpun());
        if (reflectedKind == AttackKind.SPREAD_2) updateProjectile(batch, opponent.spreadShot2, shot, shot.isSpun());
        if (reflectedKind == AttackKind.SPREAD_3) updateProjectile(batch, opponent.spreadShot3, shot, shot.isSpun());
    }

    public void setState(ActionState state) {
        this.state = state;
    }

    public void createAttacks() {
        // Every shot starts at x 0 or 800 depending on facing. The fourth argument is 1 except for
        // the big, charge and big meteor shots (2) and the giant shot (4), and the last flag is
        // false for exactly those five. Calling this again replaces all thirty objects and the
        // list.
        groundShot = new AuraSprite(AttackKind.GROUND, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        highShot = new AuraSprite(AttackKind.HIGH, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        lowShot = new AuraSprite(AttackKind.LOW, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        deflect = new AuraSprite(AttackKind.DEFLECT, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        deflect2 = new AuraSprite(AttackKind.DEFLECT_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        bigShot = new AuraSprite(AttackKind.BIG, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        spaceShot = new AuraSprite(AttackKind.SPACE, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        spaceShot2 = new AuraSprite(AttackKind.SPACE_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        trickShot = new AuraSprite(AttackKind.TRICK, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        trickShot2 = new AuraSprite(AttackKind.TRICK_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        chargeShot = new AuraSprite(AttackKind.CHARGE, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        giantShot = new AuraSprite(AttackKind.GIANT, facingRight ? 0f : 800f, 0, 4, facingRight, false);
        spreadShot = new AuraSprite(AttackKind.SPREAD, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        spreadShot2 = new AuraSprite(AttackKind.SPREAD_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        spreadShot3 = new AuraSprite(AttackKind.SPREAD_3, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        meteorShot = new AuraSprite(AttackKind.METEOR, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        meteorShot2 = new AuraSprite(AttackKind.METEOR_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        meteorShot3 = new AuraSprite(AttackKind.METEOR_3, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        bigMeteorShot = new AuraSprite(AttackKind.BIG_METEOR, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        bigMeteorShot2 = new AuraSprite(AttackKind.BIG_METEOR_2, facingRight ? 0f : 800f, 0, 2, facingRight, false);
        portalShot = new AuraSprite(AttackKind.PORTAL, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        portalShot2 = new AuraSprite(AttackKind.PORTAL_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        portalShot4 = new AuraSprite(AttackKind.PORTAL_4, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        portalShot5 = new AuraSprite(AttackKind.PORTAL_5, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        warpShot = new AuraSprite(AttackKind.WARP, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        warpShot2 = new AuraSprite(AttackKind.WARP_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        warpShot4 = new AuraSprite(AttackKind.WARP_4, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        warpShot5 = new AuraSprite(AttackKind.WARP_5, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        cloneShot = new AuraSprite(AttackKind.CLONE, facingRight ? 0f : 800f, 0, 1, facingRight, true);
        cloneShot2 = new AuraSprite(AttackKind.CLONE_2, facingRight ? 0f : 800f, 0, 1, facingRight, true);

        // List order follows creation order, not AttackKind order. Code that indexes this list
        // depends on it.
        projectiles = new ArrayList<>();
        projectiles.add(groundShot);
        projectiles.add(highShot);
        projectiles.add(lowShot);
        projectiles.add(deflect);
        projectiles.add(deflect2);
        projectiles.add(bigShot);
        projectiles.add(spaceShot);
        projectiles.add(spaceShot2);
        projectiles.add(trickShot);
        projectiles.add(trickShot2);
        projectiles.add(chargeShot);
        projectiles.add(giantShot);
        projectiles.add(spreadShot);
        projectiles.add(spreadShot2);
        projectiles.add(spreadShot3);
        projectiles.add(meteorShot);
        projectiles.add(meteorShot2);
        projectiles.add(meteorShot3);
        projectiles.add(bigMeteorShot);
        projectiles.add(bigMeteorShot2);
        projectiles.add(portalShot);
        projectiles.add(portalShot2);
        projectiles.add(portalShot4);
        projectiles.add(portalShot5);
        projectiles.add(warpShot);
        projectiles.add(warpShot2);
        projectiles.add(warpShot4);
        projectiles.add(warpShot5);
        projectiles.add(cloneShot);
        projectiles.add(cloneShot2);
    }

    public TextureRegion getStandAnim() {
        return iconSprite;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public void finishProjectile(AuraSprite projectile) {
        // Only shots at or below the base line of 140 are reset. Both flags are cleared so the
        // next update neither draws nor relaunches the shot until it is fired again.
        if (projectile.getDrawY() <= 140) {
            // The effect restart and the element sound mark the landing frame before the shot goes
            // idle.
            projectile.restartEffectWithSound();
            projectile.playElementSound();
            projectile.setInFlightQuietly(false);
            projectile.setLaunched(false);
        }
    }

    public void initStats(String name, int vitality, int power, int armor, int speed, Element2 element) {
        this.name = name;
        // maxHealth is 5 * vitality + 65, so vitality 10 gives 115, and health starts full.
        this.vitality = vitalityStat = vitality;
        currentHealth = maxHealth = (vitality * 5) + 65;
        // power is copied into four fields. comboCount is the value drawPowerBoost falls back to
        // when a boost ends, and basePower is the one clearEffects and drawPowerBoost build on.
        this.power = comboCount = powerStat = basePower = power;
        damage = power + 5;

        this.element = element;
        // armor is copied into baseArmor as well. Each point of armor cuts damageTakenScale by 3%, so
        // 10 gives 0.7. Armor above 33 makes damageTakenScale negative.
        this.armor = baseArmor = armor;
        damageTakenScale = 1 - (armor * 0.03f);

        // Here fastShotChance is speed * 5, without the + 15 that setSpeedLevel adds, so speed 4
        // gives 20.
        this.speedLevel = baseSpeedLevel = speed;
        fastShotChance = speed * 5;

        // attackPool is created here. setSkills only appends to it, so initStats must run before
        // setSkills.
        attackPool = new ArrayList<>();
    }

    public void drawCure(SpriteBatch batch) {
        // The effect follows the boss each frame: x 75 facing right, or 35 past leftFacingX facing
        // left, always at y 155.
        if (facingRight) cureEffect.setPosition(75, 155);
        else cureEffect.setPosition(leftFacingX + 35, 155);

        // The heal of 10 and the sound happen once per run of the effect. cureStarted resets
        // only when the effect completes, so the next run heals again.
        if (!cureStarted) {
            SkillSprites.healSound.play();

            currentHealth += 10f;
            cureStarted = true;
        }
        // The clamp runs every frame, so a heal that overshoots is cut back at once. At 110 of
        // 115, the heal of 10 ends at 115.
        if (currentHealth > maxHealth) currentHealth = maxHealth;

        // The effect advances by the frame delta from Gdx, not by the time the caller passes.
        cureEffect.draw(batch, Gdx.graphics.getDeltaTime());
        if (cureEffect.isComplete()) {
            cureEffect.reset();
            cureActive = false;
            cureStarted = false;
        }
    }

    public TextureRegion getDodgeAnim() {
        return dodgeAnim2;
    }

    public int getSpriteWidth() {
        return currentSprite.getRegionWidth();
    }

    /**
     * Uses the speedRoll left by the most recent launch: slow rolls play the first sound and fast
     * rolls the second. It must be called after the roll.
     */
    public void playAttackSound() {
        if (speedRoll > fastShotChance) SkillSprites.shootSound1.play();
        else SkillSprites.shootSound2.play();
    }

    public void setAnimations(TextureRegion dodgeSprite3, TextureRegion barrierSprite2, TextureRegion bossFrame, TextureRegion beamSprite,
                              TextureRegion bigFrame, TextureRegion chinSprite, TextureRegion browSprite, TextureRegion hurtSprite,
                              TextureRegion mouthSprite, TextureRegion chargeGlow, TextureRegion frameJump, TextureRegion flameSprite,
                              TextureRegion dustSprite, TextureRegion chargeAltSprite, TextureRegion deflectAnim, TextureRegion frameBarrier,
                              TextureRegion barrierAnim, TextureRegion dodgeSpriteB, TextureRegion boltSprite, TextureRegion earSprite,
                              TextureRegion guardSprite, TextureRegion rightFrame, TextureRegion dodgeLeftTexture, TextureRegion cloudSprite,
                              TextureRegion absorbSprite2, TextureRegion absorbSprite3, TextureRegion targetBar) {
        // Only these eight sprites are stored here directly. Every other sprite is assigned
        // through setSprites.
        this.beamSprite = beamSprite;
        this.hurtSprite = hurtSprite;
        this.chargeGlow = chargeGlow;
        this.dustSprite = dustSprite;
        this.barrierAnim = barrierAnim;
        this.boltSprite = boltSprite;
        this.absorbSprite3 = absorbSprite3;
        this.targetBar = targetBar;

        // setSprites takes earSprite and rightFrame last, so they are passed in a different order
        // from this signature; keep the two in step when editing either signature.
        setSprites(dodgeSprite3, barrierSprite2, bossFrame, bigFrame, chinSprite,
                browSprite, mouthSprite, frameJump, flameSprite, chargeAltSprite,
                deflectAnim, frameBarrier, dodgeSpriteB, guardSprite, dodgeLeftTexture,
                cloudSprite, absorbSprite2, earSprite, rightFrame);
    }

    // Launches the shot on its first update, then moves it each frame until it leaves the screen.
    public void updateProjectile(SpriteBatch batch, AuraSprite source, AuraSprite shot, boolean spun) {
        // A shot moves only while its inFlight flag is set. The launched flag splits the first frame,
        // when it is placed and given a speed, from later frames, which only move it. The launch
        // block therefore runs once per shot until something clears launched.
        if (shot.isInFlight()) {
            if (!shot.isLaunched()) {
                // The copied element, attack and plant part come from source, the shot that
                // updateAttackByType selected.
                shot.setElement(source.getElement());
                shot.updateNeighbors(shot.getElement());
                if (shot.getElement() == Element2.UNIQUE) shot.setAttack(source.getAttack());
                if (shot.getElement() == Element2.PLANT) shot.setPlantPart(source.getPlantPart());
                shot.chooseFrameAlt(SlashDirection.HORIZONTAL, shot.getElement());

                // Spun shots, sent back by the mirror barrier, start at the barrier's outer edge:
                // barrierWidth + 300 facing right, or mirrorLeftX minus the shot's width facing left.
                // Other shots start at the boss. Facing right, getSpriteWidth() + 40 is the right
                // edge of the body, which is drawn at x 40.
                if (spun) {
                    if (facingRight) {
                        shot.setDrawX(barrierWidth + 300);
                    } else shot.setDrawX(mirrorLeftX - shot.getWidth());
                } else if (facingRight) shot.setDrawX(getSpriteWidth() + 40);
                else shot.setDrawX(leftFacingX - shot.getWidth());

                if (shot.getElement() == Element2.UNIQUE && shot.isShockwave()) {
                    shot.setDrawY((int) (currentSprite.getRegionHeight() * .5) + 140 -
                            shot.getHeight() / 2);
                } else if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == EffectKind.ENERGY_BEAM) {
                    shot.setDrawY((int) (getAuraHeight() * .6) + 140);

                } else if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == EffectKind.EYE_BEAMS) {
                    shot.setDrawY((getAuraHeight() - shot.getHeight() * 2 + 140));

                } else shot.setDrawY((int) (getAuraHeight() * .5) + 140);

                // speedRoll keeps this roll so playAttackSound can compare it with fastShotChance
                // later. Rolls run from 1 to 100. With fastShotChance = speedLevel * 5, speedLevel 10 gives
                // 50, so rolls 51–100 (50%) give the slow speed of 9. Any speedLevel of 20 or more
                // makes the slow branch impossible.
                if ((speedRoll = random.nextInt(100) + 1) > fastShotChance) {
                    shot.setVelocityX(9);
                } else {
                    if (random.nextInt(4) + 1 > 3) shot.setVelocityX(23);
                    else shot.setVelocityX(14);
                }

                shot.setLaunched(true);
            }
            // The hitbox is set before the move, so collisions see the previous frame's position.
            shot.getHitbox().set(shot.getDrawX(), shot.getDrawY(), shot.getWidth(), shot.getHeight());

            if (facingRight) {
                shot.setDrawX(shot.getDrawX() + shot.getVelocityX());
                shot.setPosX(shot.getDrawX() + shot.getWidth());
                shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
                drawProjectile(shot, batch);

                // The inFlight flag clears only once the shot is fully past the edge. Facing right,
                // that means x has reached its width beyond 800. Facing left, it means x is at or
                // below minus its width.
                if (shot.getDrawX() >= shot.getWidth() + 800) shot.setInFlightQuietly(false);
            } else {
                shot.setDrawX(shot.getDrawX() - shot.getVelocityX());
                shot.setPosX(shot.getDrawX());
                shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
                drawProjectile(shot, batch);

                if (shot.getDrawX() <= -shot.getWidth()) shot.setInFlightQuietly(false);
            }
        }
    }

    public int getGridX() {
        return gridX;
    }

    public int getWindRollBound() {
        return windRollBound;
    }

    public void endDodge(AuraSprite shot) {
        // Ends a dodge as soon as the shot that checkDodge marked looped has passed the body,
        // without waiting for the dodge animation.
        if ((state == ActionState.DODGE) && !dodging2) {
            if (facingRight) {
                // Facing right, the shot must pass the boss: its right edge must be at least one
                // pixel left of getPosX().
                if (shot.isLooped() && (shot.getHitbox().x + shot.getHitbox().width <= getPosX() - 1)) {
                    setDodgeRequested(false);

                    // The animation time is zeroed again and the idle pose restored, which takes
                    // the boss out of DODGE.
                    animTime = 0f;
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
            } else {
                // Facing left, the shot must be at x 761 or more, one pixel past the 760 edge that
                // left-facing frames are anchored to.
                if (shot.isLooped() && (shot.getHitbox().x >= 761f)) {
                    setDodgeRequested(false);

                    animTime = 0f;
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
            }
        }
    }

    public void updateDeflect(long time) {
        if (deflectActive) {
            // deflectStarted makes the deflect start once. The end time is fixed at the first call,
            // 250 time units later, and later calls do not extend it.
            if (!deflectStarted) {
                state = ActionState.DEFLECT;
                // getAbsorbSprite supplies the deflect pose in either the normal or the phase
                // form.
                currentSprite = getAbsorbSprite();
                deflectEndTime = time + 250;
                deflectStarted = true;
            }
            if (time >= deflectEndTime) {
                // With coughActive set, the state stays DEFLECT and only the flags below are
                // cleared.
                if (!coughActive) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                }
                beamFlag = false;
                deflected = false;
                deflectActive = false;
                deflectStarted = false;
            }
        }
    }

    public int getGridY() {
        return gridY;
    }

    public int getWindLevel() {
        return windLevel;
    }

    /**
     * This dispatches on swallowedKind, not reflectedKind. The two fields choose independently between
     * spawned shots and moving shots. The counter-shot copies its element from shotOwner's shot of
     * that kind: the battle passes the other fighter for the first two portal and warp shots and
     * this fighter for the fourth and fifth.
     */
    public void updateByType(SpriteBatch batch, Boss shotOwner, AuraSprite shot, long time) {
        if (swallowedKind == AttackKind.GROUND) updateSpawnedShot(batch, shotOwner.groundShot, shot, time);
        if (swallowedKind == AttackKind.HIGH) updateSpawnedShot(batch, shotOwner.highShot, shot, time);
        if (swallowedKind == AttackKind.DEFLECT) updateSpawnedShot(batch, shotOwner.deflect, shot, time);
        if (swallowedKind == AttackKind.DEFLECT_2) updateSpawnedShot(batch, shotOwner.deflect2, shot, time);
        if (swallowedKind == AttackKind.BIG) updateSpawnedShot(batch, shotOwner.bigShot, shot, time);
        if (swallowedKind == AttackKind.SPACE) updateSpawnedShot(batch, shotOwner.spaceShot, shot, time);
        if (swallowedKind == AttackKind.SPACE_2) updateSpawnedShot(batch, shotOwner.spaceShot2, shot, time);
        if (swallowedKind == AttackKind.TRICK) updateSpawnedShot(batch, shotOwner.trickShot, shot, time);
        if (swallowedKind == AttackKind.TRICK_2) updateSpawnedShot(batch, shotOwner.trickShot2, shot, time);
        if (swallowedKind == AttackKind.CHARGE) updateSpawnedShot(batch, shotOwner.chargeShot, shot, time);
        if (swallowedKind == AttackKind.GIANT) updateSpawnedShot(batch, shotOwner.giantShot, shot, time);
        if (swallowedKind == AttackKind.LOW) updateSpawnedShot(batch, shotOwner.lowShot, shot, time);
        if (swallowedKind == AttackKind.CLONE) updateSpawnedShot(batch, shotOwner.cloneShot, shot, time);
        if (swallowedKind == AttackKind.METEOR) updateSpawnedShot(batch, shotOwner.meteorShot, shot, time);
        if (swallowedKind == AttackKind.METEOR_2) updateSpawnedShot(batch, shotOwner.meteorShot2, shot, time);
        if (swallowedKind == AttackKind.METEOR_3) updateSpawnedShot(batch, shotOwner.meteorShot3, shot, time);
        if (swallowedKind == AttackKind.BIG_METEOR) updateSpawnedShot(batch, shotOwner.bigMeteorShot, shot, time);
        if (swallowedKind == AttackKind.BIG_METEOR_2) updateSpawnedShot(batch, shotOwner.bigMeteorShot2, shot, time);
        if (swallowedKind == AttackKind.PORTAL) updateSpawnedShot(batch, shotOwner.portalShot, shot, time);
        if (swallowedKind == AttackKind.PORTAL_2) updateSpawnedShot(batch, shotOwner.portalShot2, shot, time);
        if (swallowedKind == AttackKind.WARP) updateSpawnedShot(batch, shotOwner.warpShot, shot, time);
        if (swallowedKind == AttackKind.WARP_2) updateSpawnedShot(batch, shotOwner.warpShot2, shot, time);
        if (swallowedKind == AttackKind.PORTAL_4) updateSpawnedShot(batch, shotOwner.portalShot4, shot, time);
        if (swallowedKind == AttackKind.PORTAL_5) updateSpawnedShot(batch, shotOwner.portalShot5, shot, time);
        if (swallowedKind == AttackKind.WARP_4) updateSpawnedShot(batch, shotOwner.warpShot4, shot, time);
        if (swallowedKind == AttackKind.WARP_5) updateSpawnedShot(batch, shotOwner.warpShot5, shot, time);
        if (swallowedKind == AttackKind.CLONE_2) updateSpawnedShot(batch, shotOwner.cloneShot2, shot, time);
        if (swallowedKind == AttackKind.SPREAD) updateSpawnedShot(batch, shotOwner.spreadShot, shot, time);
        if (swallowedKind == AttackKind.SPREAD_2) updateSpawnedShot(batch, shotOwner.spreadShot2, shot, time);
        if (swallowedKind == AttackKind.SPREAD_3) updateSpawnedShot(batch, shotOwner.spreadShot3, shot, time);
    }


    private static TextureRegion hasteIcon;
    private static int iconWidth;
    /**
     * Element of the stage, shared by both fighters. applyStats adds 2 to the matching level,
     * applyHit adds flat damage for shots of it, and ALTER_TERRAIN is refused while this fighter's
     * element equals it.
     */
    public static Element2 bossVariant;

    private int waterRollBound;
    private boolean barrierActive;
    private int effectIconX;
    private float effectIconY;
    private TextureRegion dodgeSprite2;
    private TextureRegion barrierSprite;
    ParticleEffect hasteEffect;
    private boolean mirrorActive;
    private boolean powerAuraActive;
    private boolean alterTerrainActive;
    private TextureRegion chargeTexture;
    private boolean guardBoostActive;
    private TextureRegion enragedDodgeTexture;
    private Animation absorbAnimation;
    private boolean enabled;
    private TextureRegion frameBlast;
    private boolean hurtActive;
    private long hurtEnd;
    private TextureRegion[] blinkFrames;
    private Animation ballDodgeAnimation;
    /**
     * Makes absorbCount rise once per absorb window. absorbShot sets it and drawAbsorb clears it.
     */
    boolean absorbed;
    private boolean hasteActive;
    private TextureRegion frameBeam;
    private float moveSpeed;
    private boolean blackholeActive;
    private boolean slowTimeActive;
    private boolean hasteStarted;
    protected TextureRegion baseSprite;
    private TextureRegion chargeFrame;
    private TextureRegion chargeAltSprite;
    private boolean stunned;
    private long hasteEndTime;
    /**
     * Raised to start an absorb. setAbsorbRunning(false) also rewinds the absorb animation.
     */
    private boolean absorbRunning;
    private long slowUntil;
    private boolean stopTimeActive;
    private boolean copyAffinityActive;
    /**
     * End time of the short attack poses. updateAttackState, updateShot, updateEyeBeam and the
     * special updates share it, each guarded by attacking and attackStarted.
     */
    protected long attackEndTime;
    long shortCastEndTime;
    protected boolean attackStarted;
    /**
     * Raised by the buff skills in activateSkill. runShortSpecial clears it after its 500 ms pose.
     */
    boolean casting;
    boolean shortCastStarted;
    private int damageBonus;
    private boolean kineticBlockActive;
    long longCastEndTime;
    boolean longCastActive;
    boolean longCastStarted;
    private ColorTheme animator;
    private boolean absorbActive;
    private float direction;
    /**
     * End of the 1000 ms CHARGE pose in updateShot. A UNIQUE shockwave charge adds 500 ms more
     * after it.
     */
    private long chargeEndTime;
    protected long holdTime;
    /**
     * An AI reaction fires when its 1..100 roll is above this value, so lower means more reactive:
     * 10 lets 90 rolls in 100 through. applyDifficulty sets 25 for HARD down to 10 for HARDEST.
     */
    int attackThreshold;
    private int shotCount;
    protected boolean cheekTriggered;
    private int lightLevel;
    private TextureRegion chinSprite;
    private int roarFrame;
    private long cheekTime;
    boolean pendingAttack;
    boolean activated;
    private TextureRegion absorbSprite;
    /**
     * x of a left-facing portrait, 790 minus its width, so it ends 10 pixels from the right edge.
     * The left-facing round markers are measured from it.
     */
    protected int anchorX;
    private int fireLevel;
    private boolean astralCastActive;
    private int absPower;
    private TextureRegion absorbSprite2;
    private int stunTimer;
    /**
     * Body hitbox rebuilt by updateHitbox. handleHit, checkAbsorbHit, checkDodge, checkDeflect and
     * removeOffscreen test shots against it.
     */
    private Rectangle collisionBounds;
    private int lightRollBound;
    private boolean energyGained;
    private boolean portalActive;
    /**
     * drawHud uses this as the y of the round markers. computeArenaRight sets it to 400 or 450
     * from the music setting.
     */
    private int arenaRight = 450;
    protected float baseY = 140.0F;
    /**
     * Ki. Firing the ground, high or low shot adds 1, a dodge or deflect 3 and an absorb 10, each
     * capped at 30. spendEnergy takes 10, and resetRound restores 30.
     */
    private int energy = 30;

    public void applyShotKind(AuraSprite shot) {
        // Every kind that createAttacks builds has a case that stores the same constant, so for
        // those kinds this equals setSwallowedKind(shot.getKind()). Any other kind leaves
        // swallowedKind as it was.
        switch (shot.getKind()) {
            case GROUND:
                setSwallowedKind(AttackKind.GROUND);
                break;
            case HIGH:
                setSwallowedKind(AttackKind.HIGH);
                break;
            case BIG:
                setSwallowedKind(AttackKind.BIG);
                break;
            case SPACE:
                setSwallowedKind(AttackKind.SPACE);
                break;
            case SPACE_2:
                setSwallowedKind(AttackKind.SPACE_2);
                break;
            case TRICK:
                setSwallowedKind(AttackKind.TRICK);
                break;
            case TRICK_2:
                setSwallowedKind(AttackKind.TRICK_2);
                break;
            case CHARGE:
                setSwallowedKind(AttackKind.CHARGE);
                break;
            case GIANT:
                setSwallowedKind(AttackKind.GIANT);
                break;
            case LOW:
                setSwallowedKind(AttackKind.LOW);
                break;
            case CLONE:
                setSwallowedKind(AttackKind.CLONE);
                break;
            case METEOR:
                setSwallowedKind(AttackKind.METEOR);
                break;
            case METEOR_2:
                setSwallowedKind(AttackKind.METEOR_2);
                break;
            case METEOR_3:
                setSwallowedKind(AttackKind.METEOR_3);
                break;
            case BIG_METEOR:
                setSwallowedKind(AttackKind.BIG_METEOR);
                break;
            case BIG_METEOR_2:
                setSwallowedKind(AttackKind.BIG_METEOR_2);
                break;
            case PORTAL:
                setSwallowedKind(AttackKind.PORTAL);
                break;
            case PORTAL_2:
                setSwallowedKind(AttackKind.PORTAL_2);
                break;
            case WARP:
                setSwallowedKind(AttackKind.WARP);
                break;
            case WARP_2:
                setSwallowedKind(AttackKind.WARP_2);
                break;
            case PORTAL_4:
                setSwallowedKind(AttackKind.PORTAL_4);
                break;
            case PORTAL_5:
                setSwallowedKind(AttackKind.PORTAL_5);
                break;
            case WARP_4:
                setSwallowedKind(AttackKind.WARP_4);
                break;
            case WARP_5:
                setSwallowedKind(AttackKind.WARP_5);
                break;
            case DEFLECT:
                setSwallowedKind(AttackKind.DEFLECT);
                break;
            case DEFLECT_2:
                setSwallowedKind(AttackKind.DEFLECT_2);
                break;
            case SPREAD:
                setSwallowedKind(AttackKind.SPREAD);
                break;
            case SPREAD_2:
                setSwallowedKind(AttackKind.SPREAD_2);
                break;
            case SPREAD_3:
                setSwallowedKind(AttackKind.SPREAD_3);
                break;
            case CLONE_2:
                setSwallowedKind(AttackKind.CLONE_2);
                break;
            default:
                break;
        }
    }

    public TextureRegion getFlipSprite() {

        if (phased) {
            // Picks one of four sprites from phased and facing.
            return facingRight ? barrierSprite : frameBeam;
        } else {
            return facingRight ? chinSprite : deflectAnim;
        }

    }

    public boolean isHasteActive() {
        return hasteActive;
    }

    public void drawHaste(SpriteBatch batch, long time) {

        if (facingRight) {
            hasteEffect.setPosition(75.0F, 155.0F);
        } else {
            hasteEffect.setPosition(leftFacingX + 35, 155.0F);
        }

        // hasteStarted latches the start so the sound, the 15-second end time and the frame change
        // happen once. Every later call only draws until time reaches hasteEndTime.
        if (!hasteStarted) {
            SkillSprites.hasteSound.play();
            // setSpeedLevel(speedLevel + 8) raises fastShotChance by 40: level 2 goes from 25 to
            // 65.
            hasteEndTime = 15000L + time;
            setSpeedLevel(speedLevel + 8);
            hasteStarted = true;
        }

        if (facingRight) {
            // Centres the icon over the frame. Facing right getPosX() is 40, so with iconWidth 40
            // and frame 100 the result is 40 - 20 + 50 = 70.
            effectIconX = getPosX() - iconWidth / 2 + getSpriteWidth() / 2;
        } else {
            // Facing left, the same centring uses the left-facing body x, 760 minus the frame
            // width. With frame 100 and icon 40 that is 660 - 40 + 20 + 50 = 690.
            effectIconX = 760 - getSpriteWidth() - iconWidth + iconWidth / 2 + getSpriteWidth() / 2;
        }

        effectIconY = getPosY();

        batch.draw(hasteIcon, effectIconX, effectIconY);

        // The particles stop drawing once they complete, but the icon keeps showing until the 15
        // seconds run out.
        if (!hasteEffect.isComplete()) {
            hasteEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }


        // Expiry clears haste and hasteStarted and restores baseSpeedLevel. This lets HASTE be chosen
        // again, because activateSkill needs hasteActive to be false.
        if (time >= hasteEndTime) {
            hasteActive = false;
            hasteEffect.reset();
            setSpeedLevel(baseSpeedLevel);
            hasteStarted = false;
        }

    }

    public void drawProjectile(AuraSprite shot, SpriteBatch batch) {

        // Dark shots, and UNIQUE shuriken or TWIDARK shots, spin while either speed is positive. A
        // frozen shot, with both speeds at 0, is drawn flat.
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

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
        // waterRollBound always follows waterLevel as 2 * waterLevel + 8, so level 10 gives 28. Set it only
        // through this setter to keep the two in step.
        waterRollBound = waterLevel * 2 + 8;
    }

    public void dispatchAttack(long time) {

        // the attack pattern is matched by its position in AttackType
        switch (attackPattern.ordinal()) {
            // Ordinal 0 is NONE, which resetState sets for the cast skills, and it only plays the
            // 500 ms pose. Ordinals 1 to 9 map to the single-shot kinds in enum order.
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
                updateShot(time, giantShot);
                break;
            // Spread and meteor share the three-shot pose of 500 ms, and the big meteor pair holds
            // its pose for 1250 ms.
            case 10:
                updateSpecialCharge(time, spreadShot, spreadShot2, spreadShot3);
                break;
            case 11:
                updateSpecialCharge(time, meteorShot, meteorShot2, meteorShot3);
                break;
            case 12:
                updateSpecialHold(time, bigMeteorShot, bigMeteorShot2);
                break;
            default:
                break;
        }
    }

    public TextureRegion getActiveSprite() {

        if (phased) {
            return facingRight ? dodgeSprite2 : frameBlast;
        } else {
            return facingRight ? hurtSprite : barrierAnim;
        }

    }

    public void handleHit(Boss attacker, AuraSprite shot) {

        // A hit lands only when the hitboxes overlap, the boss is not dodging, deflecting or
        // absorbing, and phased is false. phased is set while the PHASE skill runs, and every
        // shot then passes through.
        if (Intersector.overlaps(shot.getHitbox(), collisionBounds) &&
                state != ActionState.DODGE &&
                state != ActionState.DEFLECT &&
                state != ActionState.ABSORB &&
                !phased) {

            applyHit(attacker, shot);
            shot.setInFlight(false);
        }

    }

    public void drawSprites(TextureRegion sprite1, TextureRegion sprite2, TextureRegion sprite3, TextureRegion sprite4, TextureRegion sprite5, TextureRegion sprite6,
                            TextureRegion sprite7, TextureRegion sprite8, TextureRegion sprite9, TextureRegion sprite10, TextureRegion sprite11, TextureRegion sprite12, TextureRegion sprite13, TextureRegion sprite14, TextureRegion sprite15, TextureRegion sprite16, TextureRegion sprite17, TextureRegion sprite18, TextureRegion sprite19) {

        // setSprites takes the 14th and 16th regions last
        setSprites(sprite1, sprite2, sprite3, sprite4, sprite5, sprite6, sprite7, sprite8, sprite9,
                sprite10, sprite11, sprite12, sprite13, sprite15, sprite17, sprite18, sprite19, sprite14, sprite16);
    }

    public void setWindLevel(int windLevel) {
        this.windLevel = windLevel;
        // windRollBound is kept as 2 * windLevel + 8, so level 5 gives 18.
        windRollBound = windLevel * 2 + 8;
    }

    public void activateSkill(Skill skill) {

        // Shot skills start only when their shots are free and the boss is idle; otherwise they do
        // nothing. Most other skills roll another skill through chooseRandomAttack when they
        // cannot start.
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
                startAttack(giantShot);
                break;

            case SPREAD_SHOT:
                startSpreadAttack(spreadShot, spreadShot2, spreadShot3);
                break;

            case METEOR_SHOT:
                startSpreadAttack(meteorShot, meteorShot2, meteorShot3);
                break;

            case METEOR_SHOT_2:
                startMeteorPair(bigMeteorShot, bigMeteorShot2);
                break;

            case BARRIER:
                // BARRIER, PHASE, ASTRAL_CLONE, CURE and the four buffs spend energy directly. The
                // others spend it through resetState, which also starts the NONE pose.
                if (!barrierActive && state == ActionState.IDLE) {
                    barrierActive = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case MIRROR:
                if (!mirrorActive && state == ActionState.IDLE) {
                    resetState();
                    mirrorActive = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case PHASE:
                // PHASE only raises phased here. updatePhase then arms its 8-second window and
                // swaps the sprites.
                if (!phased && state == ActionState.IDLE) {
                    phased = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case PORTAL:
                if (!portalActive && state == ActionState.IDLE) {
                    resetState();
                    portalActive = true;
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
                if (!kineticBlockActive && state == ActionState.IDLE) {
                    resetState();
                    kineticBlockActive = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case SLOW_TIME:
                if (!slowTimeActive && state == ActionState.IDLE) {
                    resetState();
                    // SLOW_TIME also raises longCastActive, so runLongSpecial holds a 1000 ms cast
                    // pose while the slow runs.
                    longCastActive = true;
                    slowTimeActive = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case STOP_TIME:
                if (!stopTimeActive && state == ActionState.IDLE) {
                    resetState();
                    stopTimeActive = true;
                } else {
                    chooseRandomAttack();
                }
                break;

            case ASTRAL_CLONE:
                if (!astralCastActive && state == ActionState.IDLE) {
                    astralCastActive = true;
                    casting = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case ALTER_TERRAIN:
                // ALTER_TERRAIN is refused when the stage element already equals this fighter's
                // element. When the boss is only busy, it does nothing and does not roll again.
                if (Boss.bossVariant == element) {
                    chooseRandomAttack();
                } else if (state == ActionState.IDLE) {
                    resetState();
                    alterTerrainActive = true;
                }
                break;

            // CURE has no active check and no fallback. It starts whenever the boss is idle, even
            // while a cure is already running.
            case CURE:
                if (state == ActionState.IDLE) {
                    cureActive = true;
                    casting = true;
                    spendEnergy();
                }
                break;

            case POWER_AURA:
                if (!powerAuraActive && state == ActionState.IDLE) {
                    powerAuraActive = true;
                    casting = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case HARDEN:
                if (!guardBoostActive && state == ActionState.IDLE) {
                    guardBoostActive = true;
                    casting = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case HASTE:
                if (!hasteActive && state == ActionState.IDLE) {
                    hasteActive = true;
                    casting = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            case COPY_AFFINITY:
                if (!copyAffinityActive && state == ActionState.IDLE) {
                    copyAffinityActive = true;
                    casting = true;
                    spendEnergy();
                } else {
                    chooseRandomAttack();
                }
                break;

            default:
                break;
        }

    }

    public void runShortSpecial(long time) {

        // shortCastStarted latches the 500 ms deadline on the first call. After that, each call only
        // checks whether it has passed, then returns to IDLE and clears the cast.
        if (!shortCastStarted) {
            shortCastEndTime = 500L + time;
            shortCastStarted = true;
            state = ActionState.SPECIAL;
        }

        if (time >= shortCastEndTime) {
            state = ActionState.IDLE;
            casting = false;
            shortCastStarted = false;
        }
    }

    public void setPowerLevel(int power) {
        this.powerLevel = power;
        // damage follows power + 5, so power 100 gives damage 105.
        damage = power + 5;
    }

    /**
     * Fires groundShot straight ahead from the body's front edge, at a height set by its element
     * and attack, until it is fully off screen.
     */
    public void updateStraightShot(SpriteBatch batch) {

        if (groundShot.isInFlight()) {
            // Setup is guarded by isLaunched so position, speed and sound are applied once per shot,
            // not on every frame. setLaunched(true) at the end of this block is what stops the roll
            // from repeating.
            if (!groundShot.isLaunched()) {
                groundShot.chooseFrameAlt(SlashDirection.HORIZONTAL, groundShot.getElement());

                if (facingRight) {
                    groundShot.setDrawX(getSpriteWidth() + 40);
                } else {
                    groundShot.setDrawX(leftFacingX - groundShot.getWidth());
                }

                if (groundShot.getElement() == Element2.UNIQUE && groundShot.isShockwave()) {
                    groundShot.setDrawY(baseY + (int) (currentSprite.getRegionHeight() * 0.5) - groundShot.getHeight() / 2);
                } else if (groundShot.getElement() == Element2.UNIQUE && groundShot.getAttack() == EffectKind.ENERGY_BEAM) {
                    groundShot.setDrawY(baseY + (int) (getAuraHeight() * 0.6));
                } else if (groundShot.getElement() == Element2.UNIQUE && groundShot.getAttack() == EffectKind.EYE_BEAMS) {
                    groundShot.setDrawY(baseY + (getAuraHeight() - groundShot.getHeight() * 2));
                } else {
                    groundShot.setDrawY(baseY + (int) (getAuraHeight() * 0.5));
                }

                // speedRoll falls in 1..100. A roll above fastShotChance gives the slow speed of 9.
                // Otherwise a second roll in 1..4 gives 14 three times in four and 23 once in
                // four. A fastShotChance of 0 therefore always gives 9, and 100 or more never does.
                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
                    groundShot.setVelocityX(9.0F);
                } else if (random.nextInt(4) + 1 <= 3) {
                    groundShot.setVelocityX(14.0F);
                } else {
                    groundShot.setVelocityX(23.0F);
                }

                playAttackSound();
                groundShot.setLaunched(true);
            }

            // The hitbox is set before the move, so it trails the drawn shot by one velocity step.
            groundShot.getHitbox().set(groundShot.getDrawX(), groundShot.getDrawY(),
                    groundShot.getWidth(), groundShot.getHeight());

            if (facingRight) {
                groundShot.setDrawX(groundShot.getDrawX() + groundShot.getVelocityX());
                drawProjectile(groundShot, batch);

                groundShot.setPosX(groundShot.getDrawX() + groundShot.getWidth());
                groundShot.setPosY(groundShot.getDrawY() + groundShot.getHeight() / 2);

                if (groundShot.getDrawX() >= groundShot.getWidth() + 800) {
                    groundShot.setInFlightQuietly(false);
                }
            } else {
                groundShot.setDrawX(groundShot.getDrawX() - groundShot.getVelocityX());
                drawProjectile(groundShot, batch);

                groundShot.setPosX(groundShot.getDrawX());
                groundShot.setPosY(groundShot.getDrawY() + groundShot.getHeight() / 2);

                if (groundShot.getDrawX() <= 0 - groundShot.getWidth()) {
                    groundShot.setInFlightQuietly(false);
                }
            }
        }

    }

    public void applyDifficulty() {
        // Maps the difficulty to the AI reaction threshold. A difficulty without a case leaves
        // attackThreshold as it was.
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

    public int getLightRollBound() {
        return lightRollBound;
    }

    public void runLongSpecial(long time) {

        // Same latch pattern as runShortSpecial, but it lasts 1000 ms and clears longCastActive when
        // done.
        if (!longCastStarted) {
            longCastEndTime = 1000L + time;
            longCastStarted = true;
            state = ActionState.SPECIAL;
        }

        if (time >= longCastEndTime) {
            state = ActionState.IDLE;
            longCastActive = false;
            longCastStarted = false;
        }

    }

    public void updateAttackState(long time) {
        // Plays the 500 ms cast pose of the NONE pattern. resetState raises attacking to start it,
        // and this method lowers it when the pose ends.
        if (attacking) {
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

        // On normal difficulty the threshold is raised by 52 - offset. At HARDEST with offset 2 it
        // becomes 10 + 50 = 60, so only 40 rolls in 100 react.
        if (Difficulty.getCurrent() == Difficulty.NORMAL)
            attackThreshold += 52 - offset;

    }

    public int getLightLevel() {
        return lightLevel;
    }

    public boolean isAbsorbRunning() {
        return absorbRunning;
    }

    public void updateShot(long time, AuraSprite shot) {

        if (attacking) {

            if (!attackStarted) {
                switch (shot.getKind()) {
                    case GROUND:
                        state = ActionState.SHOOT;
                        // energyGained limits the combo gain to one per attack. energy is
                        // capped at 30, and the flag is cleared only when a non-charge attack
                        // ends.
                        if (!energyGained) {
                            energy++;
                            if (energy > 30) {
                                energy = 30;
                            }
                            energyGained = true;
                        }
                        break;

                    case HIGH:
                        state = ActionState.SHOOT_HIGH;
                        if (!energyGained) {
                            energy++;
                            if (energy > 30) {
                                energy = 30;
                            }
                            energyGained = true;
                        }
                        break;

                    // Big and special kinds use the SPECIAL state and gain no ki here.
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

                // rollElements gives the shot its element first, because the sprite choice below
                // depends on it.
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

                // Charge poses end 1000 ms after chargeEndTime is set. Every other kind ends at
                // attackEndTime, 500 ms after the start.
                if (shot.getKind() == AttackKind.CHARGE) {
                    chargeEndTime = 1000L + time;
                } else {
                    attackEndTime = time + 500L;
                }
                attackStarted = true;
            }

            // A unique shockwave charge adds a 500 ms recovery pose after the charge, for 1500 ms
            // in total. Plain charges end at 1000 ms. Neither charge path clears energyGained.
            if (shot.getKind() == AttackKind.CHARGE && shot.getElement() == Element2.UNIQUE && shot.isShockwave()) {
                if (time >= chargeEndTime) {
                    currentSprite = getDodgeSprite();
                }

                if (time >= chargeEndTime + 500L) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                    attacking = false;
                    attackStarted = false;
                    shot.setItemGranted(false);
                }

            } else if (shot.getKind() == AttackKind.CHARGE) {
                if (time >= chargeEndTime) {
                    currentSprite = getActiveFrame();
                    state = ActionState.IDLE;
                    attacking = false;
                    attackStarted = false;
                    shot.setItemGranted(false);
                }

            } else if (time >= attackEndTime) {
                currentSprite = getActiveFrame();
                state = ActionState.IDLE;
                attacking = false;
                attackStarted = false;
                shot.setItemGranted(false);
                energyGained = false;
            }
        }

    }

    /**
     * Records the shot kind that updateByType dispatches on.
     */
    public void setSwallowedKind(AttackKind swallowedKind) {
        this.swallowedKind = swallowedKind;
    }


    private boolean selected;
    /**
     * AI latch flags. updateTimers pairs each one with a partner flag and a deadline and clears
     * both 500 ms after first seeing it. resetFlags clears them all at once.
     */
    boolean jumpReactionRolled;
    private int fireRollBound;
    boolean groundShotRolled;
    private TextureRegion toughSprite;
    private int iceRollBound;
    boolean dodging;
    boolean specialTried;
    private TextureRegion frameCenter;
    private int uniqueRollBound;
    private int powerStat;
    /**
     * Latches the fallback roll in reactToBullet, so attackChoice stays fixed until updateTimers
     * clears this flag 500 ms later.
     */
    boolean spread;
    private float lastX;
    /**
     * Fallback choice in reactToBullet, from 1 to 5. Only choice 1 tries a jump shot.
     */
    int attackChoice;
    boolean shootQueued;
    /**
     * During an astral clone cast, it latches the clone choice until both clone shots have ended.
     */
    protected boolean absorbing;
    boolean hidden;
    private TextureRegion enragedRightTexture;
    /**
     * Element that counters this fighter's element, set by updateElementMatchups. It is the
     * previous element in that method's ring.
     */
    private Element2 counterElement;
    boolean jumpBack;
    private TextureRegion absorbAnim;
    boolean flashQueued;
    boolean released;
    private boolean invulnerable;
    boolean deflectQueued;
    private TextureRegion comboFrame;
    boolean absorbQueued;
    /**
     * Latch partner of specialTried in updateTimers.
     */
    boolean bossDead;
    private TextureRegion comboFrameAlt;
    boolean bounced;
    boolean freezeQueued;
    private boolean ready;
    /**
     * When set, reactToBullet and reactToNearBullet start an absorb for a bullet of any element in
     * range.
     */
    private boolean chargingWave;
    /**
     * Deadlines of the latch pairs in updateTimers, each 500 ms after its latch was first seen.
     */
    long bounceTime;
    long recoverTime;
    private float absorbAnimTime;
    long dodgeUntil;
    private TextureRegion flashSprite;
    long blockUntil;
    protected TextureRegion coreSprite;
    long hurtDuration;
    private boolean dodgeRequested;
    long fallTime;
    private boolean freezeStarted;
    long leaveTime;
    private long freezeUntil;
    long absorbUntil;
    long deflectUntil;
    long armDuration;
    protected boolean cloneSummoned;
    long dodgeTimer;
    private TextureRegion bossFrame;
    private float lastY;
    private int stopX;
    private int baseIceLevel;
    protected boolean chinOn;
    private int cloneChoice;
    boolean reactionRolled;
    private int cachedX;
    private int lightningLevel;
    boolean dodgeScored;
    private TextureRegion earSprite;
    private int earthLevel;
    private float attackWidth;
    AuraSprite boulderShotX;
    private long flashTime;
    /**
     * Start of the front reaction band. setSprites and copyFrom derive it from the idle frame
     * width: facing left it is 650 - w, so 550 for a 100-wide frame.
     */
    private float attackScale;
    boolean blinkVisible;
    private TextureRegion guardSprite;
    private float attackHeight;
    AuraSprite boulderShotY;
    /**
     * Facing left, with idle width w, the front band runs from 650 - w to 689 - w and the back
     * band from 690 - w to 760 - w. For w 100 that is 550..589 and 590..660.
     */
    private float frontRangeMax;
    boolean projecting;
    private TextureRegion idleTexture;
    private float earX;
    AuraSprite anvilShotX;
    private boolean expandingTail;
    private float backRangeMin;
    private TextureRegion idleRightTexture;
    private boolean currentFacingRight;
    AuraSprite anvilShotY;
    private boolean flashing;
    private float backRangeMax;
    private TextureRegion counterTexture;
    private Animation trickAnimation;
    /**
     * specialLeft and boltY bound the jump-shot band of reactToBullet. Facing left they are 610 -
     * w and 649 - w.
     */
    private float specialLeft;
    private float boltY;
    private TextureRegion flameSprite;
    /**
     * flameY and dustY bound the vertical band of reactToNearBullet. setSprites sets them to the
     * aura height and 7 more, while copyFrom adds 140 to both.
     */
    private float flameY;
    private int plantLevel;
    private float dustY;
    private int uniqueLevel;
    private int darkRollBound;
    private int earthRollBound;
    boolean groundChosen;
    private boolean barrageReady;
    private TextureRegion rightFrame;
    boolean jumpReactionDone;
    private TextureRegion dodgeLeftTexture;
    private int magmaRollBound;
    /**
     * Latch of rollGroundShot, cleared by updateTimers 500 ms later. block() also raises it when
     * the boss is idle.
     */
    boolean blocking;
    private int lightningRollBound;
    private Circle barrierShieldBounds;
    boolean groundRolled;
    /**
     * Frame counter starts at zero; arenaRight, bodyY and arenaBottom start at fixed
     * defaults, and arenaRight is overwritten by computeArenaRight.
     */
    private int framecount = 0;
    private int bottomSpawnY;
    private int bottomSpawnX;
    /**
     * Element copied from the opponent by the copy boost, NONE otherwise. applyStats adds 10 to
     * its level, and applyHit and absorbShot treat it as one of this fighter's elements.
     */
    private Element2 elementType = Element2.NONE;
    /**
     * Second copied element, the opponent's altType, written together with elementType by
     * drawCopyBoost.
     */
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

    // Holds the opponent's active projectiles in place for four seconds, then restores their saved velocities.
    public void updateFreeze(long currentTime, Boss opponent) {
        if (!freezeStarted) {
            SkillSprites.hasteSound.play(0.4f);
            freezeUntil = currentTime + 4000L;
            freezeStarted = true;
        }
        for (int j = 0; j < opponent.projectiles.size(); j++) {
            // Only running projectiles that are not yet velocityFrozen are frozen. The velocityFrozen flag makes
            // this step run once per projectile, so later frames never overwrite the saved
            // velocity with the zero written here.
            if (opponent.projectiles.get(j).isInFlight() && (!opponent.projectiles.get(j).isVelocityFrozen())) {
                opponent.projectiles.get(j).setPreFreezeVelocityX(opponent.projectiles.get(j).getVelocityX());
                opponent.projectiles.get(j).setPreFreezeVelocityY(opponent.projectiles.get(j).getVelocityY());
                opponent.projectiles.get(j).setVelocityX(0); // freeze Blast
                opponent.projectiles.get(j).setVelocityY(0);
                opponent.projectiles.get(j).setVelocityFrozen(true);
            }
        }

        if (currentTime >= freezeUntil) {
            // When the freeze ends the local state is reset even if slowTimeActive blocks the
            // restore, so velocityFrozen projectiles then stay frozen until something else clears them.
            stopTimeActive = false;
            freezeStarted = false;
            if (!slowTimeActive) {
                for (int j = 0; j < opponent.projectiles.size(); j++) {
                    // Restores only projectiles this freeze marked velocityFrozen, copying back the velocity
                    // saved in the ring fields.
                    if (opponent.projectiles.get(j).isInFlight() && (opponent.projectiles.get(j).isVelocityFrozen())) {
                        opponent.projectiles.get(j).setVelocityX(opponent.projectiles.get(j).getPreFreezeVelocityX());
                        opponent.projectiles.get(j).setVelocityY(opponent.projectiles.get(j).getPreFreezeVelocityY());
                        opponent.projectiles.get(j).setVelocityFrozen(false);
                    }
                }
            }
        }
    }

    // Chooses a reaction to an incoming bullet from its element, speed and horizontal position.
    public void reactToBullet(AuraSprite bullet, AuraSprite character) {
        // Branch order matters: the first five branches all start an absorb, and they are tested
        // before the dodge and attack branches, so a matching element wins over any other
        // reaction. Each needs the bullet's right edge (drawX plus hitbox width) inside the front
        // band attackScale..frontRangeMax and getAttackRate() equal to getMaxChargeLevel().
        if (bullet.getElement() == element && getAttackRate() == getMaxChargeLevel() && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) {
            // An absorb starts only when the boss is not already absorbing and is idle; otherwise
            // the matching bullet gets no reaction at all, because the later branches are skipped.
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == altType && getAttackRate() == getMaxChargeLevel() && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == elementType && getAttackRate() == getMaxChargeLevel() && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == currentElement && getAttackRate() == getMaxChargeLevel() && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (chargingWave == true && getAttackRate() == getMaxChargeLevel() && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if ((bullet.getVelocityX() <= 3 && bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax) || (bullet.getVelocityX() <= 3 && bullet.getDrawX() + bullet.getHitbox().getWidth() >= backRangeMin && bullet.getDrawX() + bullet.getHitbox().getWidth() <= backRangeMax)) {
            if (bullet.getKind() == AttackKind.LOW) {
                tryShootHigh();
            } else {
                tryShoot();
            }
        } else if (bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < bullet.getDrawX()) {
            rollGroundShot();
        } else if (bullet.getDrawX() + bullet.getHitbox().getWidth() >= backRangeMin && bullet.getDrawX() + bullet.getHitbox().getWidth() <= backRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < bullet.getDrawX() && character.getDrawX() + character.getWidth() < 400) {
            if (bullet.isWarped()) {
                updateJumpAttack();
            } else {
                rollDodge();
            }
        } else if (bullet.getDrawX() + bullet.getHitbox().getWidth() >= backRangeMin && bullet.getDrawX() + bullet.getHitbox().getWidth() <= backRangeMax && character.getDrawX() > character.getCenterX() && character.getDrawX() < bullet.getDrawX()) {
            if (bullet.isWarped()) {
                rollSpecial();
            }
        } else {
            // Fallback: one choice from 1 to 5 is kept while spread is latched. Choice 1 with the
            // bullet at speed 9 tries a jump shot in the specialLeft..boltY band. The front and
            // back bands still get their usual reactions.
            if (spread == false) {
                attackChoice = random.nextInt(5) + 1;
                spread = true;
            }
            if (attackChoice == 1) {
                if (bullet.getVelocityX() == 9) {
                    if (bullet.getDrawX() + bullet.getHitbox().getWidth() >= specialLeft && bullet.getDrawX() + bullet.getHitbox().getWidth() <= boltY) {
                        startJumpShot();
                    }
                }
            }
            if ((bullet.getDrawX() + bullet.getHitbox().getWidth() >= attackScale && bullet.getDrawX() + bullet.getHitbox().getWidth() <= frontRangeMax)) {
                updateGroundAttack();
            }
            if ((bullet.getDrawX() + bullet.getHitbox().getWidth() >= backRangeMin && bullet.getDrawX() + bullet.getHitbox().getWidth() <= backRangeMax)) {
                if (bullet.isWarped()) {
                    updateJumpAttack();
                } else {
                    rollDodge();
                }
            }
        }
    }

    public int getPowerStat() {
        return powerStat;
    }

    public float getBackRangeMin() {
        return backRangeMin;
    }

    public boolean isMirrorActive() {
        return mirrorActive;
    }

    public void setTextures(TextureRegion idle, TextureRegion col) {
        iconSprite = idle;
        dodgeAnim2 = col;
    }

    /**
     * Takes 10 with no floor. chooseRandomAttack only rolls at 10 or more, but direct
     * activateSkill calls rely on their own checks.
     */
    public void spendEnergy() {
        energy -= 10;
    }

    // Chooses a reaction to an incoming bullet from its element and vertical position.
    public void reactToNearBullet(AuraSprite bullet, AuraSprite character) {
        // Vertical version of reactToBullet: the band is dustY..flameY with both ends included,
        // and the order is the same, with absorbs first. With no match nothing happens; there is
        // no random fallback here.
        if (bullet.getElement() == element && getAttackRate() == getMaxChargeLevel() && bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == altType && getAttackRate() == getMaxChargeLevel() && bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == elementType && getAttackRate() == getMaxChargeLevel() && bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getElement() == currentElement && getAttackRate() == getMaxChargeLevel() && bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (chargingWave == true && getAttackRate() == getMaxChargeLevel() && bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (!isAbsorbRunning() && this.getState() == ActionState.IDLE) {
                this.setAbsorbRunning(true);
            }
        } else if (bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY && character.getDrawX() > character.getCenterX() && character.getDrawX() + character.getWidth() < 400) {
            if (bullet.isWarped()) {
                updateJumpAttack();
            } else {
                rollDodge();
            }
        } else if (bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY && character.getDrawX() > character.getCenterX()) {
            if (bullet.isWarped()) {
                rollSpecial();
            }
        } else if (bullet.getDrawY() <= flameY && bullet.getDrawY() >= dustY) {
            if (bullet.isWarped()) {
                updateJumpAttack();
            } else {
                rollDodge();
            }
        }
    }

    public Circle getBarrierShieldBounds() {
        return barrierShieldBounds;
    }

    /**
     * Returns altType, which drawCopyBoost copies from the opponent into currentElement.
     */
    public Element2 getIdleAnimation() {
        return altType;
    }

    public boolean isPhased() {
        return phased;
    }

    public void setAbsorbRunning(boolean on) {
        this.absorbRunning = on;
        // Turning the absorb off also resets absorbAnimTime, the time of its animation, so the next
        // absorb plays from the first frame.
        if (on == false) {
            absorbAnimTime = 0;
        }
    }

    public void updateFrontBullet(SpriteBatch batch) {
        // The trick shot is handled only while it is running; everything below is skipped once it
        // is no longer in flight.
        if (trickShot.isInFlight()) {
            // Launch setup runs once per shot; the launched flag stops later frames from placing and
            // rolling it again.
            if (!trickShot.isLaunched()) {
                trickShot.chooseFrameAlt(SlashDirection.DIAGONAL_UP, trickShot.getElement());
                if (facingRight) {
                    trickShot.setDrawX(getSpriteWidth() + 40);
                } else {
                    trickShot.setDrawX(leftFacingX - trickShot.getWidth());
                }
                trickShot.setDrawY(bodyY + getAuraHeight());

                // Roll is 1..100, so a fastShotChance of 30 gives a 70% chance of the slow 9/1
                // shot. Otherwise three in four faster shots use 14/2 and the rest use 23/3.
                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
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
                trickShot.setLaunched(true);
            }
            // Once past the middle of the screen the shot turns downward.
            if (!trickShot.isTricked()) {
                if (facingRight) {
                    if (trickShot.getDrawX() - trickShot.getWidth() / 2 >= 400) {
                        trickShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, trickShot.getElement());
                        // The fall speed after the turn depends on the launch speed: 9 gives 3, 14
                        // gives 5 and 23 gives 7.5. Speed 3, which slow time sets, gives 1.5.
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

            trickShot.getHitbox().set(trickShot.getDrawX(), trickShot.getDrawY(), trickShot.getWidth(), trickShot.getHeight());

            // Facing right, the shot climbs while drawX is under 400 and then falls by the
            // vertical speed it was given at the turn.
            if (facingRight) {
                trickShot.setDrawX(trickShot.getDrawX() + trickShot.getVelocityX());
                if (trickShot.getDrawX() < 400) {
                    trickShot.setDrawY(trickShot.getDrawY() + trickShot.getVelocityY());
                } else {
                    trickShot.setDrawY(trickShot.getDrawY() - trickShot.getVelocityY());
                }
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

    /**
     * Clears all ten latches and their partner flags at once. removeOffscreen calls it when a shot
     * resolves, and setDodgeRequested(false) calls it facing left.
     */
    public void resetFlags() {
        groundChosen = false;
        groundRolled = false;
        jumpReactionDone = false;
        jumpReactionRolled = false;
        blocking = false;
        groundShotRolled = false;
        reactionRolled = false;
        specialTried = false;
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
        // The phased flag picks the enraged pair; facingRight then picks between the two
        // textures in that pair.
        return phased ? (facingRight ? enragedRightTexture : enragedDodgeTexture) : facingRight ? earSprite : rightFrame;
    }

    /**
     * y of the round markers in drawHud: 400 with music enabled, 450 without. The value is also
     * cached in arenaRight.
     */
    public int computeArenaRight() {
        if (GameScreen.isMusicEnabled()) {
            arenaRight = 400;
        } else {
            arenaRight = 450;
        }
        return arenaRight;
    }

    public boolean isPortalActive() {
        return portalActive;
    }

    /**
     * Stores the flag in chinOn. updateAstralClone raises it when it summons a clone.
     */
    public void setPaused(boolean isPaused) {
        this.chinOn = isPaused;
    }

    /**
     * Fires trickShot2 straight ahead. Once its front passes x 400 it switches to the rising frame
     * and climbs by its vertical speed each frame until it leaves the side.
     */
    public void updateHorizontalBullet(SpriteBatch batch) {
        if (trickShot2.isInFlight()) {
            if (!trickShot2.isLaunched()) {
                trickShot2.chooseFrameAlt(SlashDirection.HORIZONTAL, trickShot2.getElement());
                if (facingRight) {
                    trickShot2.setDrawX(getSpriteWidth() + 40);
                } else {
                    trickShot2.setDrawX(leftFacingX - trickShot2.getWidth());
                }
                // Launch height centres the shot vertically on half the current sprite's height
                // above bodyY.
                trickShot2.setDrawY(bodyY + (int) (currentSprite.getRegionHeight() * 0.5) - trickShot2.getHeight() / 2);
                // The climb speed grows with the across speed: 9/3.5, 14/5.5 or 23/8.5.
                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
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
                trickShot2.setLaunched(true);
            }
            if (!trickShot2.isTricked()) {
                if (facingRight) {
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
                if (trickShot2.getDrawX() >= trickShot2.getWidth() + 800) {
                    trickShot2.setInFlightQuietly(false);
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
                    trickShot2.setInFlightQuietly(false);
                }
            }
        }
    }

    // Each raised flag clears itself 500 ms after it was first seen here.
    public void updateTimers(long currentTime) {
        // groundChosen is the latch of updateGroundAttack. Holding it for 500 ms makes that method
        // act at most once per half second.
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
        // groundRolled keeps groundRoll fixed for 500 ms.
        if (groundRolled) {
            if (!hidden) {
                recoverTime = currentTime + 500;
                hidden = true;
            }

            if (currentTime >= recoverTime) {
                groundRolled = false;
                hidden = false;
            }
        }
        // jumpReactionDone limits updateJumpAttack to one reaction per 500 ms.
        if (jumpReactionDone) {
            if (!jumpBack) {
                dodgeUntil = currentTime + 500;
                jumpBack = true;
            }

            if (currentTime >= dodgeUntil) {
                jumpReactionDone = false;
                jumpBack = false;
            }
        }
        // jumpReactionRolled keeps the jump reaction variant fixed for 500 ms.
        if (jumpReactionRolled) {
            if (!flashQueued) {
                blockUntil = currentTime + 500;
                flashQueued = true;
            }

            if (currentTime >= blockUntil) {
                jumpReactionRolled = false;
                flashQueued = false;
            }
        }
        // blocking is the latch of rollGroundShot, and of block().
        if (blocking) {
            if (!released) {
                hurtDuration = currentTime + 500;
                released = true;
            }

            if (currentTime >= hurtDuration) {
                blocking = false;
                released = false;
            }
        }
        if (groundShotRolled) {
            if (!deflectQueued) {
                fallTime = currentTime + 500;
                deflectQueued = true;
            }

            if (currentTime >= fallTime) {
                groundShotRolled = false;
                deflectQueued = false;
            }
        }
        // reactionRolled is shared by rollSpecial, rollDodge, update and updateJumpAttack, so all
        // four use one roll until this clears.
        if (reactionRolled) {
            if (!absorbQueued) {
                leaveTime = currentTime + 500;
                absorbQueued = true;
            }

            if (currentTime >= leaveTime) {
                reactionRolled = false;
                absorbQueued = false;
            }
        }
        // specialTried allows one rollSpecial or rollDodge attempt per roll window.
        if (specialTried) {
            if (!bossDead) {
                absorbUntil = currentTime + 500;
                bossDead = true;
            }

            if (currentTime >= absorbUntil) {
                specialTried = false;
                bossDead = false;
            }
        }
        // dodging is also written by update() and checkDodge. Here it simply expires 500 ms after
        // it was first seen.
        if (dodging) {
            if (!bounced) {
                deflectUntil = currentTime + 500;
                bounced = true;
            }

            if (currentTime >= deflectUntil) {
                dodging = false;
                bounced = false;
            }
        }
        // spread keeps reactToBullet's fallback choice for 500 ms.
        if (spread) {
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
        return phased ? (facingRight ? absorbAnim : auraSprite) : facingRight ? guardSprite : dodgeLeftTexture;
    }

    public BossName getAiState() {
        return aiState;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    /**
     * Starts a deflect on the next updateDeflect call.
     */
    public void setDeflectActive(boolean mirrored) {
        this.deflectActive = mirrored;
    }

    public void updateDifficulty(int currentLevel) {
        // Pick the difficulty from the fraction of health that is left.
        if (this.currentHealth >= this.maxHealth * 0.75) {
            setDifficulty(Difficulty2.HARD, currentLevel);
        } else if (this.currentHealth < this.maxHealth * 0.75 && this.currentHealth >= this.maxHealth * 0.5) {
            setDifficulty(Difficulty2.VERY_HARD, currentLevel);
        } else if (this.currentHealth < this.maxHealth * 0.5 && this.currentHealth >= this.maxHealth * 0.25) {
            setDifficulty(Difficulty2.EXTREMELY_HARD, currentLevel);
        } else if (this.currentHealth < this.maxHealth * 0.25F) {
            setDifficulty(Difficulty2.HARDEST, currentLevel);
        }
    }

    /**
     * Clears the AI latches once a shot touches the body or reaches x 800. It also clears them
     * when the shot's draw y is both at or below 140 and above getCenterY, because && binds
     * tighter than ||.
     */
    public void removeOffscreen(AuraSprite shot) {
        if ((Intersector.overlaps(shot.getHitbox(), collisionBounds)) || (shot.getDrawX() >= 800) || shot.getDrawY() <= 140 && shot.getDrawY() > shot.getCenterY()) {
            resetFlags();
        }
    }

    public Element2 getElementType() {
        return elementType;
    }

    public TextureRegion getStandTexture() {
        return phased ? (facingRight ? deflectSprite : bodySprite) : facingRight ? bossFrame : flameSprite;
    }

    public boolean isAttacking() {
        return attacking;
    }

    public void setDodgeRequested(boolean isDodgeRequested) {
        this.dodgeRequested = isDodgeRequested;
        // Turning inactive resets the animation time and the ready, barrage and dodgeScored state; the
        // shared flags are cleared only while facing left.
        if (!isDodgeRequested) {
            this.animTime = 0;
            this.ready = false;
            this.barrageReady = false;
            this.dodgeScored = false;
            if (!facingRight) {
                resetFlags();
            }
        }
    }

    // Each element's roll bound is twice its level plus 8.
    public void updateRollBounds() {
        // For example a level of 5 gives 18, and a level of 0 still gives 8.
        this.lightRollBound = this.lightLevel * 2 + 8;
        this.darkRollBound = this.darkLevel * 2 + 8;
        this.windRollBound = this.windLevel * 2 + 8;
        this.magmaRollBound = this.magmaLevel * 2 + 8;
        this.earthRollBound = this.earthLevel * 2 + 8;
        this.lightningRollBound = this.lightningLevel * 2 + 8;
        this.waterRollBound = this.waterLevel * 2 + 8;
        this.fireRollBound = this.fireLevel * 2 + 8;
        this.iceRollBound = this.iceLevel * 2 + 8;
        this.plantRollBound = this.plantLevel * 2 + 8;
        this.uniqueRollBound = this.uniqueLevel * 2 + 8;
    }

    public void tryShoot() {
        // Marking groundShot in flight makes the dive start once; later calls are ignored until
        // groundShot is cleared again.
        if (!groundShot.isInFlight() && this.state == ActionState.IDLE) {
            this.setAttackPattern(AttackType.GROUND);
            this.setAttacking(true);
            groundShot.setInFlight(true);
        }
    }

    public int getDarkRollBound() {
        return darkRollBound;
    }

    /**
     * Sets the difficulty for the current level and applies its attack threshold.
     */
    public void setDifficulty(Difficulty2 difficulty, int currentLevel) {
        this.difficulty = difficulty;
        applyDifficultyScaled(currentLevel);
    }

    /**
     * Rolls once and, when the roll beats the threshold, picks a random attack while idle.
     */
    public void rollSpecial() {
        if (!reactionRolled) {
            reactionRoll = random.nextInt(100) + 1;
            reactionRolled = true;
        }
        // specialTried limits this to one attempt per roll, as in rollDodge.
        if (reactionRoll > attackThreshold && !specialTried) {
            if (state == ActionState.IDLE) {
                chooseRandomAttack();
            }
            specialTried = true;
        }
    }

    public int getMagmaRollBound() {
        return magmaRollBound;
    }

    public int getLightningRollBound() {
        return lightningRollBound;
    }

    public int getWaterRollBound() {
        return waterRollBound;
    }

    public int getIceRollBound() {
        return iceRollBound;
    }

    public int getUniqueRollBound() {
        return uniqueRollBound;
    }

	
	/**
	 * Side of the square absorb effect, taken from the first stance frame in setEffectSprites.
	 */
	private static float absorbEffectSize;
	
	private TextureRegion bigFrame,
	frameJump,
	dodgeSpriteB,
	barrierSprite2,
	mouthSprite,
	browSprite;
	AuraSprite fireOrb, bloodStream, windBlade, stormRing, earthDrill, meteorStone, fireClaw;
	private TextureRegion frameSpace,
	dodgeSprite,
	chargeAnim,
	frameSpread,
	attackFrame,
	frameBeamAlt;
	
	/**
	 * rising and falling are the two phases of updateJump, and setJumping raises rising. When
	 * chargingRight is set, checkAbsorbHit absorbs any element and absorbShot heals once and
	 * clears it.
	 */
	private boolean rising, 
	jumping, 
	chargingRight, 
	shielded,
	absorbSoundPlayed,
	absorbLanded,
	kineticBlockRising;
	
	private TextureRegion guardSprite2;
	
	private Circle bodyCircle;
	
	/**
	 * Element levels as passed to setElements. restoreState and applyStats rebuild the live levels
	 * from them.
	 */
	private int baseLightLevel,
	baseDarkLevel,
	baseEarthLevel,
	baseWindLevel,
	baseMagmaLevel,
	baseWaterLevel,
	baseFireLevel,
	basePlantLevel,
	baseUniqueLevel,
	darkLevel,
	magmaLevel;
	
	/**
	 * Starts at 5, the value getMaxChargeLevel returns. The absorb checks and tryAbsorb compare
	 * against it.
	 */
	private int attackRate = 5;

	private static TextureRegion kineticBlockTexture;

	/**
	 * Rectangle of the kinetic block, rebuilt each frame by updateKineticBlock and tested against
	 * the opponent's shots.
	 */
	private Rectangle kineticBlockBox;

	/**
	 * kineticBlockPool is the durability the kinetic block can still soak. astralCastY is the
	 * caster's draw y during an astral clone, 140 at rest.
	 */
	private int kineticBlockPool,
	cloneRounds,
	dodgesLanded,
	astralCastY = 140;

	private boolean astralCastRaised,
	falling,
	jumpStarted,
	summonTimerArmed;
	
	private float frameDuration;
	private int restY;
	
	/**
	 * dispatchAttack switches on the ordinal, so inserting a constant here shifts every case after
	 * it.
	 */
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
	
	/**
	 * The phase form (phased) and the normal form each have a right-facing and a left-facing frame.
	 */
	public TextureRegion getIdleSprite() {
		return phased ? (facingRight ? absorbSprite : attackFrame) : (facingRight ? beamSprite : dustSprite);
	}

	/**
	 * The idle frame of the other facing, as the opponent ladder shows the opponent across from the
	 * player.
	 */
	public TextureRegion getAltFrame() {
		return phased ? (facingRight ? attackFrame : absorbSprite) : (facingRight ? dustSprite : beamSprite);
	}
	
	public boolean isSlowTimeActive() {
		return slowTimeActive;
	}
	
	/**
	 * Raises rising whatever the argument is, and updateJump starts the climb from it.
	 */
	public void setJumping(boolean charge) {
		jumping = charge;
		rising = true;
	}
	
	// Raises the stat of the variant's element by 2 and the stat of the chosen element by 10
	public void applyStats() {
		
		// restoreState first returns every level to its base, so repeated calls never stack the
		// bonuses.
		restoreState();
		
		switch (bossVariant) {
		case LIGHT:
			setLightLevel(baseLightLevel + 2);
			break;
			
		case DARK:
			setDarkLevel(baseDarkLevel + 2);
			break;
			
			
		case EARTH:
			setEarthLevel(baseEarthLevel + 2);
			break;
			
			
		case FIRE:
			setFireLevel(baseFireLevel + 2);
			break;
			
		case ICE:
			setIceLevel(baseIceLevel + 2);
			break;
			
		case LIGHTNING:
			setLightningLevel(baseLightningLevel + 2);
			break;
			
		case MAGMA:
			setMagmaLevel(baseMagmaLevel + 2);
			break;
			
		case PLANT:
			setPlantLevel(basePlantLevel + 2);
			break;
			
		case UNIQUE:
			setUniqueLevel(baseUniqueLevel + 2);
			break;
			
		case WATER:
			setWaterLevel(baseWaterLevel + 2);
			break;
			
		case WIND:
			setWindLevel(baseWindLevel + 2);
			break;

		default:
			break;
			}
		
		// When the variant and the chosen element are the same, both switches call the same
		// setter, and the second call adds 10 to the level the first one just raised. LIGHT, for
		// example, ends at baseLightLevel + 12.
		switch (elementType) {
		case EARTH:
			setEarthLevel(earthLevel + 10);
			break;
			
			
		case FIRE:
			setFireLevel(fireLevel + 10);
			break;
			
		case ICE:
			setIceLevel(iceLevel + 10);
			break;
			
		case LIGHTNING:
			setLightningLevel(lightningLevel + 10);
			break;
			
		case MAGMA:
			setMagmaLevel(magmaLevel + 10);
			break;
			
		case PLANT:
			setPlantLevel(plantLevel + 10);
			break;
			
		case UNIQUE:
			setUniqueLevel(uniqueLevel + 10);
			break;
			
		case WATER:
			setWaterLevel(waterLevel + 10);
			break;
			
		case WIND:
			setWindLevel(windLevel + 10);
			break;
			
		case LIGHT:
			setLightLevel(lightLevel + 10);
			break;
			
			
		case DARK:
			setDarkLevel(darkLevel + 10);
			break;

		default:
			break;
	
		}

	}
	
	/**
	 * Works only once per highShot cycle; marking it in flight blocks re-entry until it is reset
	 * elsewhere.
	 */
	public void tryShootHigh() {
		if (!highShot.isInFlight() && state == ActionState.IDLE) {
			setAttackPattern(AttackType.HIGH);
			setAttacking(true);
			highShot.setInFlight(true);
		}
		
	}
	public int getDarkLevel() {
		return darkLevel;
	}
	
	public TextureRegion getJumpSprite2() {
		return phased ? (facingRight ? shootSprite : frameSpread) : (facingRight ? mouthSprite : dodgeSpriteB);
	}
	public boolean isShielded() {
		return shielded;
	}
	public void setAttacking(boolean absorb) {
		attacking = absorb;
	}
	
	public void drawAbsorb(SpriteBatch batch, float delta) {
		
		// ABSORB is forced on every frame, so handleHit ignores shots and checkAbsorbHit handles
		// them instead.
		state = ActionState.ABSORB;
		
		currentSprite = getJumpSprite2();
		
		if (!absorbSoundPlayed) {
			SkillSprites.absorbSound.play();
			absorbSoundPlayed = true;
		}
		
		// Time accumulates by delta, and the effect frame comes from the stance animation at 0.1 s
		// per frame.
		absorbAnimTime += delta;
		
		chargeTexture = (TextureRegion) absorbAnimation.getKeyFrame(absorbAnimTime);
		
		
		if (facingRight) {
			// On either side the effect sticks out 65% of its size past the body's front edge, the
			// same absorbDistance that widens the hitbox. Its top lines up with the body's top.
			batch.draw(chargeTexture, (getPosX() + currentSprite.getRegionWidth()) - ((int)(absorbEffectSize * 0.35)), (getPosY() + currentSprite.getRegionHeight()) - absorbEffectSize);
		}
		
		else {
			batch.draw(chargeTexture, getPosX() - ((int)(absorbEffectSize * 0.65)), (getPosY() + currentSprite.getRegionHeight()) - absorbEffectSize);
		}
	
		// When the animation ends, every absorb flag is reset and the boss returns to IDLE.
		// Clearing absorbLanded lets unmatched bullets hurt again next time.
		if (absorbAnimation.isAnimationFinished(absorbAnimTime)) {
			setAbsorbRunning(false);
			absorbSoundPlayed = false;
			absorbed = false;
			dodgeRequested = false;
			currentSprite = getActiveFrame();
			state = ActionState.IDLE;
			absorbLanded = false;
		}
	}
	
	public int getArmor() {
		return armor;
	}
	
	public TextureRegion getDodgeSprite() {
		return phased ? (facingRight ? frameCenter : flashSprite) : (facingRight ? chargeGlow : boltSprite);
	}
	public boolean isStopTimeActive() {
		return stopTimeActive;
	}

	/**
	 * Level 10 gives an lightRollBound of 28. pickElement uses this as the LIGHT roll bound.
	 */
	public void setLightLevel(int level) {
		lightLevel = level;
		lightRollBound = 8 + (level * 2);
	}
	
	public void tryAbsorb() {
		// attackRate == 5 is the same full-charge test the reaction methods make through
		// getMaxChargeLevel.
		if (!absorbRunning && state == ActionState.IDLE && attackRate == 5) {
			setAbsorbRunning(true);
		}
	}
	
	public int getDeflectCount() {
		return deflectCount;
	}
	
	/**
	 * Reverse of swapToPairedSprite: each phase frame maps back to its normal pair, matched by
	 * reference. A frame in neither set is left unchanged.
	 */
	public void swapToNormalSprite() {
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
	 * The same 2 * level + 8 rule as the other speed setters; lightningRollBound becomes the LIGHTNING roll
	 * bound.
	 */
	public void setLightningLevel(int level) {
		lightningLevel = level;
		lightningRollBound = (level * 2) + 8;
	}
	
	/**
	 * Only bullets that overlap during ABSORB are handled. A bullet is absorbed when it matches
	 * either of the boss's elements, either of the chosen elements, or when chargingRight is set.
	 * Once absorbLanded is set, unmatched bullets are discarded without damage for the rest of this
	 * absorb.
	 */
	public void checkAbsorbHit(Boss attacker, AuraSprite bossBullet) {
		if (Intersector.overlaps(collisionBounds, bossBullet.getHitbox())) {
			if (state == ActionState.ABSORB) {
				if (element == bossBullet.getElement() || counterElement == bossBullet.getElement()) {
					absorbLanded = true;
					absorbShot(bossBullet);
					bossBullet.setInFlightQuietly(false);
				}

				else if (elementType == bossBullet.getElement() || currentElement == bossBullet.getElement()) {
					absorbLanded = true;
					absorbShot(bossBullet);
					bossBullet.setInFlightQuietly(false);
				}

				else if (chargingRight) {
					absorbLanded = true;
					absorbShot(bossBullet);
					bossBullet.setInFlightQuietly(false);
				}
				
				else {
					if (!absorbLanded) {
						applyHit(attacker, bossBullet);
					}
					bossBullet.setInFlight(false);
				}
			}
		}
	}
	
	public TextureRegion getAbsorbSprite() {
		return phased ? (facingRight ? frameSpace : chargeFrame) : (facingRight ? barrierSprite2 : frameJump);
	}

	public Skill getSkillOne() {
		return attackSetOne;
	}
	
	/**
	 * This is a two-phase arc. bodyY rises 8 per call until it reaches 350, then falls 5 per call
	 * to a floor of 140. Starting from 140, the 27th rise lands on 356, which overshoots 350
	 * before the fall begins.
	 */
	public void updateJump() {
		if (isJumping()) {
			
			if (!jumpStarted) {
				state = ActionState.JUMP;
				jumpStarted = true;
			}
			
			// The flip sprite shows unless the low shot is still in its 350 ms firing pose.
			if (!lowShot.isInFlight() || (lowShot.isInFlight() && actionDone)) {
				currentSprite = getFlipSprite();
			}
			
			if (rising) {
				if (bodyY <= 350) {
					bodyY += 8;
					// A jump started by startJumpShot or the AI fires the low shot near the top,
					// at y 335 or higher, and clears dashing so it fires once.
					if (dashing && bodyY >= 335) {
						lowShot.setInFlight(true);
						dashing = false;
					}
					if (bodyY >= 350) {
						rising = false;
						falling = true;
					}
				}
			}
			
			if (falling) {
				if (bodyY > 140) {
					bodyY -= 5;
					if (bodyY <= 140) {
						bodyY = 140;
						falling = false;
						jumping = false;
						jumpStarted = false;
						// A dodge that began mid-jump keeps its own state and sprite when the jump
						// lands.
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
	 * magmaRollBound becomes the MAGMA roll bound in pickElement.
	 */
	public void setMagmaLevel(int level) {
		magmaLevel = level;
		magmaRollBound = (level * 2) + 8;
	}

	/**
	 * Turning it on restarts the swallow animation from time 0.
	 */
	public void setBlackholeAnimating(boolean blackholeAnimating) {
		this.blackholeAnimating = blackholeAnimating;
		if (blackholeAnimating) {
			blackholeAnimTime = 0;
		}
	}
	
	public int getDodgesLanded() {
		return dodgesLanded;
	}

	public Skill getSkillTwo() {
		return attackSetTwo;
	}
	
	public void tryJump() {
		if (!jumping && state == ActionState.IDLE) {
			setJumping(true);
			SkillSprites.jumpSound.play();
		}
	}
	
	/**
	 * Facing left, the portrait is placed at anchorX, 790 minus its width. portraitBaseY puts its
	 * top at y 475, so a 60-high portrait sits at 415.
	 */
	public void setPortrait(TextureRegion sprite) {
		portrait = sprite;
		anchorX = 790 - sprite.getRegionWidth();
		portraitY = portraitBaseY = 475 - sprite.getRegionHeight();
	}
	
	public Element pickElement() {
		
		// Each element with level 10 or more rolls 0 up to its bound minus 1, with the bound 10
		// wider for this fighter's own element. Levels under 10 score 0.
		Element picked = Element.NONE;
		
		int light, dark, ice, water, wind, earth, lightning, fire, magma, nature, chaos;
		
		if (lightLevel < 10) {
			light = 0;
		}
		
		else {
			light = random.nextInt(element == Element2.LIGHT ? lightRollBound + 10 :  lightRollBound);
			attackTimer = light;
		}
		
		if (darkLevel < 10) {
			dark = 0;
		} else {
			dark = random.nextInt(element == Element2.DARK ? darkRollBound + 10 : darkRollBound);
			attackTimer = dark;
		}
		
		if (windLevel < 10) {
			wind = 0;
		} else {
			wind = random.nextInt(element == Element2.WIND ? windRollBound + 10 : windRollBound);
			attackTimer = wind;
		}
		
		if (magmaLevel < 10) {
			magma = 0;
		} else {
			magma = random.nextInt(element == Element2.MAGMA ? magmaRollBound + 10 : magmaRollBound);
			attackTimer = magma;
		}
		
		if (earthLevel < 10) {
			earth = 0;
		} else {
			earth = random.nextInt(element == Element2.EARTH ? earthRollBound + 10 : earthRollBound);
			attackTimer = earth;
		}
		
		if (lightningLevel < 10) {
			lightning = 0;
		} else {
			lightning = random.nextInt(element == Element2.LIGHTNING ? lightningRollBound + 10 : lightningRollBound);
			attackTimer = lightning;
		}
		
		if (waterLevel < 10) {
			water = 0;
		} else {
			water = random.nextInt(element == Element2.WATER ? waterRollBound + 10 : waterRollBound);
			attackTimer = water;
		}
		
		if (fireLevel < 10) {
			fire = 0;
		} else {
			fire = random.nextInt(element == Element2.FIRE ? fireRollBound + 10 : fireRollBound);
			attackTimer = fire;
		}
		
		if (iceLevel < 10) {
			ice = 0;
		} else {
			ice = random.nextInt(element == Element2.ICE ? iceRollBound + 10 : iceRollBound);
			attackTimer = ice;
		}
		
		if (plantLevel < 10) {
			nature = 0;
		} else {
			nature = random.nextInt(element == Element2.PLANT ? plantRollBound + 10 : plantRollBound);
			attackTimer = nature;
		}
		
		if (uniqueLevel < 10) {
			chaos = 0;
		} else {
			chaos = random.nextInt(element == Element2.UNIQUE ? uniqueRollBound + 10 : uniqueRollBound);
			attackTimer = chaos;
		}
		
		// The scores are compared in a fixed order, and each losing score is raised to the running
		// best. The highest score wins, and a tie goes to the element earlier in the order. If
		// every score is 0, NONE is returned.
		if (light > 0) {
			picked = Element.LIGHT;
		} else {
			light = 0;
		}
		
		if (dark > light) {
			picked = Element.DARK;
		} else {
			dark = light;
		}
		
		if (wind > dark) {
			picked = Element.WIND;
		} else {
			wind = dark;
		}
		
		if (magma > wind) {
			picked = Element.MAGMA;
		} else {
			magma = wind;
		}
		
		if (earth > magma) {
			picked = Element.EARTH;
		} else {
			earth = magma;
		}
		
		if (lightning > earth) {
			picked = Element.LIGHTNING;
		} else {
			lightning = earth;
		}
		
		if (water > lightning) {
			picked = Element.WATER;
		} else {
			water = lightning;
		}
		
		if (fire > water) {
			picked = Element.FIRE;
		} else {
			fire = water;
		}
		
		if (ice > fire) {
			picked = Element.ICE;
		} else {
			ice = fire;
		}
		
		if (nature > ice) {
			picked = Element.PLANT;
		} else {
			nature = ice;
		}
		
		if (chaos > nature) {
			picked = Element.UNIQUE;
		}
		
		SkillSprites.alterTerrainSound.play(0.5f);
		
		// Choosing ends ALTER_TERRAIN, so hasAlteredTerrain reads false afterwards.
		alterTerrainActive = false;
				
		return picked;
	}
	
	public boolean hasAlteredTerrain() {
		return alterTerrainActive;
	}
	
	public int getEarthRollBound() {
		return earthRollBound;
	}
	
	public Skill getSkillThree() {
		return attackSetThree;
	}

	/**
	 * The shield soaks projectile durations from a pool of 5. kineticBlockY bounces by 5 per call between
	 * 140 and kineticBlockTopY. Once the pool is spent, the shield drops and kineticBlockY resets to 240.
	 */
	public void updateKineticBlock(SpriteBatch batch, Boss opponent) {
		
		if (!shieldStarted) {
			SkillSprites.barrierSound.play();
			kineticBlockPool = 5;
			shieldStarted = true;
		}
		
		// Facing right, the block's right edge sits at 395. Facing left, its left edge sits at
		// 405, leaving a 10-pixel gap around x 400.
		if (facingRight) {
			batch.draw(kineticBlockTexture, kineticBlockRightX, kineticBlockY);
			kineticBlockBox.set(kineticBlockRightX, kineticBlockY, kineticBlockWidth, kineticBlockHeight);
		}
		else {
			batch.draw(kineticBlockTexture, kineticBlockLeftX, kineticBlockY);
			kineticBlockBox.set(kineticBlockLeftX, kineticBlockY, kineticBlockWidth, kineticBlockHeight);

		}
		
		// The block moves 5 per frame and reverses at 140 and at kineticBlockTopY.
		if (kineticBlockRising) {
			kineticBlockY += 5;
		} else {
			kineticBlockY -= 5;
		}
		
		if (kineticBlockY <= 140) {
			kineticBlockRising = true;
		}
		
		if (kineticBlockY >= kineticBlockTopY) {
			kineticBlockRising = false;
		}
		
		for (int i = 0; i < opponent.projectiles.size(); i++) {
			 if (Intersector.overlaps(kineticBlockBox, opponent.projectiles.get(i).getHitbox())) {
				 // Every overlapping projectile is consumed and its durability subtracted, so
				 // several hits in one frame can push the pool below zero. The check below uses
				 // <= for this reason.
				 opponent.projectiles.get(i).setInFlight(false);
				 kineticBlockPool -= opponent.projectiles.get(i).getDurability();
			 }
		}
		
		if (kineticBlockPool <= 0) {
			kineticBlockActive = false;
			shieldStarted = false;
			kineticBlockY = 240;
			kineticBlockRising = false;
		}

	}
	
	public boolean isKineticBlockActive() {
		return kineticBlockActive;
	}
	
	/**
	 * plantRollBound becomes the PLANT roll bound in pickElement.
	 */
	public void setPlantLevel(int level) {
		plantLevel = level;
		plantRollBound = (level * 2) + 8;
	}

	/**
	 * The boss rises 3 per call until astralCastY is clamped at 300. After that, every 2000 ms
	 * it summons clone 1 or 2 at random. A round counts only when both clones have
	 * finished. After 5 rounds the cast ends and astralCastY goes back to 140.
	 */
	public void updateAstralClone(SpriteBatch batch, long currentTime) {
		
		// The caster is drawn in coreSprite at astralCastY every frame, at x 40 facing right or
		// against the 760 edge facing left.
		if (facingRight) {
			batch.draw(coreSprite, 40, astralCastY);
		} else {
			batch.draw(coreSprite, 760 - coreSprite.getRegionWidth(), astralCastY);
		}
		
		if (!astralCastRaised) {
			// While rising, the frame is getFrame2, and the body is also drawn at its normal
			// place.
			coreSprite = getFrame2();
			astralCastY += 3;
			if (astralCastY >= 300) {
				astralCastY = 300;
				astralCastRaised = true;
			}
			drawBody(batch);
		}
		
if (astralCastRaised) {
	
	
	if (currentTime >= nextSummonTime) {
		
				
				// absorbing latches the clone choice until the round ends.
				if (!absorbing) {
					cloneChoice = random.nextInt(2) + 1;
					absorbing = true;
				}
				
				if (!cloneSummoned) {
					switch (cloneChoice) {
					
					case 1:
						setPaused(true);
						setCloneMode(CloneType.CLONE);
						cloneShot.setInFlight(true);
						break;
						
					case 2:
						setPaused(true);
						setCloneMode(CloneType.CLONE_2);
						cloneShot2.setInFlight(true);
						break;
					}
				
					
				cloneSummoned = true;
		}
				
		// The deadline is cleared on every expiry, summon or not. While a clone is still out, the
		// method just waits another 2000 ms.
		summonTimerArmed = false;
		
	}
	
	// The deadline is re-armed from currentTime whenever summonTimerArmed is cleared, so the next
	// summon waits a full 2000 ms after the previous one.
	if (!summonTimerArmed) {
		nextSummonTime = currentTime + 2000;
		summonTimerArmed = true;
	}
	
	if (cloneSummoned && !cloneShot.isInFlight() && !cloneShot2.isInFlight()) {
		cloneSummoned = false;
		absorbing = false;
		cloneRounds++;
	}
	
}

if (cloneRounds >= 5) {
	astralCastActive = false;
	cloneRounds = 0;
	astralCastRaised = false;
	astralCastY = 140;
}

	}

	public boolean isSummoning() {
		return astralCastActive;
	}

	public int getEarthLevel() {
		return earthLevel;
	}
	
	public Skill getSkillFour() {
		return attackSetFour;
	}

	public void drawBody(SpriteBatch batch) {
		// getPosX is x 40 facing right and leftFacingX facing left.
		batch.draw(currentSprite, getPosX(), getPosY());
	}

	/**
	 * The idle pose that the other actions return to, in phase form (phased) or normal form, for each facing.
	 */
	public TextureRegion getActiveFrame() {
		return phased ? (facingRight ? idleSprite : chargeAnim) : (facingRight ? bigFrame : chargeAltSprite);
	}

	public TextureRegion getFrame() {
		return phased ? (facingRight ? dodgeSprite : frameBeamAlt) : (facingRight ? browSprite : frameBarrier);
	}

	/**
	 * Puts every element level back to the value setElements stored, through the level setters,
	 * so the roll bounds follow.
	 */
	public void restoreState() {
		setLightLevel(baseLightLevel);
		setDarkLevel(baseDarkLevel);
		setWindLevel(baseWindLevel);
		setMagmaLevel(baseMagmaLevel);
		setEarthLevel(baseEarthLevel);
		setLightningLevel(baseLightningLevel);
		setWaterLevel(baseWaterLevel);
		setFireLevel(baseFireLevel);
		setIceLevel(baseIceLevel);
		setPlantLevel(basePlantLevel);
		setUniqueLevel(baseUniqueLevel);
	}

	/**
	 * darkRollBound becomes the DARK roll bound in pickElement.
	 */
	public void setDarkLevel(int level) {
		darkLevel = level;
		darkRollBound = (level * 2) + 8;
	}

	/**
	 * uniqueRollBound becomes the UNIQUE roll bound in pickElement.
	 */
	public void setUniqueLevel(int level) {
		uniqueLevel = level;
		uniqueRollBound = (level * 2) + 8;
	}

    /**
     * Shared art of the barrier, the mirror barrier and the kinetic block, with their sizes, all
     * set in setEffectSprites.
     */
    private static TextureRegion shieldTexture;
    private static TextureRegion[] barrierFrames;
    private static int barrierHeight;
    private static int bossWidth;
    private static int kineticBlockWidth;
    private static int kineticBlockHeight;

    private long barrierEndTime;
    /**
     * Start latch used by both updateBarrier and updateKineticBlock.
     */
    private boolean shieldStarted;
    private Skill body;
    private float barrierShieldY;
    private int damageHits;
    private int comboStep;
    private ParticleEffects particles;
    private boolean locked;
    Boss opponent;
    private int pendingRoll;
    private boolean boomActive;
    AuraSprite boomShot;
    private boolean boomFlag;
    private TextureRegion boomSprite;
    private int boomTimer;
    private int powerLevel = 300;
    /**
     * Computed once at construction from the static sizes. For a 200-wide hole frame, the
     * left-facing hole sits at 300 to 500, the same spot as the right-facing one.
     */
    private final int blackholeLeftX = 500 - blackholeWidth;
    private int baseLightningLevel = 0;
    private final int mirrorRightX = 300;
    private final int mirrorLeftX = 500 - barrierWidth;
    private final int centerX = 400 - bossWidth / 2;
    private float floatOffset = 0f;
    private final int highSpawnX = 240;
    private int kineticBlockY = 240;
    /**
     * Highest y of the block's bottom edge, which puts its top at 480.
     */
    private final int kineticBlockTopY = 480 - kineticBlockHeight;
    private final int kineticBlockRightX = 395 - kineticBlockWidth;
    private final int kineticBlockLeftX = 405;
    private int attackIndex = 5;
    private AttackType attackPattern = AttackType.NONE;
    private CloneType cloneMode = CloneType.NONE;
    private int iceLevel = 0;
    private int currentY = 140;
    private Element2 element = Element2.NONE;
    private Element2 prevElement = Element2.NONE;
    /**
     * Starts at HARDEST. copyFrom sets VERY_HARD, and updateDifficulty changes it as health falls.
     */
    private Difficulty2 difficulty = Difficulty2.HARDEST;

    // Launches and moves one of the three projectiles falling diagonally from the top
    public void updateAttack(SpriteBatch batch, int shotIndex) {
        // shotIndex is 1, 2 or 3; any other value does nothing. Each projectile moves only
        // while isInFlight() is true, and its launch setup runs once per flight, guarded by isLaunched.
        switch (shotIndex) {
            case 1:
                if (meteorShot.isInFlight()) {
                    if (!meteorShot.isLaunched()) {
                        meteorShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                meteorShot.getElement());
                        if (facingRight) {
                            // Facing right, the three meteors start at x 0, 240 and 490. Facing
                            // left, they start at 800, leftFacingX - 200 and leftFacingX - 450,
                            // which is 800, 460 and 210 when leftFacingX is 660. Each starts one
                            // shot-height above the 480 top.
                            meteorShot.setDrawX(0);
                        } else if (!facingRight) {
                            meteorShot.setDrawX(800);
                        }
                        meteorShot.setDrawY(480 + meteorShot.getHeight());

                        // speedRoll is 1 to 100. With fastShotChance at 30, rolls 1 to 30 take the
                        // faster branch (8, 14) and rolls 31 to 100 take the slower one (5, 9). So
                        // fastShotChance works as a percentage chance of the fast volley.
                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {

                            meteorShot.setVelocityX(5);
                            meteorShot.setVelocityY(9);
                        } else {

                            meteorShot.setVelocityX(8);
                            meteorShot.setVelocityY(14);
                        }

                        meteorShot.setLaunched(true);
                    }

                    meteorShot.getHitbox().set(meteorShot.getDrawX(), meteorShot.getDrawY(),
                            meteorShot.getWidth(), meteorShot.getHeight());

                    if (facingRight) {
                        meteorShot.setDrawX(meteorShot.getDrawX() + meteorShot.getVelocityX());
                        meteorShot.setDrawY(meteorShot.getDrawY() - meteorShot.getVelocityY());
                        drawProjectile(meteorShot, batch);
                        meteorShot.setPosX(meteorShot.getDrawX() + meteorShot.getWidth());
                        meteorShot.setPosY(meteorShot.getDrawY()
                                + meteorShot.getHeight() / 2);

                        // The shot stays active until it is a full width past the 800-wide screen
                        // edge. Only then is it marked not in flight.
                        if (meteorShot.getDrawX() >= 800 + meteorShot.getWidth())
                            meteorShot.setInFlightQuietly(false);
                    } else {
                        meteorShot.setDrawX(meteorShot.getDrawX() - meteorShot.getVelocityX());
                        meteorShot.setDrawY(meteorShot.getDrawY() - meteorShot.getVelocityY());
                        drawProjectile(meteorShot, batch);
                        meteorShot.setPosX(meteorShot.getDrawX());
                        meteorShot.setPosY(meteorShot.getDrawY()
                                + meteorShot.getHeight() / 2);

                        if (meteorShot.getDrawX() <= 0 - meteorShot.getWidth())
                            meteorShot.setInFlightQuietly(false);
                    }

                    // finishProjectile runs every frame while the projectile is active, including
                    // the frame where setInFlightQuietly(false) was just called.
                    finishProjectile(meteorShot);
                }
                break;
            case 2:
                if (meteorShot2.isInFlight()) {
                    if (!meteorShot2.isLaunched()) {
                        meteorShot2.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                meteorShot2.getElement());

                        if (facingRight) {
                            meteorShot2.setDrawX(240);
                        } else if (!facingRight) {
                            // When facing left, launch points are measured back from leftFacingX
                            // instead of using fixed screen positions.
                            meteorShot2.setDrawX(leftFacingX - 200);
                        }
                        meteorShot2.setDrawY(480 + meteorShot2.getHeight());

                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {

                            meteorShot2.setVelocityX(5);
                            meteorShot2.setVelocityY(9);
                        } else {

                            meteorShot2.setVelocityX(8);
                            meteorShot2.setVelocityY(14);
                        }

                        meteorShot2.setLaunched(true);
                    }

                    meteorShot2.getHitbox().set(meteorShot2.getDrawX(), meteorShot2.getDrawY(),
                            meteorShot2.getWidth(), meteorShot2.getHeight());

                    if (facingRight) {
                        meteorShot2.setDrawX(meteorShot2.getDrawX() + meteorShot2.getVelocityX());
                        meteorShot2.setDrawY(meteorShot2.getDrawY() - meteorShot2.getVelocityY());
                        drawProjectile(meteorShot2, batch);
                        meteorShot2.setPosX(meteorShot2.getDrawX() + meteorShot2.getWidth());
                        meteorShot2.setPosY(meteorShot2.getDrawY() + meteorShot2.getHeight() / 2);

                        if (meteorShot2.getDrawX() >= 800 + meteorShot2.getWidth())
                            meteorShot2.setInFlightQuietly(false);
                    } else {
                        meteorShot2.setDrawX(meteorShot2.getDrawX() - meteorShot2.getVelocityX());
                        meteorShot2.setDrawY(meteorShot2.getDrawY() - meteorShot2.getVelocityY());
                        drawProjectile(meteorShot2, batch);
                        meteorShot2.setPosX(meteorShot2.getDrawX());
                        meteorShot2.setPosY(meteorShot2.getDrawY() + meteorShot2.getHeight() / 2);

                        if (meteorShot2.getDrawX() <= 0 - meteorShot2.getWidth())
                            meteorShot2.setInFlightQuietly(false);
                    }

                    finishProjectile(meteorShot2);
                }
                break;
            case 3:
                if (meteorShot3.isInFlight()) {
                    if (!meteorShot3.isLaunched()) {
                        meteorShot3.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN,
                                meteorShot3.getElement());
                        if (facingRight) {
                            meteorShot3.setDrawX(490);

                        } else if (!facingRight) {
                            meteorShot3.setDrawX(leftFacingX - 450);
                        }
                        meteorShot3.setDrawY(480 + meteorShot3.getHeight());

                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {

                            meteorShot3.setVelocityX(5);
                            meteorShot3.setVelocityY(9);
                        } else {

                            meteorShot3.setVelocityX(8);
                            meteorShot3.setVelocityY(14);
                        }

                        // The third launch picks the volley's sound: the fast sound plays if any
                        // meteor has speed 8.
                        if (meteorShot.getVelocityX() == 8 || meteorShot2.getVelocityX() == 8
                                || meteorShot3.getVelocityX() == 8) {
                            SkillSprites.shootSound2.play();
                        } else {
                            SkillSprites.shootSound1.play();
                        }

                        meteorShot3.setLaunched(true);
                    }

                    meteorShot3.getHitbox().set(meteorShot3.getDrawX(),
                            meteorShot3.getDrawY(), meteorShot3.getWidth(),
                            meteorShot3.getHeight());

                    if (facingRight) {
                        meteorShot3.setDrawX(meteorShot3.getDrawX()
                                + meteorShot3.getVelocityX());
                        meteorShot3.setDrawY(meteorShot3.getDrawY()
                                - meteorShot3.getVelocityY());
                        drawProjectile(meteorShot3, batch);
                        meteorShot3.setPosX(meteorShot3.getDrawX()
                                + meteorShot3.getWidth());
                        meteorShot3.setPosY(meteorShot3.getDrawY()
                                + meteorShot3.getHeight() / 2);

                        if (meteorShot3.getDrawX() >= 800 + meteorShot3.getWidth())
                            meteorShot3.setInFlightQuietly(false);
                    } else {
                        meteorShot3.setDrawX(meteorShot3.getDrawX()
                                - meteorShot3.getVelocityX());
                        meteorShot3.setDrawY(meteorShot3.getDrawY()
                                - meteorShot3.getVelocityY());
                        drawProjectile(meteorShot3, batch);
                        meteorShot3.setPosX(meteorShot3.getDrawX());
                        meteorShot3.setPosY(meteorShot3.getDrawY()
                                + meteorShot3.getHeight() / 2);

                        if (meteorShot3.getDrawX() <= 0 - meteorShot3.getWidth())
                            meteorShot3.setInFlightQuietly(false);
                    }

                    finishProjectile(meteorShot3);
                }
                break;
            default:
                ;
        }

    }

    public void setOpponent(Boss opponent) {
        this.opponent = opponent;
    }

    public void updateBarrier(SpriteBatch batch, long currentTime) {
        // The first call starts the shield, plays its sound and sets its end time 12 seconds after
        // currentTime. Later calls keep that end time until it expires.
        if (!shieldStarted) {
            SkillSprites.barrierSound.play();
            barrierEndTime = currentTime + 12000;
            shieldStarted = true;
        }

        if (facingRight) {
            // barrierShieldX and barrierShieldY hold the shield's draw position here, not a timer. The
            // shield image is centred on the boss's frame.
            barrierShieldX = getPosX() - shieldTexture.getRegionWidth() / 2
                    + getSpriteWidth() / 2;
        } else if (!facingRight) {
            // Facing left, the shield is centred on the body drawn against the 760 edge.
            barrierShieldX = 760 - getSpriteWidth() - shieldTexture.getRegionWidth()
                    + shieldTexture.getRegionWidth() / 2 + getSpriteWidth() / 2;
        }

        barrierShieldY = getPosY() - shieldTexture.getRegionHeight() / 2 + getAuraHeight() / 2;

        // The collision circle's radius is 55% of the texture width, a little more than the drawn
        // half width.
        barrierShieldBounds.set(barrierShieldX + shieldTexture.getRegionWidth() / 2, barrierShieldY
                + shieldTexture.getRegionHeight() / 2, shieldTexture.getRegionWidth() * 0.55f);

        batch.draw(shieldTexture, barrierShieldX, barrierShieldY);

        if (currentTime >= barrierEndTime) {
            shieldStarted = false;
            barrierActive = false;
        }
    }

    public boolean isBarrierActive() {
        return barrierActive;
    }

    public int getFireRollBound() {
        return fireRollBound;
    }

    // exposes the body so other classes don't need the private field
    public Skill getSkillFive() {
        return body;
    }

    // Launches and moves one of the two projectiles coming in from far off screen
    public void updateDropAttack(SpriteBatch batch, int shotIndex) {
        switch (shotIndex) {
            case 1:
                // The first big meteor starts 600 pixels plus its width beyond the edge, or 650
                // for ICE and LIGHTNING. Facing left, it starts at 1400 or 1450. It crosses
                // diagonally at 10 and 4.5 per frame, or 14 and 6 when the roll is fast.
                if (bigMeteorShot.isInFlight()) {
                    if (!bigMeteorShot.isLaunched()) {
                        bigMeteorShot.chooseFrame(SlashDirection.DIAGONAL_DOWN,
                                bigMeteorShot.getElement());
                        if (facingRight) {
                            if (bigMeteorShot.getElement() == Element2.ICE
                                    || bigMeteorShot.getElement() == Element2.LIGHTNING)
                                bigMeteorShot.setDrawX(-650 - bigMeteorShot.getWidth());
                            else
                                bigMeteorShot.setDrawX(-600 - bigMeteorShot.getWidth());

                        } else if (!facingRight) {
                            if (bigMeteorShot.getElement() == Element2.ICE
                                    || bigMeteorShot.getElement() == Element2.LIGHTNING)
                                bigMeteorShot.setDrawX(1450);
                            else
                                bigMeteorShot.setDrawX(1400);
                        }
                        bigMeteorShot.setDrawY(480 + bigMeteorShot.getHeight());

                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {

                            bigMeteorShot.setVelocityX(10);
                            bigMeteorShot.setVelocityY(4.5f);
                        } else {

                            bigMeteorShot.setVelocityX(14);
                            bigMeteorShot.setVelocityY(6);
                        }

                        bigMeteorShot.setLaunched(true);
                    }

                    bigMeteorShot.getHitbox().set(bigMeteorShot.getDrawX(), bigMeteorShot.getDrawY(),
                            bigMeteorShot.getWidth(), bigMeteorShot.getHeight());

                    if (facingRight) {
                        bigMeteorShot.setDrawX(bigMeteorShot.getDrawX() + bigMeteorShot.getVelocityX());
                        bigMeteorShot.setDrawY(bigMeteorShot.getDrawY() - bigMeteorShot.getVelocityY());
                        drawProjectile(bigMeteorShot, batch);
                        bigMeteorShot.setPosX(bigMeteorShot.getDrawX() + bigMeteorShot.getWidth());
                        bigMeteorShot.setPosY(bigMeteorShot.getDrawY() + bigMeteorShot.getHeight() / 2);

                        if (bigMeteorShot.getDrawX() >= 800 + bigMeteorShot.getWidth())
                            bigMeteorShot.setInFlightQuietly(false);
                    } else {
                        bigMeteorShot.setDrawX(bigMeteorShot.getDrawX() - bigMeteorShot.getVelocityX());
                        bigMeteorShot.setDrawY(bigMeteorShot.getDrawY() - bigMeteorShot.getVelocityY());
                        drawProjectile(bigMeteorShot, batch);
                        bigMeteorShot.setPosX(bigMeteorShot.getDrawX());
                        bigMeteorShot.setPosY(bigMeteorShot.getDrawY() + bigMeteorShot.getHeight() / 2);

                        if (bigMeteorShot.getDrawX() <= 0 - bigMeteorShot.getWidth())
                            bigMeteorShot.setInFlightQuietly(false);
                    }

                    finishProjectile(bigMeteorShot);
                }
                break;
            case 2:
                if (bigMeteorShot2.isInFlight()) {
                    if (!bigMeteorShot2.isLaunched()) {
                        bigMeteorShot2.chooseFrame(SlashDirection.DIAGONAL_DOWN,
                                bigMeteorShot2.getElement());
                        if (facingRight) {
                            // The second big meteor starts closer, 100 or 150 pixels plus one and
                            // a half widths beyond the edge, so it enters before the first.
                            if (bigMeteorShot2.getElement() == Element2.ICE
                                    || bigMeteorShot2.getElement() == Element2.LIGHTNING)
                                bigMeteorShot2.setDrawX(-150 - bigMeteorShot2.getWidth() / 2 - bigMeteorShot2.getWidth());
                            else
                                bigMeteorShot2.setDrawX(-100 - bigMeteorShot2.getWidth() / 2 - bigMeteorShot2.getWidth());

                        } else if (!facingRight) {
                            if (bigMeteorShot2.getElement() == Element2.ICE
                                    || bigMeteorShot2.getElement() == Element2.LIGHTNING)
                                bigMeteorShot2.setDrawX(950 + bigMeteorShot2.getWidth() / 2);
                            else
                                bigMeteorShot2.setDrawX(900 + bigMeteorShot2.getWidth() / 2);

                        }
                        bigMeteorShot2.setDrawY(480 + bigMeteorShot2.getHeight());

                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {

                            bigMeteorShot2.setVelocityX(10);
                            bigMeteorShot2.setVelocityY(4.5f);
                        } else {

                            bigMeteorShot2.setVelocityX(14);
                            bigMeteorShot2.setVelocityY(6);
                        }

                        // The second launch picks the pair's sound: the fast sound plays if either
                        // meteor has speed 14.
                        if (bigMeteorShot.getVelocityX() == 14 || bigMeteorShot2.getVelocityX() == 14) {
                            SkillSprites.shootSound2.play();
                        } else {
                            SkillSprites.shootSound1.play();
                        }
                        bigMeteorShot2.setLaunched(true);
                    }

                    bigMeteorShot2.getHitbox().set(bigMeteorShot2.getDrawX(), bigMeteorShot2.getDrawY(),
                            bigMeteorShot2.getWidth(), bigMeteorShot2.getHeight());

                    if (facingRight) {
                        bigMeteorShot2.setDrawX(bigMeteorShot2.getDrawX() + bigMeteorShot2.getVelocityX());
                        bigMeteorShot2.setDrawY(bigMeteorShot2.getDrawY() - bigMeteorShot2.getVelocityY());
                        drawProjectile(bigMeteorShot2, batch);
                        bigMeteorShot2.setPosX(bigMeteorShot2.getDrawX() + bigMeteorShot2.getWidth());
                        bigMeteorShot2.setPosY(bigMeteorShot2.getDrawY() + bigMeteorShot2.getHeight() / 2);

                        if (bigMeteorShot2.getDrawX() >= 800 + bigMeteorShot2.getWidth())
                            bigMeteorShot2.setInFlightQuietly(false);
                    } else {
                        bigMeteorShot2.setDrawX(bigMeteorShot2.getDrawX() - bigMeteorShot2.getVelocityX());
                        bigMeteorShot2.setDrawY(bigMeteorShot2.getDrawY() - bigMeteorShot2.getVelocityY());
                        drawProjectile(bigMeteorShot2, batch);
                        bigMeteorShot2.setPosX(bigMeteorShot2.getDrawX());
                        bigMeteorShot2.setPosY(bigMeteorShot2.getDrawY() + bigMeteorShot2.getHeight() / 2);

                        if (bigMeteorShot2.getDrawX() <= 0 - bigMeteorShot2.getWidth())
                            bigMeteorShot2.setInFlightQuietly(false);
                    }

                    finishProjectile(bigMeteorShot2);
                }
                break;
            default:
                ;
        }
    }

    public void setAttackPattern(AttackType pattern) {
        attackPattern = pattern;
    }

    // Launches and moves the horizontal shot fired from the boss
    public void updateBeamAttack(SpriteBatch batch) {
        if (bigShot.isInFlight()) {
            if (!bigShot.isLaunched()) {
                bigShot.chooseFrame(SlashDirection.HORIZONTAL,
                        bigShot.getElement());
                if (facingRight) {
                    bigShot.setDrawX(getSpriteWidth() + 40);
                } else if (!facingRight) {
                    bigShot.setDrawX(leftFacingX - bigShot.getWidth());
                }
                // The vertical launch point depends on the attack kind. ENERGY_BEAM is centred at
                // 70% of the current sprite's height, EYE_BEAMS is aligned to the sprite's full
                // height, and everything else is centred at half height. bodyY is the base Y
                // value here.
                if (bigShot.getElement() == Element2.UNIQUE
                        && bigShot.getAttack() == EffectKind.ENERGY_BEAM)
                    bigShot.setDrawY(bodyY
                            + (int) (currentSprite.getRegionHeight() * 0.7)
                            - bigShot.getHeight() / 2);
                else if (bigShot.getElement() == Element2.UNIQUE
                        && bigShot.getAttack() == EffectKind.EYE_BEAMS)
                    bigShot.setDrawY(bodyY + currentSprite.getRegionHeight()
                            - bigShot.getHeight());
                else
                    bigShot.setDrawY(bodyY
                            + (int) (currentSprite.getRegionHeight() * 0.5)
                            - bigShot.getHeight() / 2);

                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {

                    bigShot.setVelocityX(9);
                } else {

                    // On the fast branch, the speed is 14 three times out of four and 23 one time
                    // out of four. So with fastShotChance at 20, the chance of speed 23 is 20% ×
                    // 25% = 5%.
                    if (random.nextInt(4) + 1 <= 3)
                        bigShot.setVelocityX(14);
                    else
                        bigShot.setVelocityX(23);
                }
                playAttackSound();
                bigShot.setLaunched(true);
            }

            // The hitbox covers 80% of the shot's height measured up from its draw y, and it is
            // taken before the move.
            bigShot.getHitbox().set(bigShot.getDrawX(), bigShot.getDrawY(),
                    bigShot.getWidth(), (int) (bigShot.getHeight() * 0.8));

            if (facingRight) {
                bigShot.setDrawX(bigShot.getDrawX() + bigShot.getVelocityX());
                bigShot.setPosX(bigShot.getDrawX() + bigShot.getWidth());
                bigShot.setPosY(bigShot.getDrawY() + bigShot.getHeight() / 2);
                drawProjectile(bigShot, batch);

                if (bigShot.getDrawX() >= 800 + bigShot.getWidth())
                    bigShot.setInFlightQuietly(false);
            } else {
                bigShot.setDrawX(bigShot.getDrawX() - bigShot.getVelocityX());
                bigShot.setPosX(bigShot.getDrawX());
                bigShot.setPosY(bigShot.getDrawY() + bigShot.getHeight() / 2);
                drawProjectile(bigShot, batch);

                if (bigShot.getDrawX() <= 0 - bigShot.getWidth())
                    bigShot.setInFlightQuietly(false);
            }
        }
    }

    public int getPendingRoll() {
        return pendingRoll;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public void drawMirrorBarrier(SpriteBatch batch, long currentTime) {
        // First call: arm the mirror barrier's end time
        if (!mirrorStarted) {
            mirrorEndTime = currentTime + 7000;  // 7-second barrier
            mirrorStarted = true;
        }

        /* ---- draw the barrier on the facing side ---- */
        if (facingRight) {
            // The barrier is drawn and its hitbox is set at the same spot each frame. That keeps
            // collision lined up with what is on screen. The right-facing barrier sits at mirrorRightX
            // (300), and the left-facing one at mirrorLeftX.
            batch.draw(barrierFrames[0], mirrorRightX, 140f);
            hitbox.set(mirrorRightX, 140f, barrierWidth, barrierHeight);
        } else if (!facingRight) {
            batch.draw(barrierFrames[1], mirrorLeftX, 140f);
            hitbox.set(mirrorLeftX, 140f, barrierWidth, barrierHeight);
        }

        // After duration, reset
        if (currentTime >= mirrorEndTime) {
            mirrorStarted = false;
            mirrorActive = false;
        }
    }

    /**
     * Only the facing is fixed here. copyFrom builds the hitboxes, Random and shots, and the
     * setters supply the art and stats.
     */
    public Boss(boolean startFacingRight) {
        this.facingRight = startFacingRight;
    }

    /**
     * The player's side, facing right.
     */
    public Boss() {
        this(true);
    }

    /**
     * fireCloneShot matches on the ordinal: 1 is CLONE and 2 is CLONE_2.
     */
    public enum CloneType { NONE, CLONE, CLONE_2 }

    private static float absorbDistance;
    private TextureRegion idleRegion;
    /**
     * Set together with a jump by startJumpShot and the AI's jump case. updateJump fires lowShot
     * near the top of the jump and clears it.
     */
    boolean dashing;
    private Element2 baseElement;
    private int stepCount;
    private boolean visible;
    private boolean chargingDown;
    protected TextureRegion dodgeSprite3;
    private TextureRegion cloudSprite;
    private TextureRegion jumpRegion;
    private boolean moving;
    protected boolean hitThisFrame;
    long lastHitTime;
    boolean hitLocked;
    private long actionStartTime;
    private int frameCount;
    private boolean finished;
    private float posX;
    private TextureRegion shootRegion;
    private int animTimer;
    protected long deathTime;
    private TextureRegion shootHighRegion;
    private int drawY;
    private float velocityX;
    ParticleEffect frontEffect;
    protected boolean dying;
    int reactionRoll;
    private int width;
    private TextureRegion deflectRegion;
    private int height;
    private float velocityY;
    ParticleEffect backEffect;
    protected boolean defeated;
    private int attackCount;
    private TextureRegion specialRegion;
    private float scale;
    private long cooldownEndTime;
    private float reach;
    private Circle arena;
    private TextureRegion dodgeRegion;
    int groundRoll;
    int jumpReaction;
    int groundShotRoll;
    /**
     * Every landed hit sets this back to 5.
     */
    private int deflectsLeft = 5;

    public void applyHit(final Boss attacker, final AuraSprite shot) {
        // no damage is taken during a special move
        if (state == ActionState.SPECIAL) return;
        // Damage has two parts: distance × durability × damageTakenScale scaled by a tier factor, plus
        // the shot's frame count scaled again. For example, distance 4, durability 2 and power 1 in
        // this tier remove 4 × 0.125 × 2 × 1 = 1.0 before the frame-count part.
        if (shot.getElement() == element && shot.getElement() == elementType) {
            // shot matches both of this boss's elements — weakest hit
            currentHealth -= attacker.getAttackDamage() * 0.125 * shot.getDurability() * damageTakenScale;
            currentHealth -= shot.computeElementDamage(attacker) * 0.25 * 0.125;
        } else if (shot.getElement() == element && shot.getElement() == currentElement
                || (shot.getElement() == counterElement && shot.getElement() == elementType)) {
            currentHealth -= attacker.getAttackDamage() * 0.1875 * shot.getDurability() * damageTakenScale;
            currentHealth -= shot.computeElementDamage(attacker) * 0.375 * 0.1875;
        } else if (shot.getElement() != element
                && (shot.getElement() != counterElement || shot.getElement() != currentElement)
                && shot.getElement() != elementType) {
            // Half damage when the shot matches counterElement or currentElement.
            if ((shot.getElement() == counterElement || shot.getElement() == currentElement)) {
                currentHealth -= attacker.getAttackDamage() * 0.5 * shot.getDurability() * damageTakenScale;
                currentHealth -= shot.computeElementDamage(attacker) * 0.5 * 0.5;
            } else if (element == Element2.UNIQUE && elementType == Element2.UNIQUE) {
                // both elements unique: 80+ on a 1..100 roll gives the reduced hit
                if (random.nextInt(100) + 1 >= 80) {
                    currentHealth -= attacker.getAttackDamage() * 0.5 * shot.getDurability() * damageTakenScale;
                    currentHealth -= shot.computeElementDamage(attacker) * 0.5 * 0.5;
                } else {
                    currentHealth -= attacker.getAttackDamage() * shot.getDurability() * damageTakenScale;
                    currentHealth -= shot.computeElementDamage(attacker) * 0.5;
                }
            } else if (element == Element2.UNIQUE || elementType == Element2.UNIQUE) {
                // one element unique: 90+ on a 1..100 roll gives the reduced hit
                if (random.nextInt(100) + 1 >= 90) {
                    currentHealth -= attacker.getAttackDamage() * 0.5 * shot.getDurability() * damageTakenScale;
                    currentHealth -= shot.computeElementDamage(attacker) * 0.5 * 0.5;
                } else {
                    currentHealth -= attacker.getAttackDamage() * shot.getDurability() * damageTakenScale;
                    currentHealth -= shot.computeElementDamage(attacker) * 0.5;
                }
            } else {
                // Full damage is attack damage × durability × damageTakenScale, plus half the
                // element damage. Damage 15, durability 1 and scale 0.7 remove 10.5 before the
                // element part.
                currentHealth -= attacker.getAttackDamage() * shot.getDurability() * damageTakenScale;
                currentHealth -= shot.computeElementDamage(attacker) * 0.5;
            }
        } else {
            // The remaining case takes a quarter. A shot of this fighter's own element normally
            // lands here, because elementType is NONE unless a copy is running.
            currentHealth -= attacker.getAttackDamage() * 0.25 * shot.getDurability() * damageTakenScale;
            currentHealth -= shot.computeElementDamage(attacker) * 0.5 * 0.25;
        }
        // extra damage from the shared boss variant element
        if (shot.getElement() == bossVariant) {
            if (shot.getElement() == element && shot.getElement() == elementType) currentHealth -= 0.625;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                currentHealth -= 1.25;
            else currentHealth -= 5;
        }
        // extra damage when the shot carries the attacker's own elements
        if (shot.getElement() == attacker.getElement()
                && shot.getElement() == attacker.getElementType()) {
            if (shot.getElement() == element && shot.getElement() == elementType)
                currentHealth -= 2.0;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                currentHealth -= 4.0;
            else currentHealth -= 8;
        } else if (shot.getElement() == attacker.getElement()
                || shot.getElement() == attacker.getElementType()) {
            if (shot.getElement() == element && shot.getElement() == elementType)
                currentHealth -= 1.0;
            else if (shot.getElement() == element || shot.getElement() == elementType)
                currentHealth -= 2.0;
            else currentHealth -= 4;
        }
        // A UNIQUE defender also has a 21 in 100 chance per hit, or 11 in 100 when only one
        // element is UNIQUE, to raise chargingDown.
        if (element == Element2.UNIQUE && elementType == Element2.UNIQUE) {
            if (!chargingDown && random.nextInt(100) + 1 >= 80) {
                chargingDown = true;
            }
        } else if (element == Element2.UNIQUE || elementType == Element2.UNIQUE) {
            if (!chargingDown && random.nextInt(100) + 1 >= 90) {
                chargingDown = true;
            }
        }
        // Every landed hit resets deflectsLeft to its starting value of 5.
        deflectsLeft = 5;
        // Health is clamped at 0 only. The healing paths clamp to maxHealth themselves.
        if (currentHealth < 0) currentHealth = 0;
    }

    /**
     * Rebuild the collision hitbox for the current state and facing.
     */
    public void updateHitbox() {
        if (state == ActionState.ABSORB) {
            if (facingRight) {
                // While absorbing, the box widens by absorbDistance toward the front, which is on
                // the left side when facing left.
                collisionBounds.set(getPosX(), getPosY(), getSpriteWidth() + absorbDistance, getAuraHeight());
            } else {
                collisionBounds.set(getPosX() - absorbDistance, getPosY(), getSpriteWidth() + absorbDistance, getAuraHeight());
            }
        } else if (state == ActionState.DODGE) {
            if (facingRight) {
                collisionBounds.set(getPosX(), getPosY(), getSpriteWidth(), getAuraHeight());
            } else {
                // Facing left while dodging, the box is anchored from x = 760 minus the dodge
                // sprite's width instead of from getPosX().
                collisionBounds.set(760 - dodgeSprite3.getRegionWidth(), getPosY(), getSpriteWidth(), getAuraHeight());
            }
        } else {
            collisionBounds.set(getPosX(), getPosY(), getSpriteWidth(), getAuraHeight());
        }
    }

    /**
     * Start the attack matching the shot's kind when the shot is free and the boss is idle.
     */
    public void startAttack(final AuraSprite shot) {
        // A shot already in flight, or a boss that is not idle, leaves everything unchanged.
        if (shot.isInFlight() || state != ActionState.IDLE) return;
        // Only the single-shot kinds set a pattern. For any other kind the pattern stays as it
        // was, but attacking, the in-flight flag and the energy cost still apply.
        switch (shot.getKind()) {
            case BIG:   setAttackPattern(AttackType.BIG);   break;
            case SPACE: setAttackPattern(AttackType.SPACE); break;
            case SPACE_2: setAttackPattern(AttackType.SPACE_2); break;
            case TRICK: setAttackPattern(AttackType.TRICK); break;
            case TRICK_2: setAttackPattern(AttackType.TRICK_2); break;
            case CHARGE: setAttackPattern(AttackType.CHARGE); break;
            case GIANT: setAttackPattern(AttackType.GIANT); break;
            default: break;
        }
        setAttacking(true);
        shot.setInFlight(true);
        spendEnergy();
    }

    /**
     * Start charging if the boss is not stunned and is idle.
     */
    public void startJumpShot() {
        // A jumping or busy boss does not start the jump.
        if (isJumping() || state != ActionState.IDLE) return;
        setJumping(true);
        dashing = true;
    }

    /**
     * Get the correct barrier sprite for the current facing direction.
     * @return the barrier sprite to draw
     */
    public TextureRegion getBarrierSprite() {
        if (facingRight) {
            return cloudSprite;
        } else {
            return absorbSprite2;
        }
    }

    /**
     * @return the effect's circle
     */
    public Circle getBlackholeBounds() {
        return blackholeBounds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIceLevel(int level) {
        iceLevel = level;
        // For example, level 10 gives iceRollBound = 10 × 2 + 8 = 28.
        iceRollBound = level * 2 + 8;
    }

    /**
     * Launch the big meteor attack if both shots are free and the boss is idle.
     */
    public void startMeteorPair(final AuraSprite shot1, final AuraSprite shot2) {
        // The meteor pair needs both shots free; if either is in flight, neither is consumed.
        if (shot1.isInFlight() || shot2.isInFlight() || state != ActionState.IDLE) return;
        setAttackPattern(AttackType.BIG_METEOR);
        setAttacking(true);
        shot1.setInFlight(true);
        shot2.setInFlight(true);
        spendEnergy();
    }

    /**
     * Roll once, then either fire the ground shot or pick a random attack.
     */
    public void updateGroundAttack() {
        // groundChosen makes this run once per decision. It is set even when the ground shot could
        // not fire because the shot was in flight or the boss was not idle.
        if (!groundChosen) {
            if (!groundRolled) {
                // The roll is 1..9 when energy is 30 and 1..6 otherwise. With the smaller
                // range, 7..9 can never come up, so the random-attack branch is unreachable.
                groundRoll = random.nextInt(energy == 30 ? 9 : 6) + 1;
                groundRolled = true;
            }

            // Rolls 4 to 6 have no case and do nothing. With full energy, 1..3 fire the ground
            // shot a third of the time and 7..9 pick a random skill a third of the time.
            switch (groundRoll) {
                case 1:
                case 2:
                case 3:
                    if (!groundShot.isInFlight() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAttacking(true);
                        groundShot.setInFlight(true);
                    }
                    break;

                case 7:
                case 8:
                case 9:
                    chooseRandomAttack();
                    break;
            }

            groundChosen = true;
        }
    }

    /**
     * Get the jump attack sprite based on facing direction.
     * @return the jump sprite to draw
     */
    public TextureRegion getJumpSprite() {
        if (facingRight) {
            return guardSprite;
        } else {
            return dodgeLeftTexture;
        }
    }

    public float getFrontRangeMax() {
        return frontRangeMax;
    }

    public boolean isCasting() {
        return casting;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    /**
     * Start the spread or meteor attack if all three shots are free and the boss is idle.
     */
    public void startSpreadAttack(
            final AuraSprite s1, final AuraSprite s2, final AuraSprite s3
    ) {
        if (s1.isInFlight() || s2.isInFlight() || s3.isInFlight() || state != ActionState.IDLE) return;
        // The pattern follows the first shot's kind, and updateSpecialCharge then plays the shared
        // three-shot pose.
        switch (s1.getKind()) {
            case METEOR:setAttackPattern(AttackType.METEOR);break;
            case SPREAD:setAttackPattern(AttackType.SPREAD);break;
            default: break;
        }
        setAttacking(true);
        s1.setInFlight(true);
        s2.setInFlight(true);
        s3.setInFlight(true);
        spendEnergy();
    }

    /**
     * Roll once against the threshold, then pick a jump reaction variant.
     */
    public void updateJumpAttack() {
        // reactionRoll is rolled once, in 1..100, until reactionRolled is cleared elsewhere.
        if (!reactionRolled) {
            reactionRoll = random.nextInt(100) + 1;
            reactionRolled = true;
        }
        // A roll above attackThreshold triggers a reaction. For example, threshold 70 gives 30 of
        // 100 values, 71 through 100. jumpReactionDone limits the reaction to once.
        if (reactionRoll > attackThreshold && !jumpReactionDone) {
            if (!jumpReactionRolled) {
                if (state == ActionState.JUMP) {
                    jumpReaction = 1;
                } else {
                    jumpReaction = random.nextInt(2) + 1;
                }
                jumpReactionRolled = true;
            }

            switch (jumpReaction) {
                case 1:
                    // Variant 1 does nothing if the jump is ready, the boss is absorbing, or
                    // dodgeRequested is set.
                    if (!rising && state != ActionState.ABSORB && !dodgeRequested) {
                        setDodgeRequested(true);
                    }
                    break;

                case 2:
                    // Variant 2 falls back to setDodgeRequested whenever the boss is not idle.
                    if (state == ActionState.IDLE) {
                        setDeflectActive(true);
                    } else {
                        setDodgeRequested(true);
                    }
                    break;
            }

            jumpReactionDone = true;
        }
    }

    public TextureRegion getBackSprite() {
        if (facingRight) {
            return absorbSprite3;
        } else {
            return targetBar;
        }
    }

    public float getBackRangeMax() {
        return backRangeMax;
    }

    public boolean isShooting() {
        return longCastActive;
    }

    public void setGridX(int x) {
        gridX = x;
    }

    /**
     * Launch (on first use) and move one of the three shots, then draw it.
     * A shot leaving the screen is switched off.
     */
    public void updateProjectiles(SpriteBatch batch, int shotIndex) {
        // shotIndex picks which of the three shots to advance. Values other than 1..3 do nothing.
        switch (shotIndex) {
            case 1:
                if (spreadShot.isInFlight()) {
                    // The launched flag makes launch setup run once per firing. Later frames only
                    // move and draw the shot.
                    if (!spreadShot.isLaunched()) {
                        spreadShot.chooseFrameAlt(SlashDirection.HORIZONTAL, spreadShot.getElement());
                        if (facingRight) {
                            spreadShot.setDrawX(getSpriteWidth() + 40);
                        } else {
                            spreadShot.setDrawX(leftFacingX - spreadShot.getWidth());
                        }
                        if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.isShockwave()) {
                            // Vertical placement depends on the shot's attack kind only for
                            // UNIQUE-element shots. All others are centred at half the aura width
                            // above bodyY.
                            spreadShot.setDrawY(bodyY + (int) (currentSprite.getRegionHeight() * 0.5) - spreadShot.getHeight() / 2);
                        } else if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.getAttack() == EffectKind.ENERGY_BEAM) {
                            spreadShot.setDrawY(bodyY + (int) (getAuraHeight() * 0.6));
                        } else if (spreadShot.getElement() == Element2.UNIQUE && spreadShot.getAttack() == EffectKind.EYE_BEAMS) {
                            spreadShot.setDrawY(bodyY + (getAuraHeight() - spreadShot.getHeight() * 2));
                        } else {
                            spreadShot.setDrawY(bodyY + (int) (getAuraHeight() * 0.5));
                        }
                        // Speed roll: a value in 1..100 above fastShotChance gives 9. Otherwise
                        // there is a 3 in 4 chance of 14 and a 1 in 4 chance of 23. For example,
                        // fastShotChance 25 makes 75% of shots slow.
                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {
                            spreadShot.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                spreadShot.setVelocityX(14.0F);
                            } else {
                                spreadShot.setVelocityX(23.0F);
                            }
                        }
                        spreadShot.setLaunched(true);
                    }
                    spreadShot.getHitbox().set(spreadShot.getDrawX(), spreadShot.getDrawY(), spreadShot.getWidth(), spreadShot.getHeight());
                    if (facingRight) {
                        spreadShot.setDrawX(spreadShot.getDrawX() + spreadShot.getVelocityX());
                        drawProjectile(spreadShot, batch);
                        spreadShot.setPosX(spreadShot.getDrawX() + spreadShot.getWidth());
                        spreadShot.setPosY(spreadShot.getDrawY() + spreadShot.getHeight() / 2);
                        if (spreadShot.getDrawX() >= spreadShot.getWidth() + 800) {
                            spreadShot.setInFlightQuietly(false);
                        }
                    } else {
                        spreadShot.setDrawX(spreadShot.getDrawX() - spreadShot.getVelocityX());
                        drawProjectile(spreadShot, batch);
                        spreadShot.setPosX(spreadShot.getDrawX());
                        spreadShot.setPosY(spreadShot.getDrawY() + spreadShot.getHeight() / 2);
                        if (spreadShot.getDrawX() <= 0 - spreadShot.getWidth()) {
                            spreadShot.setInFlightQuietly(false);
                        }
                    }
                }
                break;
            case 2:
                if (spreadShot2.isInFlight()) {
                    if (!spreadShot2.isLaunched()) {
                        spreadShot2.chooseFrameAlt(SlashDirection.HORIZONTAL, spreadShot2.getElement());
                        if (facingRight) {
                            spreadShot2.setDrawX(getSpriteWidth() + 40);
                        } else {
                            spreadShot2.setDrawX(leftFacingX - spreadShot2.getWidth());
                        }
                        // The second and third spread shots fire 100 and 200 pixels above the
                        // first one's base height, making a vertical fan of three parallel shots.
                        spreadShot2.setDrawY(100 + bodyY + (int) (getAuraHeight() * 0.5));
                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {
                            spreadShot2.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                spreadShot2.setVelocityX(14.0F);
                            } else {
                                spreadShot2.setVelocityX(23.0F);
                            }
                        }
                        spreadShot2.setLaunched(true);
                    }
                    spreadShot2.getHitbox().set(spreadShot2.getDrawX(), spreadShot2.getDrawY(), spreadShot2.getWidth(), spreadShot2.getHeight());
                    if (facingRight) {
                        spreadShot2.setDrawX(spreadShot2.getDrawX() + spreadShot2.getVelocityX());
                        drawProjectile(spreadShot2, batch);
                        spreadShot2.setPosX(spreadShot2.getDrawX() + spreadShot2.getWidth());
                        spreadShot2.setPosY(spreadShot2.getDrawY() + spreadShot2.getHeight() / 2);
                        if (spreadShot2.getDrawX() >= spreadShot2.getWidth() + 800) {
                            spreadShot2.setInFlightQuietly(false);
                        }
                    } else {
                        spreadShot2.setDrawX(spreadShot2.getDrawX() - spreadShot2.getVelocityX());
                        drawProjectile(spreadShot2, batch);
                        spreadShot2.setPosX(spreadShot2.getDrawX());
                        spreadShot2.setPosY(spreadShot2.getDrawY() + spreadShot2.getHeight() / 2);
                        if (spreadShot2.getDrawX() <= 0 - spreadShot2.getWidth()) {
                            spreadShot2.setInFlightQuietly(false);
                        }
                    }
                }
                break;
            case 3:
                if (spreadShot3.isInFlight()) {
                    if (!spreadShot3.isLaunched()) {
                        spreadShot3.chooseFrameAlt(SlashDirection.HORIZONTAL, spreadShot3.getElement());
                        if (facingRight) {
                            spreadShot3.setDrawX(getSpriteWidth() + 40);
                        } else {
                            spreadShot3.setDrawX(leftFacingX - spreadShot3.getWidth());
                        }
                        spreadShot3.setDrawY(200 + bodyY + (int) (getAuraHeight() * 0.5));
                        speedRoll = random.nextInt(100) + 1;
                        if (speedRoll > fastShotChance) {
                            spreadShot3.setVelocityX(9.0F);
                        } else {
                            if (random.nextInt(4) + 1 <= 3) {
                                spreadShot3.setVelocityX(14.0F);
                            } else {
                                spreadShot3.setVelocityX(23.0F);
                            }
                        }
                        // the launch sound depends on whether any of the three shots is fast
                        if (!(spreadShot.getVelocityX() >= 14.0F) && !(spreadShot2.getVelocityX() >= 14.0F) && !(spreadShot3.getVelocityX() >= 14.0F)) {
                            SkillSprites.shootSound1.play();
                        } else {
                            SkillSprites.shootSound2.play();
                        }
                        spreadShot3.setLaunched(true);
                    }
                    spreadShot3.getHitbox().set(spreadShot3.getDrawX(), spreadShot3.getDrawY(), spreadShot3.getWidth(), spreadShot3.getHeight());
                    if (facingRight) {
                        spreadShot3.setDrawX(spreadShot3.getDrawX() + spreadShot3.getVelocityX());
                        drawProjectile(spreadShot3, batch);
                        spreadShot3.setPosX(spreadShot3.getDrawX() + spreadShot3.getWidth());
                        spreadShot3.setPosY(spreadShot3.getDrawY() + spreadShot3.getHeight() / 2);
                        if (spreadShot3.getDrawX() >= spreadShot3.getWidth() + 800) {
                            spreadShot3.setInFlightQuietly(false);
                        }
                    } else {
                        spreadShot3.setDrawX(spreadShot3.getDrawX() - spreadShot3.getVelocityX());
                        drawProjectile(spreadShot3, batch);
                        spreadShot3.setPosX(spreadShot3.getDrawX());
                        spreadShot3.setPosY(spreadShot3.getDrawY() + spreadShot3.getHeight() / 2);
                        if (spreadShot3.getDrawX() <= 0 - spreadShot3.getWidth()) {
                            spreadShot3.setInFlightQuietly(false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Roll once, then either fire the ground shot or pick a random attack.
     */
    public void rollGroundShot() {
        if (!blocking) {
            if (!groundShotRolled) {
                // The roll is 1..3 when energy is 30 and 1..2 otherwise, so case 3 occurs
                // only in the first case. A roll of 2 does nothing.
                groundShotRoll = random.nextInt(energy == 30 ? 3 : 2) + 1;
                groundShotRolled = true;
            }

            switch (groundShotRoll) {
                case 1:
                    if (!groundShot.isInFlight() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAttacking(true);
                        groundShot.setInFlight(true);
                    }
                    break;

                case 3:
                    chooseRandomAttack();
                    break;
            }

            // blocking latches this decision, and updateTimers clears it 500 ms later.
            blocking = true;
        }
    }

    /**
     * The attacker's power that applyHit scales every hit by: damage, which is basePower + 5 and
     * rises with the power boost (setPowerLevel).
     */
    public float getAttackDamage() {
        return damage;
    }

    /**
     * Start of the front band (attackScale) in which an incoming shot's front edge counts as in
     * reach; getFrontRangeMax is its end.
     */
    public float getFrontRangeMin() {
        return attackScale;
    }

    public float getReach() {
        return reach;
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setGridY(int y) {
        gridY = y;
    }

    private Skill attackSetFour;
    private Skill attackSetFive;
    /**
     * Elements with level 10 or more, in setElements order. copyFrom makes this fighter point at
     * the other fighter's list.
     */
    ArrayList<Element2> attackQueue;
    private boolean hovering;
    private TextureRegion activeFrame;
    private TextureRegion activeSprite;
    private boolean reversed;
    private TextureRegion flipSprite;
    private boolean slowStarted;
    private long slowTimeEndTime;
    private TextureRegion portrait;
    private Skill firstEffect;
    protected boolean launched;
    int attackRoll;
    private int counter;
    private Skill secondEffect;
    private boolean landing;
    /**
     * End of the low shot's 350 ms firing pose.
     */
    protected long nextActionTime;
    /**
     * patternPicked latches attackRoll, and patternStarted marks that its action was tried.
     * updateAttackPattern clears both when the action ends.
     */
    boolean patternStarted;
    private int portraitBaseY;
    private Skill thirdEffect;
    boolean patternPicked;
    private int portraitY;
    private Skill fourthEffect;
    private boolean sliding;
    private long nextSummonTime;
    /**
     * End of the AI's one-second idle wait, set when attackRoll is 12 to 14.
     */
    long deadline;
    private Skill fifthEffect;
    private float edgeSpriteX;
    private float edgeSpriteY;
    private int comboCount2;
    private float shotOffset;
    private long lastShotTime;
    private float baseMoveSpeed;
    private Skill attackSetOne;
    private boolean leaping;
    private Skill attackSetTwo;
    private boolean diving;
    private Skill attackSetThree;
    private int attackCounter2 = 0;
    private int baseRange;
    private int phase;

    /**
     * Launches and moves the diagonal shot from the boss's position, rolling its speed once when it starts.
     */
    public void updateLowShot(SpriteBatch batch, long currentTime) {
        if (lowShot.isInFlight()) {
            // The launched flag makes this setup block run once per launch. Afterwards only movement,
            // hitbox and drawing run each frame until finishProjectile ends the shot.
            if (!lowShot.isLaunched()) {
                lowShot.rollElements(this);
                lowShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, lowShot.getElement());

                if (lowShot.getElement() == Element2.UNIQUE && lowShot.isShockwave()) {
                    currentSprite = getActiveSprite();
                } else if (lowShot.getElement() == Element2.UNIQUE && lowShot.getAttack() == EffectKind.EYE_BEAMS) {
                    currentSprite = getFlipSprite();
                } else {
                    currentSprite = getFrame();
                }

                // The firing pose lasts 350 ms. actionDone then lets updateJump swap sprites
                // again.
                nextActionTime = currentTime + 350L;
                actionDone = false;

                if (facingRight) {
                    lowShot.setDrawX(getSpriteWidth() + 40);
                } else {
                    lowShot.setDrawX(leftFacingX - lowShot.getWidth());
                }

                if (lowShot.getElement() == Element2.UNIQUE && lowShot.getAttack() == EffectKind.EYE_BEAMS) {
                    lowShot.setDrawY(bodyY + getAuraHeight() - (lowShot.getHeight() * 2));
                } else {
                    lowShot.setDrawY(bodyY);
                }

                // speedRoll is 1 to 100, so a fastShotChance of 0 always takes the slow branch and
                // 100 never does. The fast branch splits 3 to 1 between a speed of 14 and 23. Eye
                // beams fall a little steeper at each speed.
                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
                    lowShot.setVelocityX(9);
                    lowShot.setVelocityY(2);
                    if (lowShot.getElement() == Element2.UNIQUE && lowShot.getAttack() == EffectKind.EYE_BEAMS) {
                        lowShot.setVelocityY(3);
                    }
                } else {
                    if (random.nextInt(4) + 1 <= 3) {
                        lowShot.setVelocityX(14);
                        lowShot.setVelocityY(3.5f);
                        if (lowShot.getElement() == Element2.UNIQUE && lowShot.getAttack() == EffectKind.EYE_BEAMS) {
                            lowShot.setVelocityY(4.5f);
                        }
                    } else {
                        lowShot.setVelocityX(23);
                        lowShot.setVelocityY(5);
                        if (lowShot.getElement() == Element2.UNIQUE && lowShot.getAttack() == EffectKind.EYE_BEAMS) {
                            lowShot.setVelocityY(7);
                        }
                    }
                }

                playAttackSound();
                // Firing the low shot adds one ki, capped at 30, with no energyGained check.
                energy++;
                if (energy > 30) {
                    energy = 30;
                }
                lowShot.setLaunched(true);
            }

            lowShot.getHitbox().set(lowShot.getDrawX(), lowShot.getDrawY(), lowShot.getWidth(), lowShot.getHeight());

            // If the pose ends mid-jump, the flip sprite is restored and the state is left for
            // updateJump to settle.
            if (!actionDone && currentTime >= nextActionTime) {
                if (isJumping()) {
                    currentSprite = getFlipSprite();
                } else {
                    state = ActionState.IDLE;
                    currentSprite = getActiveFrame();
                }
                actionDone = true;
            }

            if (facingRight) {
                lowShot.setDrawX(lowShot.getDrawX() + lowShot.getVelocityX());
                lowShot.setDrawY(lowShot.getDrawY() - lowShot.getVelocityY());
                lowShot.setPosX(lowShot.getDrawX() + lowShot.getWidth());
                lowShot.setPosY(lowShot.getDrawY() + lowShot.getHeight() / 2);
                drawProjectile(lowShot, batch);
            } else {
                lowShot.setDrawX(lowShot.getDrawX() - lowShot.getVelocityX());
                lowShot.setDrawY(lowShot.getDrawY() - lowShot.getVelocityY());
                lowShot.setPosX(lowShot.getDrawX());
                lowShot.setPosY(lowShot.getDrawY() + lowShot.getHeight() / 2);
                drawProjectile(lowShot, batch);
            }
            finishProjectile(lowShot);
        }
    }

    /**
     * Randomly picks one of up to 18 attack behaviors and waits until it has finished before picking again.
     */
    public void updateAttackPattern(long currentTime) {
        if (!patternStarted) {
            if (!patternPicked) {
                // The pool shrinks from 18 to 14 choices unless energy is at its cap of 30,
                // so cases 15 to 18 (random skill) are only reachable at full combo. patternPicked
                // latches the roll so later frames keep the same pick until the behavior finishes.
                attackRoll = random.nextInt(energy == 30 ? 18 : 14) + 1;
                patternPicked = true;
            }
            // Each case only starts its action when the precondition holds. patternStarted is set even when
            // the precondition fails, and the second switch then decides when to roll again.
            switch (attackRoll) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    // Ground attack
                    if (!groundShot.isInFlight() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.GROUND);
                        setAttacking(true);
                        groundShot.setInFlight(true);
                    }
                    break;
                case 6:
                case 7:
                case 8:
                    // High attack
                    if (!highShot.isInFlight() && state == ActionState.IDLE) {
                        setAttackPattern(AttackType.HIGH);
                        setAttacking(true);
                        highShot.setInFlight(true);
                    }
                    break;
                case 9:
                case 10:
                case 11:
                    // The jump starts only while the jump's LOW shot (lowShot) has a draw x past
                    // 760, so this case can end without acting.
                    if (!isJumping() && state == ActionState.IDLE && lowShot.getDrawX() > 760) {
                        setJumping(true);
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
            patternStarted = true;
        }

        // This switch runs every frame, including the frame the pick was made. It clears patternStarted and
        // patternPicked together so the next call rolls a new pick.
        switch (attackRoll) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (!isAttacking()) {
                    patternStarted = false;
                    patternPicked = false;
                }
                break;
            case 6:
            case 7:
            case 8:
                if (!isAttacking()) {
                    patternStarted = false;
                    patternPicked = false;
                }
                break;
            case 9:
            case 10:
            case 11:
                // Cases 9 to 11 release once the boss is not jumping (isJumping) rather than on
                // isAttacking, so a jump that never started is released on the same frame.
                if (!isJumping()) {
                    patternStarted = false;
                    patternPicked = false;
                }
                break;
            case 12:
            case 13:
            case 14:
                if (currentTime >= deadline) {
                    patternStarted = false;
                    patternPicked = false;
                }
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                if (!isAttacking()) {
                    patternStarted = false;
                    patternPicked = false;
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
     * Returns the portrait sprite.
     */
    public TextureRegion getPortrait() {
        return portrait;
    }

    /**
     * Returns whether copy affinity is active.
     */
    public boolean isCopyBoosted() {
        return copyAffinityActive;
    }

    /**
     * Stores the earth level and derives the EARTH roll bound from it.
     */
    public void setEarthLevel(int level) {
        this.earthLevel = level;
        // Example: level 5 gives a bound of 18.
        earthRollBound = level * 2 + 8;
    }

    /**
     * Slows down the given boss's active projectiles for eight seconds, then restores their saved speeds.
     */
    public void updateSlowTime(long currentTime, Boss opponent) {
        if (!slowStarted) {
            SkillSprites.slowTimeSound.play();
            slowTimeEndTime = 8000 + currentTime;
            slowStarted = true;
        }

        for (int i = 0; i < opponent.projectiles.size(); i++) {
            // The velocitySlowed flag marks projectiles already slowed. Their original velocities are
            // parked in preSlowVelocityX and preSlowVelocityY, so each projectile is saved and slowed only once.
            if (opponent.projectiles.get(i).isInFlight() && !opponent.projectiles.get(i).isVelocitySlowed()) {
                opponent.projectiles.get(i).setPreSlowVelocityX(opponent.projectiles.get(i).getVelocityX());
                opponent.projectiles.get(i).setPreSlowVelocityY(opponent.projectiles.get(i).getVelocityY());
                // Every slowed shot moves 3 across, except GIANT at 0.5 and the meteor kinds with
                // their own pair. The vertical speed depends on the kind, and kinds not listed
                // keep the vertical speed they had.
                opponent.projectiles.get(i).setVelocityX(3);
                switch (opponent.projectiles.get(i).getKind()) {
                    case HIGH:
                        opponent.projectiles.get(i).setVelocityY(0.50f);
                        break;
                    case SPACE:
                        opponent.projectiles.get(i).setVelocityY(0.875f);
                        break;
                    case SPACE_2:
                        opponent.projectiles.get(i).setVelocityY(2.0f);
                        break;
                    case TRICK:
                        opponent.projectiles.get(i).setVelocityY(0.50f);
                        break;
                    case TRICK_2:
                        opponent.projectiles.get(i).setVelocityY(1.25f);
                        break;
                    case GIANT:
                        opponent.projectiles.get(i).setVelocityX(0.50f);
                        break;
                    case LOW:
                    case CLONE:
                        opponent.projectiles.get(i).setVelocityY(0.75f);
                        break;
                    case METEOR:
                    case METEOR_2:
                    case METEOR_3:
                        opponent.projectiles.get(i).setVelocityX(2.0f);
                        opponent.projectiles.get(i).setVelocityY(3.0f);
                        break;
                    case BIG_METEOR:
                    case BIG_METEOR_2:
                        opponent.projectiles.get(i).setVelocityX(5.0f);
                        opponent.projectiles.get(i).setVelocityY(2.0f);
                        break;
                    case PORTAL:
                    case PORTAL_2:
                    case WARP:
                    case WARP_2:
                        opponent.projectiles.get(i).setVelocityY(0.875f);
                        break;
                    case PORTAL_4:
                    case PORTAL_5:
                    case WARP_4:
                    case WARP_5:
                        opponent.projectiles.get(i).setVelocityY(2.0f);
                        break;
                }
                opponent.projectiles.get(i).setVelocitySlowed(true);
            }
        }
        // Speeds are restored only while STOP_TIME (stopTimeActive) is off. Otherwise the slowed projectiles stay
        // slowed but remain marked velocitySlowed, so they are not slowed again.
        if (currentTime >= slowTimeEndTime) {
            slowTimeActive = false;
            slowStarted = false;
            if (!stopTimeActive) {
                for (int i = 0; i < opponent.projectiles.size(); i++) {
                    // Only projectiles still in flight are restored. A projectile that finished
                    // while slowed keeps its velocitySlowed flag.
                    if (opponent.projectiles.get(i).isInFlight() && opponent.projectiles.get(i).isVelocitySlowed()) {
                        opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getPreSlowVelocityX());
                        opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getPreSlowVelocityY());
                        opponent.projectiles.get(i).setVelocitySlowed(false);
                    }
                }
            }
        }
    }

    /**
     * Requests a dodge when the given projectile reaches the boss's range.
     */
    public void checkRightBound(AuraSprite shot) {
        // Triggers when the projectile's right edge reaches backRangeMin and its top is at or
        // below getPosY() plus getAuraHeight().
        if (shot.getDrawX() + shot.getHitbox().getWidth() >= backRangeMin && shot.getDrawY() <= getPosY() + getAuraHeight()) {
            startDodge();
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
     * Returns whether CURE is active.
     */
    public boolean isCureActive() {
        return cureActive;
    }

    /**
     * Stores the element levels, refreshes the hitboxes and lists every element whose level is at least 10.
     */
    public void setElements(int light, int dark, int wind, int magma, int earth, int lightning, int water, int fire, int ice, int plant, int unique) {
        lightLevel = light;
        baseLightLevel = light;
        darkLevel = dark;
        baseDarkLevel = dark;
        windLevel = wind;
        baseWindLevel = wind;
        magmaLevel = magma;
        baseMagmaLevel = magma;
        earthLevel = earth;
        baseEarthLevel = earth;
        lightningLevel = lightning;
        baseLightningLevel = lightning;
        waterLevel = water;
        baseWaterLevel = water;
        fireLevel = fire;
        baseFireLevel = fire;
        iceLevel = ice;
        baseIceLevel = ice;
        plantLevel = plant;
        basePlantLevel = plant;
        uniqueLevel = unique;
        baseUniqueLevel = unique;

        // updateRollBounds runs after every level is written, so each bound ends as 2 × level + 8.
        updateRollBounds();

        // A new list replaces the old one on every call.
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
    public void updateSpaceShot(SpriteBatch batch) {
        if (spaceShot.isInFlight()) {
            if (!spaceShot.isLaunched()) {
                spaceShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, spaceShot.getElement());

                if (facingRight) {
                    // Facing right, the shot appears at 296, 264 and falls to the right at 9 and
                    // 2.5 per frame, or 14 and 4. Facing left, its right edge starts at 504.
                    spaceShot.setDrawX(296);
                    edgeSpriteX = spaceShot.getDrawX();
                } else {
                    spaceShot.setDrawX(504 - spaceShot.getWidth());
                    edgeSpriteX = 504 - edgeSprites[1].getRegionWidth();
                }
                spaceShot.setDrawY(264);

                // edgeSpriteY works out to drawY minus half the shot's height, which centres the edge
                // sprite vertically on the launch point.
                edgeSpriteY = spaceShot.getDrawY() - spaceShot.getHeight() + (spaceShot.getHeight() / 2);

                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
                    spaceShot.setVelocityX(9);
                    spaceShot.setVelocityY(2.5f);
                } else {
                    spaceShot.setVelocityX(14);
                    spaceShot.setVelocityY(4);
                }

                playAttackSound();
                spaceShot.setLaunched(true);
            }

            spaceShot.getHitbox().set(spaceShot.getDrawX(), spaceShot.getDrawY(), spaceShot.getWidth(), spaceShot.getHeight());
            if (facingRight) {
                spaceShot.setDrawX(spaceShot.getDrawX() + spaceShot.getVelocityX());
                spaceShot.setDrawY(spaceShot.getDrawY() - spaceShot.getVelocityY());

                spaceShot.setPosX(spaceShot.getDrawX() + spaceShot.getWidth());
                spaceShot.setPosY(spaceShot.getDrawY() + spaceShot.getHeight() / 2);

                batch.draw(edgeSprites[2], edgeSpriteX, edgeSpriteY);
                drawProjectile(spaceShot, batch);
            } else {
                spaceShot.setDrawX(spaceShot.getDrawX() - spaceShot.getVelocityX());
                spaceShot.setDrawY(spaceShot.getDrawY() - spaceShot.getVelocityY());

                spaceShot.setPosX(spaceShot.getDrawX());
                spaceShot.setPosY(spaceShot.getDrawY() + spaceShot.getHeight() / 2);

                batch.draw(edgeSprites[1], edgeSpriteX, edgeSpriteY);
                drawProjectile(spaceShot, batch);
            }
            finishProjectile(spaceShot);
        }
    }

    /**
     * Requests a dodge when the given projectile flies within 50 units above the jumping boss.
     */
    public void checkFlyingHit(AuraSprite shot) {
        // The band is 50 units tall and starts at getPosY() plus getAuraHeight(). It only counts
        // while the boss is jumping (jumping).
        if (shot.getDrawY() <= getPosY() + getAuraHeight() + 50 && shot.getDrawY() >= getPosY() + getAuraHeight() && jumping) {
            startDodge();
        }
    }

    /**
     * Returns the boss's element.
     */
    public Element2 getElement() {
        return element;
    }

    /**
     * Returns the portrait's y, lowered by 50 while GameScreen reports music as enabled.
     */
    public int getPortraitY() {
        if (GameScreen.isMusicEnabled()) {
            portraitY = portraitBaseY - 50;
        } else {
            portraitY = portraitBaseY;
        }
        return portraitY;
    }

    /**
     * Returns whether the HARDEN guard boost is active.
     */
    public boolean isGuardBoosted() {
        return guardBoostActive;
    }

    /**
     * Launches and moves the shot that falls straight down from the top edge sprite.
     */
    public void updateSpaceShot2(SpriteBatch batch) {
        if (spaceShot2.isInFlight()) {
            if (!spaceShot2.isLaunched()) {
                spaceShot2.chooseFrameAlt(SlashDirection.DOWN, spaceShot2.getElement());

                if (facingRight) {
                    // The top edge sprite sits 20 pixels in from the far side, at 780 minus its
                    // width facing right or at 20 facing left, and the shot is centred under it.
                    edgeSpriteX = 780 - edgeSprites[3].getRegionWidth();
                    spaceShot2.setDrawX(edgeSpriteX + (edgeSprites[3].getRegionWidth() / 2) - (spaceShot2.getWidth() / 2));
                } else {
                    edgeSpriteX = 20;
                    spaceShot2.setDrawX(edgeSpriteX + (edgeSprites[3].getRegionWidth() / 2) - (spaceShot2.getWidth() / 2));
                }
                // 440 + 35.2 puts the shot's top at 475.2, the same start height as
                // updateFallingShot. The shot then falls straight down at 5 or 6.5 per frame.
                edgeSpriteY = 440 + 35.2f - spaceShot2.getHeight();
                spaceShot2.setDrawY(edgeSpriteY);

                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
                    spaceShot2.setVelocityY(5);
                } else {
                    spaceShot2.setVelocityY(6.5f);
                }

                playAttackSound();
                spaceShot2.setLaunched(true);
            }

            spaceShot2.getHitbox().set(spaceShot2.getDrawX(), spaceShot2.getDrawY(), spaceShot2.getWidth(), spaceShot2.getHeight());
            if (facingRight) {
                spaceShot2.setDrawY(spaceShot2.getDrawY() - spaceShot2.getVelocityY());
                spaceShot2.setPosX(spaceShot2.getDrawX() + spaceShot2.getWidth());
                spaceShot2.setPosY(spaceShot2.getDrawY() + spaceShot2.getHeight() / 2);

                batch.draw(edgeSprites[3], edgeSpriteX, edgeSpriteY);
                drawProjectile(spaceShot2, batch);
            } else {
                spaceShot2.setDrawY(spaceShot2.getDrawY() - spaceShot2.getVelocityY());
                spaceShot2.setPosX(spaceShot2.getDrawX());
                spaceShot2.setPosY(spaceShot2.getDrawY() + spaceShot2.getHeight() / 2);

                batch.draw(edgeSprites[3], edgeSpriteX, edgeSpriteY);
                drawProjectile(spaceShot2, batch);
            }
            finishProjectile(spaceShot2);
        }
    }

    /**
     * Rolls once and, when the roll beats the threshold, starts a deflect if the boss is idle.
     */
    public void update() {
        // reactionRolled latches one roll of 1 to 100, which is shared with rollDodge. Neither method
        // clears it, so the roll stays fixed until other code resets reactionRolled.
        if (!reactionRolled) {
            reactionRoll = random.nextInt(100) + 1;
            reactionRolled = true;
        }
        // Whether or not the boss is idle, dodging is set, so a deflect is attempted at most once
        // per roll.
        if (reactionRoll > attackThreshold && !dodging) {
            if (state == ActionState.IDLE) {
                setDeflectActive(true);
            }
            dodging = true;
        }
    }

    /**
     * Returns the x of the reserve ki row for the facing side.
     */
    public int getReserveRowX() {
        return facingRight ? 470 : 790;
    }

    /**
     * Returns the PLANT roll bound.
     */
    public int getPlantRollBound() {
        return plantRollBound;
    }

    /**
     * Returns whether the deflect is active.
     */
    public boolean isDeflectActive() {
        return deflectActive;
    }

    /**
     * Stores the fire level and derives the FIRE roll bound (fireRollBound) from it.
     */
    public void setFireLevel(int level) {
        fireLevel = level;
        // Example: level 5 gives a bound of 18.
        fireRollBound = level * 2 + 8;
    }

    /**
     * Randomly selects and activates one attack skill, once the combo counter is at least 10.
     */
    public void chooseRandomAttack() {
        if (energy >= 10) {
            // The roll covers 1 to 165. Each fixed set gets 20 of those values, about 12% each.
            // The remaining 65 values, about 39%, go to a uniform pick from attackPool, which
            // must not be empty or nextInt throws.
            int pick = random.nextInt(165) + 1;
            if (pick >= 1 && pick <= 20) {
                // For example, pick 57 activates attackSetThree and pick 120 draws from the pool.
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
                int poolIndex = random.nextInt(attackPool.size());
                activateSkill(attackPool.get(poolIndex));
            }
        }
    }

    /**
     * Rolls once and, when the roll beats the threshold, requests a dodge unless the boss is absorbing or one is already requested.
     */
    public void rollDodge() {
        if (!reactionRolled) {
            reactionRoll = random.nextInt(100) + 1;
            reactionRolled = true;
        }
        // specialTried limits this to one attempt per roll. No dodge is requested while rising
        // is set, while absorbing, or while one is already requested.
        if (reactionRoll > attackThreshold && !specialTried) {
            if (!rising && state != ActionState.ABSORB && !dodgeRequested) {
                setDodgeRequested(true);
            }
            specialTried = true;
        }
    }

    /**
     * Returns the y of the reserve ki row for the facing side.
     */
    public int getReserveRowY() {
        if (GameScreen.isMusicEnabled()) {
            // The row's y (reserveRowY) is recomputed on each call, so toggling music takes effect
            // immediately. It applies only when not facing right.
            reserveRowY = 355;
        } else {
            reserveRowY = 405;
        }
        return facingRight ? 77 : reserveRowY;
    }

    /**
     * Returns the plant level.
     */
    public int getPlantLevel() {
        return plantLevel;
    }

    /**
     * Returns whether a dodge is requested.
     */
    public boolean isDodgeRequested() {
        return dodgeRequested;
    }

    /**
     * Derives the movement speed from the given value.
     */
    public void setSpeed(float value) {
        // Movement speed is 65 plus 5 per point, so 4 gives 85. baseMoveSpeed keeps the unboosted
        // value.
        moveSpeed = baseMoveSpeed = 65 + 5 * value;
    }

    /**
     * Resets the attack pattern.
     */
    public void resetState() {
        // The cast skills call this. The NONE pattern makes dispatchAttack run updateAttackState's
        // 500 ms pose, attacking starts it, and 10 energy is spent.
        setAttackPattern(AttackType.NONE);
        setAttacking(true);
        spendEnergy();
    }

    /**
     * Requests a dodge unless one is already requested.
     */
    public void startDodge() {
        if (!dodgeRequested) {
            setDodgeRequested(true);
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

    /**
     * Returns the magma level.
     */
    public int getMagmaLevel() {
        return magmaLevel;
    }

    /**
     * Returns the lightning level.
     */
    public int getLightningLevel() {
        return lightningLevel;
    }

    /**
     * Returns the fire level.
     */
    public int getFireLevel() {
        return fireLevel;
    }

    private static TextureRegion[] stanceFrames;
    private static TextureRegion[] jumpFrames;
    private static TextureRegion[] absorbFrames;
    private static TextureRegion bgTexture;
    private int combo;
    private float swingTime;
    private int basePower;
    ParticleEffect powerBoostEffect;
    ParticleEffect guardBoostEffect;
    private boolean coreActive;
    ParticleEffect copyBoostEffect;
    private boolean hit;
    private Animation blinkAnimation;
    /**
     * Element dodge frames chosen by updateElementMatchups. The ball dodge animation uses frames 0
     * and 1.
     */
    protected TextureRegion[] ballFrames;
    protected TextureRegion[] ballDodgeFrames;
    private float fallingShotMuzzleX;
    private float fallingShotMuzzleY;
    private TextureRegion frameBarrier;
    private static TextureRegion copyBoostIcon;
    private boolean copyBoostStarted;
    private long copyBoostEndTime;
    private int blockLevel;
    private int skillTimer;
    private int hitStreak;
    private int xIntervals2;

    // Switches the current sprite to its paired variant.
    public void swapToPairedSprite() {
        // Matches by reference, so it acts only when currentSprite is one of the 22 normal frames
        // listed. Any other frame is left unchanged.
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
     * Assigns the paired sprite set that the phased poses and swapToPairedSprite use, a
     * right-facing and a left-facing frame per pose. copyFrom copies them from the source boss.
     */
    public void setPairedSprites(TextureRegion absorbSprite, TextureRegion attackFrame,
            TextureRegion idleSprite, TextureRegion chargeAnim,
            TextureRegion barrierSprite, TextureRegion frameBeam,
            TextureRegion dodgeSprite2, TextureRegion frameBlast,
            TextureRegion enragedRightTexture, TextureRegion enragedDodgeTexture,
            TextureRegion absorbAnim, TextureRegion auraSprite,
            TextureRegion deflectSprite, TextureRegion bodySprite,
            TextureRegion shootSprite, TextureRegion frameSpread,
            TextureRegion frameCenter, TextureRegion flashSprite,
            TextureRegion frameSpace, TextureRegion chargeFrame,
            TextureRegion dodgeSprite, TextureRegion frameBeamAlt) {
        this.absorbSprite = absorbSprite;
        this.attackFrame = attackFrame;
        this.idleSprite = idleSprite;
        this.chargeAnim = chargeAnim;
        this.barrierSprite = barrierSprite;
        this.frameBeam = frameBeam;
        this.dodgeSprite2 = dodgeSprite2;
        this.frameBlast = frameBlast;
        this.enragedRightTexture = enragedRightTexture;
        this.enragedDodgeTexture = enragedDodgeTexture;
        this.absorbAnim = absorbAnim;
        this.auraSprite = auraSprite;
        this.deflectSprite = deflectSprite;
        this.bodySprite = bodySprite;
        this.shootSprite = shootSprite;
        this.frameSpread = frameSpread;
        this.frameCenter = frameCenter;
        this.flashSprite = flashSprite;
        this.frameSpace = frameSpace;
        this.chargeFrame = chargeFrame;
        this.dodgeSprite = dodgeSprite;
        this.frameBeamAlt = frameBeamAlt;
    }

    /**
     * Runs every frame. The first pass after the shot is in flight sets it up once, guarded by the
     * launched flag, and later passes move and draw it only after its timestamp.
     */
    public void updateFallingShot(SpriteBatch batch, AuraSprite caster, AuraSprite shot, long time) {
        if (shot.isInFlight()) {
            // The launched flag makes this setup run once per shot; clearing it again re-rolls speed,
            // resets the position and replays the sound.
            if (!shot.isLaunched()) {
                shot.setElement(caster.getElement());
                shot.updateNeighbors(shot.getElement());
                if (shot.getElement() == Element2.UNIQUE) {
                    shot.setAttack(caster.getAttack());
                }
                if (shot.getElement() == Element2.PLANT) {
                    shot.setPlantPart(caster.getPlantPart());
                }
                // These four kinds use the main frame set with a fixed durability of 2 and no warp;
                // every other kind uses the alternate frames.
                if (caster.getKind() == AttackKind.BIG
                        || caster.getKind() == AttackKind.CHARGE
                        || caster.getKind() == AttackKind.BIG_METEOR
                        || caster.getKind() == AttackKind.BIG_METEOR_2) {
                    shot.chooseFrame(SlashDirection.DOWN,
                            shot.getElement());
                    shot.setWarped(false);
                    shot.setDurability(2);
                } else {
                    shot.chooseFrameAlt(SlashDirection.DOWN,
                            shot.getElement());
                }
                if (facingRight) {
                    // Facing right, the muzzle sits 20 pixels from the right edge, and facing left
                    // 20 from the left. The shot is centred under it.
                    fallingShotMuzzleX = 780 - muzzleSprites[3].getRegionWidth();
                    shot.setDrawX(
                            fallingShotMuzzleX
                                    + muzzleSprites[3].getRegionWidth() / 2
                                    - shot.getWidth() / 2);
                } else {
                    fallingShotMuzzleX = 20;
                    shot.setDrawX(
                            fallingShotMuzzleX
                                    + muzzleSprites[3].getRegionWidth() / 2
                                    - shot.getWidth() / 2);
                }
                fallingShotMuzzleY = 475.2f - shot.getHeight();
                shot.setDrawY(fallingShotMuzzleY);
                // speedRoll is in the range 1..100. A roll at or below fastShotChance gives the
                // faster drop of 6.5 instead of 5. With fastShotChance 25, rolls 1..25 (25%) are
                // fast.
                speedRoll = random.nextInt(100) + 1;
                if (speedRoll > fastShotChance) {
                    shot.setVelocityY(5);
                } else {
                    shot.setVelocityY(6.5f);
                }
                playAttackSound();
                shot.setTimestamp(250 + time);
                shot.setLaunched(true);
            }
            if (time > shot.getTimestamp()) {
                // The hitbox is taken before this frame's move, so it lags the drawn shot by one
                // step of velocity.
                shot
                        .getHitbox()
                        .set(
                                shot.getDrawX(),
                                shot.getDrawY(),
                                shot.getWidth(),
                                shot.getHeight());
                if (facingRight) {
                    shot.setDrawY(
                            shot.getDrawY() - shot.getVelocityY());
                    shot.setPosX(shot.getDrawX() + shot.getWidth());
                    shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
                    batch.draw(
                            muzzleSprites[3], fallingShotMuzzleX, fallingShotMuzzleY);
                    drawProjectile(shot, batch);
                } else {
                    shot.setDrawY(
                            shot.getDrawY() - shot.getVelocityY());
                    shot.setPosX(shot.getDrawX());
                    shot.setPosY(shot.getDrawY() + shot.getHeight() / 2);
                    batch.draw(
                            muzzleSprites[3], fallingShotMuzzleX, fallingShotMuzzleY);
                    drawProjectile(shot, batch);
                }
                finishProjectile(shot);
            }
        }
    }

    /**
     * fastShotChance is 5 per level plus 15. Level 0 gives 15 and level 2 gives 25. Levels above 17
     * reach 100 or more, so every roll is fast.
     */
    public void setSpeedLevel(int chanceLevel) {
        speedLevel = chanceLevel;
        fastShotChance = (chanceLevel * 5) + 15.0F;
    }

    /**
     * Rebuilds this boss from another. Scalar stats are copied and the derived values are
     * recomputed: maxHealth = 5 * vitality + 65, so 10 gives 115, and health starts full. damage =
     * basePower + 5, and damageTakenScale = 1 - 0.03 * armor, so armor 10 gives 0.7.
     */
    public void copyFrom(Boss other) {
        name = other.name;
        aiState = other.aiState;
        vitality = other.vitality;
        // This is computed from vitality as just copied, so it must stay after that copy.
        maxHealth = vitality * 5 + 65;
        currentHealth = maxHealth;
        comboCount = other.comboCount;
        basePower = other.basePower;
        damage = (basePower + 5);
        baseArmor = other.baseArmor;
        armor = other.armor;
        damageTakenScale = 1f - (armor * 0.03f);
        baseSpeedLevel = other.baseSpeedLevel;
        speedLevel = other.speedLevel;
        fastShotChance = (speedLevel * 5) + 15.0F;
        element = other.element;
        // Difficulty starts at VERY_HARD, and applyDifficulty below turns that into an
        // attackThreshold of 20.
        difficulty = Difficulty2.VERY_HARD;
        state = ActionState.IDLE;
        collisionBounds = new Rectangle();
        barrierShieldBounds = new Circle();
        hitbox = new Rectangle();
        blackholeBounds = new Circle();
        arena = new Circle();
        kineticBlockBox = new Rectangle();
        random = new Random();
        // createAttacks must run before setWeaponType, which walks the projectiles list.
        createAttacks();
        setWeaponType(EffectKind.KI_CYAN_PALM);
        // initActors must run before setAuraColor, which assigns regions to the eight sparks.
        initActors();
        setAuraColor(ColorTheme.CYAN);
        // The skill sets, attackPool and attackQueue end up shared with other, not duplicated.
        attackSetOne = other.attackSetOne;
        attackSetTwo = other.attackSetTwo;
        attackSetThree = other.attackSetThree;
        attackSetFour = other.attackSetFour;
        attackSetFive = other.attackSetFive;
        attackPool = other.attackPool;
        attackQueue = other.attackQueue;
        cureEffect = new ParticleEffect();
        // Each effect loads its definition and images from the internal particles folder.
        cureEffect.load(Gdx.files.internal("particles/cure.p"), Gdx.files.internal("particles"));
        cureEffect.start();
        powerBoostEffect = new ParticleEffect();
        powerBoostEffect.load(Gdx.files.internal("particles/power-boost.p"), Gdx.files.internal("particles"));
        powerBoostEffect.start();
        guardBoostEffect = new ParticleEffect();
        guardBoostEffect.load(Gdx.files.internal("particles/defense-boost.p"), Gdx.files.internal("particles"));
        guardBoostEffect.start();
        hasteEffect = new ParticleEffect();
        hasteEffect.load(Gdx.files.internal("particles/speed-boost.p"), Gdx.files.internal("particles"));
        hasteEffect.start();
        copyBoostEffect = new ParticleEffect();
        copyBoostEffect.load(Gdx.files.internal("particles/copy.p"), Gdx.files.internal("particles"));
        copyBoostEffect.start();
        // updateElementMatchups needs element and weaponType, both set above. It also chooses
        // ballFrames, which the ball dodge frames below read.
        updateElementMatchups();
        ballDodgeFrames = new TextureRegion[7];
        // The ball dodge shows the two ball frames, three background frames, then the ball frames
        // in reverse, 0.1 s each, 0.7 s in all.
        ballDodgeFrames[0] = ballFrames[0];
        ballDodgeFrames[1] = ballFrames[1];
        ballDodgeFrames[2] = bgTexture;
        ballDodgeFrames[3] = bgTexture;
        ballDodgeFrames[4] = bgTexture;
        ballDodgeFrames[5] = ballFrames[1];
        ballDodgeFrames[6] = ballFrames[0];
        ballDodgeAnimation = new Animation<>(0.1f, ballDodgeFrames);
        // Difficulty is applied after the particles and ballDodgeFrames are set up, and before the
        // sprites are copied in.
        applyDifficulty();
        setPortrait(other.portrait);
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
        // The AI bands come from the idle frame width, as in setSprites. For a 100-wide
        // left-facing frame, attackScale is 550.
        if (facingRight) {
            currentSprite = bigFrame;
            coreSprite = earSprite;
            attackScale = 150 + bigFrame.getRegionWidth();
            backRangeMin = 110 + bigFrame.getRegionWidth();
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
        // Here the vertical band is offset by 140 from the aura height, giving aura + 140 to aura
        // + 147.
        flameY = getAuraHeight() + 147;
        dustY = getAuraHeight() + 140;
        // The blink alternates the background and the dodge frame over 15 frames at 0.05 s, 0.75 s
        // in all.
        blinkFrames = new TextureRegion[15];
        blinkFrames[0] = bgTexture;
        blinkFrames[1] = dodgeSprite3;
        blinkFrames[2] = bgTexture;
        blinkFrames[3] = dodgeSprite3;
        blinkFrames[4] = bgTexture;
        blinkFrames[5] = dodgeSprite3;
        blinkFrames[6] = bgTexture;
        blinkFrames[7] = dodgeSprite3;
        blinkFrames[8] = bgTexture;
        blinkFrames[9] = dodgeSprite3;
        blinkFrames[10] = bgTexture;
        blinkFrames[11] = dodgeSprite3;
        blinkFrames[12] = bgTexture;
        blinkFrames[13] = dodgeSprite3;
        blinkFrames[14] = bgTexture;
        blinkAnimation = new Animation<>(0.05f, blinkFrames);
        absorbAnimation = new Animation<>(0.1f, stanceFrames);
        blackholeAnimation = new Animation<>(0.1f, facingRight ? jumpFrames : absorbFrames);
        // The element levels are copied last and the bounds rebuilt. Light and plant read other's
        // base levels, the rest read its live levels.
        lightLevel = baseLightLevel = other.baseLightLevel;
        baseDarkLevel = darkLevel = other.darkLevel;
        baseWindLevel = windLevel = other.windLevel;
        baseMagmaLevel = magmaLevel = other.magmaLevel;
        baseEarthLevel = earthLevel = other.earthLevel;
        baseLightningLevel = lightningLevel = other.lightningLevel;
        baseWaterLevel = waterLevel = other.waterLevel;
        baseFireLevel = fireLevel = other.fireLevel;
        baseIceLevel = iceLevel = other.iceLevel;
        plantLevel = basePlantLevel = other.basePlantLevel;
        baseUniqueLevel = uniqueLevel = other.uniqueLevel;
        updateRollBounds();
    }

    public int getHealthStartX() {
        // The health bar starts at x 10 when facing right and at 790 when facing left.
        return facingRight ? 10 : 790;
    }

    public int getCombo() {
        return combo;
    }

    public boolean isPowerBoosted() {
        return powerAuraActive;
    }

    /**
     * Draws the power boost. The first call starts a 15 s window and raises the power level
     * (setPowerLevel) to basePower + 15. When the window ends, it sets it to comboCount and resets the
     * effect.
     */
    public void drawPowerBoost(SpriteBatch batch, long time) {
        if (facingRight) {
            powerBoostEffect.setPosition(75, 155);
        } else {
            powerBoostEffect.setPosition(leftFacingX + 35, 155);
        }
        if (!powerBoostStarted) {
            SkillSprites.auraSound.play();
            powerBoostEndTime = time + 15000;
            // setPowerLevel makes damage basePower + 20, so basePower 10 gives 30.
            setPowerLevel(basePower + 15);
            powerBoostStarted = true;
        }
        if (facingRight) {
            effectIconX = getPosX() - iconWidth / 2
                    + (getSpriteWidth()) / 2;
        } else {
            effectIconX = (760 - getSpriteWidth())
                    - iconWidth + iconWidth / 2
                    + (getSpriteWidth()) / 2;
        }
        effectIconY = getPosY();
        batch.draw(powerBoostIcon, effectIconX, effectIconY);
        if (!powerBoostEffect.isComplete()) {
            powerBoostEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time >= powerBoostEndTime) {
            powerAuraActive = false;
            powerBoostEffect.reset();
            setPowerLevel(comboCount);
            powerBoostStarted = false;
        }
    }

    /**
     * Draws the guard boost of HARDEN, the defense twin of the power boost above. The first call
     * starts a 15 s window and raises the armor level to its base (baseArmor) + 15. When the
     * window ends, the base armor comes back and the effect is reset, as clearEffects does.
     */
    public void drawGuardBoost(SpriteBatch batch, long time) {
        if (facingRight) {
            guardBoostEffect.setPosition(75, 155);
        } else {
            guardBoostEffect.setPosition(leftFacingX + 35, 155);
        }
        if (!guardBoostStarted) {
            SkillSprites.auraSound.play();
            guardBoostEndTime = time + 15000;
            // setArmorLevel(baseArmor + 15) lowers damageTakenScale by 0.45, so armor 10 goes from
            // 0.7 to 0.25.
            setArmorLevel(baseArmor + 15);
            guardBoostStarted = true;
        }
        if (!guardBoostEffect.isComplete()) {
            guardBoostEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }
        if (time >= guardBoostEndTime) {
            guardBoostActive = false;
            guardBoostEffect.reset();
            setArmorLevel(baseArmor);
            guardBoostStarted = false;
        }
    }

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
        // The idle frame and the AI reaction bands follow the facing and the idle frame's width,
        // so facing must be set before this runs.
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
        // Here the vertical band is the aura height to 7 above it, without the 140 offset that
        // copyFrom adds.
        flameY = getAuraHeight() + 7;
        dustY = getAuraHeight();
        blinkFrames = new TextureRegion[15];
        blinkFrames[0] = bgTexture;
        blinkFrames[1] = this.dodgeSprite3;
        blinkFrames[2] = bgTexture;
        blinkFrames[3] = this.dodgeSprite3;
        blinkFrames[4] = bgTexture;
        blinkFrames[5] = this.dodgeSprite3;
        blinkFrames[6] = bgTexture;
        blinkFrames[7] = this.dodgeSprite3;
        blinkFrames[8] = bgTexture;
        blinkFrames[9] = this.dodgeSprite3;
        blinkFrames[10] = bgTexture;
        blinkFrames[11] = this.dodgeSprite3;
        blinkFrames[12] = bgTexture;
        blinkFrames[13] = this.dodgeSprite3;
        blinkFrames[14] = bgTexture;
        blinkAnimation = new Animation<>(0.05f, blinkFrames);
        absorbAnimation = new Animation<>(0.1f, stanceFrames);
        blackholeAnimation = new Animation<>(0.1f, facingRight ? jumpFrames : absorbFrames);
    }

    public void drawCopyBoost(SpriteBatch batch, long time, Boss opponent) {
        if (facingRight) {
            copyBoostEffect.setPosition(75, 155);
        } else {
            copyBoostEffect.setPosition(leftFacingX + 35, 155);
        }
        // The first call copies both of the opponent's elements and reruns applyStats, which gives
        // +10 to the copied element's level for 20 seconds.
        if (!copyBoostStarted) {
            SkillSprites.auraSound.play();
            copyBoostEndTime = time + 20000;
            elementType = opponent.getElement();
            currentElement = opponent.getIdleAnimation();
            applyStats();
            copyBoostStarted = true;
        }
        if (facingRight) {
            effectIconX = getPosX() - iconWidth / 2
                    + (getSpriteWidth()) / 2;
        } else {
            effectIconX = (760 - getSpriteWidth())
                    - iconWidth + iconWidth / 2
                    + (getSpriteWidth()) / 2;
        }
        effectIconY = getPosY();
        batch.draw(copyBoostIcon, effectIconX, effectIconY);
        if (!copyBoostEffect.isComplete()) {
            copyBoostEffect.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // On expiry both copied elements return to NONE, and applyStats drops the bonus.
        if (time >= copyBoostEndTime) {
            currentElement = elementType = Element2.NONE;
            copyAffinityActive = false;
            copyBoostEffect.reset();
            applyStats();
            copyBoostStarted = false;
        }
    }

    public int getAbsorbCount() {
        return absorbCount;
    }

    public int getBlockLevel() {
        return blockLevel;
    }

    public int getUniqueLevel() {
        return uniqueLevel;
    }

    // Heals from an absorbed shot; the more the shot's element matches, the more it heals.
    public void absorbShot(AuraSprite shot) {
        hitStreak = 0;
        // Heal is durability × 5, scaled by the match: ×2 for both own elements, ×1.5 for the
        // mixed pairs, ×0.5 for a counter or current match, and ×1 otherwise. A durability-2 shot
        // matching both heals 20.
        if (shot.getElement() == element && shot.getElement() == elementType) {
            currentHealth += shot.getDurability() * 5.0F * 2.0F;
        } else if (shot.getElement() == element && shot.getElement() == currentElement
                || shot.getElement() == counterElement && shot.getElement() == elementType) {
            currentHealth = (float) (currentHealth + shot.getDurability() * 5.0F * 1.5);
        } else if (shot.getElement() != element
                && (shot.getElement() != counterElement || shot.getElement() != currentElement)
                && shot.getElement() != elementType) {
            if (shot.getElement() != counterElement && shot.getElement() != currentElement) {
                if (chargingRight) {
                    currentHealth += shot.getDurability() * 2.5F;
                    chargingRight = false;
                }
            } else {
                currentHealth += shot.getDurability() * 2.5F;
            }
        } else {
            currentHealth += shot.getDurability() * 5.0F;
        }
        // Each absorb adds 10 ki, capped at 30, unless energyLocked is set.
        if (!energyLocked && (energy += 10) > 30) {
            energy = 30;
        }
        // absorbCount rises once per absorb window, and drawAbsorb clears absorbed.
        if (!absorbed) {
            absorbCount++;
            absorbed = true;
        }
        if (currentHealth > maxHealth) {
            currentHealth = maxHealth;
        }
    }

    public void initActors() {
        leftSpark = new Actor();
        upperLeftSpark = new Actor();
        topSpark = new Actor();
        upperRightSpark = new Actor();
        rightSpark = new Actor();
        lowerRightSpark = new Actor();
        bottomSpark = new Actor();
        lowerLeftSpark = new Actor();
    }

    public int getIceLevel() {
        return iceLevel;
    }

    public int getSkillTimer() {
        return skillTimer;
    }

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
    protected static TextureRegion[] bigMeteorFrames;
    private static TextureRegion healthPixel;
    private static TextureRegion healthPixelAlt;
    private static TextureRegion kiSegmentRight1;
    private static TextureRegion kiSegmentRight2;
    private static TextureRegion kiSegmentRight3;
    private static TextureRegion kiSegmentLeft1;
    private static TextureRegion kiSegmentLeft2;
    private static TextureRegion kiSegmentLeft3;
    private boolean guarding;
    private TextureRegion standSprite;
    private int comboTimer;
    private TextureRegion victorySprite;
    private float knockbackX;
    private int armorLevel;
    private Rectangle bodyBounds;
    private Element2 nextCategory;
    private TextureRegion defeatSprite;
    private int dodgeVariant;
    private boolean dodgeStarted;
    private boolean ragePassiveActive;
    private boolean hurt;
    private Rectangle guardBounds;
    private boolean activationBlocked;
    private boolean jumpActive;
    private boolean freezeApplied;
    private int missCount;
    private boolean shockActive;
    private int reserveCount;
    private float recoilOffset;
    private int tier;
    private int luck;
    private int defense;
    private int tierBonus;
    private EffectKind weaponType;
    private int speedStat;
    private int attackStat;
    private int roundsWon = 0;
    private int baseAttack;
    private int baseDefense;
    private int currentAttack;

    public void updateElementMatchups() {
        // altType is the next element in the ring LIGHT, DARK, WIND, MAGMA, EARTH, LIGHTNING,
        // WATER, FIRE, ICE, PLANT and back to LIGHT. counterElement is the previous one. NONE
        // changes nothing.
        switch (element) {
            case LIGHT      -> { altType = Element2.DARK;    counterElement = Element2.PLANT;     nextCategory = Element2.LIGHTNING;  ballFrames = groundFrames; }
            case DARK       -> { altType = Element2.WIND;    counterElement = Element2.LIGHT;     nextCategory = Element2.EARTH;        ballFrames = darkEffects; }
            case WIND       -> { altType = Element2.MAGMA;   counterElement = Element2.DARK;      nextCategory = Element2.LIGHT;  ballFrames = bigFrames; }
            case MAGMA      -> { altType = Element2.EARTH;   counterElement = Element2.WIND;     nextCategory = Element2.FIRE;    ballFrames = magmaEffects; }
            case EARTH      -> { altType = Element2.LIGHTNING; counterElement = Element2.MAGMA;  nextCategory = Element2.PLANT;    ballFrames = earthEffects; }
            case LIGHTNING  -> { altType = Element2.WATER;   counterElement = Element2.EARTH;     nextCategory = Element2.DARK;    ballFrames = lightningEffects; }
            case WATER      -> { altType = Element2.FIRE;    counterElement = Element2.LIGHTNING;       nextCategory = Element2.ICE;     ballFrames = trick2Frames; }
            case FIRE       -> { altType = Element2.ICE;     counterElement = Element2.WATER;    nextCategory = Element2.MAGMA;      ballFrames = chargeFrames; }
            case ICE        -> { altType = Element2.PLANT;   counterElement = Element2.FIRE;     nextCategory = Element2.WIND;     ballFrames = giantFrames; }
            case PLANT      -> { altType = Element2.LIGHT;   counterElement = Element2.ICE;     nextCategory = Element2.WATER;     ballFrames = plantEffects; }
            // UNIQUE has no matchups. Its shot frames come from weaponType, which must be non-null
            // here. Cyan frames are the fallback.
            case UNIQUE -> {
                altType = Element2.NONE;
                counterElement = Element2.NONE;
                nextCategory = Element2.NONE;
                switch (weaponType) {
                    case KI_CYAN_FIST, KI_CYAN_PALM -> ballFrames = cyanPalmEffects;
                    case KI_CRIMSON_PALM, KI_CRIMSON_FIST -> ballFrames = bigMeteorFrames;
                    default -> ballFrames = cyanPalmEffects;
                }
            }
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
        // The eight sparks reuse four regions, with opposite sparks sharing one. Any other theme
        // keeps the current regions.
        switch (colorTheme) {
            case CYAN:
                leftSpark.setRegion(cyanSprites[0]);
                upperLeftSpark.setRegion(cyanSprites[1]);
                topSpark.setRegion(cyanSprites[2]);
                upperRightSpark.setRegion(cyanSprites[3]);
                rightSpark.setRegion(cyanSprites[0]);
                lowerRightSpark.setRegion(cyanSprites[1]);
                bottomSpark.setRegion(cyanSprites[2]);
                lowerLeftSpark.setRegion(cyanSprites[3]);
                break;
            case CRIMSON:
                leftSpark.setRegion(crimsonSprites[0]);
                upperLeftSpark.setRegion(crimsonSprites[1]);
                topSpark.setRegion(crimsonSprites[2]);
                upperRightSpark.setRegion(crimsonSprites[3]);
                rightSpark.setRegion(crimsonSprites[0]);
                lowerRightSpark.setRegion(crimsonSprites[1]);
                bottomSpark.setRegion(crimsonSprites[2]);
                lowerLeftSpark.setRegion(crimsonSprites[3]);
                break;
            case LIGHT:
                leftSpark.setRegion(deflectFrames[0]);
                upperLeftSpark.setRegion(deflectFrames[1]);
                topSpark.setRegion(deflectFrames[2]);
                upperRightSpark.setRegion(deflectFrames[3]);
                rightSpark.setRegion(deflectFrames[0]);
                lowerRightSpark.setRegion(deflectFrames[1]);
                bottomSpark.setRegion(deflectFrames[2]);
                lowerLeftSpark.setRegion(deflectFrames[3]);
                break;
            default:
                break;
        }
    }

    public void updateSpecialHold(long now, AuraSprite firstShot, AuraSprite secondShot) {
        if (attacking) {
            if (!attackStarted) {
                // Both meteors get their elements on the first frame of the pose, which then lasts
                // 1250 ms.
                state = ActionState.SPECIAL;
                firstShot.rollElements(this);
                secondShot.rollElements(this);
                currentSprite = Boss.this.getJumpSprite2();
                // Set end time
                attackEndTime = now + 1000 + 250;
                attackStarted = true;
            }

            // ─── Wait for animation to finish ───
            if (now >= attackEndTime) {
                currentSprite = Boss.this.getActiveFrame();
                state = ActionState.IDLE;
                attacking = false;
                attackStarted = false;
                firstShot.setItemGranted(false);
                secondShot.setItemGranted(false);
            }
        }
    }

    public void updateDodge(SpriteBatch batch, float delta) {
        // A dodge cancels a running absorb.
        if(isAbsorbRunning())setAbsorbRunning(false);
        state = ActionState.DODGE;
        // The first frame picks one of the two dodge looks at random and clears energyGained, so
        // this dodge can grant ki once more in checkDodge.
        if(!dodgeStarted) {dodgeVariant = random.nextInt(2);
            SkillSprites.dodgeSound.play();
            energyGained = false;
            beamFlag = false;
            dodgeRequested = false;
            dodgeStarted = true;}
            animTime += delta;
            if(dodgeVariant == 0) {currentSprite = dodgeSprite3;dodgeAnim2 = TextureRegion.class.cast(blinkAnimation.getKeyFrame(animTime));}
            else {currentSprite = ballFrames[0];dodgeAnim2 = TextureRegion.class.cast(ballDodgeAnimation.getKeyFrame(animTime));}
            // Facing left, the dodge is drawn against the 760 edge using the width of its own
            // first frame.
            if(facingRight) {if(dodgeVariant == 0) batch.draw(dodgeAnim2,
                getPosX(), getPosY());
            else batch.draw(dodgeAnim2,
                    getPosX(), getPosY());}
            else {if(dodgeVariant == 0) batch.draw(dodgeAnim2, 760 - dodgeSprite3.getRegionWidth(),
                        getPosY());
            else batch.draw(dodgeAnim2, 760 - ballFrames[0].getRegionWidth(),
                        getPosY());}
            // The dodge ends on whichever animation was picked. The dodge request is cleared, the timer
            // and the start-up flag are reset and the state returns to IDLE.
            if(dodgeVariant == 0 ? blinkAnimation.isAnimationFinished(animTime) : ballDodgeAnimation.isAnimationFinished(animTime)) {
                setDodgeRequested(false);
                animTime = 0f;currentSprite = getActiveFrame();state = ActionState.IDLE;
                dodgeStarted = false;
            }
    }

    /**
     * True from the request until the dodge animation finishes.
     */
    public boolean isDodging() {
        return dodgeRequested || state == ActionState.DODGE;
    }

    public int getDefense() {
        return defense;
    }

    public boolean isGuarding() {
        return guarding;
    }

    public void setCloneMode(CloneType cloneMode) { this.cloneMode = cloneMode; }

    public static TextureRegion[] getBigMeteorFrames() {
        return bigMeteorFrames;
    }

    /**
     * Shared art of the effects. It must be set before the first Boss is built: the final layout
     * fields (blackholeLeftX, mirrorLeftX, kineticBlockRightX, kineticBlockTopY) read the sizes taken here.
     */
    public static void setEffectSprites(TextureRegion[] muzzleSprites, TextureRegion[] edgeSprites,
            TextureRegion[] stanceFrames, TextureRegion[] jumpFrames, TextureRegion[] absorbFrames,
            TextureRegion bgTexture, TextureRegion[] barrierFrames, TextureRegion shieldTexture,
            TextureRegion kineticBlockTexture) {
        Boss.muzzleSprites = muzzleSprites;
        Boss.edgeSprites = edgeSprites;
        Boss.stanceFrames = stanceFrames;
        Boss.jumpFrames = jumpFrames;
        Boss.absorbFrames = absorbFrames;
        Boss.bgTexture = bgTexture;
        Boss.barrierFrames = barrierFrames;
        Boss.shieldTexture = shieldTexture;
        Boss.kineticBlockTexture = kineticBlockTexture;
        // The spin is drawn at the size of its frames, and the absorb effect is square.
        blackholeWidth = jumpFrames[0].getRegionWidth();
        blackholeHeight = jumpFrames[0].getRegionHeight();
        absorbEffectSize = stanceFrames[0].getRegionWidth();
        // While absorbing, the hitbox reaches as far as the effect sticks out past the body.
        absorbDistance = absorbEffectSize * 0.65f;
        barrierWidth = barrierFrames[0].getRegionWidth();
        barrierHeight = barrierFrames[0].getRegionHeight();
        kineticBlockWidth = kineticBlockTexture.getRegionWidth();
        kineticBlockHeight = kineticBlockTexture.getRegionHeight();
    }

    /**
     * Shared art of the status display: round markers, health and ki pixels, and the icons of the
     * haste, power boost and copy boost effects (iconWidth centres all three).
     */
    public static void setHudSprites(TextureRegion roundWonIcon, TextureRegion roundEmptyIcon,
            TextureRegion healthPixel, TextureRegion healthPixelAlt,
            TextureRegion kiSegmentRight1, TextureRegion kiSegmentRight2, TextureRegion kiSegmentRight3,
            TextureRegion kiSegmentLeft1, TextureRegion kiSegmentLeft2, TextureRegion kiSegmentLeft3,
            TextureRegion hasteIcon, TextureRegion powerBoostIcon, TextureRegion copyBoostIcon) {
        Boss.roundWonIcon = roundWonIcon;
        Boss.roundEmptyIcon = roundEmptyIcon;
        Boss.healthPixel = healthPixel;
        Boss.healthPixelAlt = healthPixelAlt;
        Boss.kiSegmentRight1 = kiSegmentRight1;
        Boss.kiSegmentRight2 = kiSegmentRight2;
        Boss.kiSegmentRight3 = kiSegmentRight3;
        Boss.kiSegmentLeft1 = kiSegmentLeft1;
        Boss.kiSegmentLeft2 = kiSegmentLeft2;
        Boss.kiSegmentLeft3 = kiSegmentLeft3;
        Boss.hasteIcon = hasteIcon;
        Boss.powerBoostIcon = powerBoostIcon;
        Boss.copyBoostIcon = copyBoostIcon;
        iconWidth = hasteIcon.getRegionWidth();
    }

    /**
     * The spark sets of the three aura colours; each array needs at least 4 regions.
     */
    public static void setAuraSprites(TextureRegion[] cyanSprites, TextureRegion[] crimsonSprites,
            TextureRegion[] deflectFrames) {
        Boss.cyanSprites = cyanSprites;
        Boss.crimsonSprites = crimsonSprites;
        Boss.deflectFrames = deflectFrames;
    }

    /**
     * The element dodge frames that updateElementMatchups picks from, in its order; each array
     * needs at least 2 regions.
     */
    public static void setElementFrames(TextureRegion[] groundFrames, TextureRegion[] darkEffects,
            TextureRegion[] bigFrames, TextureRegion[] magmaEffects, TextureRegion[] earthEffects,
            TextureRegion[] lightningEffects, TextureRegion[] trick2Frames, TextureRegion[] chargeFrames,
            TextureRegion[] giantFrames, TextureRegion[] plantEffects, TextureRegion[] cyanPalmEffects,
            TextureRegion[] bigMeteorFrames) {
        Boss.groundFrames = groundFrames;
        Boss.darkEffects = darkEffects;
        Boss.bigFrames = bigFrames;
        Boss.magmaEffects = magmaEffects;
        Boss.earthEffects = earthEffects;
        Boss.lightningEffects = lightningEffects;
        Boss.trick2Frames = trick2Frames;
        Boss.chargeFrames = chargeFrames;
        Boss.giantFrames = giantFrames;
        Boss.plantEffects = plantEffects;
        Boss.cyanPalmEffects = cyanPalmEffects;
        Boss.bigMeteorFrames = bigMeteorFrames;
    }

    /**
     * The one-shot form of updateSpecialCharge: the shot rolls its element once, the boss holds
     * the pose for 500 ms and then returns to IDLE.
     */
    public void updateEyeBeam(long now, AuraSprite shot) {
        if (attacking) {
            if (!attackStarted) {
                state = ActionState.SPECIAL;
                shot.rollElements(this);
                // UNIQUE eye beams keep the active frame, as in updateSpecialCharge.
                if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == EffectKind.EYE_BEAMS) {
                    currentSprite = Boss.this.getActiveFrame();
                } else {
                    currentSprite = Boss.this.getJumpSprite2();
                }
                attackEndTime = now + 500;
                attackStarted = true;
            }

            if (now >= attackEndTime) {
                currentSprite = Boss.this.getActiveFrame();
                state = ActionState.IDLE;
                attacking = false;
                attackStarted = false;
                shot.setItemGranted(false);
            }
        }
    }

    public void updateSpecialCharge(long now,
                                    AuraSprite firstShot,
                                    AuraSprite secondShot,
                                    AuraSprite thirdShot) {

        if (attacking) {

            // ─── Start attack ───
            if (!attackStarted) {
                state = ActionState.SPECIAL;
                firstShot.rollElements(this);
                secondShot.rollElements(this);
                thirdShot.rollElements(this);
                if (firstShot.getElement() == Element2.UNIQUE && firstShot.isShockwave())
                {
                    currentSprite = Boss.this.getDodgeSprite();
                }else if (firstShot.getElement() == Element2.UNIQUE && firstShot.getAttack() == EffectKind.EYE_BEAMS)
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
                attacking = false;
                attackStarted = false;
                firstShot.setItemGranted(false);
                secondShot.setItemGranted(false);
                thirdShot.setItemGranted(false);
            }
        }
    }

    public void tryDodge() {
        // While activationBlocked is set, this call has no effect. It does not cancel a requested
        // dodge.
        if (!activationBlocked) {
            setDodgeRequested(true);
        }
    }

    public int getSpeedStat() {
        return speedStat;
    }

    public void setTier(int tier) {
        this.tier = tier;
        // tierBonus follows the same 2 × tier + 8 rule as the element roll bounds.
        tierBonus = tier * 2 + 8;
    }

    public void drawHud(SpriteBatch batch) {
        if (this.facingRight) {
            // getPortraitY lowers the portrait by 50 with music enabled.
            batch.draw(portrait, 10.0F, getPortraitY());
        } else {
            batch.draw(portrait, anchorX, getPortraitY());
        }
        // Two round markers beside the name banner; won rounds use the filled icon
        if (this.facingRight) {
            // Markers sit 15 pixels right of a right-facing portrait, or 5 pixels left of a
            // left-facing one, with 5 pixels between markers.
            int won = roundsWon;
            if (won != 0) {
                if (won != 1) {
                    if (won == 2) {
                        batch.draw(roundWonIcon, portrait.getRegionWidth() + 15, computeArenaRight());
                        batch.draw(roundWonIcon, portrait.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, computeArenaRight());
                    }
                } else {
                    batch.draw(roundWonIcon, portrait.getRegionWidth() + 15, computeArenaRight());
                    batch.draw(roundEmptyIcon, portrait.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, computeArenaRight());
                }
            } else {
                batch.draw(roundEmptyIcon, portrait.getRegionWidth() + 15, computeArenaRight());
                batch.draw(roundEmptyIcon, portrait.getRegionWidth() + 15 + roundEmptyIcon.getRegionWidth() + 5, computeArenaRight());
            }
        } else {
            int won = roundsWon;
            if (won != 0) {
                if (won != 1) {
                    if (won == 2) {
                        batch.draw(roundWonIcon, anchorX - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
                        batch.draw(roundWonIcon, anchorX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
                    }
                } else {
                    batch.draw(roundWonIcon, anchorX - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
                    batch.draw(roundEmptyIcon, anchorX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
                }
            } else {
                batch.draw(roundEmptyIcon, anchorX - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
                batch.draw(roundEmptyIcon, anchorX - 5 - roundWonIcon.getRegionWidth() - 5 - roundWonIcon.getRegionWidth(), computeArenaRight());
            }
        }
        // Health bar, one pixel column per health point
        int offset = 0;
        if (this.facingRight) {
            // currentHealth is a float, so this draws ceil(currentHealth) columns. For example, 12.5 gives 13.
            for (; offset < currentHealth; offset++) {
                batch.draw(healthPixel, getHealthStartX() + offset, computeTopY());
            }
        } else if (name == "ZAIGABON") {
            // second half of the bar is drawn with the alternate pixel
            if (currentHealth > maxHealth / 2.0F) {
                for (; offset < maxHealth / 2.0F; offset++) {
                    batch.draw(healthPixel, getHealthStartX() - offset, computeTopY());
                }
            } else {
                for (; offset < currentHealth; offset++) {
                    batch.draw(healthPixel, getHealthStartX() - offset, computeTopY());
                }
            }
            // For the fighter whose name matches the tested string, the bar never grows past half
            // of maxHealth. Health above half is drawn in the alternate pixel over the first
            // columns. With 80 of 115, 58 normal columns are drawn and 23 alternate ones cover the
            // first 23.
            for (float column = maxHealth / 2.0F; column < currentHealth; column += 1.0F) {
                batch.draw(healthPixelAlt, getHealthStartX() + maxHealth / 2.0F - column, computeTopY());
            }
        } else {
            for (; offset < currentHealth; offset++) {
                batch.draw(healthPixel, getHealthStartX() - offset, computeTopY());
            }
        }
        // The body is not drawn while dodging, because updateDodge draws the dodge frames instead.
        if (state != ActionState.DODGE) {
            if (this.facingRight) {
                batch.draw(currentSprite, 40.0F, bodyY);
            } else {
                // leftFacingX is written here as a side effect. updateRisingShot reads it to place a
                // left-facing shot, so that position is only current after drawHud has run this
                // frame.
                leftFacingX = 760 - currentSprite.getRegionWidth();
                batch.draw(currentSprite, leftFacingX, bodyY);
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
        // Only armorLevel and damageTakenScale change. armor and baseArmor keep their values, so
        // the guard boost can restore from baseArmor.
        armorLevel = level;
        damageTakenScale = 1.0F - level * 0.03F;
    }

    public void updateRisingShot(SpriteBatch batch) {
        if (this.highShot.isInFlight()) {
            // Launch, placement and the speed roll happen once per shot. isLaunched guards them
            // until the shot is reset.
            if (!this.highShot.isLaunched()) {
                this.highShot.chooseFrameAlt(SlashDirection.DIAGONAL_UP, this.highShot.getElement());
                if (facingRight) {
                    this.highShot.setDrawX(getSpriteWidth() + 40);
                } else {
                    this.highShot.setDrawX(leftFacingX - this.highShot.getWidth());
                }
                // The shot starts at the top of the aura and climbs as it flies: 1, 2 or 2.5 per
                // frame for speeds 9, 14 and 23. It retires only past a side edge.
                this.highShot.setDrawY(bodyY + getAuraHeight());
                // roll for shot speed: slow, medium or fast
                if ((speedRoll = random.nextInt(100) + 1) > fastShotChance) {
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
                this.highShot.setLaunched(true);
            }
            this.highShot.getHitbox().set(this.highShot.getDrawX(), this.highShot.getDrawY(), this.highShot.getWidth(), this.highShot.getHeight());
            if (facingRight) {
                this.highShot.setDrawX(this.highShot.getDrawX() + this.highShot.getVelocityX());
                this.highShot.setDrawY(this.highShot.getDrawY() + this.highShot.getVelocityY());
                this.highShot.setPosX(this.highShot.getDrawX() + this.highShot.getWidth());
                this.highShot.setPosY(this.highShot.getDrawY() + this.highShot.getHeight() / 2);
                drawProjectile(this.highShot, batch);
                if (this.highShot.getDrawX() >= this.highShot.getWidth() + 800) {
                    this.highShot.setInFlightQuietly(false);
                }
            } else {
                this.highShot.setDrawX(this.highShot.getDrawX() - this.highShot.getVelocityX());
                this.highShot.setDrawY(this.highShot.getDrawY() + this.highShot.getVelocityY());
                this.highShot.setPosX(this.highShot.getDrawX());
                this.highShot.setPosY(this.highShot.getDrawY() + this.highShot.getHeight() / 2);
                drawProjectile(this.highShot, batch);
                if (this.highShot.getDrawX() <= 0 - this.highShot.getWidth()) {
                    this.highShot.setInFlightQuietly(false);
                }
            }
        }
    }

    public void drawKiBar(SpriteBatch batch) {
        int thirdPip = 20;
        int index = 0;
        int reserveSlot = 10;
        if (facingRight) {
            // The bar has three tiers of 10 pips, each 9 px wide. Every tier starts at the same
            // slot, so a higher tier is drawn over the lower one. With energy at 25, there
            // are 10 tier-1 pips, 10 tier-2 pips on top of them, and 5 tier-3 pips over the first
            // five.
            for (int pip = 0; pip < energy; pip++) {
                if (pip < 10) {
                    batch.draw(kiSegmentRight1, getFrontX() + pip * 9, computeLeftLimit());
                }
            }
            int pip = 10;
            int slot = 0;
            while (pip < energy) {
                if (pip < 20) {
                    batch.draw(kiSegmentRight2, getFrontX() + slot * 9, computeLeftLimit());
                }
                pip++;
                slot++;
            }
            int thirdSlot = 0;
            while (thirdPip < energy) {
                batch.draw(kiSegmentRight3, getFrontX() + thirdSlot * 9, computeLeftLimit());
                thirdPip++;
                thirdSlot++;
            }
            // The reserve row is all-or-nothing: ten segments whenever reserveCount is positive. The
            // rage passive swaps them to the tier-3 look.
            if (reserveCount > 0) {
                for (; index < 10; index++) {
                    batch.draw(ragePassiveActive ? kiSegmentRight3 : kiSegmentRight1, getReserveRowX() + index * 9, getReserveRowY());
                }
            }
        } else {
            // Facing left, slots count down from 5, so x = getFrontX() - slot * 9 moves rightwards
            // as the slot drops below zero.
            int thirdSlot = 5;
            int slot = 5;
            while (index < energy) {
                if (index < 10) {
                    batch.draw(kiSegmentLeft1, getFrontX() - slot * 9, computeLeftLimit());
                }
                index++;
                slot--;
            }
            int pip = 10;
            int secondSlot = 5;
            while (pip < energy) {
                if (pip < 20) {
                    batch.draw(kiSegmentLeft2, getFrontX() - secondSlot * 9, computeLeftLimit());
                }
                pip++;
                secondSlot--;
            }
            while (thirdPip < energy) {
                batch.draw(kiSegmentLeft3, getFrontX() - thirdSlot * 9, computeLeftLimit());
                thirdPip++;
                thirdSlot--;
            }
            if (reserveCount > 0) {
                for (; reserveSlot > 0; reserveSlot--) {
                    batch.draw(ragePassiveActive ? kiSegmentLeft3 : kiSegmentLeft1, getReserveRowX() - reserveSlot * 9, getReserveRowY());
                }
            }
        }
    }

    /**
     * Full charge is 5, and attackRate must equal it for the reaction methods to start an absorb.
     */
    public int getMaxChargeLevel() {
        return 5;
    }

    public void setArena(Circle arena) {
        this.arena = arena;
    }

    /** Starts an absorb when a matching shot enters the absorb range at full charge. */
    public void considerDeflect(AuraSprite shot) {
        if (shot.getElement() == element && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            // A shot that qualifies while the boss is already absorbing or not IDLE is ignored. It
            // is not queued.
            if (!isAbsorbRunning() && getState() == ActionState.IDLE) {
                setAbsorbRunning(true);
            }
        } else if (shot.getElement() == nextCategory && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && getState() == ActionState.IDLE) {
                setAbsorbRunning(true);
            }
        } else if (shot.getElement() == elementType && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && getState() == ActionState.IDLE) {
                setAbsorbRunning(true);
            }
        } else if (shot.getElement() == currentElement && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax) {
            if (!isAbsorbRunning() && getState() == ActionState.IDLE) {
                setAbsorbRunning(true);
            }
        } else if (ragePassiveActive && getAttackRate() == getMaxChargeLevel() && shot.getDrawX() + shot.getHitbox().getWidth() >= attackScale && shot.getDrawX() + shot.getHitbox().getWidth() <= frontRangeMax && !isAbsorbRunning()
                && getState() == ActionState.IDLE) {
            setAbsorbRunning(true);
        }
    }

    public void checkDodge(AuraSprite shot) {
        if (Intersector.overlaps(shot.getHitbox(), collisionBounds) && state == ActionState.DODGE) {
            // a successful dodge grants ki once per dodge, capped at 30
            if (energy < 30 && !energyGained) {
                energy += 3;
                if (energy > 30) energy = 30;
                energyGained = true;
            }
            // dodgesLanded likewise rises only once while dodgeScored stays set.
            if (!dodgeScored) {
                dodgesLanded++;
                dodgeScored = true;
            }
            // The looped mark lets endDodge finish the dodge once this shot has passed the body.
            shot.setLooped(true);
            dodging = true;
        }  else {
            // dodging is recomputed on every call, so it stays set only while a shot overlaps a
            // dodging body.
            dodging = false;
        }
    }

    public int getMaxKi() {
        return 30;
    }

    public int getEnergy() {
        return energy;
    }

	private static TextureRegion powerBoostIcon;
	private TextureRegion altRightFrame4;
	private TextureRegion altRightFrame8;
	private boolean absorbStarted;
	private TextureRegion altRightFrame9;
	private TextureRegion altRightFrame2;
	private TextureRegion altRightFrame3;
	private int chargeRate;
	private float chargeTime;
	private TextureRegion altRightFrame1;
	private float fallSpeed;
	private TextureRegion altRightFrame5;
	private TextureRegion altRightFrame6;
	private TextureRegion altRightFrame7;
	private TextureRegion altRightFrame10;
	private Element2 shotVariant;
	private TextureRegion altRightFrame11;
	private TextureRegion altLeftFrame4;
	private TextureRegion altLeftFrame8;
	private int hitStun;
	private Animation animation;
	private TextureRegion altLeftFrame9;
	private TextureRegion altLeftFrame2;
	protected TextureRegion[] rightFrames;
	private TextureRegion shadowSprite;
	private TextureRegion altLeftFrame3;
	protected TextureRegion[] leftFrames;
	private TextureRegion altLeftFrame1;
	private int barrierHealth;
	private boolean powerBoostStarted;
	private TextureRegion altLeftFrame5;
	private long powerBoostEndTime;
	private TextureRegion altLeftFrame6;
	private TextureRegion altLeftFrame7;
	protected TextureRegion upperSprite;
	private TextureRegion altLeftFrame10;
	protected TextureRegion lowerSprite;
	private TextureRegion altLeftFrame11;
	private TextureRegion rightSprite;
	private boolean specialFired;
	private TextureRegion rightSecondarySprite;
	private TextureRegion leftSprite;
	private TextureRegion rightEffectSprite;
	private TextureRegion leftEffectSprite;
	private int chargeLevel;
	private TextureRegion leftSecondarySprite;
	/**
	 * Blocks the ki gains in absorbShot and checkDeflect.
	 */
	private boolean energyLocked;
	private int actionDelay = 450;
	/**
	 * resetRound restores this to 5.
	 */
	private int shotsLeft = 5;
	private int minX;
	private int maxX;
	private int minY;
	private int specialTimer;
	private int maxY;
	private int defaultWidth;
	private int defaultHeight;
	private boolean guardBoostStarted;
	private long guardBoostEndTime;
	private boolean dodgeReturning;
	private boolean specialActive;
	private boolean specialStarted;
	private boolean stopActive;
	private boolean stopStarted;
	private int jumpTick;

	/**
	 * Stores alternate frames 1, 2, 4, 5, 6, 8 and 11 for each side. getCurrentSprite and
	 * getCurrentSecondarySprite read frames 4 and 6 while phased.
	 */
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
	 * Raises blocking only when idle. That is the same latch rollGroundShot uses, so it also
	 * suppresses that roll until updateTimers clears it.
	 */
	public void block() {
		if (!blocking && state == ActionState.IDLE) {
			setBlocking(true);
		}
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public TextureRegion getRightSprite() {
		return rightSprite;
	}

	public int getPosX() {
		// When facing right, the reported x is always 40 and leftFacingX is ignored. Only the
		// left-facing side uses leftFacingX.
		return facingRight ? 40 : leftFacingX;
	}

	public void setAltSpritesWithExtras(TextureRegion right1, TextureRegion right2,
			TextureRegion right4, TextureRegion right5,
			TextureRegion right6, TextureRegion right8,
			TextureRegion left1, TextureRegion left2,
			TextureRegion left4, TextureRegion left5,
			TextureRegion left6, TextureRegion left8,
			TextureRegion right10, TextureRegion right11,
			TextureRegion left10, TextureRegion left11) {
		// Adds frame 10 for each side, then stores the rest through setAltSprites.
		altRightFrame10 = right10;
		altLeftFrame10 = left10;
		setAltSprites(right1, right2, right4, right5, right6, right8, left1, left2, left4, left5, left6, left8,
				right11, left11);
	}

	/** Reflects or blocks an incoming shot with the deflect or barrier hitbox. */
	public void checkDeflect(Boss opponent, AuraSprite shot) {
		// Only warped shots can be sent back. An unwarped shot that meets a deflecting body is
		// taken as a normal hit, and one that meets the mirror is stopped and ends the mirror.
		if (shot.isWarped()) {
			if (Intersector.overlaps(shot.getHitbox(), collisionBounds) && state == ActionState.DEFLECT) {
				shot.setInFlightQuietly(false);
				reflectedKind = shot.getKind();
				// The returned copy uses deflect, or deflect2 when deflect is already out.
				// updateAttackByType then flies it with the element of the opponent's shot of
				// reflectedKind.
				if (deflect.isInFlight()) {
					deflect2.setInFlight(true);
				} else {
					deflect.setInFlight(true);
				}
				// deflected keeps one deflect from adding to deflectCount more than once
				// until the flag is cleared again.
				if (!deflected) {
					deflectCount++;
					deflected = true;
				}
				SkillSprites.jumpSound.play();
				if (!energyLocked && (energy += 3) > 30) {
					energy = 30;
				}
			} else if (Intersector.overlaps(shot.getHitbox(), hitbox) && mirrorActive) {
				shot.setInFlightQuietly(false);
				reflectedKind = shot.getKind();
				if (deflect.isInFlight()) {
					deflect2.setInFlight(true);
					// Mirror returns are marked spun, so updateProjectile launches them from the
					// barrier's outer edge.
					deflect2.setSpun(true);
				} else {
					deflect.setInFlight(true);
					deflect.setSpun(true);
				}
				SkillSprites.jumpSound.play();
			}
		} else {
			if (Intersector.overlaps(shot.getHitbox(), collisionBounds) && state == ActionState.DEFLECT) {
				applyHit(opponent, shot);
				shot.setInFlight(false);
			}
			if (Intersector.overlaps(shot.getHitbox(), hitbox) && mirrorActive) {
				shot.setInFlight(false);
				mirrorActive = false;
			}
		}
	}

	public TextureRegion getLeftSprite() {
		return leftSprite;
	}

	public float getPosY() {
		return bodyY;
	}

	/**
	 * Stats return to the start-of-round values: energy 30 and shotsLeft 5. clearEffects then also
	 * restores boosted power, guard and speed to their base values.
	 */
	public void resetRound(Boss opponent) {
		currentHealth = maxHealth;
		energy = 30;
		shotsLeft = 5;
		dodgesLanded = 0;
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
		// cloneMode NONE runs nothing. CLONE and CLONE_2 run the attack pose for their own clone
		// shot.
		int ordinal = cloneMode.ordinal();
		if (ordinal != 1) {
			if (ordinal == 2) {
				updateShot(time, cloneShot2);
			}
		} else {
			updateShot(time, cloneShot);
		}
	}

	public TextureRegion getCurrentSprite() {
		// While phased, the fourth alternate frame replaces the normal sprite.
		if (phased) {
			return facingRight ? altRightFrame4 : altLeftFrame4;
		}
		return facingRight ? rightSprite : leftSprite;
	}

	public void updateGiantShot(SpriteBatch batch) {
		if (giantShot.isInFlight()) {
			// Setup runs once per activation, guarded by the launched flag. It places the beam,
			// plays the sound and fixes the speed at 3.
			if (!giantShot.isLaunched()) {
				giantShot.chooseSideFrame(giantShot.getElement());
				if (facingRight) {
					giantShot.setDrawX(getSpriteWidth() + 40);
				} else {
					giantShot.setDrawX(leftFacingX - giantShot.getWidth());
				}
				// Beam height depends on the shot variant and weapon type
				if (giantShot.getElement() == Element2.UNIQUE
						&& giantShot.getAttack() == EffectKind.ENERGY_BEAM) {
					giantShot.setDrawY(bodyY + (int) (currentSprite.getRegionHeight() * 0.7) - giantShot.getHeight() / 2);
				} else if (giantShot.getElement() == Element2.UNIQUE
						&& giantShot.getAttack() == EffectKind.EYE_BEAMS) {
					giantShot.setDrawY(bodyY + currentSprite.getRegionHeight() - giantShot.getHeight());
				} else {
					giantShot.setDrawY(bodyY + (int) (currentSprite.getRegionHeight() * 0.5) - giantShot.getHeight() / 2);
				}
				// Speed 3 is fixed and ignores fastShotChance, and the beam sound plays instead of
				// playAttackSound.
				giantShot.setVelocityX(3.0F);
				SkillSprites.beamSound.play();
				giantShot.setLaunched(true);
			}
			giantShot.getHitbox().set(giantShot.getDrawX(), giantShot.getDrawY(), giantShot.getWidth(),
					giantShot.getHeight());
			if (facingRight) {
				giantShot.setDrawX(giantShot.getDrawX() + giantShot.getVelocityX());
				giantShot.setPosX(giantShot.getDrawX() + giantShot.getWidth());
				giantShot.setPosY(giantShot.getDrawY() + giantShot.getHeight() / 2);
				drawProjectile(giantShot, batch);
				if (giantShot.getDrawX() >= giantShot.getWidth() + 800) {
					giantShot.setInFlightQuietly(false);
				}
			} else {
				giantShot.setDrawX(giantShot.getDrawX() - giantShot.getVelocityX());
				giantShot.setPosX(giantShot.getDrawX());
				giantShot.setPosY(giantShot.getDrawY() + giantShot.getHeight() / 2);
				drawProjectile(giantShot, batch);
				if (giantShot.getDrawX() <= 0 - giantShot.getWidth()) {
					giantShot.setInFlightQuietly(false);
				}
			}
		}
	}

	public void setChargeLevel(int chargeLevel) {
		// chargeRate follows the same 2 × level + 8 rule as the element roll bounds.
		this.chargeLevel = chargeLevel;
		chargeRate = chargeLevel * 2 + 8;
	}

	/**
	 * While phased, the sixth alternate frame replaces the secondary sprite.
	 */
	public TextureRegion getCurrentSecondarySprite() {
		if (phased) {
			return facingRight ? altRightFrame6 : altLeftFrame6;
		}
		return facingRight ? rightSecondarySprite : leftSecondarySprite;
	}

	/**
	 * Ends every running effect at once and undoes its changes. Sprites return to normal, the
	 * opponent's slowed, frozen or stopped shots get their saved speeds back, and boosted armor,
	 * power, speed and copied elements are restored.
	 */
	public void clearEffects(Boss opponent) {
		if (absorbActive) {
			absorbStarted = false;
			absorbActive = false;
		}
		if (mirrorActive) {
			mirrorStarted = false;
			mirrorActive = false;
		}
		// The phase ends as at updatePhase's deadline, swapping back to the normal frames.
		if (phased) {
			phased = false;
			phaseTimerArmed = false;
			phaseEnding = false;
			swapToNormalSprite();
		}
		if (dodging) {
			dodgeStarted = false;
			dodging = false;
			animTime = 0.0F;
			dodgeReturning = false;
		}
		// As in the timed paths, only shots still in flight get their saved speeds back.
		if (slowTimeActive) {
			slowStarted = false;
			slowTimeActive = false;
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isInFlight() && opponent.projectiles.get(i).isVelocitySlowed()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getPreSlowVelocityX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getPreSlowVelocityY());
					opponent.projectiles.get(i).setVelocitySlowed(false);
				}
			}
		}
		if (specialActive) {
			specialActive = false;
			specialStarted = false;
			specialTimer = 240;
			specialFired = false;
		}
		if (stopTimeActive) {
			stopTimeActive = false;
			freezeStarted = false;
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isInFlight() && opponent.projectiles.get(i).isVelocityFrozen()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getPreFreezeVelocityX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getPreFreezeVelocityY());
					opponent.projectiles.get(i).setVelocityFrozen(false);
				}
			}
		}
		// The stop effect restores from the pre-stop speeds of shots marked hit and clears that
		// mark.
		if (stopActive) {
			stopActive = false;
			stopStarted = false;
			for (int i = 0; i < opponent.projectiles.size(); i++) {
				if (opponent.projectiles.get(i).isInFlight() && opponent.projectiles.get(i).isHit()) {
					opponent.projectiles.get(i).setVelocityX(opponent.projectiles.get(i).getPreStopVelocityX());
					opponent.projectiles.get(i).setVelocityY(opponent.projectiles.get(i).getPreStopVelocityY());
					opponent.projectiles.get(i).setHit(false);
				}
			}
		}
		// A jump in progress is cut short: jumpTick and falling are reset and the body drops
		// straight to the floor.
		if (jumping) {
			jumping = false;
			jumpTick = 0;
			falling = false;
			// Jump height resets to 140, the same as the default bodyY.
			bodyY = 140;
		}
		if (guardBoostActive) {
			guardBoostActive = false;
			guardBoostEffect.reset();
			setArmorLevel(baseArmor);
			guardBoostStarted = false;
		}
		if (powerAuraActive) {
			powerAuraActive = false;
			powerBoostEffect.reset();
			// Power returns to basePower here, while drawPowerBoost's own expiry uses comboCount.
			// initStats sets both to the same value.
			setPowerLevel(basePower);
			powerBoostStarted = false;
		}
		if (hasteActive) {
			hasteActive = false;
			hasteEffect.reset();
			setSpeedLevel(baseSpeedLevel);
			hasteStarted = false;
		}
		if (copyAffinityActive) {
			elementType = Element2.NONE;
			copyAffinityActive = false;
			copyBoostEffect.reset();
			applyStats();
			copyBoostStarted = false;
		}
	}

	public void setWeaponType(EffectKind weaponType) {
		this.weaponType = weaponType;
		// Every shot owned by this fighter takes on the new weapon type, so it must be set after
		// the projectiles list has been filled.
		for (int i = 0; i < projectiles.size(); i++) {
			projectiles.get(i).setAttack(weaponType);
		}
	}
}
