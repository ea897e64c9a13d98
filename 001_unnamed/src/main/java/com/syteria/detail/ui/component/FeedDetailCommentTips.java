/*
 * Shows a status strip for a feed's comment list: a spinner, a tip text and a bottom divider,
 * inflated from one layout inside this frame. Callers move it through six integer states with
 * setState, which sets the spinner's visibility and picks one of five stored messages, or hides
 * the whole view. The messages are read from app resources when the object is built, and setters
 * can replace them. Clicks on the inner container go to a FeedDetailCommentTipsClickListener built
 * with this instance.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.FeedDetailCommentTipsClickListener;
import com.syteria.R;

public class FeedDetailCommentTips extends FrameLayout {
	public static final int STATE_LOADING = 0;
	public static final int STATE_LOADING_MORE = 1;
	public static final int STATE_NO_DATA = 2;
	public static final int STATE_HIDDEN = 3;
	public static final int STATE_NO_MORE_DATA = 4;
	public static final int STATE_ERROR = 5;

	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_SECONDARY = 1;
	public static final int TYPE_TERTIARY = 2;
	public static final int INVALID_STATE = -10000;

	private Context context;
	private Handler handler;

	/**
	 * Starts as STATE_LOADING, but the constructor never calls setState, so the spinner and text
	 * come from the layout itself until the first setState.
	 */
	private int state = STATE_LOADING;
	private LinearLayout container;
	private ProgressBar progressBar;
	private TextView tipsText;
	private View divider;

	/**
	 * These messages are read from the application context at construction; the setters below
	 * replace four of them, and errorText has no setter.
	 */
	private String loadingText = BaseApplicationImpl.getContext().getString(
			R.string.feeddetail_comment_tips_loading_text);
	private String loadingMoreText = BaseApplicationImpl.getContext()
			.getString(R.string.feeddetail_comment_tips_load_more_text);
	private String noDataText = BaseApplicationImpl.getContext().getString(
			R.string.feeddetail_comment_tips_no_data_text);
	private String noMoreDataText = BaseApplicationImpl.getContext().getString(
			R.string.feeddetail_comment_tips_no_more_data_text);
	private String errorText = BaseApplicationImpl.getContext().getString(
			R.string.feeddetail_comment_tips_error);

	// Accessors for the click listener
	public static int stateOf(FeedDetailCommentTips tips) {
		return tips.state;
	}

	public static Handler handlerOf(FeedDetailCommentTips tips) {
		return tips.handler;
	}

	public FeedDetailCommentTips(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
		// Order matters: initViews creates container, and bindListeners then attaches the click
		// listener to it.
		initViews();
		bindListeners();
	}

	public void setLoadingDataText(String text) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bFgXLGOxVxx9xdac+EEvg1qikMTyo/7hNxGvFDFNgdz6w==",
						0);
		// The new text appears only on the next matching setState call; text already on screen is
		// not refreshed.
		loadingText = text;
	}

	public void setLoadingMoreDataText(String text) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bFgXLGOxVxx9xgKcGsZwkLLnQ6704VETb0gAvqM4MxX1i7CGq1gjpVH",
						0);
		loadingMoreText = text;
	}

	public void setNoDataText(String text) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bFjL5ZfBpOzkJ2cKXM6ruoFL3pfoDAyXo0=",
						0);
		noDataText = text;
	}

	public void setNoMoreDataText(String text) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bEJ1A3epcPDIh07c7SxQhGFJHqduW8xPAqzRlxA7n5wGw==",
						0);
		noMoreDataText = text;
	}

	public int getState() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bG+rVNafmscm1tJlhW9mivy",
						0);
		return state;
	}

	public void setState(int newState) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bE5t4X2T5YX5dl6zXnBgPCJ",
						0);
		// Visibility is reset first, so a view hidden by STATE_HIDDEN or STATE_NO_MORE_DATA
		// reappears on any other state. A value outside 0 to 5 is still stored and makes the view
		// visible, but leaves the spinner and text as they were.
		setVisibility(View.VISIBLE);
		state = newState;
		// Cases use the literal values of the STATE_ constants. Example: setState(STATE_NO_DATA)
		// shows the view, hides the spinner and shows noDataText, and hasMore then returns false.
		switch (newState) {
		case 0:
			progressBar.setVisibility(View.VISIBLE);
			tipsText.setText(loadingText);
			break;
		case 1:
			progressBar.setVisibility(View.VISIBLE);
			tipsText.setText(loadingMoreText);
			break;
		case 2:
			progressBar.setVisibility(View.GONE);
			tipsText.setText(noDataText);
			break;
		case 3:
			// Only the frame is hidden here; the spinner and text keep their last settings for
			// when another state shows the view again.
			setVisibility(View.GONE);
			break;
		case 4:
			progressBar.setVisibility(View.GONE);
			tipsText.setText(noMoreDataText);
			setVisibility(View.GONE);
			break;
		case 5:
			progressBar.setVisibility(View.GONE);
			tipsText.setText(errorText);
			break;
		}
	}

	/**
	 * 控制分隔线是否显示
	 */
	public void setDividerVisible(boolean visible) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bFZkgWEX23OzdTYtY3dWVPpl2Hue5mVf0G3uJSfpr1mvQ==",
						0);
		divider.setVisibility(visible ? VISIBLE : GONE);
	}

	/**
	 * 判断当前状态是否为正在加载状态
	 */
	public boolean isLoadingState() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bFlP0xFATONfFcaHTjF6Cll",
						0);
		return state == STATE_LOADING || state == STATE_LOADING_MORE;
	}

	/** More items can still be asked for: the list is neither empty nor fully loaded. */
	public boolean hasMore() {
		// Returns true for loading, loading more, hidden, error and any unknown value. For
		// example, it returns true after STATE_ERROR.
		return state != STATE_NO_MORE_DATA && state != STATE_NO_DATA;
	}

	/**
	 * 判断当前状态是否为出错了
	 */
	public boolean isErrorState() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bHPQOQyjCFToEIXy0M5WOX9LsIarWCOlUc=",
						0);
		return state == STATE_ERROR;
	}

	/**
	 * 获取FeedDetailCommentTips最内层的容器身
	 */
	public View getContainer() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bGiRx87qmP2S5POyQTD8H1Fm43pUVg/CTQ=",
						0);
		// This is the inflated inner layout, which is also the view that carries the click
		// listener.
		return container;
	}

	private void initViews() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bH1jTeCG2a+36eplZXyZ4N8",
						0);
		// Inflated with no parent, so addView attaches it with this frame's default layout
		// parameters, not any layout_ attributes on the layout's root.
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.feeddetail_comment_tips, null);
		addView(container);
		progressBar = (ProgressBar) container
				.findViewById(R.id.feeddetail_comment_tips_progress_bar);
		tipsText = (TextView) container
				.findViewById(R.id.feeddetail_comment_tips_text);
		divider = container
				.findViewById(R.id.feeddetail_comment_tips_bottom_divider_view);
	}

	private void bindListeners() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3eYwOmsW62bG+zKdy9Kz19pkpOUR5S95U",
						0);
		// The listener gets this instance, whose state and handler it can query through stateOf
		// and handlerOf.
		container
				.setOnClickListener(new FeedDetailCommentTipsClickListener(this));
	}
}
