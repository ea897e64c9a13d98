/*
 * A header block showing a title and a summary, each hidden when its text is empty. It is built
 * from a layout added to this FrameLayout, and setBackground switches the inner layout between an
 * inset, tinted card and a plain full-width block.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syteria.R;
import com.syteria.widget.textwidget.CellTextView;

public class FeedDetailTitle extends FrameLayout {
	private Context context;
	private CellTextView titleView;
	private CellTextView sumaryView;
	private LinearLayout rootLayout;
	private LinearLayout backgroundLayout;

	public FeedDetailTitle(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}

	public void setTitle(String title) {
		boolean hide = TextUtils.isEmpty(title);
		titleView.setVisibility(hide ? View.GONE : View.VISIBLE);
		// Null becomes an empty string so the view never receives null.
		titleView.setDisplayText(TextUtils.isEmpty(title) ? "" : title);
	}
	
	public void setSumary(String sumary) {
		boolean hide = TextUtils.isEmpty(sumary);
		sumaryView.setVisibility(hide ? View.GONE : View.VISIBLE);
		sumaryView.setDisplayText(TextUtils.isEmpty(sumary) ? "" : sumary);
	}

	/**
	 * The title is emptied and hidden at once; the summary keeps its visibility from the layout
	 * until setSumary is called.
	 */
	private void initViews() {
		rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.feed_detail_title_layout, null);
		addView(rootLayout);
		backgroundLayout = (LinearLayout) findViewById(R.id.feed_title_background_layout);
		titleView = (CellTextView) findViewById(R.id.feed_detail_title);
		titleView.setLongclickable(true);
		sumaryView = (CellTextView) findViewById(R.id.feed_detail_title_sumary);
		sumaryView.setLongclickable(true);
		setTitle("");
		
	}
	
	/**
	 * Only a visible, non-dark request gets the margins and the tinted drawable. Any other
	 * combination resets to zero margins and no background.
	 */
	public void setBackground(boolean visibility, boolean dark) {
		if (visibility && !dark) {
			int margin = getResources().getDimensionPixelSize(R.dimen.nickview_margin);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, margin, margin, 0);
			backgroundLayout.setLayoutParams(lp);
			backgroundLayout.setBackgroundResource(R.drawable.qz_post_feeds_hesitateblue_nor);
		} else {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);
			backgroundLayout.setLayoutParams(lp);
			backgroundLayout.setBackgroundDrawable(null);
		}
	}
}
