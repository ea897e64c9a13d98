package com.syteria.signin.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer that shows the load state. States change only through the transition table; setState
 * returns false and leaves the view untouched when a change is rejected.
 */
public class QZonePullToRefreshView$LoadLayout extends FrameLayout {
	public static final int HIDDEN = 0;
	public static final int LOADING = 1;
	public static final int LOADING_MORE = 2;
	public static final int LOAD_MORE = 3;
	public static final int NO_MORE_DATA = 4;
	private View divider;
	private LinearLayout container;
	private Context context;
	private TextView textView;
	private String loadMoreText;
	private String loadingMoreText;
	private String noMoreDataText;
	private ProgressBar progressBar;
	/**
	 * -1 means no state yet. A negative old state allows any change, so the first
	 * applyState(HIDDEN) always succeeds.
	 */
	private int state = -1;
	private String loadingText;

	public QZonePullToRefreshView$LoadLayout(Context context) {
		super(context);
		this.context = context;
		initTexts();
		initViews();
	}

	/**
	 * New texts appear only on the next accepted state change; the text already shown is not
	 * refreshed.
	 */
	public void setLoadMoreText(String loadMoreText) {
		this.loadMoreText = loadMoreText;
	}

	public void setLoadingMoreText(String loadingMoreText) {
		this.loadingMoreText = loadingMoreText;
	}

	public void setNoMoreDataText(String noMoreDataText) {
		this.noMoreDataText = noMoreDataText;
	}

	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	public boolean setState(int state) {
		return applyState(state);
	}

	public int getState() {
		return state;
	}

	public boolean canTransitionTo(int newState) {
		return isTransitionAllowed(state, newState);
	}

	/**
	 * Hides the container without changing state, so getState can report a visible state while
	 * nothing is shown.
	 */
	public void setVisible(boolean visible) {
		container.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void initTexts() {
		loadMoreText = getResources().getString(R.string.uiGetMoreClick);
		loadingMoreText = getResources().getString(R.string.uiGetMoreLoading);
		noMoreDataText = getResources().getString(R.string.uiGetMoreClickNoData);
		loadingText = getResources().getString(R.string.uiGetMoreLoading);
	}

	private void initViews() {
		// Inflated without a parent, then added with match-parent width and wrap-content height
		// (-1, -2).
		container = (LinearLayout) LayoutInflater.from(context).inflate(2130904089, null);
		progressBar = (ProgressBar) container.findViewById(2131297787);
		textView = (TextView) container.findViewById(2131296461);
		divider = container.findViewById(2131299283);
		LayoutParams params = new LayoutParams(-1, -2);
		addView(container, params);
		// Must come after the views are found, because applyState touches them.
		applyState(HIDDEN);
	}

	public void setContainerClickListener(View.OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	/**
	 * Re-applying the current state is rejected except for HIDDEN. A new state outside 0..4 is
	 * accepted from HIDDEN, but only stored, with no view change.
	 */
	private boolean applyState(int newState) {
		boolean stateApplied = false;
		if (isTransitionAllowed(state, newState)) {
			state = newState;
			stateApplied = true;
			switch (state) {
			// Only the container is hidden; the progress bar and text keep their last values.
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

	/**
	 * From a negative state anything is allowed, and from an unknown state nothing is. Example:
	 * NO_MORE_DATA may go to LOADING but not to LOADING_MORE.
	 */
	private boolean isTransitionAllowed(int oldState, int newState) {
		boolean permitted = true;
		if (oldState >= 0) {
			switch (oldState) {
			case HIDDEN: //隐藏状态可以到任何状态
				permitted = true;
				break;

			case LOADING:
				// A load can only end in HIDDEN, LOAD_MORE or NO_MORE_DATA; it cannot move to
				// another loading state.
				if (newState != HIDDEN && newState != LOAD_MORE && newState != NO_MORE_DATA)
					permitted = false;
				break;

			case LOADING_MORE:
				if (newState != HIDDEN && newState != LOAD_MORE && newState != NO_MORE_DATA)
					permitted = false;
				break;

			case LOAD_MORE: //显示"加载更多"可以到 "非显示"或"加载中"
				if (newState != HIDDEN && newState != LOADING && newState != LOADING_MORE)
					permitted = false;
				break;

			case NO_MORE_DATA: //"没有更多数据"只能到 "非显示"或"加载中"
				if (newState != HIDDEN && newState != LOADING)
					permitted = false;
				break;

			default:
				permitted = false;
				break;
			}
		}
		return permitted;
	}
}
