package unnamed;

import com.syteria.video.widget.TCProgressBar;

import java.util.TimerTask;

/**
 * Tick of the recording progress bar's timer: the cursor blinks (shown and hidden in turn) and
 * the bar is redrawn.
 */
public class ProgressTimerTask extends TimerTask {
    final TCProgressBar bar;

    public ProgressTimerTask(TCProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        TCProgressBar.setCursorVisible(bar, !TCProgressBar.isCursorVisible(bar));
        bar.postInvalidate();
    }
}
