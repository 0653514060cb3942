package app.boss;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import java.util.ArrayList;
import java.util.Random;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;

/**
 * Enemy boss: keeps the projectile, spin, charged-beam, hit-flash and death-timer state for one
 * fight. Most update methods are called once per frame and are driven by the currentTime value the
 * caller passes in.
 */
public class Boss {
	private static TextureRegion[] muzzleSprites;
	private static TextureRegion[] edgeSprites;
	private static int absorbWidth;
	private static int absorbHeight;
	private TextureRegion shootSprite;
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
	private boolean actionDone;
	AuraSprite volleyShotThird;
	ArrayList<Skill> attackPool;
	private TextureRegion specialSprite;
	private int specialCount;
	private float actionProgress;
	AuraSprite volleyShotFourth;
	private TextureRegion jumpSprite;
	private int absorbCount;
	AuraSprite straightShot;
	private long deathDeadline;
	AuraSprite straightShotBackup;
	private float damage;
	private boolean clonesActive;
	AuraSprite arcShot;
	protected ActionState state;
	private boolean grounded;
	AuraSprite arcShotBackup;
	private boolean attacking;
	AuraSprite reverseStraightShot;
	private Element2 element;
	private Rectangle hitbox;
	AuraSprite reverseStraightShotBackup;
	AuraSprite reverseArcShot;
	AuraSprite reverseArcShotBackup;
	private int frameIndex;
	AuraSprite diagonalShot;
	private Animation effectAnimation;
	private boolean flipped;
	AuraSprite horizontalShot;
	private TextureRegion bodySprite;
	protected float specialChance;
	protected float lastRoll;
	protected TextureRegion auraSprite;
	protected TextureRegion currentSprite;
	private Actor leftSpark;
	private Actor upperLeftSpark;
	private Actor topSpark;
	private Actor upperRightSpark;
	private Actor rightSpark;
	private int hitCount;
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
	private int barrierCount;
	private long beamFireTime;
	protected long hitFlashEndTime;
	private TextureRegion cloneHit2Sprite;
	private int shieldCount;
	private float chargeLevel;
	protected boolean hitFlashing;
	private TextureRegion chargeHitSprite;
	protected boolean hitFlashStarted;
	private float startX;
	Random generator;
	private float startY;
	private BossName aiState;
	private boolean animating;
	private Animation idleAnimation;
	protected int baseSpeed;
	private float animTime2;
	private TextureRegion animFrame;
	private int score;
	private Circle bounds;
	private float currentHealth;
	private int turnCount;
	private float maxHealth;
	AuraSprite chargeBeam;
	private long spinEndTime;
	protected KiFistKind beamType;
	private boolean spinActive;
	private Skill firstSkill;
	private boolean spinRequested;
	private Skill secondSkill;
	private Skill thirdSkill;
	private int attackCounter = 0;
	protected float baseX2 = 140.0F;
	protected boolean facingRight = true;
	private int topY = 425;
	private int recoveryTime = 30;
	private int arenaBottom = 415;
	private int stepSize = 5;
	private int airLimit = 405;
	private final int leftSpinX;
	private int firstStage;
	private final int baseOffset;
	private int comboCount;
	private AttackType attackPattern;

	public enum ActionState {
		NONE, IDLE, SHOOT, SHOOT_HIGH, DEFLECT, SPECIAL,
		ABSORB, JUMP, DODGE, BARRIER
	}

	public void setStage(BossName aiState) {
		this.aiState = aiState;
	}

	/**
	 * The first call arms an 8-second deadline and starts the death sequence. The caller has to
	 * keep calling this method, because the deadline is only checked here.
	 */
	public void updateDeath(long currentTime) {
		if (!clonesActive) {
			deathDeadline = 8000L + currentTime;
			clonesActive = true;
			beginDeathSequence();
		}
		long deadline = deathDeadline;
		// attacking turns on in the final 500 ms before the deadline. When the deadline is
		// reached, every flag is cleared and the alternate sprite is used, so the next call starts
		// a new 8-second cycle.
		if (currentTime >= deadline - 500L) {
			attacking = true;
		}
		if (currentTime >= deadline) {
			grounded = false;
			attacking = false;
			clonesActive = false;
			swapToAltSprite();
		}
	}

	public void setPhase(int n) {
		this.attackCounter = n;
	}

	/**
	 * Once chargeBeam is done, the first frame (while it is not yet spent) places the eight
	 * sparks, the beam origin and its speed. Later frames animate the sparks, and the beam moves
	 * from one second after that first frame.
	 */
	public void updateChargedBeam(SpriteBatch batch, long currentTime) {
		if (chargeBeam.isDone()) {
			if (!chargeBeam.isSpent()) {
				// place the eight sparks around the body
				leftSpark.setAnchorX(getBodyX() - leftSpark.getWidth() - 50);
				leftSpark.setAnchorY(getBodyY() + getBodySprite().getRegionHeight() / 2 - leftSpark.getHeight() / 2);
				leftSpark.setX(leftSpark.getAnchorX());
				leftSpark.setY(leftSpark.getAnchorY());
				upperLeftSpark.setAnchorX(getBodyX() - 60);
				upperLeftSpark.setAnchorY(leftSpark.getY() + 50.0F);
				upperLeftSpark.setX(upperLeftSpark.getAnchorX());
				upperLeftSpark.setY(upperLeftSpark.getAnchorY());
				topSpark.setAnchorX(getBodyX() + getBodySprite().getRegionWidth() / 2 - topSpark.getWidth() / 2);
				topSpark.setAnchorY(getBodyY() + getBodySprite().getRegionHeight() + 50.0F);
				topSpark.setX(topSpark.getAnchorX());
				topSpark.setY(topSpark.getAnchorY());
				upperRightSpark.setAnchorX(getBodyX() + getBodySprite().getRegionWidth() + 60);
				upperRightSpark.setAnchorY(upperLeftSpark.getY());
				upperRightSpark.setX(upperRightSpark.getAnchorX());
				upperRightSpark.setY(upperRightSpark.getAnchorY());
				rightSpark.setAnchorX(getBodyX() + getBodySprite().getRegionWidth() + 50);
				rightSpark.setAnchorY(leftSpark.getY());
				rightSpark.setX(rightSpark.getAnchorX());
				rightSpark.setY(rightSpark.getAnchorY());
				lowerRightSpark.setAnchorX(getBodyX() + getBodySprite().getRegionWidth() + 60);
				lowerRightSpark.setAnchorY(leftSpark.getY() - 50.0F - lowerRightSpark.getHeight());
				lowerRightSpark.setX(lowerRightSpark.getAnchorX());
				lowerRightSpark.setY(lowerRightSpark.getAnchorY());
				bottomSpark.setAnchorX(topSpark.getX());
				bottomSpark.setAnchorY(getBodyY() - bottomSpark.getHeight() - 50.0F);
				bottomSpark.setX(bottomSpark.getAnchorX());
				bottomSpark.setY(bottomSpark.getAnchorY());
				lowerLeftSpark.setAnchorX(upperLeftSpark.getX());
				lowerLeftSpark.setAnchorY(lowerRightSpark.getY());
				lowerLeftSpark.setX(lowerLeftSpark.getAnchorX());
				lowerLeftSpark.setY(lowerLeftSpark.getAnchorY());
				chargeBeam.chooseFrame(SlashDirection.HORIZONTAL, chargeBeam.getElement());
				if (facingRight) {
					chargeBeam.setDrawX(getHomeX() + 40);
				} else {
					chargeBeam.setDrawX(baseSpeed - chargeBeam.getWidth());
				}
				if (chargeBeam.getElement() == Element2.UNIQUE && chargeBeam.getAttack() == KiFistKind.ENERGY_BEAM) {
					chargeBeam.setDrawY(baseX2 + (int) (auraSprite.getRegionHeight() * 0.7) - chargeBeam.getHeight() / 2);
				} else if (chargeBeam.getElement() == Element2.UNIQUE && chargeBeam.getAttack() == KiFistKind.EYE_BEAMS) {
					chargeBeam.setDrawY(baseX2 + auraSprite.getRegionHeight() - chargeBeam.getHeight());
				} else {
					chargeBeam.setDrawY(baseX2 + (int) (auraSprite.getRegionHeight() * 0.5) - chargeBeam.getHeight() / 2);
				}
				// nextInt(2) + 1 is 1 or 2 with equal odds, so the beam moves at 28 or 14 pixels
				// per frame.
				if (generator.nextInt(2) + 1 == 1) {
					chargeBeam.setVelocityX(28.0F);
				} else {
					chargeBeam.setVelocityX(14.0F);
				}
				SkillSprites.chargeSprite.play();
				beamFireTime = 1000L + currentTime;
				chargeBeam.setSpent(true);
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
				leftSpark.move(3.0F, 0.0F);
				upperLeftSpark.move(3.0F, -3.0F);
				topSpark.move(0.0F, -3.0F);
				upperRightSpark.move(-3.0F, -3.0F);
				rightSpark.move(-3.0F, 0.0F);
				lowerRightSpark.move(-3.0F, 3.0F);
				bottomSpark.move(0.0F, 3.0F);
				lowerLeftSpark.move(3.0F, 3.0F);
			}
			if (currentTime >= beamFireTime) {
				// The firing flag makes the beam sound play only once, on the first frame after
				// beamFireTime.
				if (!chargeBeam.isFiring()) {
					SkillSprites.beamSprite.play();
					chargeBeam.setFiring(true);
				}
				// The hitbox is set from the position before this frame's move, so it trails the
				// drawn beam by one velocity step. Its height is 80% of the sprite height.
				chargeBeam.getHitbox().set(chargeBeam.getDrawX(), chargeBeam.getDrawY(), chargeBeam.getWidth(),
						(int) (chargeBeam.getHeight() * 0.8));
				if (facingRight) {
					chargeBeam.setDrawX(chargeBeam.getDrawX() + chargeBeam.getVelocityX());
					chargeBeam.setPosX(chargeBeam.getDrawX() + chargeBeam.getWidth());
					chargeBeam.setPosY(chargeBeam.getDrawY() + chargeBeam.getHeight() / 2);
					drawProjectile(chargeBeam, batch);
					// The shot is retired once its left edge passes 800 plus its own width. Moving
					// left, it is retired once it is fully past x = 0.
					if (chargeBeam.getDrawX() >= chargeBeam.getWidth() + 800) {
						chargeBeam.setDoneNoRedraw(false);
					}
				} else {
					chargeBeam.setDrawX(chargeBeam.getDrawX() - chargeBeam.getVelocityX());
					chargeBeam.setPosX(chargeBeam.getDrawX());
					chargeBeam.setPosY(chargeBeam.getDrawY() + chargeBeam.getHeight() / 2);
					drawProjectile(chargeBeam, batch);
					if (chargeBeam.getDrawX() <= 0 - chargeBeam.getWidth()) {
						chargeBeam.setDoneNoRedraw(false);
					}
				}
			}
		}
	}

	public int getRecoveryTime() {
		return recoveryTime;
	}

	/**
	 * The spin lasts 2500 ms from the first call. While a spin is active, later calls do not
	 * extend it.
	 */
	public void drawIdleSpin(SpriteBatch batch, long currentTime, float delta) {
		if (!spinActive) {
			spinEndTime = currentTime + 2500L;
			spinActive = true;
		}
		if (animating) {
			animFrame = TextureRegion.class.cast(idleAnimation.getKeyFrame(animTime2 += delta));
		}
		if (facingRight) {
			TextureRegion edge = edgeSprites[0];
			batch.draw(edge, absorbWidth / 2 + 300 - edge.getRegionWidth() / 2, 140.0F);
			if (animating) {
				batch.draw(animFrame, 300.0F, 140.0F, absorbWidth / 2, absorbHeight / 2,
						absorbWidth, absorbHeight, 1.0F, 1.0F, firstStage);
			}
			// The angle is reset only when it equals exactly 360. Facing right it only goes down
			// by 5 each frame, so it never reaches 360 and keeps decreasing. Facing left it goes
			// up by 5 from a multiple of 5 and wraps at 360.
			if (firstStage == 360) {
				firstStage = 0;
			} else {
				firstStage -= 5;
			}
			// The collision circle is centred on the spinning sprite and its radius is half of
			// absorbWidth.
			bounds.set(absorbWidth / 2 + 300, absorbHeight / 2 + 140.0F, absorbWidth / 2);
		} else {
			TextureRegion edge = edgeSprites[0];
			batch.draw(edge, leftSpinX + absorbWidth / 2 - edge.getRegionWidth() / 2, 140.0F);
			if (animating) {
				batch.draw(animFrame, leftSpinX, 140.0F, absorbWidth / 2, absorbHeight / 2,
						absorbWidth, absorbHeight, 1.0F, 1.0F, firstStage);
			}
			if (firstStage == 360) {
				firstStage = 0;
			} else {
				firstStage += 5;
			}
			bounds.set(leftSpinX + absorbWidth / 2, absorbHeight / 2 + 140.0F, absorbWidth / 2);
		}
		// The idle animation plays once. After it finishes, animating stays false for the rest of
		// the spin.
		if (idleAnimation.isAnimationFinished(animTime2)) {
			animTime2 = 0.0F;
			animating = false;
		}
		if (currentTime >= spinEndTime) {
			spinActive = false;
			spinRequested = false;
			animTime2 = 0.0F;
			animating = false;
		}
	}

	/**
	 * The first frame of a flash applies the shot's hit and chooses a reaction sprite. Shot kinds
	 * not matched below keep the current sprite. After 500 ms the idle sprite comes back and both
	 * flags reset, ready for the next hit.
	 */
	public void updateHitFlash(long currentTime, AuraSprite shot) {
		if (hitFlashing) {
			if (!hitFlashStarted) {
				shot.hitBoss(this);
				if (shot.getElement() == Element2.UNIQUE && shot.isCharging()) {
					currentSprite = getChargeHitSprite();
				} else if (shot.getElement() == Element2.UNIQUE && shot.getAttack() == KiFistKind.EYE_BEAMS) {
					currentSprite = getIdleSprite();
				} else if (shot.getKind() == AttackKind.CLONE) {
					currentSprite = getCloneHitSprite();
				} else if (shot.getKind() == AttackKind.CLONE_2) {
					currentSprite = getCloneHit2Sprite();
				}
				hitFlashEndTime = 500L + currentTime;
				hitFlashStarted = true;
			}
			if (currentTime >= hitFlashEndTime) {
				currentSprite = getIdleSprite();
				hitFlashing = false;
				hitFlashStarted = false;
				shot.setFlashing(false);
			}
		}
	}

	public float getHealthPercent() {
		// This also caches the value in healthPercent. If maxHealth is 0, float division gives
		// infinity or NaN instead of throwing.
		return healthPercent = currentHealth / maxHealth * 100.0F;
	}

	public int getFrontX() {
		return facingRight ? 355 : 745;
	}

	/**
	 * On overlap with the effect circle, the incoming projectile is retired and the boss is
	 * locked. Unless the projectile is GIANT, a 50/50 roll then launches a straight or arc
	 * counter-shot.
	 */
	public void onProjectileHit(AuraSprite p) {
		int dodgeRoll;
		Circle effectHitbox = getEffect();
		if (Intersector.overlaps(effectHitbox, p.getHitbox())) {
			SkillSprites.spaceShotSprite.play();
			applyShotKind(p);
			p.setDoneNoRedraw(false);
			setLocked(true);

			if (p.getKind() != AttackKind.GIANT) {
				dodgeRoll = generator.nextInt(2) + 1;
				// The primary shot is used if it is idle, and the backup if it is not. When both
				// are busy, the counter-shot is dropped.
				switch (dodgeRoll) {
				case 1:
					if (facingRight) {
						if (p.isReversed()) {
							if (!reverseStraightShot.isDone()) {
								reverseStraightShot.setDone(true);
							} else if (reverseStraightShot.isDone() && !reverseStraightShotBackup.isDone()) {
								reverseStraightShotBackup.setDone(true);
							}
						} else {
							if (!straightShot.isDone()) {
								straightShot.setDone(true);
							} else if (straightShot.isDone() && !straightShotBackup.isDone()) {
								straightShotBackup.setDone(true);
							}
						}
					} else {
						// When the boss faces left the mapping is inverted. A non-reversed
						// projectile then triggers the reversed counter-shot.
						if (!p.isReversed()) {
							if (!reverseStraightShot.isDone()) {
								reverseStraightShot.setDone(true);
							} else if (reverseStraightShot.isDone() && !reverseStraightShotBackup.isDone()) {
								reverseStraightShotBackup.setDone(true);
							}
						} else {
							if (!straightShot.isDone()) {
								straightShot.setDone(true);
							} else if (straightShot.isDone() && !straightShotBackup.isDone()) {
								straightShotBackup.setDone(true);
							}
						}
					}
					break;
				case 2:
					if (facingRight) {
						if (p.isReversed()) {
							if (!reverseArcShot.isDone()) {
								reverseArcShot.setDone(true);
							} else if (reverseArcShot.isDone() && !reverseArcShotBackup.isDone()) {
								reverseArcShotBackup.setDone(true);
							}
						} else {
							if (!arcShot.isDone()) {
								arcShot.setDone(true);
							} else if (arcShot.isDone() && !arcShotBackup.isDone()) {
								arcShotBackup.setDone(true);
							}
						}
					} else {
						if (!p.isReversed()) {
							if (!reverseArcShot.isDone()) {
								reverseArcShot.setDone(true);
							} else if (reverseArcShot.isDone() && !reverseArcShotBackup.isDone()) {
								reverseArcShotBackup.setDone(true);
							}
						} else {
							if (!arcShot.isDone()) {
								arcShot.setDone(true);
							} else if (arcShot.isDone() && !arcShotBackup.isDone()) {
								arcShotBackup.setDone(true);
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

	public int getScore() {
		return score;
	}

	public void updateHorizontalShot(SpriteBatch batch) {
		if (horizontalShot.isDone()) {
			if (!horizontalShot.isSpent()) {
				horizontalShot.chooseFrameAlt(SlashDirection.HORIZONTAL, horizontalShot.getElement());
				if (facingRight) {
					horizontalShot.setDrawX(getHomeX() + 40);
				} else {
					horizontalShot.setDrawX(baseSpeed - horizontalShot.getWidth());
				}
				if (horizontalShot.getElement() == Element2.UNIQUE && horizontalShot.isCharging()) {
					horizontalShot.setDrawY(300 + (int) (0.5 * getAuraWidth()) - horizontalShot.getHeight() / 2);
				} else if (horizontalShot.getElement() == Element2.UNIQUE && horizontalShot.getAttack() == KiFistKind.ENERGY_BEAM) {
					horizontalShot.setDrawY(300 + (int) (0.6 * getAuraWidth()));
				} else if (horizontalShot.getElement() == Element2.UNIQUE && horizontalShot.getAttack() == KiFistKind.EYE_BEAMS) {
					horizontalShot.setDrawY(300 + getAuraWidth() - horizontalShot.getHeight());
				} else {
					horizontalShot.setDrawY(300 + (int) (0.5 * getAuraWidth()));
				}
				// Rolls run 1 to 100. A roll above specialChance gives the slow speed of 9.
				// Otherwise there is a 3 in 4 chance of 14 and a 1 in 4 chance of 23. With
				// specialChance = 20, that is 80% at 9, 15% at 14 and 5% at 23.
				lastRoll = generator.nextInt(100) + 1;
				if (lastRoll > specialChance) {
					horizontalShot.setVelocityX(9);
				} else {
					int fbRoll = generator.nextInt(4) + 1;
					if (fbRoll <= 3) {
						horizontalShot.setVelocityX(14);
					} else {
						horizontalShot.setVelocityX(23);
					}
				}
				playAttackSound();
				horizontalShot.setSpent(true);
			}
			// The hitbox uses the position from before this frame's move, the same as the charged
			// beam.
			horizontalShot.getHitbox().set(horizontalShot.getDrawX(), horizontalShot.getDrawY(), horizontalShot.getWidth(), horizontalShot.getHeight());
			if (facingRight) {
				horizontalShot.setDrawX(
						horizontalShot.getDrawX() + horizontalShot.getVelocityX());
				drawProjectile(horizontalShot, batch);
				horizontalShot.setPosX(horizontalShot.getDrawX() + horizontalShot.getWidth());
				horizontalShot.setPosY(horizontalShot.getDrawY() + horizontalShot.getHeight() / 2);
				if (horizontalShot.getDrawX() >= 800 + horizontalShot.getWidth()) {
					horizontalShot.setDoneNoRedraw(false);
				}
			} else {
				horizontalShot.setDrawX(
						horizontalShot.getDrawX() - horizontalShot.getVelocityX());
				drawProjectile(horizontalShot, batch);
				horizontalShot.setPosX(horizontalShot.getDrawX());
				horizontalShot.setPosY(horizontalShot.getDrawY() + horizontalShot.getHeight() / 2);
				if (horizontalShot.getDrawX() <= 0 - horizontalShot.getWidth()) {
					horizontalShot.setDoneNoRedraw(false);
				}
			}
		}
	}

	public int getAuraWidth() {
		return auraSprite.getRegionHeight();
	}

	public ActionState getState() {
		return state;
	}

	public void updateDiagonalShot(SpriteBatch batch) {
		if (diagonalShot.isDone()) {
			if (!diagonalShot.isSpent()) {
				diagonalShot.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, diagonalShot.getElement());
				if (facingRight) {
					diagonalShot.setDrawX(getHomeX() + 40);
				} else {
					diagonalShot.setDrawX(baseSpeed - diagonalShot.getWidth());
				}
				if (diagonalShot.getElement() == Element2.UNIQUE &&
						diagonalShot.getAttack() == KiFistKind.EYE_BEAMS) {
					diagonalShot.setDrawY(300 + getAuraWidth() - diagonalShot.getHeight() * 2);
				} else {
					diagonalShot.setDrawY(300);
				}
				// Vertical speed scales with horizontal speed, and it is larger for eye beams. Y
				// is decreased every frame, so the shot travels toward lower Y.
				lastRoll = generator.nextInt(100) + 1;
				if (lastRoll > specialChance) {
					diagonalShot.setVelocityX(9);
					diagonalShot.setVelocityY(2);
					if (diagonalShot.getElement() == Element2.UNIQUE &&
							diagonalShot.getAttack() == KiFistKind.EYE_BEAMS) {
						diagonalShot.setVelocityY(3);
					}
				} else {
					int fbRoll = generator.nextInt(4) + 1;
					if (fbRoll <= 3) {
						diagonalShot.setVelocityX(14);
						diagonalShot.setVelocityY(3.5f);
						if (diagonalShot.getElement() == Element2.UNIQUE &&
								diagonalShot.getAttack() == KiFistKind.EYE_BEAMS) {
							diagonalShot.setVelocityY(4.5f);
						}
					} else {
						diagonalShot.setVelocityX(23);
						diagonalShot.setVelocityY(5);
						if (diagonalShot.getElement() == Element2.UNIQUE &&
								diagonalShot.getAttack() == KiFistKind.EYE_BEAMS) {
							diagonalShot.setVelocityY(7.5f);
						}
					}
				}
				playAttackSound();
				diagonalShot.setSpent(true);
			}
			diagonalShot.getHitbox().set(diagonalShot.getDrawX(), diagonalShot.getDrawY(), diagonalShot.getWidth(), diagonalShot.getHeight());
			if (facingRight) {
				diagonalShot.setDrawX(diagonalShot.getDrawX() + diagonalShot.getVelocityX());
				diagonalShot.setDrawY(diagonalShot.getDrawY() - diagonalShot.getVelocityY());
				diagonalShot.setPosX(diagonalShot.getDrawX() + diagonalShot.getWidth());
				diagonalShot.setPosY(diagonalShot.getDrawY() + diagonalShot.getHeight() / 2);
				drawProjectile(diagonalShot, batch);
			} else {
				diagonalShot.setDrawX(diagonalShot.getDrawX() - diagonalShot.getVelocityX());
				diagonalShot.setDrawY(diagonalShot.getDrawY() - diagonalShot.getVelocityY());
				diagonalShot.setPosX(diagonalShot.getDrawX());
				diagonalShot.setPosY(diagonalShot.getDrawY() + diagonalShot.getHeight() / 2);
				drawProjectile(diagonalShot, batch);
			}
			// Unlike the horizontal shot, there is no off-screen check here. Retirement is left to
			// finishProjectile.
			finishProjectile(diagonalShot);
		}
	}

	public void setBeamType(KiFistKind beamType) {
		this.beamType = beamType;
	}

	/**
	 * The top position depends on the music setting: 375 with music and 425 without. The result is
	 * also stored in topY.
	 */
	public int computeTopY() {
		if (GameScreen.isMusicEnabled()) {
			return topY = 375;
		} else {
			return topY = 425;
		}
	}

	public int computeLeftLimit() {
		if (GameScreen.isMusicEnabled()) {
			arenaBottom = 365;
		} else {
			arenaBottom = 415;
		}
		// Facing right always gives 77. Facing left gives arenaBottom, which the line above has
		// just set to 365 or 415.
		int limit = (facingRight) ? 77 : arenaBottom;
		return limit;
	}

	/**
	 * The shot copies its element, and its attack or plant part where one applies, from attackAura
	 * when the launch frame is set up. After that it waits 250 ms before it moves or collides.
	 */
	public void updateSpawnedShot(SpriteBatch batch, AuraSprite attackAura, AuraSprite shotRef, long currentTime) {
		if (shotRef.isDone()) {
			if (!shotRef.isSpent()) {
				shotRef.setElement(attackAura.getElement());
				shotRef.updateNeighbors(shotRef.getElement());
				if (shotRef.getElement() == Element2.UNIQUE) {
					shotRef.setAttack(attackAura.getAttack());
				}
				if (shotRef.getElement() == Element2.PLANT) {
					shotRef.setPlantPart(attackAura.getPlantPart());
				}
				// Big, charge and big-meteor kinds use the primary frame set without warping. All
				// other kinds use the alternate frames.
				if (attackAura.getKind() != AttackKind.BIG &&
						attackAura.getKind() != AttackKind.CHARGE &&
						attackAura.getKind() != AttackKind.BIG_METEOR &&
						attackAura.getKind() != AttackKind.BIG_METEOR_2) {
					shotRef.chooseFrameAlt(SlashDirection.DIAGONAL_DOWN, shotRef.getElement());
				} else {
					shotRef.chooseFrame(SlashDirection.DIAGONAL_DOWN, shotRef.getElement());
					shotRef.setWarped(false);
					shotRef.setRollStub(2);
				}
				if (facingRight) {
					shotRef.setDrawX(296);
					startX = shotRef.getDrawX();
				} else {
					shotRef.setDrawX(504.0f - shotRef.getWidth());
					startX = 504.0f - muzzleSprites[1].getRegionWidth();
				}
				shotRef.setDrawY(264);
				// This keeps the muzzle flash fixed at the spawn point, half a shot-height below
				// drawY, while the shot moves away.
				startY = shotRef.getDrawY() - shotRef.getHeight() + shotRef.getHeight() / 2;
				lastRoll = generator.nextInt(100) + 1;
				if (lastRoll > specialChance) {
					shotRef.setVelocityX(9);
					shotRef.setVelocityY(2.5f);
				} else {
					shotRef.setVelocityX(14);
					shotRef.setVelocityY(4);
				}
				playAttackSound();
				shotRef.setTimestamp(250 + currentTime);
				shotRef.setSpent(true);
			}
			if (currentTime > shotRef.getTimestamp()) {
				shotRef.getHitbox().set(shotRef.getDrawX(), shotRef.getDrawY(), shotRef.getWidth(), shotRef.getHeight());
				if (facingRight) {
					shotRef.setDrawX(
							shotRef.getDrawX() + shotRef.getVelocityX());
					shotRef.setDrawY(
							shotRef.getDrawY() - shotRef.getVelocityY());
					shotRef.setPosX(shotRef.getDrawX() + shotRef.getWidth());
					shotRef.setPosY(shotRef.getDrawY() + shotRef.getHeight() / 2);
					batch.draw(edgeSprites[2], startX,
							startY);
					drawProjectile(shotRef, batch);
				} else {
					shotRef.setDrawX(
							shotRef.getDrawX() - shotRef.getVelocityX());
					shotRef.setDrawY(
							shotRef.getDrawY() - shotRef.getVelocityY());
					shotRef.setPosX(shotRef.getDrawX());
					shotRef.setPosY(shotRef.getDrawY() + shotRef.getHeight() / 2);
					batch.draw(edgeSprites[1], startX,
							startY);
					drawProjectile(shotRef, batch);
				}
				finishProjectile(shotRef);
			}
		}
	}

	public void setSkills(Skill firstSkill, Skill secondSkill, Skill thirdSkill, Skill fourthSkill, Skill fifthSkill) {
		this.firstSkill = firstSkill;
		this.secondSkill = secondSkill;
		this.thirdSkill = thirdSkill;
		this.fourthSkill = fourthSkill;
		this.fifthSkill = fifthSkill;
		// Each selected skill is flagged, and all the others fill attackPool. Entries are compared
		// by reference, so a skill selected twice is still left out only once. attackPool is not
		// cleared, so calling this again appends more entries.
		firstSkill.select();
		this.secondSkill.select();
		this.thirdSkill.select();
		this.fourthSkill.select();
		this.fifthSkill.select();
		// every skill not picked above goes into the attack pool
		for (int i = 0; i < Skill.getAll().size(); i++) {
			if (Skill.getAll().get(i) != this.firstSkill && Skill.getAll().get(i) != this.secondSkill
					&& Skill.getAll().get(i) != this.thirdSkill && Skill.getAll().get(i) != this.fourthSkill
					&& Skill.getAll().get(i) != this.fifthSkill) {
				attackPool.add((Skill) Skill.getAll().get(i));
			}
		}
	}

}
