/*
 * Holds eighteen particle effects, loaded once from the internal particles folder, and plays each
 * one on demand. Each effect group has a done flag. Setting it false through its setter arms the
 * effect, and the matching render method then draws it and advances it by the frame delta on every
 * call. Once the effect completes, that method sets the flag back to true and resets the effect
 * for the next trigger. The three wind effects share one flag. All flags start true, so nothing is
 * drawn until a caller arms one. Render methods draw through the given batch, so they belong
 * between its begin and end.
 */
package app.boss;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class ParticleEffects {
    /**
     * Sixteen flags, where true means idle; windDone covers all three wind effects.
     */
    boolean windDone, starDone, lightDone, darkDone, magmaDone, earthDone, lightningDone, waterDone, flameDone, iceDone,
            leafDone, crimsonDone, cyanDone, energyDone, eyesDone, twilightDone;

    /**
     * These fields are package-private, so code in this package can reach them directly; nothing
     * here sets an effect's position.
     */
    ParticleEffect lightEffect, darkEffect, windEffect1, windEffect2, windEffect3, magmaEffect, earthEffect,
            lightningEffect, waterEffect, flameEffect, iceEffect, leafEffect, crimsonEffect, cyanEffect, energyBeamEffect, eyeBeamsEffect,
            twilightEffect, starEffect;

    ParticleEffects() {
        // Chained assignment marks every effect idle.
        windDone = starDone = lightDone = darkDone = magmaDone = earthDone = lightningDone = waterDone = flameDone = iceDone =
                leafDone = crimsonDone = cyanDone = energyDone = eyesDone = twilightDone = true;

        // load reads the effect file and takes its images from the particles folder; start begins
        // the emitters ahead of time so an armed effect draws from its first frame.
        lightEffect = new ParticleEffect();
        lightEffect.load(Gdx.files.internal("particles/light.p"), Gdx.files.internal("particles"));
        lightEffect.start();

        darkEffect = new ParticleEffect();
        darkEffect.load(Gdx.files.internal("particles/dark.p"), Gdx.files.internal("particles"));
        darkEffect.start();

        windEffect1 = new ParticleEffect();
        windEffect1.load(Gdx.files.internal("particles/wind-particle01.p"), Gdx.files.internal("particles"));
        windEffect1.start();

        windEffect2 = new ParticleEffect();
        windEffect2.load(Gdx.files.internal("particles/wind-particle02.p"), Gdx.files.internal("particles"));
        windEffect2.start();

        windEffect3 = new ParticleEffect();
        windEffect3.load(Gdx.files.internal("particles/wind-particle03.p"), Gdx.files.internal("particles"));
        windEffect3.start();

        magmaEffect = new ParticleEffect();
        magmaEffect.load(Gdx.files.internal("particles/magma.p"), Gdx.files.internal("particles"));
        magmaEffect.start();

        earthEffect = new ParticleEffect();
        earthEffect.load(Gdx.files.internal("particles/earth.p"), Gdx.files.internal("particles"));
        earthEffect.start();

        lightningEffect = new ParticleEffect();
        lightningEffect.load(Gdx.files.internal("particles/lightning.p"), Gdx.files.internal("particles"));
        lightningEffect.start();

        waterEffect = new ParticleEffect();
        waterEffect.load(Gdx.files.internal("particles/water.p"), Gdx.files.internal("particles"));
        waterEffect.start();

        flameEffect = new ParticleEffect();
        flameEffect.load(Gdx.files.internal("particles/flame.p"), Gdx.files.internal("particles"));
        flameEffect.start();

        iceEffect = new ParticleEffect();
        iceEffect.load(Gdx.files.internal("particles/ice.p"), Gdx.files.internal("particles"));
        iceEffect.start();

        leafEffect = new ParticleEffect();
        leafEffect.load(Gdx.files.internal("particles/leaf.p"), Gdx.files.internal("particles"));
        leafEffect.start();

        crimsonEffect = new ParticleEffect();
        crimsonEffect.load(Gdx.files.internal("particles/ki-crimson.p"), Gdx.files.internal("particles"));
        crimsonEffect.start();

        cyanEffect = new ParticleEffect();
        cyanEffect.load(Gdx.files.internal("particles/ki-cyan.p"), Gdx.files.internal("particles"));
        cyanEffect.start();

        energyBeamEffect = new ParticleEffect();
        energyBeamEffect.load(Gdx.files.internal("particles/energy-beam.p"), Gdx.files.internal("particles"));
        energyBeamEffect.start();

        eyeBeamsEffect = new ParticleEffect();
        eyeBeamsEffect.load(Gdx.files.internal("particles/eye-beams.p"), Gdx.files.internal("particles"));
        eyeBeamsEffect.start();

        twilightEffect = new ParticleEffect();
        twilightEffect.load(Gdx.files.internal("particles/twilight.p"), Gdx.files.internal("particles"));
        twilightEffect.start();

        starEffect = new ParticleEffect();
        starEffect.load(Gdx.files.internal("particles/star-particle.p"), Gdx.files.internal("particles"));
        starEffect.start();
    }

    /**
     * False arms the water effect for renderWater. Setting it true mid-play stops drawing without
     * a reset, so a later false resumes where it stopped.
     */
    public void setWaterDone(boolean waterDone) {
        this.waterDone = waterDone;
    }

    /**
     * False arms all three wind layers together, since renderWind is gated by this single flag.
     */
    public void setWindDone(boolean windDone) {
        this.windDone = windDone;
    }

    /**
     * Each call advances the effect by Gdx.graphics.getDeltaTime, so calling it twice in one frame
     * plays it at double speed.
     */
    public void renderStar(SpriteBatch batch) {
        if (!starDone) {
            starEffect.draw(batch, Gdx.graphics.getDeltaTime());
            // Completion is tested after the draw, so the last frame is still drawn before the
            // flag returns to idle.
            if (starEffect.isComplete()) {
                starDone = true;
                // The reset rewinds the effect so the next trigger plays it from the start.
                starEffect.reset();
            }
        }
    }

    public void renderTwilight(SpriteBatch batch) {
        // While idle the whole block is skipped, so an unarmed effect is neither updated nor
        // drawn.
        if (!twilightDone) {
            twilightEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (twilightEffect.isComplete()) {
                twilightDone = true;
                twilightEffect.reset();
            }
        }
    }

    public void renderWater(SpriteBatch batch) {
        if (!waterDone) {
            waterEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (waterEffect.isComplete()) {
                waterDone = true;
                waterEffect.reset();
            }
        }
    }

    public void renderWind(SpriteBatch batch) {
        // The three wind layers advance together by the same delta.
        if (!windDone) {
            windEffect1.draw(batch, Gdx.graphics.getDeltaTime());
            windEffect2.draw(batch, Gdx.graphics.getDeltaTime());
            windEffect3.draw(batch, Gdx.graphics.getDeltaTime());
            // The flag returns to idle only when all three layers report complete, so the longest
            // layer sets the duration. Example: layers lasting 1, 2 and 3 seconds keep the gust
            // drawing for 3 seconds.
            if ((windEffect1.isComplete() && windEffect2.isComplete() && windEffect3.isComplete())) {
                windDone = true;
                // All three reset together so the next gust starts in step.
                windEffect1.reset();
                windEffect2.reset();
                windEffect3.reset();
            }
        }
    }

    public void renderDark(SpriteBatch batch) {
        // isComplete is true once every emitter has finished; an effect whose emitters run
        // continuously never completes, so its flag stays false until a setter changes it.
        if (!darkDone) {
            darkEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (darkEffect.isComplete()) {
                darkDone = true;
                darkEffect.reset();
            }
        }
    }

    public void renderEarth(SpriteBatch batch) {
        if (!earthDone) {
            earthEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (earthEffect.isComplete()) {
                earthDone = true;
                earthEffect.reset();
            }
        }
    }

    public void renderEnergyBeam(SpriteBatch batch) {
        if (!energyDone) {
            energyBeamEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (energyBeamEffect.isComplete()) {
                energyDone = true;
                energyBeamEffect.reset();
            }
        }
    }

    public void renderEyeBeams(SpriteBatch batch) {
        // Eye beams and the energy beam have separate flags, eyesDone and energyDone, so both can
        // play at once.
        if (!eyesDone) {
            eyeBeamsEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (eyeBeamsEffect.isComplete()) {
                eyesDone = true;
                eyeBeamsEffect.reset();
            }
        }
    }

    public void renderFlame(SpriteBatch batch) {
        if (!flameDone) {
            flameEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (flameEffect.isComplete()) {
                flameDone = true;
                flameEffect.reset();
            }
        }
    }

    public void renderIce(SpriteBatch batch) {
        if (!iceDone) {
            iceEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (iceEffect.isComplete()) {
                iceDone = true;
                iceEffect.reset();
            }
        }
    }

    public void renderCrimson(SpriteBatch batch) {
        if (!crimsonDone) {
            crimsonEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (crimsonEffect.isComplete()) {
                crimsonDone = true;
                crimsonEffect.reset();
            }
        }
    }

    public void renderCyan(SpriteBatch batch){
        if (!cyanDone) {
            cyanEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (cyanEffect.isComplete()) {
                cyanDone = true;
                cyanEffect.reset();
            }
        }
    }

    public void renderLeaf(SpriteBatch batch) {
        if (!leafDone) {
            leafEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (leafEffect.isComplete()) {
                leafDone = true;
                leafEffect.reset();
            }
        }
    }

    public void renderLight(SpriteBatch batch) {
        if (!lightDone) {
            lightEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (lightEffect.isComplete()) {
                lightDone = true;
                lightEffect.reset();
            }
        }
    }

    public void renderLightning(SpriteBatch batch) {
        if (!lightningDone) {
            lightningEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (lightningEffect.isComplete()) {
                lightningDone = true;
                lightningEffect.reset();
            }
        }
    }

    public void renderMagma(SpriteBatch batch) {
        if (!magmaDone) {
            magmaEffect.draw(batch, Gdx.graphics.getDeltaTime());
            if (magmaEffect.isComplete()) {
                magmaDone = true;
                magmaEffect.reset();
            }
        }
    }

    /**
     * No setter touches the effect itself; only the render methods reset an effect, and only when
     * it completes.
     */
    public void setDarkDone(boolean darkDone) {
        this.darkDone = darkDone;
    }

    public void setEarthDone(boolean earthDone) {
        this.earthDone = earthDone;
    }

    public void setEnergyDone(boolean energyDone) {
        this.energyDone = energyDone;
    }

    public void setEyesDone(boolean eyesDone) {
        this.eyesDone = eyesDone;
    }

    public void setFlameDone(boolean flameDone) {
        this.flameDone = flameDone;
    }

    public void setIceDone(boolean iceDone) {
        this.iceDone = iceDone;
    }

    public void setCrimsonDone(boolean crimsonDone) {
        this.crimsonDone = crimsonDone;
    }

    public void setCyanDone(boolean cyanDone) {
        this.cyanDone = cyanDone;
    }

    public void setLeafDone(boolean leafDone) {
        this.leafDone = leafDone;
    }

    public void setLightDone(boolean lightDone) {
        this.lightDone = lightDone;
    }

    public void setLightningDone(boolean lightningDone) {
        this.lightningDone = lightningDone;
    }

    public void setMagmaDone(boolean magmaDone) {
        this.magmaDone = magmaDone;
    }

    public void setStarDone(boolean starDone) {
        this.starDone = starDone;
    }

    public void setTwilightDone(boolean twilightDone) {
        this.twilightDone = twilightDone;
    }
}
