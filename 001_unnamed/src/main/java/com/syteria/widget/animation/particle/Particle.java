package com.syteria.widget.animation.particle;

/**
 * A particle of a particle animation: position, velocity and acceleration in three axes,
 * rotation with an angular velocity, scale and alpha. {@link #update()} moves it one frame on.
 */
public class Particle {

    public float x;
    public float y;
    public float z;
    public float velocityX;
    public float velocityY;
    public float velocityZ;
    public float accelerationX;
    public float accelerationY;
    public float accelerationZ;
    public float rotationX;
    public float rotationY;
    /** Rotation in the screen plane, in degrees. */
    public float rotation;
    /** Degrees added to rotation each frame. */
    public float angularVelocity;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    /** 0 (clear) to 255 (opaque). */
    public int alpha = 255;

    public Particle() {
    }

    public void setPosition(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setVelocity(float x, float y, float z) {
        this.velocityX = x;
        this.velocityY = y;
        this.velocityZ = z;
    }

    public void setAcceleration(float x, float y, float z) {
        this.accelerationX = x;
        this.accelerationY = y;
        this.accelerationZ = z;
    }

    public void setRotation(float x, float y, float z) {
        this.rotationX = x;
        this.rotationY = y;
        this.rotation = z;
    }

    public void setAngularVelocity(float degreesPerFrame) {
        this.angularVelocity = degreesPerFrame;
    }

    public void setScale(float x, float y, float z) {
        this.scaleX = x;
        this.scaleY = y;
        this.scaleZ = z;
    }

    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    /** Moves the particle one frame: position by velocity, velocity by acceleration, rotation on. */
    public void update() {
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        velocityX += accelerationX;
        velocityY += accelerationY;
        velocityZ += accelerationZ;
        rotation += angularVelocity;
    }
}
