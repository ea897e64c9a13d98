package unnamed;

import com.syteria.cover.ui.CoverBaseView;
import com.syteria.util.QZLog;

/**
 * The cover's slideshow step: posts the next switch, then shows the next photo.
 */
public class CoverSwitchTask implements Runnable {
	final CoverBaseView view;

	public CoverSwitchTask(CoverBaseView view) {
		this.view = view;
	}

	public void run() {
		QZLog.debug("CoverBaseView", "mCoverSwitchRunable, run, thread:" + Thread.currentThread());
		view.switchCover();
		view.showNextPhoto();
	}
}
