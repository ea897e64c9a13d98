/*
 * Scrolls a pull-to-refresh list view from fromY to toY over about 300 ms, reposting itself on the
 * view every 10 ms. The first run only records the start time. Each later run maps the elapsed
 * time through an OvershootInterpolator and scrolls to the result. Reposting stops once currentY
 * equals toY or stop() has been called.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public final class OvershootScrollRunnable implements Runnable
{
	static final float START_OFFSET = 0;
	static final int DURATION_MS = 300;
	static final int FRAME_DELAY_MS = 10;
	
	final QZonePullToRefreshListView listView;
	private long startTime;
	private final int fromY;
	private final int toY;
	private final Interpolator interpolator;
	private int currentY;
	private boolean running;
	
	public OvershootScrollRunnable(QZonePullToRefreshListView listView, int fromY, int toY)
	{
		currentY = -1;
		this.listView = listView;
		// references a class from another dex so this class is not pre-verified
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
		running = true;
		startTime = -1L;
		this.fromY = fromY;
		this.toY = toY;
		// START_OFFSET is passed as the interpolator's tension, here 0.
		interpolator = new OvershootInterpolator(START_OFFSET);
	}
	
	@Override
	public void run()
	{
        if (startTime == -1L)
        {
            startTime = System.currentTimeMillis();
        } else {
            // Elapsed time becomes a progress value from 0 to 1000, clamped at both ends. For
            // example, 150 ms gives 1000*150/300 = 500, a fraction of 0.5, and 300 ms or more pins
            // it at 1000, so currentY lands exactly on toY.
            long l = Math.max(Math.min((1000L * (System.currentTimeMillis() - startTime)) / 300L, 1000L), 0L);
            int i = Math.round((fromY - toY) * 
                    interpolator.getInterpolation((float)l / 1000F));
            currentY = fromY - i;
            listView.scrollTo(0, currentY);
        }
        
        if (running && toY != currentY)
            listView.postDelayed(this, 10L);
	}

	public void stop()
	{
		running = false;
		listView.removeCallbacks(this);
	}

}
