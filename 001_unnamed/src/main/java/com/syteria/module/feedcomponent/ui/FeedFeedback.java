/*
 * A feed cell view that shows a feedback control when its recommendation data has at least one
 * feedback, and forwards taps on that control to the shared element click listener.
 * setRecommActionData fills the state that onActivate reads, and reset clears it so a later
 * onActivate leaves visibility unchanged.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import com.syteria.R;

public class FeedFeedback extends BaseFeedView
{
	private View mFeedbackView;
	private CellRecommAction mRecommAction;
	private boolean mHasFeedback = false;

	public FeedFeedback(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context) {
		// 加载反馈布局
		LayoutInflater.from(context).inflate(2130904241, this);
		this.mFeedbackView = findViewById(R.id.feedbackDiffuserView);
		// Taps go through the static triggerFeedback, which calls notifyFeedbackClick.
		mFeedbackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedFeedback.triggerFeedback(FeedFeedback.this);
			}
		});
	}

	@Override
	protected void onActivate() {
		// With no data set, neither this view's nor the control's visibility is changed.
		if (this.mRecommAction != null) {
			setVisibility(View.VISIBLE);
			if (this.mHasFeedback) {
				mFeedbackView.setVisibility(View.VISIBLE);
			} else {
				mFeedbackView.setVisibility(View.GONE);
			}
		}
	}

	/** Without recommendation data the view counts as shown already, so activate does nothing. */
	@Override
	protected boolean isVisible() {
		return this.mRecommAction == null;
	}

	@Override
	public void reset() {
		this.mRecommAction = null;
		this.mHasFeedback = false;
	}

	public void setRecommActionData(CellRecommAction recommAction) {
		this.mRecommAction = recommAction;
		// recommAction must be non-null here; a feedbackCount of 3 shows the control, while 0 or
		// less hides it.
		this.mHasFeedback = (recommAction.feedbackCount > 0);
	}

	private void notifyFeedbackClick() {
		// Without a listener the tap is dropped; feedPosition is passed both as the position and
		// as a boxed extra argument.
		if (this.elementClickListener != null)
			this.elementClickListener.onClick(this.mFeedbackView, FeedElement.FEEDBACK, this.feedPosition, Integer.valueOf
				(this.feedPosition));
	}

	public static void triggerFeedback(FeedFeedback feedback)
	{
		feedback.notifyFeedbackClick();
	}
}
