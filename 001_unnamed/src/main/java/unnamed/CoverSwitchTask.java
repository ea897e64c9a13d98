package unnamed;

import com.syteria.cover.ui.CoverBaseView;
import com.syteria.util.QZLog;

/**
 * Switches the cover first, then reports all photos loaded.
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
