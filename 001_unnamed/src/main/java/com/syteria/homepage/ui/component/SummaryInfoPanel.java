/*
 * Shows a user's relation and five counts (photos, blogs, shuoshuo, messages, visitors) in views
 * taken from an inflated layout. bindViews must run first: it looks up the views and registers the
 * panel as click listener on the five items, and attachView simply calls it. updateUserInfo then
 * sets the relation and the counts from BusinessUserInfoData, while resetCounts sets every count
 * to zero and hideContent hides all of them. Clicks reach UserInfoPanel.onClick, which forwards
 * the clicked view's id to the listener.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

/**
 * 包含用户关系及用户5种信息数量: 照片,日志,说说,留言,访客
 */
public class SummaryInfoPanel extends UserInfoPanel {
	/**
	 * These stay null until bindViews runs; every method except hideContent dereferences them
	 * without a check.
	 */
	private TextView photoCountView;
	private TextView blogCountView;
	private TextView shuoshuoCountView;
	private TextView messageCountView;
	private TextView visitorCountView;
	private View relationView;

	public SummaryInfoPanel(Context context, long userId) {
		super(context, userId);
	}

	@Override
	public void bindViews(View view) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lzuoY/bHyBii0bwtzkS7naRBTA7sAJwI+w0VLNu/VeIIZ4rwPz+MVS9", 0);
		relationView = view.findViewById(R.id.relation);
		photoCountView = (TextView) view.findViewById(R.id.photo_count);
		blogCountView = (TextView) view.findViewById(R.id.blog_count);
		shuoshuoCountView = (TextView) view.findViewById(R.id.shuoshuo_count);
		messageCountView = (TextView) view.findViewById(R.id.message_count);
		visitorCountView = (TextView) view.findViewById(R.id.visitor_count);

		// UserInfoPanel.onClick passes only the clicked view's id to the listener, so these ids
		// are how the listener tells the five items apart.
		view.findViewById(R.color.photo_layout).setOnClickListener(this);
		view.findViewById(R.color.blog_layout).setOnClickListener(this);
		view.findViewById(R.color.shuoshuo_layout).setOnClickListener(this);
		view.findViewById(R.color.message_layout).setOnClickListener(this);
		view.findViewById(R.color.visitor_layout).setOnClickListener(this);
	}

	/** The header attaches the panel by this name: its views are the ones bindViews finds. */
	@Override
	public void attachView(View parent, Activity activity) {
		// bindViews is overridden here and does not call attachView, so the base class's
		// bindViews-to-attachView delegation cannot loop.
		bindViews(parent);
	}

	/** Shows the relation and the five counts of the user's info. */
	@Override
	public void updateUserInfo(BusinessUserInfoData data) {
		// A null data leaves whatever text and visibility the views already show.
		if (data != null) {
			updateRelation(data);
			fillCounts(data);
		}
	}

	@Override
	public void updateRelation(BusinessUserInfoData data) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lzuoY/bHyBii0bwtzkS7naRgkZbPQIFyXZG0TfDJU8zKFqSwvHYJXjdxvO/DkP+orpjpLQb4N5QyQ==",
				0);
        if (data == null)
            return;

        // Every relationShip value falls through to default, so this always hides the relation
        // view.
        switch (data.relationShip) {
        default:
            relationView.setVisibility(View.GONE);
        }
	}

	public void resetCounts() {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lzuoY/bHyBii0bwtzkS7naRCvQsK9o1I84gBkx1k48fDRWtHUO5MpQ4RHCuEYlnruQ=",
				0);
		relationView.setVisibility(View.GONE);

		// Counts are written as plain "0" rather than through formatCount.
		photoCountView.setText(String.valueOf(0));
		photoCountView.setOnClickListener(null);
		blogCountView.setText(String.valueOf(0));
		blogCountView.setOnClickListener(null);
		shuoshuoCountView.setText(String.valueOf(0));
		shuoshuoCountView.setOnClickListener(null);
		messageCountView.setText(String.valueOf(0));
		messageCountView.setOnClickListener(null);
		visitorCountView.setText(String.valueOf(0));
		visitorCountView.setOnClickListener(null);

        relationView.setOnClickListener(null);
	}

	/**
	 * Hides the relation and the five counts, for a space the viewer may not see; views not bound
	 * yet are skipped.
	 */
	public void hideContent() {
		// The null checks let this run before bindViews has found the views.
		View[] views = { relationView, photoCountView, blogCountView, shuoshuoCountView, messageCountView,
				visitorCountView };
		for (View v : views) {
			if (v != null) {
				v.setVisibility(View.GONE);
			}
		}
	}

	private void fillCounts(BusinessUserInfoData data) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HX7FW5+OTv79q8vHVaqD65xvFx+Lj1S/lzuoY/bHyBii0bwtzkS7naRgkZbPQIFyXZt77UzUBbIuzueQIRQ9FNA0zWMCg5qQuxGhK6wC8B6fMa+Z/SNRWel",
				0);
		photoCountView.setText(formatCount(data.photoCount));
		blogCountView.setText(formatCount(data.blogCount));
		shuoshuoCountView.setText(formatCount(data.shuoshuoCount));
		messageCountView.setText(formatCount(data.messageCount));
		visitorCountView.setText(formatCount(data.visitorCount));
	}
	
	private static String formatCount(int count) {
	    // Negative counts show "0", and counts up to 9999999 show as they are. From 10000000 up,
	    // the count is integer-divided by 10000 into the big_count string, so 12345678 is passed
	    // as "1234".
	    if (count < 0) {
	        return String.valueOf(0);
	    } else if (count < 10000000) {
	        return String.valueOf(count);
	    } else {
	        return BaseApplicationImpl.getContext().getString(R.string.big_count, String.valueOf(count / (10000)));
	    }
	}
}
