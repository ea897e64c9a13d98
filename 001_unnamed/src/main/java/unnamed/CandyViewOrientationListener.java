package unnamed;

import com.syteria.widget.overlayview.CandyView;
import com.syteria.widget.animation.particle.GifImageParticle;

/**
 * Lets the falling candies follow the phone's tilt: the sideways tilt (roll) pushes every candy to
 * the lower side, more the further the phone leans.
 */
public class CandyViewOrientationListener implements com.syteria.widget.util.sensor.OrientationSensor.OnOrientationCallBack {
    /** Sideways acceleration at a full 90 degree lean, in pixels per frame squared. */
    private static final float MAX_SIDE_ACCELERATION = 0.08f;

    final CandyView view;

    public CandyViewOrientationListener(CandyView view) {
        this.view = view;
    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {
        if (!CandyView.isViewPlaying(view)) {
            return;
        }
        GifImageParticle[] particles = CandyView.getParticles(view);
        if (particles == null) {
            return;
        }
        float side = (float) -Math.sin(Math.toRadians(roll)) * MAX_SIDE_ACCELERATION;
        for (GifImageParticle particle : particles) {
            if (particle != null) {
                particle.accelerationX = side;
            }
        }
    }
}
