/*
 * Provides a list footer that shows a progress bar and a text line according to one of five
 * states. setState goes through applyState, which asks isValidTransition whether the move from the
 * current state is allowed and only then stores the state and updates the views; a refused move
 * changes nothing and returns false. The texts come from string resources at construction and can
 * be replaced by the setters, taking effect at the next accepted state change.
 */
package com.syteria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.syteria.R;

public class LoadLayout extends FrameLayout {

	public static final int STATE_HIDDEN = 0;
	public static final int STATE_LOADING = 1;// 首次加载
	public static final int STATE_LOADING_MORE = 2;// 加载更多
	public static final int STATE_LOAD_MORE = 3;// 获取更多
	public static final int STATE_NO_MORE = 4;// 无更多

	/**
	 * -1 means no state yet, from which isValidTransition accepts any move; initViews moves it to
	 * STATE_HIDDEN at once.
	 */
	private int state = -1;

	private Context context;

	private View divider;

	private LinearLayout container;

	private TextView textView;

	private ProgressBar progressBar;

	private String loadMoreText;

	private String loadingMoreText;

	private String noMoreDataText;

	private String loadingText;

	public LoadLayout(Context context) {
		super(context);
		this.context = context;
		loadTexts();
		initViews();
	}

	public void setLoadMoreText(String text) {
		loadMoreText = text;
	}

	public void setLoadingMoreText(String text) {
		loadingMoreText = text;
	}

	public void setNoMoreDataText(String text) {
		noMoreDataText = text;
	}

	public void setLoadingText(String text) {
		loadingText = text;
	}

	public boolean setState(int state) {
		return applyState(state);
	}

	public int getState() {
		return state;
	}

	public boolean canTransitionTo(int state) {
		return isValidTransition(this.state, state);
	}

	/**
	 * Changes visibility directly without touching state, so a later accepted applyState can show
	 * the container again.
	 */
	public void setVisible(boolean visible) {
		container.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? VISIBLE : GONE);
	}

	private void loadTexts() {
		loadMoreText = getResources().getString(R.string.loading_more_description);
		// loadingMoreText and loadingText start from the same resource and differ only after a
		// setter changes one.
		loadingMoreText = getResources().getString(R.string.loading);
		noMoreDataText = getResources().getString(R.string.loading_no_more_data);
		loadingText = getResources().getString(R.string.loading);
	}

	private void initViews() {
		// Inflated without a parent, then added below with MATCH_PARENT width and WRAP_CONTENT
		// height.
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.feed_refreshable_list_footer, null);
		progressBar = (ProgressBar) container.findViewById(R.id.refreshable_list_footer_progressbar);
		textView = (TextView) container.findViewById(R.id.refreshable_list_footer_text);
		divider = container.findViewById(R.id.refreshable_list_footer_bottom_divider);
		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		this.addView(container, param);

		// Accepted because state is still -1, so the footer starts hidden.
		applyState(STATE_HIDDEN);
	}

	public void setMoreClickListener(OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	private boolean applyState(int state) {
		// Any value the check accepts is stored, even one outside the five constants, for example
		// 7 from STATE_HIDDEN; the default branch then leaves the views unchanged.
		if (isValidTransition(this.state, state)) {
			this.state = state;
			switch (this.state) {
			case STATE_HIDDEN: {
				container.setVisibility(GONE);
				break;
			}
			case STATE_LOADING: {
				progressBar.setVisibility(VISIBLE);
				textView.setText(loadingText);
				container.setVisibility(VISIBLE);
				break;
			}
			case STATE_LOADING_MORE: {
				progressBar.setVisibility(VISIBLE);
				textView.setText(loadingMoreText);
				container.setVisibility(VISIBLE);
				break;
			}
			case STATE_LOAD_MORE: {
				progressBar.setVisibility(GONE);
				textView.setText(loadMoreText);
				container.setVisibility(VISIBLE);
				break;
			}
			case STATE_NO_MORE: {
				progressBar.setVisibility(GONE);
				textView.setText(noMoreDataText);
				container.setVisibility(VISIBLE);
				break;
			}
			default:
				break;
			}
			return true;
		}
		return false;
	}

	private boolean isValidTransition(int from, int to) {
		// before the first state is set, any state is accepted
		if (from < 0) {
			return true;
		}
		switch (from) {
		// From STATE_HIDDEN every target is allowed, STATE_HIDDEN included.
		case STATE_HIDDEN: {
			return true;
		}
		// Staying in the same state is refused for the four visible states, so
		// setState(STATE_LOADING) while already loading returns false; canTransitionTo tests this
		// without changing anything.
		case STATE_LOADING: {
			switch (to) {
			case STATE_NO_MORE:
			case STATE_LOAD_MORE:
			case STATE_HIDDEN: {
				return true;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STATE_LOADING_MORE: {
			switch (to) {
			case STATE_NO_MORE:
			case STATE_LOAD_MORE:
			case STATE_HIDDEN: {
				return true;
			}
			default: {
				break;
			}
			}
			break;
		}
		case STATE_LOAD_MORE: {
			switch (to) {
			case STATE_LOADING_MORE:
			case STATE_LOADING:
			case STATE_HIDDEN: {
				return true;
			}
			default: {
				break;
			}
			}
			break;
		}
		// STATE_NO_MORE may only go to STATE_LOADING or STATE_HIDDEN, not to STATE_LOADING_MORE or
		// STATE_LOAD_MORE.
		case STATE_NO_MORE: {
			switch (to) {
			case STATE_LOADING:
			case STATE_HIDDEN: {
				return true;
			}
			default: {
				break;
			}
			}
		}
		}
		return false;
	}

}
