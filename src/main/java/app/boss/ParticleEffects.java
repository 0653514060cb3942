package app.boss;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.k_2;

/**
 * Holds one loaded instance of each particle effect, with a done flag for each. A flag is cleared
 * to start an effect and set again when the effect finishes.
 */
public class ParticleEffects {
    boolean windDone, starDone, lightDone, darkDone, magmaDone, earthDone, lightningDone, waterDone, flameDone, iceDone,
            leafDone, crimsonDone, cyanDone, energyDone, eyesDone, twilightDone;

    ParticleEffect lightEffect, darkEffect, windEffect1, windEffect2, windEffect3, magmaEffect, earthEffect,
            lightningEffect, waterEffect, flameEffect, iceEffect, leafEffect, crimsonEffect, cyanEffect, energyBeamEffect, eyeBeamsEffect,
            twilightEffect, starEffect;

    /**
     * All flags start true, so nothing is drawn until a setter clears a flag.
     */
    ParticleEffects() {
        windDone = starDone = lightDone = darkDone = magmaDone = earthDone = lightningDone = waterDone = flameDone = iceDone =
                leafDone = crimsonDone = cyanDone = energyDone = eyesDone = twilightDone = true;

        lightEffect = new ParticleEffect();
        // Every effect loads its .p file from the particles folder, and its images come from that
        // same folder.
        lightEffect.load(b.i_2.e.c("particles/light.p"), b.i_2.e.c("particles"));
        lightEffect.V();

        darkEffect = new ParticleEffect();
        darkEffect.load(b.i_2.e.c("particles/dark.p"), b.i_2.e.c("particles"));
        darkEffect.V();

        windEffect1 = new ParticleEffect();
        windEffect1.load(b.i_2.e.c("particles/wind-particle01.p"), b.i_2.e.c("particles"));
        windEffect1.V();

        windEffect2 = new ParticleEffect();
        windEffect2.load(b.i_2.e.c("particles/wind-particle02.p"), b.i_2.e.c("particles"));
        windEffect2.V();

        windEffect3 = new ParticleEffect();
        windEffect3.load(b.i_2.e.c("particles/wind-particle03.p"), b.i_2.e.c("particles"));
        windEffect3.V();

        magmaEffect = new ParticleEffect();
        magmaEffect.load(b.i_2.e.c("particles/magma.p"), b.i_2.e.c("particles"));
        magmaEffect.V();

        earthEffect = new ParticleEffect();
        earthEffect.load(b.i_2.e.c("particles/earth.p"), b.i_2.e.c("particles"));
        earthEffect.V();

        lightningEffect = new ParticleEffect();
        lightningEffect.load(b.i_2.e.c("particles/lightning.p"), b.i_2.e.c("particles"));
        lightningEffect.V();

        waterEffect = new ParticleEffect();
        waterEffect.load(b.i_2.e.c("particles/water.p"), b.i_2.e.c("particles"));
        waterEffect.V();

        flameEffect = new ParticleEffect();
        flameEffect.load(b.i_2.e.c("particles/flame.p"), b.i_2.e.c("particles"));
        flameEffect.V();

        iceEffect = new ParticleEffect();
        iceEffect.load(b.i_2.e.c("particles/ice.p"), b.i_2.e.c("particles"));
        iceEffect.V();

        leafEffect = new ParticleEffect();
        leafEffect.load(b.i_2.e.c("particles/leaf.p"), b.i_2.e.c("particles"));
        leafEffect.V();

        crimsonEffect = new ParticleEffect();
        crimsonEffect.load(b.i_2.e.c("particles/ki-crimson.p"), b.i_2.e.c("particles"));
        crimsonEffect.V();

        cyanEffect = new ParticleEffect();
        cyanEffect.load(b.i_2.e.c("particles/ki-cyan.p"), b.i_2.e.c("particles"));
        cyanEffect.V();

        energyBeamEffect = new ParticleEffect();
        energyBeamEffect.load(b.i_2.e.c("particles/energy-beam.p"), b.i_2.e.c("particles"));
        energyBeamEffect.V();

        eyeBeamsEffect = new ParticleEffect();
        eyeBeamsEffect.load(b.i_2.e.c("particles/eye-beams.p"), b.i_2.e.c("particles"));
        eyeBeamsEffect.V();

        twilightEffect = new ParticleEffect();
        twilightEffect.load(b.i_2.e.c("particles/twilight.p"), b.i_2.e.c("particles"));
        twilightEffect.V();

        starEffect = new ParticleEffect();
        starEffect.load(b.i_2.e.c("particles/star-particle.p"), b.i_2.e.c("particles"));
        starEffect.V();
    }

    public void setWaterDone(boolean waterDone) {
        this.waterDone = waterDone;
    }

    public void setWindDone(boolean windDone) {
        this.windDone = windDone;
    }

    /**
     * Draws with the frame's delta time. When the effect completes, it is flagged done and reset
     * so the next run starts fresh.
     */
    public void renderStar(k_2 batch) {
        if (!starDone) {
            starEffect.draw(batch, b.i_2.b.h());
            if (starEffect.I()) {
                starDone = true;
                starEffect.R();
            }
        }
    }

    public void renderTwilight(k_2 batch) {
        if (!twilightDone) {
            twilightEffect.draw(batch, b.i_2.b.h());
            if (twilightEffect.I()) {
                twilightDone = true;
                twilightEffect.R();
            }
        }
    }

    public void renderWater(k_2 batch) {
        if (!waterDone) {
            waterEffect.draw(batch, b.i_2.b.h());
            if (waterEffect.I()) {
                waterDone = true;
                waterEffect.R();
            }
        }
    }

    /**
     * The three wind layers count as one effect. It ends only when all three are complete, and
     * then all three are reset together.
     */
    public void renderWind(k_2 batch) {
        if (!windDone) {
            windEffect1.draw(batch, b.i_2.b.h());
            windEffect2.draw(batch, b.i_2.b.h());
            windEffect3.draw(batch, b.i_2.b.h());
            // A layer that finishes early is still drawn each frame until the slowest layer
            // completes.
            if ((windEffect1.I() && windEffect2.I() && windEffect3.I())) {
                windDone = true;
                windEffect1.R();
                windEffect2.R();
                windEffect3.R();
            }
        }
    }

    public void renderDark(k_2 batch) {
        if (!darkDone) {
            darkEffect.draw(batch, b.i_2.b.h());
            if (darkEffect.I()) {
                darkDone = true;
                darkEffect.R();
            }
        }
    }

    public void renderEarth(k_2 batch) {
        if (!earthDone) {
            earthEffect.draw(batch, b.i_2.b.h());
            if (earthEffect.I()) {
                earthDone = true;
                earthEffect.R();
            }
        }
    }

    public void renderEnergyBeam(k_2 batch) {
        if (!energyDone) {
            energyBeamEffect.draw(batch, b.i_2.b.h());
            if (energyBeamEffect.I()) {
                energyDone = true;
                energyBeamEffect.R();
            }
        }
    }

    public void renderEyeBeams(k_2 batch) {
        if (!eyesDone) {
            eyeBeamsEffect.draw(batch, b.i_2.b.h());
            if (eyeBeamsEffect.I()) {
                eyesDone = true;
                eyeBeamsEffect.R();
            }
        }
    }

    public void renderFlame(k_2 batch) {
        if (!flameDone) {
            flameEffect.draw(batch, b.i_2.b.h());
            if (flameEffect.I()) {
                flameDone = true;
                flameEffect.R();
            }
        }
    }

    public void renderIce(k_2 batch) {
        if (!iceDone) {
            iceEffect.draw(batch, b.i_2.b.h());
            if (iceEffect.I()) {
                iceDone = true;
                iceEffect.R();
            }
        }
    }

    public void renderCrimson(k_2 batch) {
        if (!crimsonDone) {
            crimsonEffect.draw(batch, b.i_2.b.h());
            if (crimsonEffect.I()) {
                crimsonDone = true;
                crimsonEffect.R();
            }
        }
    }

    public void renderCyan(k_2 batch){
        if (!cyanDone) {
            cyanEffect.draw(batch, b.i_2.b.h());
            if (cyanEffect.I()) {
                cyanDone = true;
                cyanEffect.R();
            }
        }
    }

    public void renderLeaf(k_2 batch) {
        if (!leafDone) {
            leafEffect.draw(batch, b.i_2.b.h());
            if (leafEffect.I()) {
                leafDone = true;
                leafEffect.R();
            }
        }
    }

    public void renderLight(k_2 batch) {
        if (!lightDone) {
            lightEffect.draw(batch, b.i_2.b.h());
            if (lightEffect.I()) {
                lightDone = true;
                lightEffect.R();
            }
        }
    }

    public void renderLightning(k_2 batch) {
        if (!lightningDone) {
            lightningEffect.draw(batch, b.i_2.b.h());
            if (lightningEffect.I()) {
                lightningDone = true;
                lightningEffect.R();
            }
        }
    }

    public void renderMagma(k_2 batch) {
        if (!magmaDone) {
            magmaEffect.draw(batch, b.i_2.b.h());
            if (magmaEffect.I()) {
                magmaDone = true;
                magmaEffect.R();
            }
        }
    }

    /**
     * Passing false restarts the effect on the next render call. Passing true hides it without
     * resetting it.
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
