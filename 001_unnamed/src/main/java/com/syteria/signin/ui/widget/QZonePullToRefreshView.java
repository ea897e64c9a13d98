/*
 * Wires a pull-to-refresh list with swappable empty-state views, a default pull-header style, and
 * a list footer that shows loading and load-more states. attachEmptyView must run first: it
 * creates the single EmptyContainer that the show/hide setters and the getters then read, and
 * calling any of them earlier throws a NullPointerException. Two boolean flags remember the last
 * requested visibility, so repeated calls with the same value do nothing. LoadLayout stands apart:
 * each setState request passes through a transition table and, when accepted, updates the progress
 * bar, label and visibility of one inflated container.
 */
package com.syteria.signin.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.widget.PullToRefreshAdapterViewBase;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZoneEmptyView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class QZonePullToRefreshView {
    private EmptyContainer emptyContainer;
    /**
     * Last value passed to setQZoneEmptyViewShown; it starts false, so a first call with false
     * changes nothing.
     */
    private boolean qZoneEmptyShown;
    private boolean noDataEmptyShown;

    /**
     * Builds the container only on the first call; later calls, even with a different list, keep
     * the first container and leave the new view untouched. The refreshable view must be an
     * AbsListView or the cast throws, and the container reuses the list's current background
     * drawable so the empty state draws over the same background.
     */
    public void attachEmptyView(PullToRefreshAdapterViewBase view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHja1F5Vcc4togrtcXGKOo+vP9WcQ93MR2jqIHqfu3asc179kiq8Y1Ut0P7K+KV06D6Q=", 0);
        if (this.emptyContainer == null) {
            this.emptyContainer = EmptyContainer.make(view, false);
            this.emptyContainer.setBackgroundDrawable(((AbsListView) view.getRefreshableView()).getBackground());
            view.setEmptyView(this.emptyContainer);
        }

    }

    /**
     * The flag check makes repeated calls no-ops, so true then true adds at most one view. Showing
     * creates a QZoneEmptyView only when the container reports none under that class key, and the
     * context is used only then; hiding passes null for the key.
     */
    public void setQZoneEmptyViewShown(boolean shown, Context context) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjbzki4GUQvD78t8RDqilUbItIJJGzk0ieDHhsqLn35HCvHUgSLMFPGA8Ic6vSeuEK0=", 0);
        if(this.qZoneEmptyShown != shown) {
            this.qZoneEmptyShown = shown;
            if(shown) {
                if(this.emptyContainer.getEmptyView(QZoneEmptyView.class) == null) {
                    this.emptyContainer.setEmpty(QZoneEmptyView.class, new QZoneEmptyView(context));
                }
            } else {
                this.emptyContainer.setEmpty(QZoneEmptyView.class, null);
            }
        }

    }

    /**
     * Reads whatever the container holds under the QZoneEmptyView class key and casts it, so
     * attachEmptyView must have run.
     */
    public QZoneEmptyView getQZoneEmptyView() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjb0+L8kBhQiist8RDqilUbIm43pUVg/CTQ=", 0);
        return (QZoneEmptyView)this.emptyContainer.getEmptyView(QZoneEmptyView.class);
    }

    /**
     * Same flow as setQZoneEmptyViewShown, but keyed by NoDataEmptyView with its own flag, so the
     * two empty views are requested independently.
     */
    public void setNoDataEmptyViewShown(boolean shown, Context context) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjbnXscIbvISADTcRFROro77JbjwjzT2Ev4iRQ/Ya/cH6rDMkKC+SfT6ehoDXaA2194=", 0);
        if(this.noDataEmptyShown != shown) {
            this.noDataEmptyShown = shown;
            if(shown) {
                if(this.emptyContainer.getEmptyView(NoDataEmptyView.class) == null) {
                    this.emptyContainer.setEmpty(NoDataEmptyView.class, new NoDataEmptyView(context));
                }
            } else {
                this.emptyContainer.setEmpty(NoDataEmptyView.class, null);
            }
        }

    }

    public NoDataEmptyView getNoDataEmptyView() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjZycKquoLKzFzTcRFROro77p6mVlfJng3w=", 0);
        return (NoDataEmptyView)this.emptyContainer.getEmptyView(NoDataEmptyView.class);
    }

    public EmptyContainer getEmptyContainer() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjZKcDfK6wL4bRN1iaYllFwePoWrSWuEdxM=", 0);
        return this.emptyContainer;
    }

    /**
     * The NewApi lint warning is suppressed because the one newer-API call below sits behind the
     * SDK_INT check.
     */
    @SuppressLint({"NewApi"})
    public void applyDefaultStyle(PullToRefreshAdapterViewBase view, Context context) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYC3ouo4HMK1twthl92kmL9DtN+sgESHkS6XtY3jxHV0osX9t3MmslsgmAdjHhOgfs=", 0);
        // setOverScrollMode was added in API level 9, so older platforms skip it; mode 2 is
        // View.OVER_SCROLL_NEVER, which turns off overscroll on the list.
        if(Build.VERSION.SDK_INT >= 9) {
            AbsListView absListView = (AbsListView) view.getRefreshableView();
            absListView.setOverScrollMode(2);
        }

        view.setPullAnimationEnabled(false);
        view.setPullDividerVisible(true);
        view.setShowViewWhileRefreshing(false);
        // Resources are read by raw integer id, so each id must exist in this app's resources or
        // getDrawable, getInteger, getColorStateList and getString throw
        // Resources.NotFoundException.
        Resources resources = context.getResources();
        Drawable arrowDown = resources.getDrawable(2130839635);
        Drawable arrowUp = resources.getDrawable(2130839634);
        Drawable progressBar = resources.getDrawable(2130838040);
        // The two arrows swap roles between modes: pulling down uses arrowDown for the pull
        // drawable and arrowUp for the release drawable, while pulling up uses them the other way
        // round.
        view.setPullDrawable(arrowDown, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        view.setReleaseDrawable(arrowUp, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        view.setPullDrawable(arrowUp, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        view.setReleaseDrawable(arrowDown, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        view.setLoadingDrawable(progressBar, PullToRefreshBase.Mode.BOTH);
        // The integer resource is cast to float, so a stored 16 reaches setTextSize as 16.0f; the
        // same pattern sets the sub text below.
        float mainTextSize = (float)resources.getInteger(2131492874);
        ColorStateList mainTextColor = resources.getColorStateList(2131361971);
        view.setTextSize(mainTextSize, PullToRefreshBase.TextType.MAIN);
        view.setTextColor(mainTextColor, PullToRefreshBase.TextType.MAIN);
        float subtextSize = (float)resources.getInteger(2131492875);
        ColorStateList subtextColor = resources.getColorStateList(2131361969);
        view.setTextSize(subtextSize, PullToRefreshBase.TextType.SUB);
        view.setTextColor(subtextColor, PullToRefreshBase.TextType.SUB);
        String pullLabel = resources.getString(2131560965);
        String releaseLabel = resources.getString(2131560966);
        String refreshingLabel = resources.getString(2131560967);
        // Labels are set only for PULL_DOWN_TO_REFRESH; the pull-up mode keeps whatever labels the
        // view already had.
        view.setPullLabel(pullLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        view.setReleaseLabel(releaseLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        view.setRefreshingLabel(refreshingLabel, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    /**
     * A footer FrameLayout holding one inflated LinearLayout whose progress bar, text and
     * visibility change with the states 0 to 4.
     */
    public static class LoadLayout extends FrameLayout {
        public static final int STATE_HIDDEN = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_LOADING_MORE = 2;
        public static final int STATE_LOAD_MORE = 3;
        public static final int STATE_NO_MORE_DATA = 4;
        /**
         * Current state: -1 until initViews applies 0, afterwards the last value
         * isTransitionAllowed accepted.
         */
        private int state;
        private Context context;
        /**
         * Per-state texts; the setters only store a field, so a new text appears the next time
         * updateState enters the state that uses it.
         */
        private String loadMoreText;
        private String loadingMoreText;
        private String noMoreDataText;
        private String loadingText;
        private LinearLayout container;
        private ProgressBar progressBar;
        private TextView textView;
        private View dividerView;

        public LoadLayout(Context context) {
            super(context);
            // Starting at -1 lets the first updateState(0) in initViews pass, since a negative old
            // state allows any transition; initViews must follow because it creates the container
            // that updateState changes.
            this.state = -1;
            this.context = context;
            this.loadDefaultTexts();
            this.initViews();
        }

        /**
         * Only stored, not shown. Example: while in state 3, setLoadMoreText then setState(3)
         * keeps the old label because 3 to 3 is refused; going through setState(0) first and then
         * setState(3) shows the new text.
         */
        public void setLoadMoreText(String loadMoreText) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAIyeLFY8c1atTdTmTn8ON5SAC+ozgzFfWLsIarWCOlUc=", 0);
            this.loadMoreText = loadMoreText;
        }

        public void setLoadingMoreText(String loadingMoreText) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAIyeLFY8c1avSSToWf1Iu5SR6nblvMTwKs0ZcQO5+cBs=", 0);
            this.loadingMoreText = loadingMoreText;
        }

        public void setNoMoreDataText(String noMoreDataText) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAzL2/XFPmG+XFUUeePMrLFiMh5kYVcejiCouuFw+17ng=", 0);
            this.noMoreDataText = noMoreDataText;
        }

        public void setLoadingText(String loadingText) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAIyeLFY8c1au8/t2CLIM2Wy96X6AwMl6N", 0);
            this.loadingText = loadingText;
        }

        /**
         * Returns true and updates the views only when isTransitionAllowed accepts the change from
         * the current state; otherwise state and views stay as they were and false is returned.
         */
        public boolean setState(int newState) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEApGmJNf3EOXY9Uf8Z45qkdw==", 0);
            return this.updateState(newState);
        }

        public int getState() {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAzSBZf9vJX3OLHxHjm6zYkw==", 0);
            return this.state;
        }

        /**
         * Runs the same table check as setState without changing state or views.
         */
        public boolean canTransitionTo(int newState) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAUUl7YHm6txa/qKaUwkm8Qy7CGq1gjpVH", 0);
            return this.isTransitionAllowed(this.state, newState);
        }

        /**
         * Changes only the container's visibility, not the state, so getState keeps reporting the
         * last state and the next accepted updateState sets the visibility again.
         */
        public void setVisible(boolean visible) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAsZ8p4XoVL5mXYe57mZV/Qbe4lJ+mvWa9", 0);
            // Hiding also frees the space.
            this.container.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        /**
         * GONE, not INVISIBLE, so a hidden divider also gives up its space.
         */
        public void setDividerVisible(boolean visible) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEArpKUwNETsy5eoEgc02/cI4XBHCBqVkbSyHbK2DcH4zs=", 0);
            this.dividerView.setVisibility(visible?View.VISIBLE:View.GONE);
        }

        private void loadDefaultTexts() {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEA6B5KaPzVWAC3n6Ga6DrEvC7CGq1gjpVH", 0);
            // loadingMoreText and loadingText read the same resource id, so the two loading states
            // show the same string until a setter changes one.
            this.loadMoreText = this.getResources().getString(2131560963);
            this.loadingMoreText = this.getResources().getString(2131560961);
            this.noMoreDataText = this.getResources().getString(2131560964);
            this.loadingText = this.getResources().getString(2131560961);
        }

        private void initViews() {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEABIDEEQ6JJjQ0zmfvzEHiVA==", 0);
            // Inflated with a null parent, so the XML root's layout attributes are dropped and the
            // params built below are used when it is added.
            this.container = (LinearLayout) LayoutInflater.from(this.context).inflate(2130903908, (ViewGroup)null);
            this.progressBar = (ProgressBar)this.container.findViewById(2131232120);
            this.textView = (TextView)this.container.findViewById(2131230974);
            this.dividerView = this.container.findViewById(2131233185);
            // FrameLayout params: full width, height wrapping the row's content.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(this.container, params);
            // Applied from state -1, so it is always accepted and the footer starts hidden.
            this.updateState(0);
        }

        /**
         * The listener goes on the inner container, which is GONE in state 0 and after
         * setVisible(false), and a GONE view receives no taps.
         */
        public void setContentClickListener(OnClickListener listener) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAR2J3QP3e8zzK7GYxZnX4xn5lw//Hy7MqU8iOL+DaLEo=", 0);
            this.container.setOnClickListener(listener);
        }

        /**
         * The progress bar shows only in the two loading states, and states 1 to 4 each set the
         * text and show the container. A value outside 0 to 4 that passes the check is stored but
         * changes no view.
         */
        private boolean updateState(int newState) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEA5B/4/6G3xyzA4n3k6TS0b54rwPz+MVS9", 0);
            boolean result = false;
            if(this.isTransitionAllowed(this.state, newState)) {
                this.state = newState;
                result = true;
                switch(newState) {
                    case 0:
                        this.container.setVisibility(View.GONE);
                        break;
                    case 1:
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.textView.setText(this.loadingText);
                        this.container.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.textView.setText(this.loadingMoreText);
                        this.container.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        this.progressBar.setVisibility(View.GONE);
                        this.textView.setText(this.loadMoreText);
                        this.container.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        this.progressBar.setVisibility(View.GONE);
                        this.textView.setText(this.noMoreDataText);
                        this.container.setVisibility(View.VISIBLE);
                }
            }

            return result;
        }

        private boolean isTransitionAllowed(int oldState, int newState) {
            CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo642DAZXtXHjYCoHiqBiLR07LkkoJzFfEAUUl7YHm6txbIkT7gJkt7TNta3SfiFsvQehoDXaA2194=", 0);
            // Any negative state (such as the initial -1) allows every transition
            boolean result = oldState < 0;
            // Cases 0 to 4 overwrite the initial result; an old state above 4 matches no case and
            // keeps false, so it refuses every change. Example: from 4, setState(3) is refused and
            // only 0 or 1 are accepted; from 3, only 0, 1 and 2; from 1 or 2, only 0, 3 and 4;
            // from 0, anything.
            switch(oldState) {
                case 0:
                    result = true;
                    break;
                case 1:
                    if(newState != 0 && newState != 3 && newState != 4) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                case 2:
                    if(newState != 0 && newState != 3 && newState != 4) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                case 3:
                    if(newState != 0 && newState != 1 && newState != 2) {
                        result = false;
                    } else {
                        result = true;
                    }
                    break;
                case 4:
                    if(newState != 0 && newState != 1) {
                        result = false;
                    } else {
                        result = true;
                    }
            }

            return result;
        }

	/**
	 * These hold the same values 0 to 4 as STATE_HIDDEN through STATE_NO_MORE_DATA, so either set
	 * can be passed to setState.
	 */
	public static final int HIDDEN = 0;
	public static final int LOADING = 1;
	public static final int LOADING_MORE = 2;
	public static final int LOAD_MORE = 3;
	public static final int NO_MORE_DATA = 4;
	private View divider;

	/**
	 * Fills the four text fields from named R.string resources; loadingMoreText and loadingText
	 * both come from uiGetMoreLoading.
	 */
	private void initTexts() {
		loadMoreText = getResources().getString(R.string.uiGetMoreClick);
		loadingMoreText = getResources().getString(R.string.uiGetMoreLoading);
		noMoreDataText = getResources().getString(R.string.uiGetMoreClickNoData);
		loadingText = getResources().getString(R.string.uiGetMoreLoading);
	}

	/**
	 * Sets the listener on the inner container, as setContentClickListener does.
	 */
	public void setContainerClickListener(View.OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	/**
	 * Follows the same rules as updateState, switching on the stored state once the transition is
	 * accepted; when it is refused, it returns false and leaves the views alone.
	 */
	private boolean applyState(int newState) {
		boolean stateApplied = false;
		if (isTransitionAllowed(state, newState)) {
			state = newState;
			stateApplied = true;
			switch (state) {
			case HIDDEN:
				container.setVisibility(View.GONE);
				break;

			case LOADING:
				progressBar.setVisibility(View.VISIBLE);
				textView.setText(loadingText);
				container.setVisibility(View.VISIBLE);
				break;

			case LOADING_MORE:
				progressBar.setVisibility(View.VISIBLE);
				textView.setText(loadingMoreText);
				container.setVisibility(View.VISIBLE);
				break;

			case LOAD_MORE:
				progressBar.setVisibility(View.GONE);
				textView.setText(loadMoreText);
				container.setVisibility(View.VISIBLE);
				break;

			case NO_MORE_DATA:
				progressBar.setVisibility(View.GONE);
				textView.setText(noMoreDataText);
				container.setVisibility(View.VISIBLE);
				break;
			}

		}
		return stateApplied;
	}
    }
}
