/*
 * Delivers smooth-scroll requests to the grid on a looper thread, passing arg1 through as the
 * scroll argument.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

/**
 * Forwards smooth-scroll messages (what == 1) to the grid; any other message is rejected.
 */
public class ScrollHandler extends Handler  {
	
	final DynamicGridView grid;
	public ScrollHandler(DynamicGridView grid) {
		super();
		this.grid = grid;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
    /**
     * Shares the other handler's looper, and unlike the public constructor it skips the flag
     * check.
     */
    ScrollHandler(DynamicGridView grid, Handler other) {
        super(other.getLooper());
        this.grid = grid;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Drops any further queued scroll messages, so a burst of requests collapses into
                // the one being handled.
                removeMessages(1);

                DynamicGridView.handleSmoothScroll(grid, msg.arg1);
                break;
            // Any other what value throws, which ends the looper thread that is handling it.
            default:
                throw new RuntimeException("Unknown message " + msg);
        }
    }
}
