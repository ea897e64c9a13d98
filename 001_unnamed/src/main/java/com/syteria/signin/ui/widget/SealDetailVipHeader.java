/*
 * A vertical header that inflates its layout once, keeps references to its child views, and later
 * shows a SealGroup's cover, name and description together with a VIP status text and icon. Every
 * constructor calls initView, so all the view fields are set before setOnVipClickListener or
 * bindGroup can run. The cover image is sized to the screen width less 20dp, at a 600:250 aspect
 * ratio.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.signin.business.model.SealGroup;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

public class SealDetailVipHeader extends LinearLayout {
	private AsyncImageView coverImage;
	private TextView groupName;
	private TextView descText;
	private ImageView vipIcon;
	private TextView statusText;
	private LinearLayout vipEntry;

	public SealDetailVipHeader(Context context) {
		super(context);
		initView(context);
	}

	public SealDetailVipHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SealDetailVipHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The listener goes only to the VIP entry row, not to the whole header.
	 */
	public void setOnVipClickListener(View.OnClickListener listener) {
		vipEntry.setOnClickListener(listener);
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(context).inflate(2130904028, this);
		coverImage = (AsyncImageView) findViewById(2131300565);
		coverImage.setDefaultImage(2130840486);
		coverImage.setFailImage(2130840486);
		groupName = (TextView) findViewById(2131300566);
		descText = (TextView) findViewById(2131300567);
		vipIcon = (ImageView) findViewById(2131300569);
		statusText = (TextView) findViewById(2131300570);
		vipEntry = (LinearLayout) findViewById(2131300568);
		
		// For example, a 1080px screen at density 2 gives width 1080-40=1040 and height
		// round(1040/600*250)=round(433.33)=433.
		int width = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(20);
		int height = Math.round(((float)width / (float)600 ) * 250);
		
		LinearLayout.LayoutParams coverImagelp = new LinearLayout.LayoutParams(width, height);
		coverImage.setLayoutParams(coverImagelp);
	}

	/**
	 * The isVip flag chooses which status string is shown. The group must not be null, because its
	 * getters are called directly.
	 */
	public void bindGroup(boolean isVip, SealGroup group) {
		if (isVip) {
			statusText.setText(2131364715);
			vipIcon.setImageResource(2130840490);
		} else {
			statusText.setText(2131364714);
			vipIcon.setImageResource(2130840490);
		}
		coverImage.setAsyncImage(group.getCoverUrl());
		groupName.setText(group.getGroupName());
		descText.setText(group.getDescription());
	}
}
