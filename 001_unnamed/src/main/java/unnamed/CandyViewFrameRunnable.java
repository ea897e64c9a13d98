package unnamed;

import com.syteria.widget.overlayview.CandyView;
import com.syteria.widget.animation.particle.GifImageParticle;

/**
 * One frame of the festival candy animation: moves every candy on by its speed and spin, redraws,
 * and queues the next frame about 60 times a second; when every candy has fallen past the bottom
 * the animation stops.
 */
public class CandyViewFrameRunnable implements Runnable {
    /** Time between frames, in ms. */
    private static final long FRAME_DELAY_MS = 16L;

    final CandyView view;

    public CandyViewFrameRunnable(CandyView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!CandyView.isViewPlaying(view)) {
            return;
        }
        GifImageParticle[] particles = CandyView.getParticles(view);
        int count = Math.min(CandyView.getParticleNum(view), particles == null ? 0 : particles.length);
        int bottom = view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
        int fallen = 0;
        for (int i = 0; i < count; i++) {
            GifImageParticle particle = particles[i];
            if (particle == null) {
                fallen++;
                continue;
            }
            particle.update();
            if (particle.y > bottom) {
                fallen++;
            }
        }
        CandyView.setProgress(view, count == 0 ? 1f : (float) fallen / count);
        view.invalidate();
        if (count > 0 && fallen >= count) {
            view.stopAnimation();
            return;
        }
        view.postDelayed(this, FRAME_DELAY_MS);
    }
}
