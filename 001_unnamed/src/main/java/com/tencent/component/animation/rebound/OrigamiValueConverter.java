package com.tencent.component.animation.rebound;

/**
 * Converts between the tension and friction values of the Origami design tool and the spring
 * constants the integrator uses. Zero stays zero both ways.
 */
public final class OrigamiValueConverter {
    private OrigamiValueConverter() {
    }

    public static double tensionFromOrigamiValue(double origamiValue) {
        return origamiValue == 0.0D ? 0.0D : (origamiValue - 30.0D) * 3.62D + 194.0D;
    }

    public static double origamiValueFromTension(double tension) {
        return tension == 0.0D ? 0.0D : (tension - 194.0D) / 3.62D + 30.0D;
    }

    public static double frictionFromOrigamiValue(double origamiValue) {
        return origamiValue == 0.0D ? 0.0D : (origamiValue - 8.0D) * 3.0D + 25.0D;
    }

    public static double origamiValueFromFriction(double friction) {
        return friction == 0.0D ? 0.0D : (friction - 25.0D) / 3.0D + 8.0D;
    }
}
