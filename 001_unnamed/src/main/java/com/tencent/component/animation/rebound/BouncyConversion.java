package com.tencent.component.animation.rebound;

/**
 * Turns the two design controls "bounciness" and "speed" into Origami tension and friction:
 * more bounciness means less friction relative to the tension, more speed means more tension.
 */
public class BouncyConversion {
    private final double bounciness;
    private final double speed;
    private final double tension;
    private final double friction;

    /**
     * Takes speed first; bounciness and speed are both on a 0..~34 scale.
     */
    public BouncyConversion(double speed, double bounciness) {
        this.speed = speed;
        this.bounciness = bounciness;
        double b = normalize(bounciness / 1.7D, 0.0D, 20.0D);
        b = projectNormal(b, 0.0D, 0.8D);
        double s = normalize(speed / 1.7D, 0.0D, 20.0D);
        this.tension = projectNormal(s, 0.5D, 200.0D);
        this.friction = quadraticOutInterpolation(b, frictionWithoutBounce(this.tension), 0.01D);
    }

    public double getBounciness() {
        return bounciness;
    }

    public double getSpeed() {
        return speed;
    }

    public double getTension() {
        return tension;
    }

    public double getFriction() {
        return friction;
    }

    private static double normalize(double value, double start, double end) {
        return (value - start) / (end - start);
    }

    private static double projectNormal(double n, double start, double end) {
        return start + n * (end - start);
    }

    private static double linearInterpolation(double t, double start, double end) {
        return t * end + (1.0D - t) * start;
    }

    private static double quadraticOutInterpolation(double t, double start, double end) {
        return linearInterpolation(2.0D * t - t * t, start, end);
    }

    /**
     * The friction at which a spring of this tension just stops bouncing, fitted piecewise by
     * cubics over three tension ranges.
     */
    private static double frictionWithoutBounce(double tension) {
        if (tension <= 18.0D) {
            return cubic(tension, 0.0007D, -0.031D, 0.64D, 1.28D);
        }
        if (tension <= 44.0D) {
            return cubic(tension, 0.000044D, -0.006D, 0.36D, 2.0D);
        }
        return cubic(tension, 0.00000045D, -0.000332D, 0.1078D, 5.84D);
    }

    private static double cubic(double x, double a, double b, double c, double d) {
        return a * x * x * x + b * x * x + c * x + d;
    }
}
