/*
 * A horizontal header that shows up to three recommended seals side by side, each as a container
 * holding an avatar image and a title. initView inflates the layout and creates one holder per
 * slot. Callers then pass data through setDatas, may set the frame and pressed colors, and call
 * updateItems. updateItems pushes titles, images, pressed backgrounds, the click listener and the
 * divider colors into the views, then invalidates so onDraw strokes a rounded border in
 * frameColor. The click listener and both colors take effect only on the next updateItems or draw.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.util.ViewUtils;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SealRecommendHolder;

public class SealRecommendHeader extends LinearLayout {
	/**
	 * Holder i, seal i and background position i all refer to the same slot.
	 */
	private ArrayList itemHolders;
	private ArrayList seals;
	View.OnClickListener itemClickListener;

	private int frameColor;
	private int pressedColor;

	public void setFrameColor(int frameColor) {
		this.frameColor = frameColor;
	}

	public void setPressedColor(int pressedColor) {
		this.pressedColor = pressedColor;
	}
	private View dividerFirst;
	private View dividerSecond;

	private Paint borderPaint;

	public SealRecommendHeader(Context context) {
		super(context);
		initView(context);
	}

	public SealRecommendHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SealRecommendHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The first id finds the container, the second the avatar image and the third the title. The
	 * resulting holder is appended, so call order fixes the slot order.
	 */
	private void bindItem(int img, int avatar, int text) {
		LinearLayout container = (LinearLayout) findViewById(img);
		AsyncImageView img1 = (AsyncImageView) findViewById(avatar);
		img1.setDefaultImage(2130840486);
		img1.setFailImage(2130840486);
		TextView text1 = (TextView) findViewById(text);
		SealRecommendHolder holder1 = new SealRecommendHolder(this, null);
		SealRecommendHolder.setAvatar(holder1, img1);
		SealRecommendHolder.setTitle(holder1, text1);
		SealRecommendHolder.setContainer(holder1, container);
		itemHolders.add(holder1);
	}

	private void initView(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		lp.rightMargin = lp.leftMargin = ViewUtils.dpToPx(10);
		lp.gravity = Gravity.CENTER;
		this.setLayoutParams(lp);
		itemHolders = new ArrayList(3);
		seals = new ArrayList(3);
		LayoutInflater.from(context).inflate(2130904030, this);
		bindItem(2131300573, 2131300574, 2131300575);
		bindItem(2131300577, 2131300578, 2131300579);
		bindItem(2131300581, 2131300582, 2131300583);
		dividerFirst = findViewById(2131300576);
		dividerSecond = findViewById(2131300580);
		borderPaint = new Paint();
		// onDraw draws the border, so drawing is on also without a background
		setWillNotDraw(false);
	}

	/**
	 * Overrides View's method, so the header itself does not become clickable. The listener is
	 * stored and attached to each item container on the next updateItems.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.itemClickListener = l;
	}

	/**
	 * A null list keeps the current data. Nothing is redrawn here, so updateItems must follow.
	 */
	public void setDatas(List datas) {
		if (datas != null) {
			seals.clear();
			seals.addAll(datas);
		}
	}

	/**
	 * Throws for an index outside the current data.
	 */
	public SealInfo getSeal(int index) {
		return (SealInfo) seals.get(index);
	}

	/**
	 * Builds a pressed-state highlight whose corners match the 6dp border. The radii run top-left,
	 * top-right, bottom-right, bottom-left, so slot 0 rounds its left corners, slot 2 its right
	 * corners, and slot 1 stays square.
	 */
	private Drawable createItemBackground(int index, int width, int height) {
		StateListDrawable dr = new StateListDrawable();
		ShapeDrawable pressedDr = null;
		float rad = ViewUtils.dpToPx(6);
		switch (index) {
		case 0:
			pressedDr = new ShapeDrawable(
					new RoundRectShape(new float[] { rad, rad, 0, 0, 0, 0, rad, rad }, new RectF(0, 0, width, height), null));

			pressedDr.getPaint().setColor(pressedColor);
			break;
		case 1:
			pressedDr = new ShapeDrawable(
					new RoundRectShape(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 }, new RectF(0, 0, width, height), null));
			pressedDr.getPaint().setColor(this.pressedColor);
			break;
		case 2:
			pressedDr = new ShapeDrawable(
					new RoundRectShape(new float[] { 0, 0, rad, rad, rad, rad, 0, 0 }, new RectF(0, 0, width, height), null));
			pressedDr.getPaint().setColor(this.pressedColor);
			break;
		}
		// StateListDrawable uses the first state that matches, so the pressed entry must come
		// before the empty catch-all set. That set shows nothing when the item is not pressed.
		dr.addState(new int[] { android.R.attr.state_pressed }, pressedDr);
		dr.addState(new int[] {}, null);
		return dr;
	}

	public void updateItems() {
		if (this.seals != null) {
			int count = seals.size();
			// Width is match-parent, and height 0 with weight 1 takes the avatar's height from its
			// parent's spare space. One params object is shared by every avatar.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 0);
			lp.weight = 1;
			lp.topMargin = ViewUtils.dpToPx(10);
			lp.leftMargin = ViewUtils.dpToPx(15);
			lp.rightMargin = ViewUtils.dpToPx(15);
			// The data must hold at most three entries, since itemHolders only has three.
			for (int i = 0; i < count; i++) {
				SealRecommendHolder holder = (SealRecommendHolder) itemHolders.get(i);
				SealInfo info = (SealInfo) seals.get(i);
				// A dynamic seal whose showNewIcon is 0 gets its avatar image cleared and keeps
				// its current background. Any other seal loads its small picture and gets a
				// pressed background sized to the container's current size.
				if (info.isDynamicSeal() && info.getShowNewIcon() == 0) {
					SealRecommendHolder.getAvatar(holder).setAsyncImage(null);
				} else {
					SealRecommendHolder.getAvatar(holder).setAsyncImage(info.getSmallPicture().imageUrl.url);
					SealRecommendHolder.getContainer(holder).setBackgroundDrawable(
							createItemBackground(i, SealRecommendHolder.getContainer(holder).getWidth(), SealRecommendHolder.getContainer(holder).getHeight()));
				}
				SealRecommendHolder.getAvatar(holder).setLayoutParams(lp);
				SealRecommendHolder.getTitle(holder).setText(info.getTitle());
				SealRecommendHolder.getContainer(holder).setOnClickListener(itemClickListener);

			}
			dividerFirst.setBackgroundColor(this.frameColor);
			dividerSecond.setBackgroundColor(this.frameColor);
			// Forces onDraw so the border picks up the current frameColor.
			invalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBorder(canvas);
	}

	/**
	 * The right and bottom edges are pulled in by 1px so the 1px stroke stays inside the view. A
	 * 300x100 view, for example, gets the rect (0,0)-(299,99).
	 */
	private void drawBorder(Canvas canvas) {
		borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);
        borderPaint.setColor(this.frameColor);
        int radius = ViewUtils.dpToPx(6);
        canvas.drawRoundRect(new RectF(0, 0, getWidth() - 1, getHeight() - 1), radius, radius, borderPaint);
	}
}
