package unnamed;

import com.syteria.module.covercomponent.ui.CoverBaseView;

/**
 * The cover's slideshow step, posted five seconds after the previous one: while switching is on
 * and the cover is not paused, the next picture is shown and the next step is posted.
 */
public class SwitchCoverTask implements Runnable {
    final CoverBaseView view;

    public SwitchCoverTask(CoverBaseView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!CoverBaseView.isSwitchEnabled(this.view) || this.view.isPaused()) {
            return;
        }
        this.view.onCoverSwitch();
        this.view.switchCover();
    }
}
