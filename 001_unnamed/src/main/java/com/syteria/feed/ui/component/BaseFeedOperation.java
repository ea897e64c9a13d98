/*
 * Lays out a feed cell's footer. The footer holds the feed source, location or shoot info, a
 * description, a referring app name, a permission label and a delete button. Each text field is
 * placed either inline, where it shares the cellWidth budget, or in a separate fallback row.
 * initView must run first: it inflates the layout, loads colors and drawables and sets cellWidth.
 * The view fields must be non-null before bindClickListeners or any setter runs. setDelete and
 * setPermission change deleteMode and the refer title's visibility, which the later source,
 * location and description setters read, so call them first. Every registered click ends in
 * onClick.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnTextOperater;
import com.syteria.widget.textwidget.ColorTextCell;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;
import com.syteria.widget.util.TextCellLayout;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class BaseFeedOperation extends BaseFeedView implements View.OnClickListener, TextCellLayout.OnCellClickListener
{
	/**
	 * Width in dp used for cellWidth outside delete mode when BaseConfig reports a screen width of
	 * at most smallScreenWidth.
	 */
	public static final int smallWidth = 45;
	/**
	 * Width in dp for normal screens; initView also scales it by density for the first cellWidth.
	 */
	public static final int defaultWidth = 148;
	/**
	 * Width in dp used for cellWidth while delete mode is on, leaving less room inline.
	 */
	public static final int deleteWidth = 85;
	/**
	 * Passed to setMaxLine so both refer views stay on one line.
	 */
	public static final int singleLine = 1;
	public static final String emojiBaseUrl = "http://emoticons.example/em/";
	public static final String gifSuffix = ".gif";
	public static final int smallScreenWidth = 320;
	/**
	 * Resolved when the instance is built. Used for clickable location and shoot text, and for
	 * "[em]" sources when the emoji flag is false.
	 */
	private int defaultTextColor = getResources().getColor(2131361945);


	public static final int largeWidth = 640;

	protected boolean visibleFlag;

	protected boolean pendingFlag;

	// 来源的特效图标
	protected Drawable emojiDrawable;

	protected Drawable cellDrawable;

	protected Drawable lbsDrawable;

	protected Drawable shootDrawable;

	protected Drawable permissionDrawable;

	protected ImageView iconView;

	protected ImageView feedSourceIcon;

	// 拍摄地点的View
	protected TextView shootView;

	// 定位位置的View
	protected TextView lbsView;

	protected TextView qzoneDescView;

	// 发表权限的View
	protected TextView permissionTextView;

	// 权限的图标
	protected ImageView permissionIconView;

	// 附加信息容器
	protected View referContainer;

	/**
	 * Last value given to setFeedRefer, which may be null.
	 */
	protected CellReferInfo referInfo;

	protected View feedSourceContainer;

	// 来源特效的View
	protected CellTextView feedSourceView;

	protected TextView deleteButton;

	protected View secondaryContainer;

	protected View actionContainer;

	protected View sourceContainer;

	// 来源的View
	protected CellTextView sourceTextView;

	protected TextView labelView;

	protected TextView secondaryLabelView;

	protected CellTextView referTextView;

	protected TextView referTitleView;

	protected CellTextView referCellView;

	/**
	 * Horizontal budget for inline text. It holds the unscaled defaultWidth until initView or
	 * setDelete replaces it with a pixel value.
	 */
	protected float cellWidth = defaultWidth;

	/**
	 * textColor, highlightColor and normalColor stay 0 until initView loads them; setFeedSource
	 * reads highlightColor for emoji sources.
	 */
	protected int textColor;

	protected int highlightColor;

	protected int normalColor;

	/**
	 * When true, setFeedSource, setQZoneDesc and setLBSDesc skip the inline placement, and
	 * setPermission uses the separate permission views.
	 */
	protected boolean deleteMode = false;

	/**
	 * Set to true by setQZoneDesc and to false by setShootInfo or setLBSDesc when they show
	 * content; nothing in this class reads it.
	 */
	protected boolean qzoneDescFlag = false;

	public BaseFeedOperation(Context context)
	{
		this(context, null);
	}

	public BaseFeedOperation(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Forwards a click on a text cell to onClick with the host view, so cell clicks and plain view
	 * clicks take one path.
	 */
	@Override
	public void onCellClick(TextCell cell, View view)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cqBESjI8SGXVv11trCArh0LdxjXv1zsIuzQHWKX55niA=",0);
		onClick(view);
	}

	/**
	 * Logs and returns false without acting on the operation.
	 */
	@Override
	public boolean onTextOperate(View arg0, CellTextView.OnTextOperater operater)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3ctfcEJVMn4/zJU1SYAN99BDjHYw7j59Mtq9uHu1Z+I+eYvYhU2nejtQ==",0);
		return false;
	}

	/**
	 * 点击事件的处理
	 */
	@Override
	public void onClick(View v)
	{
		// In this class the handler only logs. Every view wired in bindClickListeners, and every
		// cell click, arrives here.
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cqBESjI8SGXUCpEjnHhQ6Bp4rwPz+MVS9",0);
	}

	/**
	 * Hides both source containers when feedFrom is null, empty, or exactly the two-character
	 * prefix "来自". Otherwise it uses the inline feedSourceView only if delete mode is off, the
	 * refer title is hidden and the text fits. For example, with cellWidth 444 px and 100 px
	 * already occupied, the text must measure under 344 px; anything wider goes to sourceTextView.
	 */
	public void setFeedSource(String feedFrom, boolean emoji)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cAkuv16tb4aRjnS3cywGN05BNOyP5EvVuIsHi9MM3IE6eK8D8/jFUvQ==",0);
		boolean empty = TextUtils.isEmpty(feedFrom);
		boolean onlyPrefix = feedFrom != null && feedFrom.length() == 2 && feedFrom.equalsIgnoreCase("来自");
		if (!onlyPrefix && !empty) {
			boolean flag = feedFrom.startsWith("[em]");

			// Hiding the inline container before measuring keeps getOccupiedWidth from counting
			// this view's previous text against the new one.
			this.feedSourceContainer.setVisibility(View.GONE);
			CellTextView sourceView = null;
			View sourceContainer = null;
			if (!this.deleteMode && this.referTitleView.getVisibility() == View.GONE && StringUtil.measureTextWidth(this.feedSourceView.getTextPaint(), feedFrom) < this.cellWidth - this.getOccupiedWidth()) {
				sourceView = this.feedSourceView;
				sourceContainer = this.feedSourceContainer;
				this.sourceContainer.setVisibility(View.GONE);
				this.feedSourceContainer.setVisibility(View.VISIBLE);
			}
			else {
				sourceView = this.sourceTextView;
				sourceContainer = this.sourceContainer;
				this.sourceContainer.setVisibility(View.VISIBLE);
				this.feedSourceContainer.setVisibility(View.GONE);
			}

			// Text starting with "[em]" gets tag 1 and the highlight or default color depending on
			// emoji. Any other text gets tag 0 and a fixed color.
			if (flag) {
				if(emoji){
	 				sourceView.setTextColor(highlightColor);
				} else {
					sourceView.setTextColor(defaultTextColor);
				}
				sourceView.setTag(1);
			}
			else {
				sourceView.setTextColor(getResources().getColor(2131362049));
				sourceView.setTag(0);
			}

			// feedFrom is non-empty in this branch, so the chosen container becomes visible and
			// the full text is set as rich text.
			sourceContainer.setVisibility(TextUtils.isEmpty(feedFrom) ? View.GONE : View.VISIBLE);

			sourceView.setRichText(TextUtils.isEmpty(feedFrom) ? "" : feedFrom);
		} else {
			this.feedSourceContainer.setVisibility(View.GONE);
			this.sourceContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows snsDesc with a fixed icon in either the inline qzoneDescView or the fallback lbsView.
	 * It always enables both views in the default color. It reads the source containers'
	 * visibility, so call it after setFeedSource and setPermission.
	 */
	public void setQZoneDesc(String snsDesc)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cXla3OFi5+cB4nJiL9nd1+iAC+ozgzFfWLsIarWCOlUc=",0);
		qzoneDescFlag = true;
		lbsView.setEnabled(true);
		qzoneDescView.setEnabled(true);
		lbsView.setTextColor(defaultTextColor);
		qzoneDescView.setTextColor(defaultTextColor);

		boolean empty = TextUtils.isEmpty(snsDesc);
		Drawable drawable = getResources().getDrawable(2130839355);
		lbsView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
		qzoneDescView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

		if (!this.deleteMode && this.referTitleView.getVisibility() == View.GONE
				&& this.feedSourceContainer.getVisibility() == View.GONE && this.sourceContainer.getVisibility()==View.GONE) {
			// Hidden before measuring so getOccupiedWidth does not count the description against
			// itself.
			qzoneDescView.setVisibility(View.GONE);
			int desclength = StringUtil.measureTextWidth(lbsView.getPaint(), snsDesc);
			// For example, with cellWidth 444 px, nothing else inline and a 500 px description,
			// 500 > 444, so lbsView takes the text and qzoneDescView stays hidden.
			if(desclength > cellWidth - this.getOccupiedWidth()){
				qzoneDescView.setVisibility(View.GONE);
				lbsView.setVisibility(empty ? View.GONE : View.VISIBLE);
				lbsView.setText(empty ? "" : snsDesc);

			} else {
				qzoneDescView.setVisibility(empty ? View.GONE : View.VISIBLE);
				qzoneDescView.setText(empty ? "" : snsDesc);
				lbsView.setVisibility(View.GONE);
			}
		} else {
			qzoneDescView.setVisibility(View.GONE);
			lbsView.setVisibility(empty ? View.GONE : View.VISIBLE);
			lbsView.setText(empty ? "" : snsDesc);
		}

	}

	/**
	 * lbsInfo is read whenever shootInfo is non-empty, so it must be non-null then. A non-empty
	 * prefix is joined with a space: prefix "At" and "Park" give "At Park". An empty shootInfo
	 * hides the view and leaves qzoneDescFlag unchanged.
	 */
	public void setShootInfo(String prefix,
			String shootInfo, CellLbsInfo lbsInfo)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cc5trloUciLFzcxwrEucO9mxOKcM94aleomdMSQ9xbBSiIxT3VOy1GPuu3GOv0p5Y",0);
		if (!TextUtils.isEmpty(shootInfo))
		{
			qzoneDescFlag = false;
			int enableColor = getResources().getColor(2131362049);

			String stateSubType = lbsInfo.getJumpType();
			
			String stateJumpId = lbsInfo.getJumpId();
			// The view starts untagged and disabled with a fixed color. Only a non-empty jump type
			// and jump id together attach lbsInfo as the tag, enable it and switch to the default
			// color.
			shootView.setTag(null);
			shootView.setEnabled(false);
			if (!TextUtils.isEmpty(stateSubType) && !TextUtils.isEmpty(stateJumpId))
			{
				enableColor = defaultTextColor;
				shootView.setTag(lbsInfo);
				shootView.setEnabled(true);
			}
			shootView.setTextColor(enableColor);
			shootInfo = !TextUtils.isEmpty(prefix) ? prefix + " " + shootInfo : shootInfo;
			shootView.setText(shootInfo);
			shootView.setVisibility(View.VISIBLE);
		}
		else
		{
			shootView.setVisibility(View.GONE);
		}


	}

	/**
	 * A null lbsInfo returns without touching any view. Otherwise the location goes inline or to
	 * the fallback row by the same rules and width test as setQZoneDesc. The tag and enabled state
	 * follow the jump-type and jump-id rule used by setShootInfo.
	 */
	public void setLBSDesc(CellLbsInfo lbsInfo)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cRoIwsK78f2CH6ch6dEYmpqIjFPdU7LUY+67cY6/Snlg=",0);
		if (lbsInfo != null)
		{
			qzoneDescFlag = false;
			// Hidden first so the width check below does not count the location's previous inline
			// text.
			qzoneDescView.setVisibility(View.GONE);
			String lbsStr = lbsInfo.location;
			int enableColor = getResources().getColor(2131362049);
			String stateSubType = lbsInfo.getJumpType();
			String stateJumpId = lbsInfo.getJumpId();
			
			lbsView.setTag(null);
			qzoneDescView.setTag(null);

			lbsView.setEnabled(false);
			qzoneDescView.setEnabled(false);

			if (!TextUtils.isEmpty(stateSubType) && !TextUtils.isEmpty(stateJumpId))
			{
				enableColor = defaultTextColor;
				lbsView.setTag(lbsInfo);
				qzoneDescView.setTag(lbsInfo);
				lbsView.setEnabled(true);
				qzoneDescView.setEnabled(true);
			}

			lbsView.setTextColor(enableColor);
			qzoneDescView.setTextColor(enableColor);

			boolean empty = TextUtils.isEmpty(lbsStr);
			Drawable drawable = getResources().getDrawable(2130839473);
			lbsView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
			qzoneDescView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

			if (!this.deleteMode && this.referTitleView.getVisibility() == View.GONE
					&& this.feedSourceContainer.getVisibility() == View.GONE && this.sourceContainer.getVisibility()==View.GONE)
			{
				int lbsNameLength = StringUtil.measureTextWidth(lbsView.getPaint(), lbsStr);
				if(lbsNameLength > cellWidth - this.getOccupiedWidth()){
					qzoneDescView.setVisibility(View.GONE);
					lbsView.setVisibility(empty ? View.GONE : View.VISIBLE);
					lbsView.setText(empty ? "" : lbsStr);

				} else {
					qzoneDescView.setVisibility(empty ? View.GONE : View.VISIBLE);
					qzoneDescView.setText(empty ? "" : lbsStr);
					lbsView.setVisibility(View.GONE);
				}
			}
			else
			{
				qzoneDescView.setVisibility(View.GONE);
				lbsView.setVisibility(empty ? View.GONE : View.VISIBLE);
				lbsView.setText(empty ? "" : lbsStr);
			}

		}

	}

	/**
	 * Wraps appName in a single colored text cell. A null info or empty name gives empty text and
	 * hides referTextView. referCellView is always hidden, so getOccupiedWidth counts nothing for
	 * it afterward. The tag holds info, which may be null.
	 */
	public void setFeedRefer(CellReferInfo info)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cAkuv16tb4aTE+Qu/GYLVX+J2k3m3jdbCnGBfla5gZQg=",0);
		this.referInfo = info;
		boolean empty = info == null || TextUtils.isEmpty(info.appName);
		ArrayList<TextCell> list = new ArrayList<TextCell>();
		int color = getResources().getColor(2131361945);
		String text = (info == null) ? "" : info.appName;
		ColorTextCell cell = new ColorTextCell(3, text);
		cell.setTextColor(color);
		list.add(cell);
		this.referTextView.setVisibility(empty ? View.GONE : View.VISIBLE);
		this.referCellView.setVisibility(View.GONE);
		this.referTextView.setTag(info);
		this.referTextView.setText(list);

	}

	/**
	 * 初始化操作，读取资源，与布局
	 * @param context
	 * @param resid
	 */
	public void initView(Context context, int resid)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cbiS6Jx8kIUls7vziI/yxDq4BgvAF8yw3nivA/P4xVL0=",0);
		LayoutInflater.from(context).inflate(resid, this);
		shootDrawable = getResources().getDrawable(2130839465);
		emojiDrawable = getResources().getDrawable(2130839464);
		normalColor = getResources().getColor(2131361946);
		highlightColor = getResources().getColor(2131361960);
		lbsDrawable = getResources().getDrawable(2130839462);
		permissionDrawable = getResources().getDrawable(2130839461);
		cellDrawable = getResources().getDrawable(2130839459);
		textColor = getResources().getColor(2131361945);

		cellWidth = defaultWidth * BaseConfig.getDensity();
	}

	/**
	 * Registers this instance as the click and cell-click listener on every interactive child, so
	 * all taps reach onClick. The view fields must already be assigned.
	 */
	protected void bindClickListeners()
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3c5eeP6sfVztXhmkplYPcUaC7CGq1gjpVH",0);
		this.referTextView.setMaxLine(singleLine);
		this.referTextView.setOnClickListener(this);
		this.referTextView.setOnCellClickListener(this);

		this.referCellView.setMaxLine(singleLine);
		this.referCellView.setOnClickListener(this);
		this.referCellView.setOnCellClickListener(this);

		this.deleteButton.setOnClickListener(this);
		this.actionContainer.setOnClickListener(this);
		this.secondaryContainer.setOnClickListener(this);

		this.sourceTextView.setOnClickListener(this);
		this.feedSourceView.setOnClickListener(this);
		this.sourceTextView.setOnCellClickListener(this);
		this.feedSourceView.setOnCellClickListener(this);

		this.lbsView.setOnClickListener(this);
		this.qzoneDescView.setOnClickListener(this);
		this.shootView.setOnClickListener(this);
	}

	/**
	 * 是否删除模式，模式切换调整组件的布局
	 * @param deleteMode
	 */
	public void setDelete(boolean deleteMode)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3c+UY8N/qvJ7pZJhyqSemuArgB8tysrFR2",0);
		if (deleteMode)
		{
			this.deleteButton.setVisibility(View.VISIBLE);
			cellWidth = ViewUtils.dpToPx(deleteWidth);
		} else {
			this.deleteButton.setVisibility(View.GONE);
			if(BaseConfig.getScreenWidth() <= smallScreenWidth) {
				cellWidth = ViewUtils.dpToPx(smallWidth);
			}else{
				cellWidth = ViewUtils.dpToPx(defaultWidth);
			}
		}
		if (deleteMode)
		{
			this.deleteMode = true;
		}
		else
		{
			this.deleteMode = false;
		}
	}

	/**
	 * Outside delete mode the permission goes into the refer title row with feedSourceIcon.
	 * Because that makes referTitleView visible, later source, location and description setters
	 * fall to their fallback views. In delete mode the separate permission views are used instead,
	 * and the refer container is hidden.
	 */
	public void setPermission(CellPermissionInfo privacy)
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cnKYGoyJIkT+0abTr4yKPUZZ6H7G5pzwbHHn8r6kHXDj0xxV2xqD1mA==",0);
		boolean empty = privacy == null || TextUtils.isEmpty(privacy.permission_info);
		TextView viewText = null;
		ImageView viewImg = null;
		if (!this.deleteMode)
		{
			this.referContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
			this.referTitleView.setVisibility(empty ? View.GONE : View.VISIBLE);
			this.feedSourceIcon.setVisibility(empty ? View.GONE : View.VISIBLE);
			this.permissionTextView.setVisibility(View.GONE);
			this.permissionIconView.setVisibility(View.GONE);

			viewText = this.referTitleView;
			viewImg = this.feedSourceIcon;
		}
		else
		{
			this.permissionTextView.setVisibility(empty ? View.GONE : View.VISIBLE);
			this.permissionIconView.setVisibility(empty ? View.GONE : View.VISIBLE);
			this.referTitleView.setVisibility(View.GONE);
			this.feedSourceIcon.setVisibility(View.GONE);
			this.referContainer.setVisibility(View.GONE);
			viewText = this.permissionTextView;
			viewImg = this.permissionIconView;
		}

		if (!empty)
		{
			viewText.setText(privacy.permission_info);
			// A result of 0 means no icon is mapped for the visit type, so a fixed default icon is
			// used.
			int iconId = UGCPrivType.getPrivIconRes(privacy.permission_visit);
			if (iconId != 0)
				viewImg.setImageResource(iconId);
			else
				viewImg.setImageResource(2130839438);
		}

	}

	/**
	 * Sums the widths of the inline elements that are currently visible. feedSourceIcon adds a
	 * fixed 5 dp. The refer title, description, refer cell and inline source views each add their
	 * measured width, and hidden ones add 0. With everything hidden the result is 0, so the whole
	 * cellWidth is available.
	 */
	public float getOccupiedWidth()
	{
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5SSDcuOSOonihgH2xwzL3cyIWEuIPbma6if/cWu3XyPRepEMN2lWtp",0);
		float emojiWidth = this.feedSourceIcon.getVisibility() == View.VISIBLE ? ViewUtils.dpToPx(5f) : 0;
		float permissionWidth = this.referContainer.getVisibility() == View.VISIBLE ? ViewUtils.measureWidth(referTitleView, 25) : 0;
		float qZoneDescWidth = this.qzoneDescView.getVisibility() == View.VISIBLE ? ViewUtils.measureWidth(qzoneDescView, 25) : 0;
		float appNameWidth = this.referCellView.getVisibility() == View.VISIBLE ? ViewUtils.measureWidth(referCellView, 25) : 0;
		float feedSourceWidth = this.feedSourceContainer.getVisibility() == View.VISIBLE ? ViewUtils.measureWidth(feedSourceView, 25) : 0;
		return emojiWidth + permissionWidth + qZoneDescWidth + appNameWidth + feedSourceWidth;
	}
}
