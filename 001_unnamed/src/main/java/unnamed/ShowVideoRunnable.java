package unnamed;

import com.syteria.video.activity.PreviewState;

/**
 * The encoder has finished the clip: the preview step is set up on the UI thread, which plays the
 * recorded clip in the preview container.
 */
public class ShowVideoRunnable implements Runnable {
    final PreviewState state;

    public ShowVideoRunnable(PreviewState state) {
        this.state = state;
    }

    @Override
    public void run() {
        this.state.init();
    }
}
