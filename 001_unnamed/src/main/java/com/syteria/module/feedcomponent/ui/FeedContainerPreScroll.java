package com.syteria.module.feedcomponent.ui;

import android.view.View;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.PreScrollSpringListener;
import unnamed.PreScrollSpringReverseListener;

/**
 * The hint that a horizontal container feed has more pages: the first time a container feed is
 * shown, its pager slides in by the padding width on a spring and springs back, once per feed.
 * A feed whose page the user has already changed gets no hint.
 */
public class FeedContainerPreScroll {
    private static final SpringConfig FORWARD_CONFIG = SpringConfig.createFromOrigami(40.0D, 8.0D);
    private static final SpringConfig BACK_CONFIG = SpringConfig.createFromOrigami(30.0D, 6.0D);
    /** Feeds that had their hint (or whose page was changed), so it runs once per feed. */
    private static final Map<Object, Boolean> hinted = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    private final SpringSystem springSystem = SpringSystem.create();
    private Spring forwardSpring;
    private Spring backSpring;
    private View scrollTarget;
    private BaseAdapter adapter;
    private BusinessFeedData feedData;
    private int feedPosition;
    private int distance;

    /**
     * Binds the hint to the container's pager: distance is how far it slides (the padding width),
     * in pixels. The hint starts at once unless this feed had it already.
     */
    public void attach(BusinessFeedData feedData, View pager, int distance, BaseAdapter adapter, int feedPosition) {
        cancel();
        this.feedData = feedData;
        this.scrollTarget = pager;
        this.distance = distance;
        this.adapter = adapter;
        this.feedPosition = feedPosition;
        if (feedData == null || pager == null || distance <= 0 || hinted.containsKey(feedData)) {
            return;
        }
        hinted.put(feedData, Boolean.TRUE);
        start();
    }

    /** The pager shows another page of the feed: no hint is needed any more. */
    public void bindData(BusinessFeedData feedData) {
        if (feedData != null) {
            hinted.put(feedData, Boolean.TRUE);
        }
        if (feedData != this.feedData
                || (this.forwardSpring != null && !this.forwardSpring.isAtRest())
                || (this.backSpring != null && !this.backSpring.isAtRest())) {
            cancel();
        }
        this.feedData = feedData;
    }

    private void start() {
        this.forwardSpring = this.springSystem.createSpring();
        this.forwardSpring.setSpringConfig(FORWARD_CONFIG);
        this.backSpring = this.springSystem.createSpring();
        this.backSpring.setSpringConfig(BACK_CONFIG);
        this.backSpring.setOvershootClampingEnabled(true);
        this.forwardSpring.setOvershootClampingEnabled(true);
        // values are set before the listeners are added: setting a value tells the listeners
        this.forwardSpring.setCurrentValue(0.0D);
        this.backSpring.setCurrentValue(0.0D);
        this.forwardSpring.addListener(new PreScrollSpringListener(this, this.distance));
        this.backSpring.addListener(new PreScrollSpringReverseListener(this, this.distance));
        // the forward spring's rest starts the back spring (PreScrollSpringListener)
        this.forwardSpring.setEndValue(1.0D);
    }

    /** Stops a running hint and puts the pager back. */
    public void cancel() {
        if (this.forwardSpring != null) {
            this.forwardSpring.destroy();
            this.forwardSpring = null;
        }
        if (this.backSpring != null) {
            this.backSpring.destroy();
            this.backSpring = null;
        }
        if (this.scrollTarget != null && this.scrollTarget.getScrollX() != 0) {
            this.scrollTarget.scrollTo(0, 0);
        }
    }

    /**
     * One step of the hint: value runs 0..1; forward slides the target in by value * offset, back
     * returns it from offset to 0.
     */
    public void updateScroll(float value, boolean forward, View target, float offset) {
        if (target == null) {
            return;
        }
        float v = Math.max(0f, Math.min(1f, value));
        int x = (int) (forward ? v * offset : (1f - v) * offset);
        target.scrollTo(x, target.getScrollY());
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    public int getFeedPosition() {
        return this.feedPosition;
    }

    public static View getScrollTarget(FeedContainerPreScroll preScroll) {
        return preScroll.scrollTarget;
    }

    /** The spring that brings the pager back, started when the forward one rests. */
    public static Spring getNextSpring(FeedContainerPreScroll preScroll) {
        if (preScroll.backSpring == null) {
            preScroll.backSpring = preScroll.springSystem.createSpring();
            preScroll.backSpring.setSpringConfig(BACK_CONFIG);
        }
        return preScroll.backSpring;
    }

    public static Spring getBounceSpring(FeedContainerPreScroll preScroll) {
        return getNextSpring(preScroll);
    }
}
