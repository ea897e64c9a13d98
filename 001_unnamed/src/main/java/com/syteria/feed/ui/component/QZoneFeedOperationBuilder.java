/*
 * Builds and rebinds the area under a feed item. That area holds an optional source line
 * (permission text, third-party app name or phone tag), an optional sign-in location or QZone
 * description, an optional shoot location, and an action bar with comment, like and sometimes
 * delete controls. For each feed the caller invokes bind. It recomputes the display flags from the
 * feed data, builds each candidate child view, and lets layoutActions move at most one info view
 * into the action bar's actionArea when it fits beside the buttons. It then adds every view that
 * still has no parent to the vertical container. Child views are created lazily, kept in fields
 * and reused across binds, so each bind rewrites their text, tags and colors, and the same
 * container instance is returned every time.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.util.QZLog;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.DateUtil;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

import com.syteria.widget.util.TextCellLayout;
public class QZoneFeedOperationBuilder {
	private static final String TAG = QZoneFeedOperationBuilder.class.getSimpleName();
	/**
	 * Measured pixel widths of the like container and comment button. buildLikeView and
	 * buildCommentView refresh them, or set them to 0 when hidden, and fitsInLine reads them, so
	 * they must be current before any fitsInLine call; layoutActions builds both buttons first for
	 * that reason.
	 */
	protected int likeWidth = 0;
	protected int commentWidth = 0;
	protected int likeIconWidth = 24;
	protected TextCellLayout.OnCellClickListener cellClickListener = null;
	protected View.OnClickListener clickListener = null;
	
	/**
	 * Shared by every instance; each constructor reloads them from the Context it is given, and
	 * the build methods read them on every bind.
	 */
	protected static Drawable commentDisabledIcon;
	protected static Drawable commentIcon;
	protected static Drawable likeDisabledIcon;
	protected static Drawable likeIcon;
	protected static Drawable likedIcon;
	protected static int remarkDrawablePadding;
	protected static int paddingTop;
	protected static int paddingLeft;
	protected static int paddingRight;
	protected static int disabledTextColor;
	protected static int enabledTextColor;
	
	/**
	 * Assigned by bind; every build and flag method dereferences it, so none of them may run
	 * before the first bind.
	 */
	protected BusinessFeedData feedData;
	protected boolean showQzoneDesc = false;
	protected boolean canDelete = false;
	
	//已经构建过的各个子视图
	protected Context context;
	/**
	 * Lazily created views are kept for reuse. The action-bar views below are looked up once from
	 * the inflated layout in the constructor.
	 */
	protected TextView thirdPartyView;
	protected TextView permissionView;
	protected CellTextView phoneTagView;
	protected TextView lbsView;
	protected TextView qzoneDescView;
	protected TextView shootLocationView;
	protected TextView deleteView;
	protected TextView commentButton;
	protected TextView likeButton;
	protected LinearLayout actionBar;
	protected ViewGroup actionArea;
	protected ImageView likeIconView;
	protected View likeContainer;
	
	protected LinearLayout container;
	
	//整个区域的各个子视图的显示flag,是否由真实数据决定
	protected boolean hasThirdParty = false;
	protected boolean hasPermission = false;
	protected boolean hasPhoneTag = false;
	protected boolean hasSignAddr = false;
	protected boolean hasShootAddr = false;
	/**
	 * Set only when there is no sign address; buildSignOrDescView also needs showQzoneDesc before
	 * it builds the description.
	 */
	protected boolean hasQzoneDescFlag = false;
	
	//删除、赞、评论的显示flag
	protected boolean showDelete = false;
	protected boolean showLike = false;
	protected boolean showComment = false;
	
	public QZoneFeedOperationBuilder(Context context) {
		this.context = context;
		container = new LinearLayout(this.context);
		container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container.setOrientation(LinearLayout.VERTICAL);
		
		commentDisabledIcon = context.getResources().getDrawable(2130840495);
		commentIcon = context.getResources().getDrawable(2130840493);
		likeDisabledIcon = context.getResources().getDrawable(2130840496);
		likeIcon = context.getResources().getDrawable(2130840498);
		likedIcon = context.getResources().getDrawable(2130840499);
		likeIconWidth = likeIcon.getIntrinsicWidth();
		remarkDrawablePadding = context.getResources().getDimensionPixelSize(2131493394);
		paddingTop = context.getResources().getDimensionPixelSize(2131493386);
		paddingLeft = context.getResources().getDimensionPixelSize(2131493385);
		paddingRight = context.getResources().getDimensionPixelSize(2131493387);
		disabledTextColor = context.getResources().getColor(2131427669);
		enabledTextColor = context.getResources().getColor(2131427641);
		
		// Inflated with no parent; the action bar joins the view tree only when bind adds it to
		// container.
		actionBar = (LinearLayout) LayoutInflater.from(this.context).inflate(2130903939, null);
		commentButton = (TextView) actionBar.findViewById(2131300148);
		likeButton = (TextView) actionBar.findViewById(2131300146);
		likeIconView = (ImageView) actionBar.findViewById(2131300145);
		likeContainer = actionBar.findViewById(2131300144);
		actionArea = (ViewGroup) actionBar.findViewById(2131300141);
	}
	
	/**
	 * Measures the view with the default area width as an AT_MOST limit and no height constraint.
	 * It fits when its width plus both button widths plus a 10 px margin stay within that limit.
	 * With a 600 px area, an 80 px like and a 90 px comment button, a 420 px view fits (600),
	 * while 421 px gives 601 and does not.
	 */
	protected boolean fitsInLine(View v) {
		int layoutLength = AreaLayoutParams.getDefaultParams().getWidth();
		v.measure(MeasureSpec.makeMeasureSpec(layoutLength, MeasureSpec.AT_MOST), 0);
		int viewLength = v.getMeasuredWidth();
		QZLog.debug("QZLog", TAG + " calculate, viewLength:" + viewLength + ",feedwidth:"
				+ layoutLength);
		if (viewLength + likeWidth + commentWidth + 10 > layoutLength) {
			return false;
		}
		return true;
	}
	
	/**
	 * Order matters: flags first, because every builder reads them; then the builders; then
	 * layoutActions, which may reparent one built view into actionArea; only then are the
	 * leftovers added to container.
	 */
	public View bind(BusinessFeedData feed, boolean isShowQzoneDesc,
			boolean canDelete, TextCellLayout.OnCellClickListener listener,
			View.OnClickListener clickListener) {
		this.feedData = feed;
		this.showQzoneDesc = isShowQzoneDesc;
		this.canDelete = canDelete;
		this.cellClickListener = listener;
		this.clickListener = clickListener;
		// Listeners go on the comment button and like container even when those controls end up
		// hidden.
		this.commentButton.setOnClickListener(this.clickListener);
		this.likeContainer.setOnClickListener(this.clickListener);
		
		updateFlags();
		
		// Clears the container; a view placed into actionArea on an earlier bind is detached by
		// layoutActions, which clears actionArea, before the checks below.
		container.removeAllViews();
		
		// Each builder returns null when its flag is off; otherwise it returns its reused view
		// with fresh content.
		View thirdParty = buildThirdPartyOrPermissionOrTag();
		View signOrDesc = buildSignOrDescView();
		View shootLocation = buildShootLocationView();
		View actions = layoutActions(thirdParty, signOrDesc, shootLocation);
		// A view that layoutActions placed in actionArea already has a parent and is skipped, so
		// it appears once. Adding it again would throw, since a View may have only one parent. The
		// rest stack in the order source, sign or description, shoot location, action bar.
		if(thirdParty != null && thirdParty.getParent() == null) {
			container.addView(thirdParty);
		}
		if(signOrDesc != null && signOrDesc.getParent() == null) {
			container.addView(signOrDesc);
		}
		if(shootLocation != null && shootLocation.getParent() == null) {
			container.addView(shootLocation);
		}
		if(actions != null && actions.getParent() == null) {
			container.addView(actions);
		}
		return container;
	}
	
	/**
	 * Returns actionBar when comment or like is shown, else null. Buttons are built before any
	 * fitsInLine check so likeWidth and commentWidth describe this feed. When delete is shown it
	 * takes actionArea and no info view joins the bar.
	 */
	private View layoutActions(View thirdParty, View signOrDesc, View shootLocation) {
		if (showComment || showLike) {
			buildCommentView();
			buildLikeView();
			
			// Clears views placed here on an earlier bind; without this, a reused view would keep
			// actionArea as its parent and bind would skip adding it to container.
			actionArea.removeAllViews();
			if(showDelete) {
				buildDeleteView();
				actionArea.addView(deleteView);
			} else {
				//依次尝试拍摄地点、签名/描述、来源，放入第一个能与按钮同行显示的视图
				boolean fitOneLine = false;
				// Tried in priority order, shoot location then sign or description then source;
				// the first one that fits ends the search, and any that do not fit stay for bind
				// to stack as separate rows.
				if(shootLocation != null) { 
					fitOneLine = fitsInLine(shootLocation);
					if(fitOneLine) { actionArea.addView(shootLocation);}
				}
				
				if(!fitOneLine && signOrDesc != null) {
					fitOneLine = fitsInLine(signOrDesc);
					if(fitOneLine) { actionArea.addView(signOrDesc);}
				}
				
				if(!fitOneLine && thirdParty != null) {
					fitOneLine = fitsInLine(thirdParty);
					if(fitOneLine) { actionArea.addView(thirdParty);}
				}
			}
			return actionBar;
		} else {
			// Cleared even with no bar, so views hosted here earlier become parentless and bind
			// can add them to container.
			actionArea.removeAllViews();
			return null;
		}
	}
	
	/**
	 * Called whenever the action bar is shown. With like hidden the container is set to GONE and
	 * likeWidth is reset to 0.
	 */
	protected View buildLikeView() {
		if(!showLike) {
			likeContainer.setVisibility(View.GONE);
			likeWidth = 0;
			return null;
		} else {
			likeContainer.setVisibility(View.VISIBLE);
			likeContainer.setOnClickListener(clickListener);
			likeButton.setOnClickListener(clickListener);
			likeIconView.setOnClickListener(clickListener);			
			this.likeContainer.setTag(FeedElement.PRAISE_BUTTON);
			this.likeButton.setTag(FeedElement.PRAISE_BUTTON);
			this.likeIconView.setTag(FeedElement.PRAISE_BUTTON);
			
			// Three states: already liked shows the liked icon and label with the container
			// disabled; a feed whose local info is not real disables container, icon and label and
			// shows the disabled icon and color; otherwise all three are enabled with the normal
			// icon.
			if(feedData.getLikeInfo().liked) {	
				likeContainer.setEnabled(false);
				likeButton.setTextColor(enabledTextColor);
				likeIconView.setImageDrawable(likedIcon);
				likeButton.setText("已赞");
			} else {
				if(feedData.getLocalInfo().isNotReal()) {
					this.likeContainer.setEnabled(false);
					this.likeIconView.setEnabled(false);
					this.likeButton.setEnabled(false);
					likeButton.setTextColor(disabledTextColor);
					likeIconView.setImageDrawable(likeDisabledIcon);
				} else {	
					this.likeContainer.setEnabled(true);
					this.likeIconView.setEnabled(true);
					this.likeButton.setEnabled(true);
					likeButton.setTextColor(enabledTextColor);
					likeIconView.setImageDrawable(likeIcon);
				}
				likeButton.setText("赞");
			}
			
			// A 0 spec is UNSPECIFIED, so this is the natural width that fitsInLine subtracts from
			// the area width.
			likeContainer.measure(0, 0);
			likeWidth = likeContainer.getMeasuredWidth();
			QZLog.debug("QZLog", TAG + " LikeWidth:" + likeWidth);
			return likeButton;
		}
	}
	
	/**
	 * Mirrors buildLikeView: hidden means GONE and commentWidth 0; shown means re-tagging,
	 * choosing the enabled or disabled look, and re-measuring.
	 */
	protected View buildCommentView() {
		if(!showComment) {
			commentButton.setVisibility(View.GONE);
			commentWidth = 0;
			return null;
		} else {
			commentButton.setVisibility(View.VISIBLE);
			commentButton.setOnClickListener(clickListener);	
			commentButton.setTag(FeedElement.COMMENT_BUTTON);
			
			// Feeds whose local info is not real get a disabled, greyed comment button with the
			// disabled icon.
			if(feedData.getLocalInfo().isNotReal()) {
				commentButton.setEnabled(false);
				commentButton.setTextColor(disabledTextColor);		
				commentButton.setCompoundDrawablesWithIntrinsicBounds(commentDisabledIcon, null, null, null);
			} else {		
				commentButton.setEnabled(true);
				commentButton.setTextColor(enabledTextColor);		
				commentButton.setCompoundDrawablesWithIntrinsicBounds(commentIcon, null, null, null);
			}
			
			commentButton.measure(0, 0);
			commentWidth = commentButton.getMeasuredWidth();
			QZLog.debug("QZLog", TAG + " CommentWidth:" + commentWidth);
			return commentButton;
		}
	}
	
	/**
	 * Created once. Its click listener is reattached on every call.
	 */
	protected View buildDeleteView() {
		if(deleteView == null) {
			deleteView = new TextView(context);
			deleteView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Style, text and tag are fixed at creation; only the listener changes between binds.
			deleteView.setTextColor(context.getResources().getColor(2131427640));
			deleteView.setTextSize(13);
			deleteView.setBackgroundResource(2130840346);
			deleteView.setText("删除");
			deleteView.setTag(FeedElement.DELFEED);
		}
		deleteView.setOnClickListener(clickListener);
		return deleteView;
	}
	
	/**
	 * Returns null without a shoot address, leaving shootLocationView untouched. Otherwise the
	 * text is an optional capture-time prefix followed by the remark's geoName.
	 */
	private View buildShootLocationView() {
		if(!this.hasShootAddr) return null;
		if(shootLocationView == null) {
			shootLocationView = new TextView(context);
			shootLocationView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			shootLocationView.setTextColor(context.getResources().getColor(2131427752));
			shootLocationView.setGravity(Gravity.CENTER_VERTICAL);
			shootLocationView.setTextSize(13);
			shootLocationView.setSingleLine();
			shootLocationView.setEllipsize(TruncateAt.END);
			Drawable drawable = context.getResources().getDrawable(2130840511);
			shootLocationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			shootLocationView.setCompoundDrawablePadding(remarkDrawablePadding);
			shootLocationView.setOnClickListener(clickListener);
		}
		// Padding is reapplied on each bind, the same as in the other info views.
		shootLocationView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		// captureTime is already in milliseconds. A time of 0 or below drops the prefix, so only the location text is shown.
		long t = feedData.getRemarkInfo().captureTime;
		String time;
		if(t > 0) {
			// With a positive capture time the text becomes the prefix, the formatted date, a
			// space, then geoName.
			time = "拍摄于" + DateUtil.formatDate(t) + " ";
		} else {
			time = "";
		}
		shootLocationView.setText(time + feedData.getRemarkInfo().geoName);
		QZLog.debug("QZLog", TAG + " ShootLocation:" + feedData.getRemarkInfo().geoName);
		return shootLocationView;
	}

	/**
	 * A sign address wins over the description. The description is built only when
	 * hasQzoneDescFlag and showQzoneDesc are both true; with the flag set but showQzoneDesc false,
	 * the result is null and no row is shown.
	 */
	private View buildSignOrDescView() {
		View view = null;
		if(hasSignAddr || hasQzoneDescFlag) {
			if(hasSignAddr) {
				view = buildLbsView();
			} else if(showQzoneDesc) {
				view = buildQzoneDescView();
			}
		}
		return view;
	}
	
	private View buildQzoneDescView() {
		if(qzoneDescView == null) {
			qzoneDescView = new TextView(context);
			qzoneDescView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			qzoneDescView.setTextSize(13);
			qzoneDescView.setGravity(Gravity.CENTER_VERTICAL);
			qzoneDescView.setOnClickListener(clickListener);
			qzoneDescView.setSingleLine();
			qzoneDescView.setEllipsize(TruncateAt.END);
			qzoneDescView.setCompoundDrawablePadding(remarkDrawablePadding);
			qzoneDescView.setBackgroundResource(2130840346);
			Drawable drawable = context.getResources().getDrawable(2130840348);
			qzoneDescView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		// Text, tag and color are rewritten on every bind because the view is reused across feeds.
		qzoneDescView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		qzoneDescView.setText(feedData.getQZoneDesc());
		qzoneDescView.setTag(FeedElement.QZONE_DESCRIPTION);
		qzoneDescView.setTextColor(context.getResources().getColor(2131427640));
		QZLog.debug("QZLog", TAG + " QZoneDesc:" + feedData.getQZoneDesc());
		return qzoneDescView;
	}
	
	private View buildLbsView() {
		if(lbsView == null) {
			lbsView = new TextView(context);
			lbsView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			lbsView.setTextSize(13);
			lbsView.setGravity(Gravity.CENTER_VERTICAL);
			lbsView.setOnClickListener(clickListener);
			lbsView.setSingleLine();
			lbsView.setEllipsize(TruncateAt.END);
			lbsView.setCompoundDrawablePadding(remarkDrawablePadding);
			Drawable drawable = context.getResources().getDrawable(2130840510);
			lbsView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}
		lbsView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		 CellLbsInfo lbsInfo = feedData.getLbsInfo();
		 String jumpType = lbsInfo.getJumpType();
		 String jumpId =lbsInfo.getJumpId();
		 // A location counts as clickable only when both jump type and jump id are non-empty. It
		 // then gets the link color and the LBS_INFO tag; otherwise the tag is cleared so a tag
		 // left from a previous feed cannot survive.
		 if(!TextUtils.isEmpty(jumpType) && !TextUtils.isEmpty(jumpId)){
	            
			 lbsView.setTextColor(context.getResources().getColor(2131427640));
			 lbsView.setTag(FeedElement.LBS_INFO);
            
		 }  else {
			 lbsView.setTag(null);
			 lbsView.setTextColor(context.getResources().getColor(2131427752));
		 }
		 lbsView.setText(feedData.getLbsInfo().location);
		QZLog.debug("QZLog", TAG + " SignAddr:" + feedData.getLbsInfo().location);
		return lbsView;
	}
	
	/**
	 * The three source flags are reset first because updateSourceFlags assigns only some of them.
	 * updateShootAddrFlag must precede updateLbsFlags, since hasLbsAddress reads hasShootAddr.
	 */
	private void updateFlags() {
		this.hasPermission = false;
		this.hasThirdParty = false;
		this.hasPhoneTag = false;
		updateSourceFlags();

		updateShootAddrFlag();
		
		updateLbsFlags();
		updateDeleteLikeCommentFlags();
	}
	
	private void updateSourceFlags() {
		boolean havePermissionInfo = hasPermissionInfo();
		hasPermission = havePermissionInfo;

		// Third-party refer is checked only without permission text, and phone tag only when
		// neither applies.
		if(!hasPermission) {
			boolean isThirdPartyRefer = isThirdPartyRefer();
			hasThirdParty = isThirdPartyRefer;
		}

		if (!hasThirdParty && !hasPermission)
		{
			boolean isPhoneTagRefer = isPhoneTagRefer();
			hasPhoneTag = isPhoneTagRefer;
		}
		QZLog.debug("QZLog", TAG + " ThirdParty:" + hasThirdParty + ",Permission:" + hasPermission + ",PhoneTag:" + hasPhoneTag);
	}
	
	/**
	 * A refer with an app name and an action URL containing "setphonetag" is a phone tag;
	 * isThirdPartyRefer requires the same URL not to contain it, so one refer can satisfy at most
	 * one of the two.
	 */
	private boolean isPhoneTagRefer()
	{
		CellReferInfo referInfo = feedData.getReferInfo();
		return (referInfo != null) && (!TextUtils.isEmpty(referInfo.appName)) &&
				(!TextUtils.isEmpty(referInfo.actionUrl)) &&
				(referInfo.actionUrl.contains("setphonetag"));
	}

	private boolean hasPermissionInfo() {
		CellPermissionInfo permissionInfo = feedData.getPermissionInfo();
		return (permissionInfo != null) && (!TextUtils.isEmpty(permissionInfo.permission_info));
	}
	
	private boolean isThirdPartyRefer() {
		CellReferInfo referInfo = feedData.getReferInfo();
		return (referInfo != null) && (!TextUtils.isEmpty(referInfo.appName)) && (!TextUtils.isEmpty(referInfo.appName)) && (!TextUtils.isEmpty(referInfo.actionUrl)) && 
				(!referInfo.actionUrl.contains("setphonetag"));
	}
	
	/**
	 * A shoot address suppresses the sign-in location entirely, even when its location text is
	 * non-empty.
	 */
	private boolean hasLbsAddress() {
		CellLbsInfo lbsInfo = feedData.getLbsInfo();
		return (!this.hasShootAddr) && (lbsInfo != null) && (!TextUtils.isEmpty(lbsInfo.location));
	}
	
	private void updateShootAddrFlag() {
		CellRemarkInfo remarkInfo = feedData.getRemarkInfo();
		if (!((remarkInfo == null) || (TextUtils.isEmpty(remarkInfo.geoName)))) {
			this.hasShootAddr = true;
			QZLog.debug("QZLog", TAG + " PictureAddr:" + this.hasShootAddr);
		}
		else
			this.hasShootAddr = false;
	}
	
	/**
	 * The description flag is computed only when there is no sign address, so at most one of the
	 * two is true.
	 */
	private void updateLbsFlags()
	  {
	    this.hasSignAddr = false;
	    this.hasQzoneDescFlag = false;
	    this.hasSignAddr = hasLbsAddress();
	    if (!this.hasSignAddr)
	      this.hasQzoneDescFlag = !TextUtils.isEmpty(this.feedData.getQZoneDesc());
	    QZLog.debug("QZLog", TAG + " SignAddr:" + this.hasSignAddr + ",QzoneDesc:" + this.hasQzoneDescFlag);
	  }
	
	private void updateDeleteLikeCommentFlags() {
		// Delete needs the lowest bit of permission_mask and the caller's canDelete. A mask of 5
		// (binary 101) gives 1 and allows delete when canDelete is true; a mask of 4 gives 0.
		this.showDelete = ((this.feedData.getPermissionInfo().permission_mask & 0x1) == 1) && (this.canDelete);
		// Like visibility comes from canLike and comment visibility from operateFlag0 on the
		// feed's local info.
		this.showLike = this.feedData.getLocalInfo().canLike();
		this.showComment = this.feedData.getLocalInfo().operateFlag0;
		QZLog.debug("QZLog", TAG + " Delete:" + this.showDelete + ",Like:" + this.showLike + ",Comment:" + this.showComment);
	}
	
	/**
	 * Priority matches updateSourceFlags: permission, then third party, then phone tag; null when
	 * none is set.
	 */
	private View buildThirdPartyOrPermissionOrTag() {
		if (!hasThirdParty && !hasPermission && !hasPhoneTag)
			return null;
		if(hasPermission) return buildPermissionView();
		return hasThirdParty ? buildThirdPartyView() : buildPhoneTagView();
	}
	
	private View buildThirdPartyView() {
		if (thirdPartyView == null) {
			thirdPartyView = new TextView(context);
			thirdPartyView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			thirdPartyView.setTextColor(context.getResources().getColor(2131427640));
			thirdPartyView.setTextSize(13);
			thirdPartyView.setGravity(Gravity.CENTER_VERTICAL);
			thirdPartyView.setOnClickListener(clickListener);
			thirdPartyView.setSingleLine();
			thirdPartyView.setEllipsize(TruncateAt.END);
			thirdPartyView.setBackgroundResource(2130840346);
		}
		// The app name and REFER tag are reset on each bind.
		thirdPartyView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		CellReferInfo referInfo = feedData.getReferInfo();
		thirdPartyView.setTag(FeedElement.REFER);
		thirdPartyView.setText(referInfo.appName);
		QZLog.debug("QZLog", TAG + " ThirdParty:" + referInfo.appName);
		return thirdPartyView;
	}
	
	private View buildPermissionView() {
		if (this.permissionView == null) {
			this.permissionView = new TextView(context);
			this.permissionView.setCompoundDrawablePadding(remarkDrawablePadding);
			this.permissionView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			this.permissionView.setTextColor(context.getResources().getColor(2131427752));
			this.permissionView.setTextSize(13);
			this.permissionView.setGravity(Gravity.CENTER_VERTICAL);
			this.permissionView.setOnClickListener(clickListener);
			this.permissionView.setSingleLine();
			this.permissionView.setEllipsize(TruncateAt.END);
		}
		this.permissionView.setPadding(paddingLeft, paddingTop, paddingRight, 0);
		CellPermissionInfo permissionInfo = feedData.getPermissionInfo();
		QZLog.debug("QZLog", TAG + " permission:" + permissionInfo.permission_info);
		this.permissionView.setText(permissionInfo.permission_info);
		// The leading icon is looked up from permission_visit through UGCPrivType on every bind,
		// so it follows the current feed's visibility setting.
		int resId = UGCPrivType.getPrivIconRes(permissionInfo.permission_visit);
		Drawable drawable = context.getResources().getDrawable(resId);
		this.permissionView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		return this.permissionView;
	}
	
	private View buildPhoneTagView()
	{
		if (this.phoneTagView == null) {
			this.phoneTagView = new CellTextView(context);
			this.phoneTagView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			this.phoneTagView.setTextColor(context.getResources().getColor(2131427640));
			this.phoneTagView.setOnCellClickListener(cellClickListener);
			this.phoneTagView.setOnClickListener(clickListener);
			this.phoneTagView.setClickable(true);
			this.phoneTagView.setTextSize(context.getResources().getDimensionPixelSize(2131493469));
			this.phoneTagView.setPadding(0, paddingTop, paddingRight, 0);
		}
		// Shows the refer's app name and uses the PHONE tag; this CellTextView also carries the
		// cell click listener set at creation.
		CellReferInfo referInfo = feedData.getReferInfo();
		QZLog.debug("QZLog", TAG + " phone tag:" + referInfo.appName);
		this.phoneTagView.setText((CharSequence) referInfo.appName);
		this.phoneTagView.setTag(FeedElement.PHONE);
		return this.phoneTagView;
	}
	
	/**
	 * Switches the icon and label to the liked look at once, then runs the loaded animation on the
	 * icon alone. It changes neither the enabled state nor likeWidth. The callback may be null;
	 * when given, it runs in onAnimationEnd.
	 */
	public void playLikeAnimation(final FeedLikeAnimationCallback callback) {
		likeIconView.setImageDrawable(likedIcon);
		likeButton.setText("已赞");
		Animation likeAni = AnimationUtils.loadAnimation(context, 2130968690);
		likeAni.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				if(callback != null) { callback.onAnimationEnd();}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
		});
		likeIconView.startAnimation(likeAni);
	}

/**
 * Receives the end of the like animation started by playLikeAnimation.
 */
public interface FeedLikeAnimationCallback
{
  public void onAnimationEnd();
}
}
