/*
 * Runnable that animates a PullToRefreshBase's scroll offset from fromOffset to toOffset over 300
 * ms, posting itself again every 10 ms. The first run only records the start time; each later run
 * maps elapsed time through the interpolator and applies the new offset. Reposting ends once the
 * target is reached or after stop clears running and removes any pending post.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.syteria.widget.PullToRefreshBase;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PullToRefreshScroller
    implements Runnable
{
    static final float ZERO_OFFSET = 0.0F;
    static final int ANIMATION_DURATION_MS = 300;
    static final int FRAME_DELAY_MS = 10;
    final PullToRefreshBase refreshBase;
    private final Interpolator interpolator;
    private final int fromOffset;
    private final int toOffset;
    private boolean running;
    private long startTime;
    private int currentOffset;

    public PullToRefreshScroller(PullToRefreshBase refreshBase, int fromOffset, int toOffset)
    {
        this.refreshBase = refreshBase;
        this.running = true;
        // -1 marks that no frame has run yet; run checks it to choose between stamping the start
        // time and moving.
        this.startTime = -1L;
        // Starts at -1 so the first frame reposts unless toOffset is itself -1.
        this.currentOffset = -1;
        this.fromOffset = fromOffset;
        this.toOffset = toOffset;
        // With tension 0 the overshoot curve reduces to (t - 1)^3 + 1, a cubic ease-out that never
        // passes 1.
        this.interpolator = new OvershootInterpolator(0.0F);
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlBkUfaNLHSU9EpcXlZssP+/my2NfKpULixLAFKKvm9p6USnIkjHRStfnivA/P4xVL0=", 0);
        if (this.startTime == -1L)
        {
            this.startTime = System.currentTimeMillis();
        }
        else
        {
            // elapsed time scaled to 0..1000 over 300 ms
            long l1 = Math.max(Math.min((System.currentTimeMillis() - this.startTime) * 1000L / 300L, 1000L), 0L);
            float f = this.fromOffset - this.toOffset;
            // Example: from 0 to 120 at 150 ms, l1 is 500, the curve gives 0.875, i = round(0.875
            // * -120) = -105, and the offset becomes 105.
            int i = Math.round(this.interpolator.getInterpolation(l1 / 1000.0F) * f);
            this.currentOffset = (this.fromOffset - i);
            this.refreshBase.setScrollOffset(this.currentOffset);
        }
        // At l1 = 1000 the curve gives exactly 1, so the offset lands on toOffset and reposting
        // ends.
        if ((this.running) && (this.toOffset != this.currentOffset))
            this.refreshBase.postDelayed(this, 10L);
    }

    public void stop()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlBkUfaNLHSU9EpcXlZssP+/my2NfKpULixLAFKKvm9p6ZkKeKpjZWVozFGxyq7KRQ0=", 0);
        this.running = false;
        // Removing callbacks drops a frame already posted, and clearing running keeps a frame that
        // is running from posting another.
        this.refreshBase.removeCallbacks(this);
    }
}
