package com.tencent.component.animation.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A damped harmonic spring moving its current value toward its end value. Tension pulls toward
 * the end value, friction damps the velocity; the motion is integrated with fixed 1 ms
 * Runge-Kutta steps as the spring system advances it, and listeners see every step.
 */
public class Spring {
    private static final double MAX_DELTA_TIME_SEC = 0.064D;
    private static final double SOLVER_TIMESTEP_SEC = 0.001D;
    private static int idCounter = 0;

    private final String id;
    private final BaseSpringSystem springSystem;
    private final PhysicsState currentState = new PhysicsState();
    private final PhysicsState previousState = new PhysicsState();
    private final PhysicsState tempState = new PhysicsState();
    private final CopyOnWriteArraySet<SpringListener> listeners = new CopyOnWriteArraySet<SpringListener>();
    private SpringConfig springConfig;
    private boolean overshootClampingEnabled;
    private double startValue;
    private double endValue;
    private boolean wasAtRest = true;
    private double restSpeedThreshold = 0.005D;
    private double displacementFromRestThreshold = 0.005D;
    private double timeAccumulator = 0.0D;

    private static class PhysicsState {
        double position;
        double velocity;
    }

    public Spring(BaseSpringSystem springSystem) {
        if (springSystem == null) {
            throw new IllegalArgumentException("Spring cannot be created outside of a BaseSpringSystem");
        }
        this.springSystem = springSystem;
        synchronized (Spring.class) {
            this.id = "spring:" + idCounter++;
        }
        setSpringConfig(SpringConfig.DEFAULT_CONFIG);
    }

    /**
     * Removes the listeners and takes the spring out of its system.
     */
    public void destroy() {
        listeners.clear();
        springSystem.deregisterSpring(this);
    }

    public String getId() {
        return id;
    }

    public Spring setSpringConfig(SpringConfig springConfig) {
        if (springConfig == null) {
            throw new IllegalArgumentException("springConfig is required");
        }
        this.springConfig = springConfig;
        return this;
    }

    public SpringConfig getSpringConfig() {
        return springConfig;
    }

    /**
     * Jumps to the value (and makes it the start value) and leaves the spring at rest there.
     */
    public Spring setCurrentValue(double currentValue) {
        return setCurrentValue(currentValue, true);
    }

    public Spring setCurrentValue(double currentValue, boolean setAtRest) {
        startValue = currentValue;
        currentState.position = currentValue;
        springSystem.activateSpring(getId());
        for (SpringListener listener : listeners) {
            listener.onSpringUpdate(this);
        }
        if (setAtRest) {
            setAtRest();
        }
        return this;
    }

    public double getStartValue() {
        return startValue;
    }

    public double getCurrentValue() {
        return currentState.position;
    }

    public double getCurrentDisplacementDistance() {
        return getDisplacementDistanceForState(currentState);
    }

    private double getDisplacementDistanceForState(PhysicsState state) {
        return Math.abs(endValue - state.position);
    }

    /**
     * Sets the value to move to and wakes the spring; setting the end value it already rests at
     * does nothing.
     */
    public Spring setEndValue(double endValue) {
        if (this.endValue == endValue && isAtRest()) {
            return this;
        }
        startValue = getCurrentValue();
        this.endValue = endValue;
        springSystem.activateSpring(getId());
        for (SpringListener listener : listeners) {
            listener.onSpringEndStateChange(this);
        }
        return this;
    }

    public double getEndValue() {
        return endValue;
    }

    public Spring setVelocity(double velocity) {
        if (velocity == currentState.velocity) {
            return this;
        }
        currentState.velocity = velocity;
        springSystem.activateSpring(getId());
        return this;
    }

    public double getVelocity() {
        return currentState.velocity;
    }

    public Spring setRestSpeedThreshold(double restSpeedThreshold) {
        this.restSpeedThreshold = restSpeedThreshold;
        return this;
    }

    public double getRestSpeedThreshold() {
        return restSpeedThreshold;
    }

    public Spring setRestDisplacementThreshold(double displacementFromRestThreshold) {
        this.displacementFromRestThreshold = displacementFromRestThreshold;
        return this;
    }

    public double getRestDisplacementThreshold() {
        return displacementFromRestThreshold;
    }

    /**
     * With clamping on, the spring stops at the end value the moment it would pass it.
     */
    public Spring setOvershootClampingEnabled(boolean overshootClampingEnabled) {
        this.overshootClampingEnabled = overshootClampingEnabled;
        return this;
    }

    public boolean isOvershootClampingEnabled() {
        return overshootClampingEnabled;
    }

    public boolean isOvershooting() {
        return springConfig.tension > 0.0D
                && ((startValue < endValue && getCurrentValue() > endValue)
                || (startValue > endValue && getCurrentValue() < endValue));
    }

    /**
     * Moves the spring on by realDeltaTime seconds (at most 64 ms per call, so a long pause does
     * not make it jump), then tells the listeners.
     */
    void advance(double realDeltaTime) {
        boolean isAtRest = isAtRest();
        if (isAtRest && wasAtRest) {
            return;
        }

        double adjustedDeltaTime = realDeltaTime;
        if (realDeltaTime > MAX_DELTA_TIME_SEC) {
            adjustedDeltaTime = MAX_DELTA_TIME_SEC;
        }
        timeAccumulator += adjustedDeltaTime;

        double tension = springConfig.tension;
        double friction = springConfig.friction;
        double position = currentState.position;
        double velocity = currentState.velocity;
        double tempPosition = tempState.position;
        double tempVelocity = tempState.velocity;

        while (timeAccumulator >= SOLVER_TIMESTEP_SEC) {
            timeAccumulator -= SOLVER_TIMESTEP_SEC;
            if (timeAccumulator < SOLVER_TIMESTEP_SEC) {
                // the state before the last step, for interpolating the remainder
                previousState.position = position;
                previousState.velocity = velocity;
            }

            double aVelocity = velocity;
            double aAcceleration = tension * (endValue - position) - friction * velocity;

            tempPosition = position + aVelocity * SOLVER_TIMESTEP_SEC * 0.5D;
            tempVelocity = velocity + aAcceleration * SOLVER_TIMESTEP_SEC * 0.5D;
            double bVelocity = tempVelocity;
            double bAcceleration = tension * (endValue - tempPosition) - friction * tempVelocity;

            tempPosition = position + bVelocity * SOLVER_TIMESTEP_SEC * 0.5D;
            tempVelocity = velocity + bAcceleration * SOLVER_TIMESTEP_SEC * 0.5D;
            double cVelocity = tempVelocity;
            double cAcceleration = tension * (endValue - tempPosition) - friction * tempVelocity;

            tempPosition = position + cVelocity * SOLVER_TIMESTEP_SEC;
            tempVelocity = velocity + cAcceleration * SOLVER_TIMESTEP_SEC;
            double dVelocity = tempVelocity;
            double dAcceleration = tension * (endValue - tempPosition) - friction * tempVelocity;

            double dxdt = (aVelocity + 2.0D * (bVelocity + cVelocity) + dVelocity) / 6.0D;
            double dvdt = (aAcceleration + 2.0D * (bAcceleration + cAcceleration) + dAcceleration) / 6.0D;

            position += dxdt * SOLVER_TIMESTEP_SEC;
            velocity += dvdt * SOLVER_TIMESTEP_SEC;
        }

        tempState.position = tempPosition;
        tempState.velocity = tempVelocity;
        currentState.position = position;
        currentState.velocity = velocity;

        if (timeAccumulator > 0.0D) {
            interpolate(timeAccumulator / SOLVER_TIMESTEP_SEC);
        }

        if (isAtRest() || (overshootClampingEnabled && isOvershooting())) {
            if (tension > 0.0D) {
                startValue = endValue;
                currentState.position = endValue;
            } else {
                endValue = currentState.position;
                startValue = endValue;
            }
            setVelocity(0.0D);
            isAtRest = true;
        } else {
            isAtRest = false;
        }

        boolean notifyActivate = false;
        if (wasAtRest) {
            wasAtRest = false;
            notifyActivate = true;
        }
        boolean notifyAtRest = false;
        if (isAtRest) {
            wasAtRest = true;
            notifyAtRest = true;
        }
        for (SpringListener listener : listeners) {
            if (notifyActivate) {
                listener.onSpringActivate(this);
            }
            listener.onSpringUpdate(this);
            if (notifyAtRest) {
                listener.onSpringAtRest(this);
            }
        }
    }

    /**
     * Blends the last integrated state with the one before it by alpha (0..1 of a step).
     */
    private void interpolate(double alpha) {
        currentState.position = currentState.position * alpha + previousState.position * (1.0D - alpha);
        currentState.velocity = currentState.velocity * alpha + previousState.velocity * (1.0D - alpha);
    }

    /**
     * True while the spring still moves, or rests but has not yet told its listeners.
     */
    public boolean systemShouldAdvance() {
        return !isAtRest() || !wasAtRest();
    }

    public boolean wasAtRest() {
        return wasAtRest;
    }

    /**
     * At rest means slower than the rest speed and (for a spring with tension) closer to the end
     * value than the rest displacement.
     */
    public boolean isAtRest() {
        return Math.abs(currentState.velocity) <= restSpeedThreshold
                && (getDisplacementDistanceForState(currentState) <= displacementFromRestThreshold || springConfig.tension == 0.0D);
    }

    /**
     * Stops the spring where it is: its end value becomes its current value.
     */
    public Spring setAtRest() {
        endValue = currentState.position;
        tempState.position = currentState.position;
        currentState.velocity = 0.0D;
        return this;
    }

    public boolean currentValueIsApproximately(double value) {
        return Math.abs(getCurrentValue() - value) <= getRestDisplacementThreshold();
    }

    public Spring addListener(SpringListener newListener) {
        if (newListener == null) {
            throw new IllegalArgumentException("newListener is required");
        }
        listeners.add(newListener);
        return this;
    }

    public Spring removeListener(SpringListener listenerToRemove) {
        if (listenerToRemove == null) {
            throw new IllegalArgumentException("listenerToRemove is required");
        }
        listeners.remove(listenerToRemove);
        return this;
    }

    public Spring removeAllListeners() {
        listeners.clear();
        return this;
    }
}
