/*
 * Renders one feed item's title block as a single custom View: avatar, nickname or title text, a
 * row of badge icons, time, permission or description text, a reply/comment/gift button or
 * counter, a follow button and an optional picture. Each piece is a SubAreaShell wrapping a
 * reusable area object. Callers set the flags and data first (the setCan* methods, setIsForward,
 * setPictureInfos, setPhotoMode, setFeedData), then call refresh or layoutContent to build the
 * shells. onMeasure then assigns each shell its left, top and width budget and sizes the view, and
 * onDraw paints the shells by translating the canvas step by step. Touches and accessibility
 * hovers both go through hitTest, which returns the first shell in a fixed order that contains the
 * point, and that shell becomes the pressed shell shared by onTouchEvent and the inner
 * ExploreByTouchHelper. reset and recycle give the built shells back to the SubAreaShell pool so
 * the view can be bound to another feed.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v4.widget.ExploreByTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.syteria.commoncode.module.videorecommend.widget.PopupText;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedUtil;
import com.syteria.module.feedcomponent.ui.common.AccessibleArea;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.net.URLEncoder;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.TitleAreaClickListener;
import unnamed.TitleAreaLongClickListener;
import unnamed.TitleViewClickListener;
import unnamed.TitleViewLongClickListener;
import android.view.Gravity;

/**
 * Implements RecycleableWrapper, so a list can call recycle() to release every pooled shell and
 * the single-picture area before reusing or dropping the view.
 */
public class FeedTitleView extends View implements RecycleableWrapper {
	/**
	 * Exposes up to four touch targets to accessibility services as virtual views: id 0 is the
	 * main (nickname) shell, 1 the time shell, 2 the title attach shell and 3 the reply shell.
	 * Other shells can be hit and pressed, but they have no virtual id.
	 */
	class FeedTitleAccessibilityHelper extends ExploreByTouchHelper {
		private Rect mainBounds;
		private Rect timeBounds;
		private Rect titleBounds;
		private Rect replyBounds;

		public FeedTitleAccessibilityHelper(View paramView) {
			super(paramView);
			if (NotDoVerifyClasses.sForceLoadMobileQQ)
				MobileQQ.class.getName();
			// Bounds are read once, when the helper is built. onMeasure builds the helper at most
			// once until reset() clears it, so the ids listed later depend on which shells existed
			// at that first measure.
			this.mainBounds = mainShell != null ? mainShell.getBounds() : null;
			this.titleBounds = titleAttachShell != null ? titleAttachShell.getBounds() : null;
			this.timeBounds = timeShell != null ? timeShell.getBounds() : null;
			this.replyBounds = replyShell != null ? replyShell.getBounds() : null;
		}

		protected int getVirtualViewAt(float x, float y) {
			// Integer.MIN_VALUE is ExploreByTouchHelper.INVALID_ID, returned when no shell is hit
			// or the hit shell is not one of the four.
			int i = -2147483648;
			SubAreaShell hitShell = FeedTitleView.this.hitTest(x, y);
			// This updates the same pressedShell that onTouchEvent uses, so hovering over a new
			// shell clears the pressed state of the previous one, just as a touch move does.
			if (hitShell != pressedShell) {
				if (FeedTitleView.this.pressedShell != null)
					pressedShell.clearPressedState();
				pressedShell = hitShell;
			}
			// The id is chosen by comparing pressedShell, just replaced by the hit result, with
			// each shell. For example, a hover over the avatar makes the avatar the pressed shell
			// and returns INVALID_ID.
			if (pressedShell != null) {
				if (pressedShell == mainShell) {
					i = 0;
				} else if (pressedShell == timeShell) {
					i = 1;
				} else if (pressedShell == titleAttachShell) {
					i = 2;
				} else if (pressedShell == replyShell) {
					i = 3;
				}
			}
			return i;
		}

		/**
		 * Lists ids in ascending order and skips any shell that was absent or had empty bounds
		 * when the helper was constructed.
		 */
		protected void getVisibleVirtualViews(List<Integer> paramList) {
			if ((this.mainBounds != null) && (!this.mainBounds.isEmpty()))
				paramList.add(Integer.valueOf(0));
			if ((this.timeBounds != null) && (!this.timeBounds.isEmpty()))
				paramList.add(Integer.valueOf(1));
			if ((this.titleBounds != null) && (!this.titleBounds.isEmpty()))
				paramList.add(Integer.valueOf(2));
			if ((this.replyBounds != null) && (!this.replyBounds.isEmpty()))
				paramList.add(Integer.valueOf(3));
		}

		protected void onPopulateEventForVirtualView(int virtualViewId,
				AccessibilityEvent event) {
			// The announced text comes from the same lookup as the node's description, so events
			// and nodes always agree.
			CharSequence localCharSequence = getVirtualViewDescription(virtualViewId);
			event.setContentDescription(localCharSequence);
		}

		protected void onPopulateNodeForVirtualView(int virtualViewId,
				AccessibilityNodeInfoCompat node) {
			CharSequence localCharSequence = getVirtualViewDescription(virtualViewId);
			node.setContentDescription(localCharSequence);
			// 16 is AccessibilityNodeInfo.ACTION_CLICK, which lets services activate each virtual
			// view.
			node.addAction(16);
			// getVirtualViewBounds returns null for ids outside 0..3, and for any id whose shell
			// was absent at construction.
			Rect localRect1 = getVirtualViewBounds(virtualViewId);
			// A missing or empty area falls back to the title attach bounds, or failing that to the
			// whole view's frame, so the node never reports zero-size bounds unless those are empty
			// too.
			if (localRect1 == null || localRect1.isEmpty()) {
				if (FeedTitleView.this.titleAttachShell != null) {
					localRect1 = titleAttachShell.getBounds();
				} else {
					localRect1 = new Rect(FeedTitleView.this.getLeft(),
							FeedTitleView.this.getTop(), FeedTitleView.this.getRight(),
							FeedTitleView.this.getBottom());
				}
			}
			// An empty rect is only logged; the node still gets those bounds.
			if (localRect1.isEmpty()) {
				String str1 = "virtual id = " + virtualViewId + " is Empty";
				FLog.logLocal("FeedTitleView", FLog.LEVEL_INFO, str1);
			}
			node.setBoundsInParent(localRect1);
		}

		protected boolean onPerformActionForVirtualView(int virtualViewId,
				int action, Bundle arguments) {
			boolean handled;
			switch (action) {
			// A click from an accessibility service plays the click sound and sends a
			// TYPE_VIEW_CLICKED event through notifyVirtualViewClicked. Any other action reports
			// not handled.
			case 16:
				FeedTitleView.this.notifyVirtualViewClicked(virtualViewId);
				handled = true;
				break;
			default:
				handled = false;
				break;
			}
			return handled;
		}

		/**
		 * Returns a single space rather than null or an empty string whenever the backing area is
		 * missing. Id 0 reads nickNameArea, which only the non-pic-up branch of buildTitleShell
		 * sets. In a pic-up layout the main shell wraps a text area, nickNameArea stays null, and
		 * id 0 reads " ".
		 */
		public String getVirtualViewDescription(int virtualViewId) {
			switch (virtualViewId) {
			case 0:
				if (mainShell != null && mainShell.getArea() != null && nickNameArea != null)
					return nickNameArea.getDescription();
				break;
			case 1:
				if (timeShell != null && timeShell.getArea() != null)
					return ((AccessibleArea) timeShell.getArea()).getDescription();
				break;
			case 2:
				if (titleAttachShell != null && titleAttachShell.getArea() != null)
					return titleAttachArea.getDescription();
				break;
			case 3:
				if (replyShell != null && replyShell.getArea() != null)
					return replyTextArea.getDescription();
				break;
			default:
				break;
			}
			return " ";
		}

		/**
		 * Returns the rect captured in the constructor, or null for ids outside 0..3.
		 */
		public Rect getVirtualViewBounds(int vid) {
			switch (vid) {
			case 0:
				return this.mainBounds;
			case 1:
				return this.timeBounds;
			case 2:
				return this.titleBounds;
			case 3:
				return this.replyBounds;
			}
			return null;
		}
	}

	/**
	 * Set by setFeedData. Together with replyMode and at least one of canComment, canReply and
	 * canReturnGift, it decides whether a reply shell is built and which FeedElement is reported.
	 */
	private boolean interactive;
	private AvatarArea avatarArea;
	/**
	 * The *_TYPE values are stored as the replyTextArea tag, so click handling can tell which
	 * button the shared reply area is showing.
	 */
	public static final int GIFT_TYPE = 51;
	public static final String THANKS_TEXT = "\u7b54\u8c22";
	private SubAreaShell replyShell;
	private BusinessFeedData feedData;
	/**
	 * Switches the view to the reduced forward layout: refresh calls buildAllShells instead of
	 * layoutContent, topOffset is 0, and the main shell is pushed down by a fixed amount in
	 * onDraw.
	 */
	private boolean forward;
	public OnFeedElementClickListener elementClickListener;
	private FeedTextAreaEx replyTextArea;
	private FeedTextAreaEx countTextArea;
	public static final int REPLY_TYPE = 17;
	public static final String REPLY_TEXT = "\u56de\u590d";
	private FeedTextAreaEx titleTextArea;
	public static final int COMMENT_TYPE = 34;
	/**
	 * In reply mode the text and accessibility suffix switch from the comment wording to the reply
	 * wording, and the reply button shows no icon.
	 */
	private boolean replyMode;
	public static final String COMMENT_TEXT = "\u8bc4\u8bba";
	public static final int BUTTON_TYPE_100 = 100;
	public static final int BUTTON_TYPE_101 = 101;
	public static final int BUTTON_TYPE_102 = 102;
	/**
	 * Computed once when the class loads, from the density GlobalEnv reports at that moment.
	 */
	public static final int PADDING_5DP = (int) (5.0F * GlobalEnv.getDensity());
	private boolean canComment;
	private boolean canReturnGift;
	private boolean canReply;
	private boolean hasInterest;
	/**
	 * Public so holders of the view can read the feed's position. setFeedPos also stores subIndex
	 * as a view tag.
	 */
	public int feedIndex;
	protected int subIndex;
	private SubAreaShell titleAttachShell;
	private SubAreaShell timeShell;
	private SubAreaShell permissionShell;
	private SubAreaShell descShell;
	private int photoMode;
	/**
	 * Set to true when the shell under the finger handled the event. Set to false when the touch
	 * lands on no shell. It is left unchanged when a shell is hit but does not handle the event.
	 */
	public boolean touchConsumed;
	private TitleAttachArea titleAttachArea;
	private SubAreaShell referShell;
	private boolean unusedFlag;
	private SubAreaShell countShell;
	/**
	 * The shell currently shown as pressed. Touch handling and accessibility hover both replace it
	 * and clear the old one's pressed state when a different shell is hit.
	 */
	private SubAreaShell pressedShell;
	/**
	 * When non-null, layoutContent builds the picture shell first, and onMeasure and onDraw place
	 * all other content below the picture instead of below topOffset.
	 */
	private FeedPictureInfo[] pictureInfos;
	private SubAreaShell titleShell;
	protected Paint paint;
	protected FeedSinglePicArea singlePicArea;
	private boolean hasVideo;
	private boolean hasPhoto;
	private boolean hasRecommendHeader;
	private boolean recomFamous;
	private SubAreaShell mainShell;
	private SubAreaShell avatarShell;
	private SubAreaShell optionalShell;
	private SubAreaShell standaloneShell;
	private SubAreaShell headerShell;
	private SubAreaShell pictureShell;
	private PopupText popupText;
	/**
	 * Guards reset() so repeated calls do nothing until layoutContent or refresh clears it again.
	 */
	private boolean released;
	private ActionButtonBtnArea actionButtonArea;
	private SubAreaShell habitShell;
	private FeedHabitedArea habitedArea;
	private FeedTextArea textArea;
	private PermissionArea permissionArea;
	/**
	 * Created lazily in onMeasure when accessibility is enabled, and set to null in reset() so the
	 * next measure builds a fresh one with current bounds.
	 */
	private FeedTitleAccessibilityHelper accessibilityHelper;
	private SubAreaShell loverShell;
	private SubAreaShell famousSpaceShell;
	private SubAreaShell yellowVipShell;
	private NickNameArea nickNameArea;
	/**
	 * Shared by every instance. They receive clicks that no shell consumed, because onTouchEvent
	 * passes those events to View.onTouchEvent.
	 */
	protected static View.OnClickListener CLICK_LISTENER = new TitleViewClickListener();
	protected static View.OnLongClickListener LONG_CLICK_LISTENER = new TitleViewLongClickListener();
	/**
	 * Per-instance listeners bound to this view and attached to individual shells, so a shell
	 * click can reach this view's state.
	 */
	protected SubAreaShell.OnAreaLongClickListener areaLongClickListener = new TitleAreaLongClickListener(this);
	protected SubAreaShell.OnAreaClickListener areaClickListener = new TitleAreaClickListener(
			this);
	private LightSingleLineTextArea statusTextArea;
	private TodayInHistoryArea todayInHistoryArea;
	private ColorFeedTextArea colorTextArea;
	private SubAreaShell followShell;
	private SubAreaShell extraShell;
	private SubAreaShell starVipShell;

	/**
	 * The static accessors below expose private fields and the private hitTest and
	 * notifyVirtualViewClicked to code that holds only a FeedTitleView reference.
	 */
	public static ActionButtonBtnArea getActionButtonArea(
			FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.actionButtonArea;
	}

	public static AvatarArea getAvatarArea(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.avatarArea;
	}

	public static BusinessFeedData getFeedData(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.feedData;
	}

	public static boolean isReplyMode(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.replyMode;
	}

	public static boolean isInteractive(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.interactive;
	}

	public static boolean isCommentEnabled(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.canComment;
	}

	public static boolean isReplyEnabled(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.canReply;
	}

	public static boolean isGiftEnabled(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.canReturnGift;
	}

	public static boolean isForward(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.forward;
	}

	public static SubAreaShell getMainShell(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.mainShell;
	}

	public static SubAreaShell getTimeShell(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.timeShell;
	}

	public static SubAreaShell getTitleAttachShell(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.titleAttachShell;
	}

	public static SubAreaShell getReplyShell(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.replyShell;
	}

	public static SubAreaShell getPressedShell(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.pressedShell;
	}

	/**
	 * Replaces the shared pressed shell directly. Unlike hitTest callers, it does not clear the
	 * previous shell's pressed state.
	 */
	public static void setPressedShell(FeedTitleView paramFeedTitleView, SubAreaShell shell) {
		paramFeedTitleView.pressedShell = shell;
	}

	public static NickNameArea getNickNameArea(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.nickNameArea;
	}

	public static TitleAttachArea getTitleAttachArea(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.titleAttachArea;
	}

	public static FeedTextAreaEx getReplyTextArea(FeedTitleView paramFeedTitleView) {
		return paramFeedTitleView.replyTextArea;
	}

	public static SubAreaShell hitTestFor(FeedTitleView paramFeedTitleView, float x, float y) {
		return paramFeedTitleView.hitTest(x, y);
	}

	public static void notifyVirtualViewClickedFor(FeedTitleView paramFeedTitleView, int virtualId) {
		paramFeedTitleView.notifyVirtualViewClicked(virtualId);
	}

	/**
	 * Only this constructor touches MobileQQ when NotDoVerifyClasses.sForceLoadMobileQQ is set.
	 * All three constructors then create an anti-aliased Paint (flag 1), one single-picture area
	 * and the reusable areas.
	 */
	public FeedTitleView(Context paramContext) {
		super(paramContext);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
		this.forward = false;
		this.paint = new Paint(1);
		FeedSinglePicArea localFeedSinglePicArea = new FeedSinglePicArea(false);
		this.singlePicArea = localFeedSinglePicArea;
		initAreas();
	}

	public FeedTitleView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		this.forward = false;
		this.paint = new Paint(1);
		FeedSinglePicArea localFeedSinglePicArea = new FeedSinglePicArea(false);
		this.singlePicArea = localFeedSinglePicArea;
		initAreas();
	}

	public FeedTitleView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.forward = false;
		this.paint = new Paint(1);
		FeedSinglePicArea localFeedSinglePicArea = new FeedSinglePicArea(false);
		this.singlePicArea = localFeedSinglePicArea;
		initAreas();
	}

	/**
	 * Creates the area objects once per view. Later layouts wrap them in pooled shells but do not
	 * recreate them, so text, colours and icons set on them carry over from one bound feed to the
	 * next unless overwritten. Sizes passed to setTextSizePx are raw pixels.
	 */
	private void initAreas() {
		AvatarArea localAvatarArea = new AvatarArea();
		this.avatarArea = localAvatarArea;
		TitleAttachArea localTitleAttachArea = new TitleAttachArea();
		this.titleAttachArea = localTitleAttachArea;
		FeedTextAreaEx localFeedTextAreaEx = new FeedTextAreaEx(22);
		this.titleTextArea = localFeedTextAreaEx;
		this.titleTextArea.setTextSizePx(16.0F);
		this.titleTextArea.setTextColor(AreaManager.sColorMain);
		FeedTextAreaEx localFeedTextAreaEx2 = new FeedTextAreaEx(23);
		this.replyTextArea = localFeedTextAreaEx2;
		this.replyTextArea.setTextSizePx(13.0F);
		FeedTextAreaEx localFeedTextAreaEx3 = new FeedTextAreaEx(23);
		this.countTextArea = localFeedTextAreaEx3;
		this.countTextArea.setTextSizePx(12.0F);
		TodayInHistoryArea localTodayInHistoryArea = new TodayInHistoryArea();
		this.todayInHistoryArea = localTodayInHistoryArea;
		FeedHabitedArea localFeedHabitedArea = new FeedHabitedArea();
		this.habitedArea = localFeedHabitedArea;
		ActionButtonBtnArea localActionButtonBtnArea = ActionButtonBtnArea
				.createFollowButton();
		this.actionButtonArea = localActionButtonBtnArea;
		// Installs the shared static listeners, so taps outside every shell still produce a view
		// click and long click.
		setOnClickListener(CLICK_LISTENER);
		setOnLongClickListener(LONG_CLICK_LISTENER);
		LightSingleLineTextArea localLightSingleLineTextArea = new LightSingleLineTextArea(
				14);
		this.statusTextArea = localLightSingleLineTextArea;
		this.statusTextArea.setTextColor(FeedResources.getColor(9));
		this.statusTextArea.setTextSizePx(AreaManager.sFontSize12Alt);
		PermissionArea localPermissionArea = new PermissionArea(15);
		this.permissionArea = localPermissionArea;
		this.permissionArea.setTextColor(FeedResources.getColor(9));
		this.permissionArea.setTextSizePx(AreaManager.sFontSize12Alt);
		ColorFeedTextArea localColorFeedTextArea = new ColorFeedTextArea(13);
		this.colorTextArea = localColorFeedTextArea;
		this.colorTextArea.setTextSizePx(AreaManager.sFontSize12Alt);
		this.colorTextArea.setTextColor(AreaManager.sColorTitle);
		this.colorTextArea.setLinkColor(AreaManager.sColorMinor);
		this.colorTextArea.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * Lays the shells out top to bottom. i is the running y cursor, left the x where the left
	 * column starts, n the width budget for the main shell and i3 the budget for the title shell.
	 * The right-hand button narrows both budgets before the badges and follow button take their
	 * share. The final height is the cursor, raised to the avatar and follow minimums, plus bottom
	 * padding.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No feed or nothing built means the view collapses to 0×0 and no helper is installed.
		if ((this.feedData == null) || (!this.hasContent)) {
			setMeasuredDimension(0, 0);
			return;
		}
		int adFeedType;
		// Feed type 4098 is singled out: it lowers the bottom padding by dp8 and keeps the title
		// offset even when a recommend header is present.
		if (this.feedData.feedType == 4098) {
			adFeedType = 1;
		} else {
			adFeedType = 0;
		}

		// onDraw recomputes this same offset to translate the canvas, so any change here must be
		// repeated there.
		int topOffset;
		if (this.forward) {
			topOffset = 0;
		} else if (this.feedData.isSubOfFriendBirthdayContainerFeed()) {
			topOffset = -AreaManager.dp6;
		} else if (!this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()
				&& this.feedData.getCellInterest() == null
				&& this.feedData.getFeedCommInfo().recomType != 12) {
			if (this.feedData.getFeedCommInfo().recomType == 7) {
				topOffset = FeedHabitedArea.sTitlePaddingTop - AreaManager.dp7;
			} else if (this.hasRecommendHeader && adFeedType == 0) {
				topOffset = 0;
			} else {
				topOffset = FeedHabitedArea.sTitlePaddingTop;
			}
		} else {
			topOffset = 0;
		}

		int bottomPadding = getPaddingBottom();
		if (adFeedType != 0)
			bottomPadding -= AreaManager.dp8;
		int left = AreaManager.sPadding;
		int rightEdge = AreaManager.sContentWidth;
		int i;
		// With a picture, content starts dp2 below the picture's bottom and no bottom padding is
		// added, whatever the branches above chose.
		if (this.pictureInfos != null) {
			i = this.pictureShell.getHeight() + AreaManager.dp2;
			bottomPadding = 0;
		} else {
			i = topOffset;
		}
		int n = AreaManager.sSummaryWidth;
		int minSummaryWidth = AreaManager.sIconWidth;
		int j = AreaManager.sPadding;
		if ((this.feedData != null)
				&& (this.feedData.getFeedCommInfo().isBizRecomFeeds())) {
			rightEdge = AreaManager.sTextWidthMain;
			n = AreaManager.sRecomTextWidth + AreaManager.dp10;
		}
		if (!this.hasContent) {
			setMeasuredDimension(0, 0);
			return;
		}

		if (this.avatarShell != null) {
			this.avatarShell.setTop(i - AreaManager.dp3);
			this.avatarShell.setLeft(left);
			left += this.avatarShell.getHeight() - AreaManager.dp8;
		}
		int i3;
		// At most one of reply, count and title attach is placed at the right, in that priority,
		// matching onDraw's else-if chain. For example, with rightEdge 300 and a reply width of
		// 60, the reply starts at 240 + 2·sPadding and both budgets become 240 minus the avatar
		// width.
		if (this.replyShell != null) {
			int i7 = rightEdge - this.replyShell.getWidth();
			int i8 = rightEdge - this.replyShell.getWidth();
			this.replyShell.setLeft(AreaManager.sPadding * 2 + i7);
			this.replyShell.setTop(i);
			n = i7 - this.avatarArea.getWidth();
			i3 = i8 - this.avatarArea.getWidth();
		} else if (this.countShell != null) {
			// Example: rightEdge 300, count width 60 and sPadding 12 give i21 = 240 and a left of
			// 264. A biz recommendation feed uses one padding (252), and a pic-up layout subtracts
			// dp5 more.
			int i21 = rightEdge - this.countShell.getWidth();
			int i22 = rightEdge - this.countShell.getWidth();
			int i23 = AreaManager.sPadding * 2 + i21;
			if ((this.feedData != null) && (this.feedData.getFeedCommInfo().isBizRecomFeeds())) {
				i23 = AreaManager.sPadding + i21;
				if (this.feedData.getFeedCommInfo().isPicUpLayout()) {
					i23 -= AreaManager.dp5;
				}
			}
			this.countShell.setLeft(i23);
			if (this.feedData.getFeedCommInfo().isPicUpLayout()) {
				this.countShell.setTop(AreaManager.dp11 + i);
			} else {
				// Outside pic-up layouts, the counter is centred vertically against the avatar
				// height, measured from the current cursor.
				this.countShell.setTop((this.avatarArea.getHeight() - this.countShell.getArea().getHeight()) / 2 + i);
			}
			n = i21 - this.avatarArea.getWidth();
			i3 = i22 - this.avatarArea.getWidth();
		} else if (this.titleAttachShell != null) {
			this.titleAttachShell.setTop(AreaManager.dp6 + i);
			this.titleAttachShell.measure(-2, -2);
			// When any of the bits in mask 0x1C of feedsAttr is set, the attach area is
			// right-aligned to the content edge. Otherwise it starts at a fixed offset past the
			// avatar and summary width.
			if ((this.feedData.getFeedCommInfo().feedsAttr & 0x1C) > 0) {
				int i7 = AreaManager.sContentWidth + AreaManager.sPadding;
				this.titleAttachShell.setLeft(i7 - this.titleAttachShell.getWidth()
						+ AreaManager.sPadding + AreaManager.dp12);
			} else {
				this.titleAttachShell.setLeft(AreaManager.sPadding * 2 + this.avatarArea.getHeight()
						+ AreaManager.sPadding + AreaManager.sSummaryWidth + AreaManager.dp14);
			}
			// For title attach and for no right-hand element, the title budget i3 starts at 0.
			// Later subtractions then make it negative.
			i3 = 0;
		} else {
			i3 = 0;
		}
		// A sub feed anchors the follow button to sRightWidth minus dp18, and other feeds to the
		// content edge. Its width is then taken from both budgets. Example: edge 312 and width 64
		// give a left of 248.
		if (this.followShell != null) {
			int i20;
			if ((this.feedData != null) && (this.feedData.isSubFeed))
				i20 = AreaManager.sRightWidth - AreaManager.dp18;
			else
				i20 = AreaManager.sContentWidth + AreaManager.sPadding;
			this.followShell.setTop(AreaManager.dp8);
			this.followShell.setLeft(i20 - this.followShell.getWidth());
			this.followShell.measure(-2, 0);
			n -= this.followShell.getWidth();
			i3 -= this.followShell.getWidth();
		}
		if (this.headerShell != null) {
			this.headerShell.setTop(i);
			int i19 = AreaManager.sContentWidth + AreaManager.sPadding;
			this.headerShell.setLeft(i19 + AreaManager.sPadding * 2
					- this.headerShell.getWidth());
		}
		// Each badge shares the row with the main shell, so its width is taken from both budgets
		// before the main shell is measured.
		if (this.famousSpaceShell != null) {
			n -= this.famousSpaceShell.getWidth();
			i3 -= this.famousSpaceShell.getWidth();
		}
		if (this.starVipShell != null) {
			n -= this.starVipShell.getWidth();
			i3 -= this.starVipShell.getWidth();
		}
		if (this.yellowVipShell != null) {
			n -= this.yellowVipShell.getWidth();
			i3 -= this.yellowVipShell.getWidth();
		}
		if (this.standaloneShell != null) {
			n -= this.standaloneShell.getWidth();
			i3 -= this.standaloneShell.getWidth();
		}
		if (this.loverShell != null) {
			n -= this.loverShell.getWidth();
			i3 -= this.loverShell.getWidth();
		}
		// The title is first measured without a limit, so its natural width can be reserved from
		// the main shell's budget. It is measured again later with the real limit i3.
		if (this.titleShell != null) {
			this.titleShell.setMaxWidth(-1);
			this.titleShell.measure(-2, 0);
			n -= this.titleShell.getWidth();
		}
		if (this.mainShell != null) {
			if ((this.forward) && (this.famousSpaceShell != null))
				this.mainShell.setTop(AreaManager.dp11);
			else
				this.mainShell.setTop(i);
			this.mainShell.setLeft(left);
			// Example: n = 150 and dp3 = 3 give i4 = 147, and a pic-up non-famous layout adds
			// dp50. If i4 is below sIconWidth (say 160), non-biz feeds get 160. Biz recommendation
			// feeds keep 147 whenever sIconWidth is positive.
			int i4 = n - AreaManager.dp3;
			if (this.feedData.getFeedCommInfo().isPicUpLayout()
					&& !this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()) {
				i4 += AreaManager.dp50;
			}
			if (i4 < minSummaryWidth) {
				if ((this.feedData != null)
						&& (this.feedData.getFeedCommInfo() != null)
						&& (this.feedData.getFeedCommInfo().isBizRecomFeeds())) {
					if (minSummaryWidth > 0)
						this.mainShell.setMaxWidth(i4);
					else
						this.mainShell.setMaxWidth(minSummaryWidth);
				} else {
					this.mainShell.setMaxWidth(minSummaryWidth);
				}
			} else {
				this.mainShell.setMaxWidth(i4);
			}
			this.mainShell.measure(-2, 0);
			// After measuring, the cursor moves below the name row, and j becomes the x where the
			// badges begin.
			i = this.mainShell.getHeight() + i;
			j = this.mainShell.getRight();
			i3 -= this.mainShell.getWidth();
		}
		// The badges are placed left to right in this order: famous space, star vip, yellow vip,
		// lover, standalone. onDraw draws them in the same order, so the measured positions
		// match the drawn positions.
		if ((this.famousSpaceShell != null) && (this.mainShell != null)) {
			this.famousSpaceShell.setTop(this.mainShell.getTop());
			this.famousSpaceShell.setLeft(j);
			j += this.famousSpaceShell.getWidth();
		}
		if ((this.starVipShell != null) && (this.mainShell != null)) {
			this.starVipShell.setTop(this.mainShell.getTop());
			this.starVipShell.setLeft(j);
			j += this.starVipShell.getWidth();
		}
		if ((this.yellowVipShell != null) && (this.mainShell != null)) {
			this.yellowVipShell.setTop(this.mainShell.getTop());
			this.yellowVipShell.setLeft(j);
			j += this.yellowVipShell.getWidth();
		}
		if ((this.loverShell != null) && (this.mainShell != null)) {
			this.loverShell.setTop(this.mainShell.getTop());
			this.loverShell.setLeft(j);
			j += this.loverShell.getWidth();
		}
		if ((this.standaloneShell != null) && (this.mainShell != null)) {
			this.standaloneShell.setTop(this.mainShell.getTop());
			this.standaloneShell.setLeft(j);
			j += this.standaloneShell.getWidth();
		}
		// The title is placed after the last badge on the main shell's row, with whatever width i3
		// has left. It reads mainShell's top, so a title shell is only laid out correctly
		// alongside a main shell.
		if (this.titleShell != null) {
			this.titleShell.setLeft(j);
			this.titleShell.setTop(this.mainShell.getTop());
			this.titleShell.setMaxWidth(i3);
			this.titleShell.measure(-2, 0);
		}
		if (this.timeShell != null) {
			this.timeShell.setTop(i);
			this.timeShell.setLeft(left);
			// In a pic-up layout with a refer line, the time sits to the right of the refer text
			// on the same row, so the cursor does not move. Otherwise the time takes its own row.
			if ((this.feedData.getFeedCommInfo().isPicUpLayout())
					&& (this.referShell != null)) {
				this.timeShell.setLeft(this.referShell.getWidth() + left);
				this.timeShell.setMarginTop(FeedUIHelper.dpToPx(1.0F));
			} else {
				i += this.timeShell.getHeight();
				this.timeShell.setMarginTop(FeedUIHelper.dpToPx(-3.0F));
			}
		}
		if (this.permissionShell != null) {
			if (this.timeShell != null) {
				// The time height is subtracted because the cursor already passed the time row,
				// which puts the permission text on that row dp2 lower.
				this.permissionShell.setTop(AreaManager.dp2 + i - this.timeShell.getHeight());
			} else {
				this.permissionShell.setTop(AreaManager.dp2 + i);
			}
			this.permissionShell.setMarginTop(FeedUIHelper.dpToPx(-3.0F));
			// the permission text is only drawn next to the time
			if (this.timeShell != null) {
				this.permissionShell.setLeft(this.timeShell.getRight() + AreaManager.dp13_5);
			}
		}
		if ((this.descShell != null) && (this.timeShell != null)) {
			this.descShell.setTop(this.timeShell.getTop());
			this.descShell.setMarginTop(FeedUIHelper.dpToPx(-3.25F));
			this.descShell.setLeft(this.timeShell.getRight() + AreaManager.dp13_5);
			if (this.followShell != null) {
				// The description fills the gap up to the follow button, less dp2. Example: follow
				// left 280, description left 200 and dp2 = 4 give 76. A negative gap becomes 0.
				// The description is re-measured only when a follow button exists.
				int i16 = this.followShell.getLeft() - this.descShell.getLeft() - AreaManager.dp2;
				if (i16 > 0)
					this.descShell.setMaxWidth(i16);
				else {
					this.descShell.setMaxWidth(0);
				}
				this.descShell.measure(-2, 0);
			}
		}

		if (this.referShell != null) {
			this.referShell.setTop(i);
			this.referShell.setLeft(left);
			if (this.followShell != null) {
				// Example: sTextWidthMain 250, avatar width 40 and dp10 = 20 give 190. A follow
				// gap of 150 yields 150. If the smaller value is 0 or less, the limit falls back
				// to 190.
				int i17 = this.followShell.getLeft() - this.referShell.getLeft();
				// The refer width is the smaller of the space up to the follow button and the main
				// text width minus the avatar (if any) and 10dp.
				int i18 = AreaManager.sTextWidthMain - (this.avatarShell != null ? this.avatarShell.getWidth() : 0) - AreaManager.dp10;
				int min = Math.min(i18, i17);
				if (min > 0)
					this.referShell.setMaxWidth(min);
				else {
					this.referShell.setMaxWidth(i18);
				}
			} else if ((this.feedData != null)
					&& (this.feedData.getFeedCommInfo().isBizRecomFeeds())
					&& (this.feedData.getFeedCommInfo().isPicUpLayout())) {
				this.referShell.setMarginLeft(-AreaManager.dp0_5);
				this.referShell.setMaxWidth(AreaManager.sTextWidthMain - AreaManager.dp10);
			} else {
				// This branch reads avatarShell's width, so it relies on an avatar shell being
				// built whenever a refer shell exists without a follow button or a biz pic-up
				// layout.
				this.referShell.setMaxWidth(AreaManager.sTextWidthMain
						- this.avatarShell.getWidth() - AreaManager.dp10);
			}
			this.referShell.measure(-2, 0);
			// In a pic-up layout with a time shell, the time row was skipped above because it
			// shares this row, so the row advances by the time height instead.
			if ((this.feedData.getFeedCommInfo().isPicUpLayout())
					&& (this.timeShell != null)) {
				i += this.timeShell.getHeight();
			} else {
				i += this.referShell.getHeight();
			}
		}
		if (this.extraShell != null) {
			this.extraShell.setTop(i);
			this.extraShell.setLeft(left);
			i += this.extraShell.getHeight();
		}
		if (this.avatarShell != null) {
			int i15 = AreaManager.dp9;
			// The height is at least the avatar's bottom. Ad feeds add no extra gap; other feeds
			// add dp9.
			i = Math.max(i, (this.feedData.isAdFeeds() ? 0 : i15) + (topOffset + this.avatarShell.getHeight()));
		}
		if ((this.feedData != null)
				&& (this.feedData.getFeedCommInfo().isBizRecomFeeds())
				&& (this.feedData.getFeedCommInfo().isPicUpLayout()))
			i -= AreaManager.dp7;
		if (this.followShell != null) {
			// The follow button also sets a minimum height. Card-style buttons count from 0 rather
			// than from the follow shell's top.
			int i11 = getPaddingTop() + this.followShell.getHeight();
			int i12 = AreaManager.dp4 + i11;
			int i10;
			if (this.feedData.isCardStyleButtonGlobal())
				i10 = 0;
			else
				i10 = this.followShell.getTop();
			i = Math.max(i, i10 + i12);
		}
		// The width depends only on the feed kind, never on the content measured above.
		if ((this.feedData != null)
				&& (this.feedData.isSubOfFriendBirthdayContainerFeed()))
			setMeasuredDimension(AreaManager.sWidthRatioRight, i + bottomPadding);
		else if ((this.feedData != null)
				&& (this.feedData.getFeedCommInfo().isBizRecomFeeds()))
			setMeasuredDimension(AreaManager.sRightWidth, i + bottomPadding);
		else
			setMeasuredDimension(FeedHabitedArea.sViewWidth, i + bottomPadding);
		// Built once, after the first measure that has content, so the bounds the helper captures
		// come from positions just assigned.
		if ((FeedEnv.isAccessibilityEnabled()) && (this.accessibilityHelper == null)) {
			this.accessibilityHelper = new FeedTitleAccessibilityHelper(this);
			ViewCompat.setAccessibilityDelegate(this, this.accessibilityHelper);
			ViewCompat.setImportantForAccessibility(this, 1);
		}
	}

	/**
	 * Positions are produced by cumulative canvas translations. The save here is matched by the
	 * restore near the end, and every restore/save pair in between returns to this saved origin
	 * before drawing a right-side element.
	 */
	protected void onDraw(Canvas paramCanvas) {
		if (this.feedData == null)
			return;
		paramCanvas.save();
		// Recomputes onMeasure's topOffset. The recommend-header case leaves i at 0 unless the
		// feed type is 4098.
		int i = 0;
		if (!this.forward) {
			if (this.feedData.isSubOfFriendBirthdayContainerFeed()) {
				i = -AreaManager.dp6;
			} else if ((!this.feedData.getFeedCommInfo().isBizRecomFamousFeeds())
					&& (this.feedData.getCellInterest() == null)
					&& (this.feedData.getFeedCommInfo().recomType != 12)) {
				if (this.feedData.getFeedCommInfo().recomType == 7) {
					int k = FeedHabitedArea.sTitlePaddingTop - AreaManager.dp7;
					i = k;
				} else {
					boolean bool2 = this.feedData.feedType == 4098;
					int j = 0;
					if (bool2)
						j = 1;
					if ((!this.hasRecommendHeader) || (j != 0)) {
						i = FeedHabitedArea.sTitlePaddingTop;
					}
				}
			}
		}
		// A picture is drawn at the top and all later content starts right below it, ignoring the
		// offset computed above.
		if ((this.pictureInfos != null) && (this.pictureShell != null)) {
			this.pictureShell.draw(paramCanvas, this.paint);
			paramCanvas.translate(getPaddingLeft(), this.pictureShell.getHeight());
		} else
			paramCanvas.translate(getPaddingLeft(), i);

		if (this.avatarShell != null) {
			this.avatarShell.draw(paramCanvas, null);
			if (this.avatarArea != null) {
				// Shifts past the avatar width plus dp8 for the name column.
				paramCanvas.translate(this.avatarArea.getWidth() + AreaManager.dp8, 0.0F);
			}
		}
		// The main shell's vertical placement: forward feeds drop it dp18. When there is no refer
		// line and the feed is a biz recommendation or has no time or extra row, it is centred
		// against the avatar with a per-kind adjustment. Otherwise it is raised dp1.
		if (this.mainShell != null) {
			if (this.forward) {
				paramCanvas.translate(0.0F, AreaManager.dp18);
				this.mainShell.draw(paramCanvas, null);
			} else if (this.referShell == null) {
				if (((this.feedData != null)
						&& (this.feedData.getFeedCommInfo() != null)
						&& (this.feedData.getFeedCommInfo().isBizRecomFeeds()))
						|| ((this.timeShell == null) && (this.extraShell == null) && (this.referShell == null))) {
					if (this.avatarShell != null) {
						if (!this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()
								&& !this.feedData.getFeedCommInfo().isLikeRecommFamousFeed()) {
							if (!this.feedData.getFeedCommInfo().isPicUpLayout()
									&& this.feedData.getFeedCommInfo().recomType != 7) {
								// Example: avatar 48 and main 20 give a shift of 14. Pic-up
								// layouts or recomType 7 use 14 − dp7, and famous feeds use 14 +
								// dp2.
								paramCanvas.translate(0.0F, (this.avatarShell.getHeight() - this.mainShell.getHeight()) / 2);
							} else {
								paramCanvas.translate(0.0F, (this.avatarShell.getHeight() - this.mainShell.getHeight()) / 2 - AreaManager.dp7);
							}
						} else {
							paramCanvas.translate(0.0F, (this.avatarShell.getHeight() - this.mainShell.getHeight()) / 2 + AreaManager.dp2);
						}
					}
					this.mainShell.draw(paramCanvas, null);
				} else {
					paramCanvas.translate(0.0F, -AreaManager.dp1);
					this.mainShell.draw(paramCanvas, null);
				}
			} else {
				this.mainShell.draw(paramCanvas, null);
			}
			// The badge row is drawn inside its own save/restore, so its horizontal shifts do not
			// carry into the rows below.
			paramCanvas.save();
			paramCanvas.translate(this.mainShell.getWidth(), 0.0F);
			if (this.famousSpaceShell != null) {
				this.famousSpaceShell.draw(paramCanvas, null);
				paramCanvas.translate(this.famousSpaceShell.getWidth(), 0.0F);
			}
			if (this.starVipShell != null) {
				this.starVipShell.draw(paramCanvas, null);
				paramCanvas.translate(this.starVipShell.getWidth(), 0.0F);
			}
			if (this.yellowVipShell != null) {
				this.yellowVipShell.draw(paramCanvas, null);
				paramCanvas.translate(this.yellowVipShell.getWidth(), 0.0F);
			}
			if (this.loverShell != null) {
				this.loverShell.draw(paramCanvas, null);
				paramCanvas.translate(this.loverShell.getWidth(), 0.0F);
			}
			if (this.standaloneShell != null) {
				this.standaloneShell.draw(paramCanvas, null);
				paramCanvas.translate(this.standaloneShell.getWidth(), 0.0F);
			}
			if (this.titleShell != null)
				this.titleShell.draw(paramCanvas, null);
			paramCanvas.restore();
			paramCanvas.translate(0.0F, this.mainShell.getHeight());
		}
		// The refer line is raised dp4 from the row under the name, except in a biz pic-up layout.
		if (this.referShell != null) {
			if ((this.feedData != null)
					&& (this.feedData.getFeedCommInfo() != null)
					&& (this.feedData.getFeedCommInfo().isBizRecomFeeds())) {
				if (!this.feedData.getFeedCommInfo().isPicUpLayout()) {
					paramCanvas.translate(0.0F, -AreaManager.dp4);
				}
				this.referShell.draw(paramCanvas, null);
			} else {
				paramCanvas.translate(0.0F, -AreaManager.dp4);
				this.referShell.draw(paramCanvas, null);
			}
		}
		if (this.timeShell != null) {
			if ((this.feedData.getFeedCommInfo().isPicUpLayout())
					&& (this.referShell != null)) {
				// The time is shifted right past the refer text plus dp3, then shifted back, so
				// the canvas stays at the row's left edge.
				paramCanvas.translate(this.referShell.getWidth() + AreaManager.dp3, 0.0F);
				this.timeShell.draw(paramCanvas, null);
				paramCanvas.translate(-this.referShell.getWidth() - AreaManager.dp3, 0.0F);
			} else {
				this.timeShell.draw(paramCanvas, null);
			}
		}
		// The permission and description texts are drawn only next to a time shell, dp13_5 past
		// its width. In onMeasure, the permission shell is also only given a left next to the
		// time.
		if (this.timeShell != null) {
			if (this.permissionShell != null) {
				paramCanvas.save();
				paramCanvas.translate(this.timeShell.getWidth() + AreaManager.dp13_5, AreaManager.dp2);
				this.permissionShell.draw(paramCanvas, null);
				paramCanvas.restore();
			}
			if (this.descShell != null) {
				paramCanvas.save();
				paramCanvas.translate(this.timeShell.getWidth() + AreaManager.dp13_5, 0.0F);
				this.descShell.draw(paramCanvas, null);
				paramCanvas.restore();
			}
		}
		if (this.extraShell != null)
			this.extraShell.draw(paramCanvas, null);
		// The right-side elements restore to the original origin and use their measured left. The
		// reply uses the top padding plus dp8 instead of its measured top.
		if (this.replyShell != null) {
			paramCanvas.restore();
			paramCanvas.save();
			paramCanvas.translate(this.replyShell.getLeft(), getPaddingTop()
					+ AreaManager.dp8);
			this.replyShell.draw(paramCanvas, null);
		} else if (this.countShell != null) {
			paramCanvas.restore();
			paramCanvas.save();
			paramCanvas.translate(this.countShell.getLeft(), this.countShell.getTop());
			this.countShell.draw(paramCanvas, null);
		} else if (this.titleAttachShell != null) {
			paramCanvas.restore();
			paramCanvas.save();
			paramCanvas.translate(this.titleAttachShell.getLeft(),
					this.titleAttachShell.getTop());
			this.titleAttachShell.draw(paramCanvas, null);
		}
		if (this.headerShell != null) {
			paramCanvas.restore();
			paramCanvas.save();
			paramCanvas.translate(this.headerShell.getLeft(), getPaddingTop());
			this.headerShell.draw(paramCanvas, null);
		}

		// For an avatar layout, the follow button is centred against the avatar height, plus the
		// same top offset i used above.
		if (this.followShell != null) {
			paramCanvas.restore();
			paramCanvas.save();
			if (this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()) {
				paramCanvas.translate(this.followShell.getLeft(), getPaddingTop() + AreaManager.dp6);
			} else if (this.avatarShell != null) {
				int extraOffset = (this.avatarShell.getHeight()
						- this.followShell.getHeight()) / 2;

				paramCanvas.translate(this.followShell.getLeft(), extraOffset + i);
			} else {
				paramCanvas.translate(this.followShell.getLeft(), getPaddingTop() + this.followShell.getTop() + AreaManager.dp4);
			}
			this.followShell.draw(paramCanvas, null);
		}

		// This last restore balances the first save. The habit shell is then drawn in view
		// coordinates, and only when no recommend header is shown.
		paramCanvas.restore();
		if ((!this.hasRecommendHeader) && (this.habitShell != null)) {
			this.habitShell.draw(paramCanvas, null);
		}
	}

	/**
	 * Finds the shell under the finger and passes it the event in its own coordinates. A copy is
	 * offset by the shell's top-left, so a touch at (120, 40) on a shell at (100, 30) arrives as
	 * (20, 10). The copy is recycled right after. A handled event returns true without calling
	 * super, so the shared view click listeners do not fire.
	 */
	public boolean onTouchEvent(MotionEvent paramMotionEvent) {
		boolean flag = true;
		SubAreaShell localSubAreaShell = hitTest(paramMotionEvent.getX(),
				paramMotionEvent.getY());
		if (localSubAreaShell != this.pressedShell) {
			if (this.pressedShell != null)
				this.pressedShell.clearPressedState();
			this.pressedShell = localSubAreaShell;
		}
		if (localSubAreaShell != null) {
			MotionEvent localMotionEvent = MotionEvent.obtain(paramMotionEvent);
			localMotionEvent.offsetLocation(
					-1.0F * localSubAreaShell.getLeft(),
					-1.0F * localSubAreaShell.getTop());
			boolean handled = localSubAreaShell.onTouch(localMotionEvent);
			localMotionEvent.recycle();
			if (handled) {
				this.touchConsumed = true;
				return flag;
			}
		} else {
			this.touchConsumed = false;
		}
		// Reached when no shell is hit or the hit shell declines the event. The standard View
		// handling then drives the static click and long-click listeners.
		flag = super.onTouchEvent(paramMotionEvent);
		return flag;
	}

	/**
	 * Checks shells in a fixed priority, and the first whose bounds contain the point wins. When
	 * shells overlap, the earlier one gets the touch; for example the avatar beats everything. The
	 * habit area is tested by screen region, before the title, picture, follow and permission
	 * shells.
	 */
	private SubAreaShell hitTest(float x, float y) {
		SubAreaShell areaShell;
		if (this.hitTestShell(this.avatarShell, x, y))
			areaShell = this.avatarShell;
		else if (this.hitTestShell(this.mainShell, x, y)) {
			areaShell = this.mainShell;
		} else if (this.hitTestShell(this.starVipShell, x, y)) {
			areaShell = this.starVipShell;
		} else if (this.hitTestShell(this.yellowVipShell, x, y)) {
			areaShell = this.yellowVipShell;
		} else if (this.hitTestShell(this.famousSpaceShell, x, y)) {
			areaShell = this.famousSpaceShell;
		} else if (this.hitTestShell(this.standaloneShell, x,
				y)) {
			areaShell = this.standaloneShell;
		} else if (this.hitTestShell(this.loverShell, x, y)) {
			areaShell = this.loverShell;
		} else if (this.hitTestShell(this.timeShell, x, y)) {
			areaShell = this.timeShell;
		} else if (this.hitTestShell(this.referShell, x, y)) {
			areaShell = this.referShell;
		} else if (this.hitTestShell(this.titleAttachShell, x, y)) {
			areaShell = this.titleAttachShell;
		} else if (this.hitTestShell(this.extraShell, x, y)) {
			areaShell = this.extraShell;
		} else if (this.hitTestShell(this.replyShell, x, y)) {
			areaShell = this.replyShell;
		} else if (this.hitTestShell(this.countShell, x, y)) {
			areaShell = this.countShell;
		} else if (this.hitTestShell(this.optionalShell, x, y)) {
			areaShell = this.optionalShell;
		} else if (this.hitTestShell(this.headerShell, x, y)) {
			areaShell = this.headerShell;
		} else if (this.hitTestShell(this.descShell, x, y)) {
			areaShell = this.descShell;
		} else if (isTapOnHabitArea(x, y)) {
			areaShell = this.habitShell;
		} else if (this.hitTestShell(this.titleShell, x, y)) {
			areaShell = this.titleShell;
		} else if (this.hitTestShell(this.pictureShell, x, y)) {
			areaShell = this.pictureShell;
		} else if (this.hitTestShell(this.followShell, x, y)) {
			areaShell = this.followShell;
		} else if (this.hitTestShell(this.permissionShell, x, y)) {
			areaShell = this.permissionShell;
		} else {
			areaShell = null;
		}
		return areaShell;
	}

	/**
	 * Returns whether the point lies in the habit region, and sets the habited area's click type
	 * as a side effect. For habit type 380, any y strictly inside (0, dp50) counts, and the type
	 * becomes 61 only in the right quarter of the screen. For other types, y must be inside (0,
	 * dp60) and x within the last dp80 of screen width.
	 */
	private boolean isTapOnHabitArea(float x, float y) {
		boolean tapOnHabit = true;
		if (habitShell != null) {
			if (habitShell.getArea() != null)
				habitedArea.setClickType(35);
			if (FeedEnv.getHabitType(feedData.getUser().uin) != 380) {
				if (!(y > 0.0F) || !(y < AreaManager.dp60) || !(x < AreaManager.sScreenWidth)
						|| !(x > AreaManager.sScreenWidth - AreaManager.dp80)) {
					tapOnHabit = false;
				}
			} else if (!(y <= 0.0F) && !(y >= AreaManager.dp50)) {
				if (x < AreaManager.sScreenWidth && x > AreaManager.sScreenWidth * 3 / 4
						&& habitShell.getArea() != null) {
					habitedArea.setClickType(61);
				}
			} else {
				tapOnHabit = false;
			}
		} else {
			tapOnHabit = false;
		}
		return tapOnHabit;
	}

	/**
	 * The bounds tests are strict, so a point exactly on an edge misses. The main shell gets the
	 * same vertical shift that onDraw applies when centering against the avatar; that shift applies
	 * only when an avatar shell exists.
	 */
	private boolean hitTestShell(SubAreaShell shell,
			float x, float y) {
		boolean hit = true;
		if (shell != null) {
			// Forward feeds skip the centring shift because onDraw moves their main shell by a
			// fixed dp18 instead.
			if (shell == this.mainShell && !this.forward) {
				if (avatarShell != null && ((feedData != null && feedData.getFeedCommInfo() != null
						&& feedData.getFeedCommInfo().isBizRecomFeeds() && !feedData.getFeedCommInfo().isPicUpLayout())
						|| (timeShell == null && extraShell == null))) {
					if ((feedData.getFeedCommInfo().isPicUpLayout() && !feedData.getFeedCommInfo().isBizRecomFamousFeeds())
							|| feedData.getFeedCommInfo().recomType == 7) {
						// Example: avatar 48 and main 20 give a marginTop of 14 − dp7, so the main
						// shell's hit box is moved down by that amount before the strict
						// comparisons.
						int marginTop = (avatarShell.getHeight() - mainShell.getHeight()) / 2 - AreaManager.dp7;
						if (!(shell.getTop() + marginTop < y) || !(marginTop + shell.getBottom() > y)
								|| !(shell.getLeft() < x) || !(shell.getRight() > x)) {
							hit = false;
						}
					} else {
						int marginTop = (avatarShell.getHeight() - mainShell.getHeight()) / 2 + AreaManager.dp2;
						if (!(shell.getTop() + marginTop < y) || !(marginTop + shell.getBottom() > y)
								|| !(shell.getLeft() < x) || !(shell.getRight() > x)) {
							hit = false;
						}
					}
				} else if (!(shell.getTop() < y) || !(shell.getBottom() > y)
						|| !(shell.getLeft() < x) || !(shell.getRight() > x)) {
					hit = false;
				}
			} else if (!(shell.getTop() < y) || !(shell.getBottom() > y)
					|| !(shell.getLeft() < x) || !(shell.getRight() > x)) {
				hit = false;
			}
		} else {
			hit = false;
		}
		return hit;
	}

	/**
	 * Stores the feed and modes, then builds the view's content description from feedTitleReadstr
	 * plus a suffix. canComment, canReply and canReturnGift must already be set, because the
	 * suffix is chosen from them here. Priority: comment (reply wording in reply mode), then
	 * reply, then gift; without any of them, or without reply or interactive mode, a generic
	 * suffix is used.
	 */
	public void setFeedData(BusinessFeedData paramBusinessFeedData,
			boolean replyMode, boolean interactive) {
		this.feedData = paramBusinessFeedData;
		this.replyMode = replyMode;
		this.interactive = interactive;
		if ((this.feedData != null)
				&& (!TextUtils.isEmpty(this.feedData.feedTitleReadstr))) {
			String str = this.feedData.feedTitleReadstr;
			// The single | evaluates both flags. The result is the same as ||.
			if ((this.replyMode | this.interactive)
					&& ((this.canComment) || (this.canReply) || (this.canReturnGift))) {
				if (this.canComment) {
					if (this.replyMode)
						str = str + "\u70b9\u51fb\u8fdb\u884c\u56de\u590d";
					else
						str = str + "\u70b9\u51fb\u8fdb\u884c\u8bc4\u8bba";
				} else if (this.canReply)
					str = str + "\u70b9\u51fb\u8fdb\u884c\u56de\u590d";
				else if (this.canReturnGift)
					str = str + "\u70b9\u51fb\u56de\u8d60\u793c\u7269";
			} else
				str = str + "\u70b9\u51fb\u67e5\u770b\u8be6\u60c5";
			setContentDescription(str);
		}
		// The action button is bound on every call, and its recommend action, operation info and
		// package name are refreshed only when the feed has a recommend action.
		this.actionButtonArea.setFeedData(this.feedData);
		if (this.feedData.getRecommAction() != null) {
			this.actionButtonArea.setRecommAction(this.feedData.getRecommAction());
			this.actionButtonArea.setOperationInfo(this.feedData.getOperationInfoV2());
			this.actionButtonArea.setPackageName(this.feedData.getOperationInfoV2() == null ? null : this.feedData.getOperationInfoV2().appId);
		}
	}

	/**
	 * Builds the main shell one of two ways. A pic-up non-famous feed uses a title text area, with
	 * its top margin lowered by 8.5dp and a dp2 left margin. Other feeds use the nickname area,
	 * raised dp2_5 inside ad containers and lowered 2.5dp elsewhere. Either way, a non-null area
	 * marks the view as having content.
	 */
	private void buildTitleShell(int marginTop) {
		if ((this.feedData.getFeedCommInfo().isPicUpLayout())
				&& (!this.feedData.getFeedCommInfo().isBizRecomFamousFeeds())) {
			this.feedData.getTitleInfo();
			FeedTextArea localFeedTextArea = (FeedTextArea) AreaManager
					.getInstance().getTitleArea(this.feedData.getTitleInfo(),
							false, this.feedData.getTitleInfo().titleText, true);
			this.textArea = localFeedTextArea;
			if (this.textArea != null) {
				this.hasContent = true;
				this.mainShell = SubAreaShell.obtain(this.textArea);
				this.mainShell.setMarginTop(marginTop - FeedUIHelper.dpToPx(8.5F));
				this.mainShell.setMarginLeft(AreaManager.dp2);
				this.mainShell.setOnAreaClickListener(this.areaClickListener);
				this.mainShell.setOnAreaLongClickListener(this.areaLongClickListener);
				this.mainShell.setHostView(this);
			}
		} else {
			this.nickNameArea = ((NickNameArea) AreaManager.getInstance()
					.getNickNameArea(this.feedData, this.forward));
			// No nickname area means no main shell, and hasContent keeps its previous value.
			if (this.nickNameArea == null)
				return;
			this.hasContent = true;

			boolean isInAdv = (this.feedData.isSingleAdvContainerNewStyle() || this.feedData.isMultiAdvContainerFeed());
			if (isInAdv) {
				marginTop += AreaManager.dp2_5;
			} else {
				marginTop -= FeedUIHelper.dpToPx(2.5F);
			}
			this.mainShell = SubAreaShell.obtain(this.nickNameArea);
			this.mainShell.setMarginTop(marginTop);
			this.mainShell.setOnAreaClickListener(this.areaClickListener);
			this.mainShell.setOnAreaLongClickListener(this.areaLongClickListener);
			this.mainShell.setHostView(this);
		}
	}

	/**
	 * Always overwrites the famous-space shell: a null icon area clears the field, so no icon from
	 * a previous feed is left behind.
	 */
	private void buildFamousSpaceShell(int marginTop) {
		SubArea localSubArea = AreaManager.getInstance().getFamousSpaceIconArea(this.feedData);
		if (localSubArea != null) {
			this.famousSpaceShell = SubAreaShell.obtain(localSubArea);
			boolean isInAdv = (this.feedData.isSingleAdvContainerNewStyle() || this.feedData.isMultiAdvContainerFeed());
			if (isInAdv) {
				marginTop += FeedUIHelper.dpToPx(5f);
			}
			this.famousSpaceShell.setMarginTop(marginTop + localSubArea.getMarginTop());
			if (!this.forward) {
				this.famousSpaceShell.setMarginLeft(FamousSpaceIconArea.iconSpacing);
			}
			this.famousSpaceShell.setHostView(this);
		} else {
			this.famousSpaceShell = null;
		}
	}

	/**
	 * Builds the follow shell only when the follow rule passes or the feed uses card-style
	 * buttons. Card style refreshes the button state and lowers the margin by dp0_5. Otherwise the
	 * followed flag is copied from the feed and the margin is lowered by dp2. Both right-align the
	 * button: with an edge of 312 and width 64 its left is 248.
	 */
	private void buildFollowShell(int marginTop) {
		if (shouldShowFollowButton() || this.feedData.isCardStyleButtonGlobal()) {
			boolean isCardStyle = this.feedData.isCardStyleButtonGlobal();
			marginTop = isCardStyle ? marginTop - AreaManager.dp0_5 : marginTop - AreaManager.dp2;
			if (isCardStyle) {
				this.actionButtonArea.updateButtonState();
				this.followShell = SubAreaShell.obtain(this.actionButtonArea);
				this.followShell.measure(-2, 0);
				this.followShell.setOnAreaClickListener(this.areaClickListener);
				this.followShell.setMarginTop(marginTop);
				int i = 0;
				// Sub feeds use sRightWidth minus dp15 here, while onMeasure later overwrites the
				// left using dp18.
				if ((this.feedData != null) && (this.feedData.isSubFeed))
					i = AreaManager.sRightWidth - AreaManager.dp15;
				else
					i = AreaManager.sContentWidth + AreaManager.sPadding;
				this.followShell.setLeft(i - this.followShell.getWidth());
				this.followShell.setHostView(this);
			} else {
				this.actionButtonArea.setFollowed(this.feedData.getFeedCommInfo().isFollowed);
				this.followShell = SubAreaShell.obtain(this.actionButtonArea);
				this.followShell.measure(-2, 0);
				this.followShell.setOnAreaClickListener(this.areaClickListener);
				this.followShell.setMarginTop(marginTop);
				int i = 0;
				if ((this.feedData != null) && (this.feedData.isSubFeed))
					i = AreaManager.sRightWidth - AreaManager.dp15;
				else
					i = AreaManager.sContentWidth + AreaManager.sPadding;
				this.followShell.setLeft(i - this.followShell.getWidth());
				this.followShell.setHostView(this);
			}
		}
	}

	/**
	 * The forward layout's builder: only the main shell, famous-space icon and follow button, all
	 * with a zero top margin.
	 */
	protected void buildAllShells() {
		buildTitleShell(0);
		buildFamousSpaceShell(0);
		buildFollowShell(0);
	}

	/**
	 * 对该视图进行布局
	 */
	public void layoutContent() {
		// Clearing released lets the next reset recycle again. hasContent starts false and is
		// turned on only by the pieces below that produce something visible.
		this.released = false;
		this.hasContent = false;
		if (this.feedData == null) {
			return;
		}

		if (this.pictureInfos != null) {
			buildPictureShell(feedData, this.pictureInfos, photoMode, false);
		}

		// The base top padding is sTitlePaddingTop + dp1_5. Reply mode drops the dp1_5, famous
		// recommendation feeds use 0.5dp instead, and ad container feeds then subtract dp7. With a
		// base of 20 and dp1_5 = 3, for example, an ad container feed gets 16.
		int tempTitlePadding = FeedHabitedArea.sTitlePaddingTop + AreaManager.dp1_5;
		if (this.replyMode) {
			tempTitlePadding = FeedHabitedArea.sTitlePaddingTop;
		} else if (this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()) {
			tempTitlePadding = FeedHabitedArea.sTitlePaddingTop + FeedUIHelper.dpToPx(0.5f);
		}
		// A recommend header exists only outside reply mode, when the feed has one or its
		// feedsAttr flags match. It suppresses the habit shell in onDraw and removes the title
		// offset in onMeasure.
		this.hasRecommendHeader = ((!this.replyMode) && ((this.feedData.getRecommHeader() != null) || (FeedUtil
				.matchesFlags(this.feedData.getFeedCommInfo().feedsAttr))));

		if (this.feedData.isSubOfMultiAdvContainerFeed() || this.feedData.isSingleAdvContainerNewStyle()) {
			//多广告title需要提高头像位置
			tempTitlePadding = tempTitlePadding - AreaManager.dp7;
		}

		buildTitleShell(tempTitlePadding);

		// == 1.  处理家族 or 扩展家族
		buildFamousSpaceShell(tempTitlePadding);

		//== 2.  星级vip
		SubArea localSubArea4 = AreaManager.getInstance().getStarVipIconArea(this.feedData);
		// The star VIP badge is aligned to the shared top padding plus its own margin, and clicks
		// on it go to the area click listener.
		if (localSubArea4 != null) {
			this.starVipShell = SubAreaShell.obtain(localSubArea4);
			this.starVipShell.setMarginTop(localSubArea4.getMarginTop() + tempTitlePadding);
			this.starVipShell.setMarginLeft(StarVipIconArea.vipGap);
			this.starVipShell.setOnAreaClickListener(this.areaClickListener);
			this.starVipShell.setHostView(this);
		}

		//== 2.  黄钻vip
		SubArea yellowVipSubArea = AreaManager.getInstance().getYellowVipIconArea(this.feedData);
		if (yellowVipSubArea != null) {
			this.yellowVipShell = SubAreaShell.obtain(yellowVipSubArea);
			this.yellowVipShell.setMarginTop(yellowVipSubArea.getMarginTop() + tempTitlePadding);
			this.yellowVipShell.setMarginLeft(YellowVipIconArea.OFFSET_X);
			this.yellowVipShell.setOnAreaClickListener(this.areaClickListener);
			this.yellowVipShell.setHostView(this);
		}

		SubArea localSubArea5 = AreaManager.getInstance().getStandaloneIconArea(this.feedData);
		// Standalone and lover icons are never shown on biz recommendation feeds. The fields are
		// cleared explicitly in that case, rather than left from an earlier bind.
		if (localSubArea5 != null && !this.feedData.getFeedCommInfo().isBizRecomFeeds()) {
			this.standaloneShell = SubAreaShell.obtain(localSubArea5);
			this.standaloneShell.setMarginTop(localSubArea5.getMarginTop() + tempTitlePadding);
			this.standaloneShell.setMarginLeft(StandaloneIconArea.iconGap);
			this.standaloneShell.setOnAreaClickListener(this.areaClickListener);
			this.standaloneShell.setHostView(this);
		} else {
			this.standaloneShell = null;
		}

		// == 3.  情侣空间
		SubArea localSubArea6 = AreaManager.getInstance().getLoverZoneIconArea(this.feedData);
		if (localSubArea6 != null && !this.feedData.getFeedCommInfo().isBizRecomFeeds()) {
			this.loverShell = SubAreaShell.obtain(localSubArea6);
			this.loverShell.setMarginTop(localSubArea6.getMarginTop() + tempTitlePadding);
			this.loverShell.setMarginLeft(LoverZoneIconArea.gapSize);
			this.loverShell.setOnAreaClickListener(this.areaClickListener);
			this.loverShell.setHostView(this);
		} else {
			this.loverShell = null;
		}

		// A known user id alone is enough to give the view content, even if no other shell was
		// built.
		if (this.feedData.getUser().uin != 0L) {
			this.hasContent = true;
		}

		// Pic-up layouts have no avatar unless they are famous recommendation feeds, which then
		// lose the avatar's minimum height and left column in onMeasure.
		if (!this.feedData.getFeedCommInfo().isPicUpLayout() || this.feedData.getFeedCommInfo().isBizRecomFamousFeeds()) {
			this.avatarArea.bindUser(this.feedData.getUser(), true);
			this.avatarShell = SubAreaShell.obtain(this.avatarArea);
			this.avatarShell.setMarginTop(tempTitlePadding - FeedUIHelper.dpToPx(0.5f));
			this.avatarShell.setOnAreaClickListener(this.areaClickListener);
			this.avatarShell.setHostView(this);
		}

		int dateHeight = -1;
		SubArea localSubArea7 = null;
		// The time row is built only for non-ad, non-famous feeds that are either not biz
		// recommendations, are recomType 7, or use the pic-up layout.
		if ((!this.feedData.getFeedCommInfo().needAdvReport()) && (!this.feedData.getFeedCommInfo().isBizRecomFamousFeeds())
				&& (!this.feedData.getFeedCommInfo().isLikeRecommFamousFeed()) && ((!this.feedData.getFeedCommInfo().isBizRecomFeeds()
				|| (this.feedData.getFeedCommInfo().recomType == 7)) || this.feedData.getFeedCommInfo().isPicUpLayout())) {
			localSubArea7 = AreaManager.getInstance().getTimeLbsAreaWithTheme(
					this.feedData.calculateTimeStr(),
					this.feedData.getTimeKey(), false,
					this.feedData.getCellTheme());
			if (localSubArea7 != null) {
				// Despite its name, dateHeight holds the time area's width. It later limits the
				// description width, and -1 means no time area.
				dateHeight = localSubArea7.getWidth();
				this.timeShell = SubAreaShell.obtain(localSubArea7);
				// Reply mode lifts the time by a fixed 2 pixels, and other modes by dp1.
				this.timeShell.setMarginTop(this.replyMode ? -2 : -AreaManager.dp1);
				this.timeShell.setOnAreaClickListener(this.areaClickListener);
				this.timeShell.setHostView(this);
			}
		}

		// The refer line comes from the app referral on biz recommendation feeds, or from the
		// user's space description on famous recommendation feeds. The latter uses a key built
		// from the feed key and container index.
		if ((this.feedData.getFeedCommInfo().isBizRecomFeeds())
				&& (this.feedData.getReferInfoV2() != null) && (!TextUtils.isEmpty(this.feedData.getReferInfoV2().appName))) {
			SubArea localSubArea8 = AreaManager.getInstance().getReferTextArea(
					this.feedData.getReferInfoV2().getIconMarkup() + " "
							+ this.feedData.getReferInfoV2().appName,
					this.feedData.getReferInfoV2().titleKey, false);
			if (localSubArea8 != null) {
				this.referShell = SubAreaShell.obtain(localSubArea8);
				this.referShell.setMarginTop(AreaManager.dp1);
				this.referShell.setOnAreaClickListener(this.areaClickListener);
				this.referShell.setHostView(this);
				if (localSubArea8 instanceof FeedTextArea) {
					((ReferTextArea) localSubArea8).updateLayout();
					((FeedTextArea) localSubArea8).setGravity(Gravity.CENTER_HORIZONTAL);
				}
			}
		} else if (this.feedData.getFeedCommInfo().isBizRecomFamousFeeds() && !TextUtils.isEmpty(this.feedData.getCellUserInfo().getUser().qzoneDesc)) {
			SubArea localSubArea8 = AreaManager.getInstance().getReferTextArea(
					this.feedData.getCellUserInfo().getUser().qzoneDesc,
					this.feedData.getFeedCommInfo().feedKey + "_qzoneDesc_" + this.feedData.containerIndex, false);
			if (localSubArea8 != null) {
				this.referShell = SubAreaShell.obtain(localSubArea8);
				this.referShell.setMarginTop(-AreaManager.dp1);
				this.referShell.setOnAreaClickListener(this.areaClickListener);
				this.referShell.setHostView(this);
				if ((localSubArea8 instanceof FeedTextArea))
					((FeedTextArea) localSubArea8).setGravity(Gravity.CENTER_HORIZONTAL);
			}
		}

		CellPermissionInfo permissionInfo = this.feedData.getPermissionInfoV2(); //权限
		CellTheme localCellTheme = this.feedData.getCellTheme();
		// When both status and permission texts are present, the permission area is wrapped last,
		// so permissionShell ends up showing the permission text.
		if (permissionInfo != null) {
			if (!TextUtils.isEmpty(permissionInfo.status_info)) {
				if (localCellTheme != null)
					this.statusTextArea.setTextColor(localCellTheme.minorForeColor);
				this.permissionShell = SubAreaShell.obtain(this.statusTextArea);
				this.statusTextArea.setText2(permissionInfo.status_info);
				this.permissionShell.setHostView(this);
			}

			if (!TextUtils.isEmpty(permissionInfo.permission_info)) {
				if (localCellTheme != null) {
					this.permissionArea.setTextColor(localCellTheme.minorForeColor);
				}
				this.permissionArea.setPermission(permissionInfo);
				this.permissionArea.setShowIcon(true);
				this.permissionArea.setShowArrow(true);
				this.permissionArea.setMaxWidth(AreaManager.sContentWidth);
				this.permissionArea.measure(0, 0);
				this.permissionShell = SubAreaShell.obtain(this.permissionArea);
				this.permissionShell.setOnAreaClickListener(this.areaClickListener);
				this.permissionShell.setHostView(this);
			}
		}

		// The description is shown only when there is no permission shell. Its width is the
		// summary width minus the time width. Example: a summary width of 200 and a time width of
		// 80 give 120; a time wider than the summary gives 0.
		if (colorTextArea != null && !TextUtils.isEmpty(feedData.getUser().qzoneDesc) && permissionShell == null
				&& !feedData.getFeedCommInfo().isLikeRecommFamousFeed()) {
			if (dateHeight >= 0) {
				if (AreaManager.sSummaryWidth > dateHeight) {
					colorTextArea.setMaxWidth(AreaManager.sSummaryWidth - dateHeight);
				} else {
					colorTextArea.setMaxWidth(0);
				}
			} else {
				colorTextArea.setMaxWidth(AreaManager.sSummaryWidth);
			}
			colorTextArea.setText(this.feedData.getUser().qzoneDesc, 0);
			colorTextArea.onMeasure(-2, 0);
			this.descShell = SubAreaShell.obtain(colorTextArea);
			this.descShell.setOnAreaClickListener(this.areaClickListener);
			this.descShell.setHostView(this);
		}
		SubArea activeAdvArea = AreaManager.getInstance().getActiveAdvArea(this.feedData);
		if (activeAdvArea != null) {
			this.extraShell = SubAreaShell.obtain(activeAdvArea);
			this.extraShell.setMarginTop(AreaManager.dp1);
			this.extraShell.setOnAreaClickListener(this.areaClickListener);
			this.extraShell.setHostView(this);
		}

		// The title attach area is used only for feeds with no interest cell that are not sub
		// feeds.
		if ((this.feedData.getCellInterest() == null) && (!this.feedData.isSubFeed)) {
			this.titleAttachArea.bindData(this.feedData, false);
			this.titleAttachShell = SubAreaShell.obtain(this.titleAttachArea);
			this.titleAttachShell.setOnAreaClickListener(this.areaClickListener);
			this.titleAttachShell.setHostView(this);
		}
		boolean hasHeader = false;
		if ((this.feedData.getHeader() != null) && (this.feedData.getHeader().hasType())) {
			hasHeader = true;
			this.todayInHistoryArea.setNumber(this.feedData.getHeader().tihYear);
			this.headerShell = SubAreaShell.obtain(this.todayInHistoryArea);
			this.headerShell.setMarginTop(tempTitlePadding);
			this.headerShell.setOnAreaClickListener(this.areaClickListener);
			this.headerShell.setHostView(this);
		}
		// The centred title is used only in reply mode, when the feed carries a non-empty title.
		if (this.replyMode && null != feedData.getTitleInfoV2() && !TextUtils.isEmpty(feedData.getTitleInfoV2().title)) {
			this.hasContent = true;
			this.titleTextArea.setDisplayText(feedData.getTitleInfoV2().title);
			this.titleTextArea.setGravity(Gravity.CENTER_HORIZONTAL);
			this.titleTextArea.onMeasure(-2, 0);
			int paddingTop = AreaManager.dp7;
			this.titleShell = SubAreaShell.obtain(this.titleTextArea);
			this.titleShell.setMarginTop(tempTitlePadding - AreaManager.dp2);
			this.titleShell.setMarginLeft(paddingTop);
			this.titleShell.setOnAreaClickListener(this.areaClickListener);
			this.titleShell.setOnAreaLongClickListener(this.areaLongClickListener);
			this.titleShell.setHostView(this);
		}

		// The reply button follows the same gating as setFeedData, but its label priority is gift,
		// then reply, then comment. Non-reply mode adds an icon, and a themed reply button chooses
		// its icon by the theme's isDeepColor.
		if ((this.replyMode | this.interactive) && ((this.canComment) || (this.canReply) || (this.canReturnGift))) {
			this.hasContent = true;
			if (this.canReturnGift) {
				this.replyTextArea.setDisplayText(THANKS_TEXT);
				if (!this.replyMode) this.replyTextArea.setIconResource(FeedResources.getDrawableId(577));
				this.replyTextArea.setTag(Integer.valueOf(GIFT_TYPE));
			} else if (this.canReply) {
				this.replyTextArea.setDisplayText(REPLY_TEXT);
				if (!this.replyMode) {
					if (this.feedData.getCellTheme() != null) {
						int i = this.feedData.getCellTheme().isDeepColor ? 591 : 590;
						this.replyTextArea.setTextPadding(AreaManager.dp3);
						this.replyTextArea.setIconResource(FeedResources.getDrawableId(i));
					} else {
						this.replyTextArea.setTextPadding(AreaManager.dp3);
						this.replyTextArea.setIconResource(FeedResources.getDrawableId(576));
					}
				}
				this.replyTextArea.setTag(Integer.valueOf(REPLY_TYPE));
			} else if (this.canComment) {
				if (this.replyMode)
					this.replyTextArea.setDisplayText(REPLY_TEXT);
				else
					this.replyTextArea.setDisplayText(COMMENT_TEXT);
				if (!this.replyMode) this.replyTextArea.setIconResource(FeedResources.getDrawableId(576));
				this.replyTextArea.setTag(Integer.valueOf(COMMENT_TYPE));
			}
			if (this.feedData.getCellTheme() != null) {
				this.replyTextArea.setTextColor(this.feedData.getCellTheme().majorForeColor);
			} else {
				this.replyTextArea.setTextColor(AreaManager.sColorMinor);
			}
			this.replyTextArea.onMeasure(-2, 0);
			this.replyShell = SubAreaShell.obtain(this.replyTextArea);
			this.replyShell.setMarginTop(tempTitlePadding);
			this.replyShell.setMarginLeft(AreaManager.dp10);
			this.replyShell.setMarginRight(AreaManager.dp11);
			this.replyShell.setMarginBottom(AreaManager.dp5);
			this.replyShell.setOnAreaClickListener(this.areaClickListener);
			this.replyShell.setHostView(this);
		}

		// The counter is shown only on biz recommendation feeds with an icon or a description. An
		// http-prefixed icon becomes an inline {img:…} markup sized dp12 square. The text then
		// reads: markup, a space, the number and the description. With no icon URL the markup is
		// empty and the text starts with a space.
		if ((this.feedData.getFeedCommInfo().isBizRecomFeeds()) && (this.feedData.getCellCount() != null)) {
			if (!TextUtils.isEmpty(this.feedData.getCellCount().icon) || !TextUtils.isEmpty(this.feedData.getCellCount().desc)) {
				this.hasContent = true;
				String str = "";
				if ((!TextUtils.isEmpty(this.feedData.getCellCount().icon))
						&& (this.feedData.getCellCount().icon.startsWith("http"))) {
					str = "{img:" + URLEncoder.encode(this.feedData.getCellCount().icon) + ",w:" + AreaManager.dp12
							+ ",h:" + AreaManager.dp12 + "}";
				}
				this.countTextArea.setDisplayText(str + " " + this.feedData.getCellCount().num + this.feedData.getCellCount().desc);
				this.countTextArea.setTextColor(AreaManager.sColorLink);
				this.countTextArea.onMeasure(-2, 0);
				this.countShell = SubAreaShell.obtain(this.countTextArea);
				this.countShell.setMarginLeft(AreaManager.dp20);
				this.countShell.setMarginRight(AreaManager.dp10);
				this.countShell.setOnAreaClickListener(this.areaClickListener);
				this.countShell.setHostView(this);
			}
		}

		// The habit shell needs every condition to pass: not reply mode, resources not ready, no
		// header, habit not hidden, not recomType 7, not biz recommendation, no interest, not card
		// style and not a sub feed. It also needs a non-empty habit text for the user.
		if ((!this.replyMode) && (!AreaManager.isResourceReady)
				&& (hasHeader == false) && (!FeedEnv.isHabitHidden(this.feedData))
				&& (this.feedData.getFeedCommInfo().recomType != 7)
				&& (!this.feedData.getFeedCommInfo().isBizRecomFeeds())
				&& (!this.hasInterest)
				&& (!this.feedData.isCardStyleButtonGlobal())
				&& (!this.feedData.isSubFeed)) {
			String str = FeedEnv.getHabitText(this.feedData.getUser().uin);
			if (!TextUtils.isEmpty(str)) {
				this.habitShell = SubAreaShell.obtain(this.habitedArea);
				this.habitShell.setOnAreaClickListener(this.areaClickListener);
				this.habitShell.setHostView(this);
				this.habitedArea.setHabitText(str);
			}
		}
		// The follow shell is built last, with the same top padding as the name row.
		buildFollowShell(tempTitlePadding);

		// Ranking feeds drop the time and extra rows after they have been built, and these shells
		// are recycled here.
		if ((this.feedData.getFeedCommInfoV2() != null) && (this.feedData.getFeedCommInfoV2().isRankingFeeds())) {
			SubAreaShell.recycle(this.timeShell);
			this.timeShell = null;
			SubAreaShell.recycle(this.extraShell);
			this.extraShell = null;
		}
	}

	/**
	 * Rebuilds the shells for the current mode. setIsForward must be called before this, because
	 * it picks the forward builder or the full layout.
	 */
	public void refresh() {
		this.released = false;
		this.hasContent = false;
		if (this.feedData == null)
			return;
		if (this.forward) {
			buildAllShells();
		} else
			layoutContent();
	}

	/**
	 * Builds a picture shell from the first FeedPictureInfo only. Photo mode 3 hides it unless the
	 * feed is a biz recommendation, and an empty array builds nothing. Ad container sub feeds get
	 * no border. New-style ads with a recommend action get borders on the top, left and right
	 * only.
	 */
	protected void buildPictureShell(BusinessFeedData paramBusinessFeedData, FeedPictureInfo[] paramArrayPictureInfo, int photoMode, boolean isForward) {
		int showPic = 0;
		if (photoMode != 3 || this.feedData.getFeedCommInfo().isBizRecomFeeds()) {
			showPic = 1;
		}
		if (showPic != 0) {
			if (paramArrayPictureInfo != null && paramArrayPictureInfo.length > 0) {
				FeedPictureInfo fp = paramArrayPictureInfo[0];
				this.singlePicArea.bindFeed(paramBusinessFeedData, fp, fp.count, fp.height, getContext(), feedData.getFeedCommInfo().isBizRecomFeeds()
						|| feedData.isSubOfMultiAdvContainerFeed() || feedData.isSubOfSingleAdvContainerFeed());
				if (feedData.isSubOfMultiAdvContainerFeed() || feedData.isSubOfSingleAdvContainerFeed()) {
					singlePicArea.setBorderMask(0);
				} else if (feedData.getFeedCommInfo() != null && feedData.isNewAdvStyle() && feedData.getRecommAction() != null) {
					singlePicArea.setBorderMask(FeedSinglePicArea.borderTop | FeedSinglePicArea.borderRight | FeedSinglePicArea.borderLeft);
				}
				this.pictureShell = SubAreaShell.obtain(singlePicArea);
				this.pictureShell.setMarginTop(1);
				this.pictureShell.setHostView(this);
				this.pictureShell.setOnAreaClickListener(this.areaClickListener);
				this.pictureShell.setOnAreaLongClickListener(this.areaLongClickListener);
			}
		}
	}

	public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener) {
		this.elementClickListener = elementClickListener;
	}

	/**
	 * subIndex is also stored as a view tag under a resource id, so code holding only the View can
	 * read it.
	 */
	public void setFeedPos(int feedIndex, int subIndex) {
		this.feedIndex = feedIndex;
		this.subIndex = subIndex;
		setTag(FeedResources.getViewId(2302), Integer.valueOf(subIndex));
	}

	public void setHasPhoto(boolean hasPhoto) {
		this.hasPhoto = hasPhoto;
	}

	public void setHasVideo(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public void setIsRecomFamous(boolean recomFamous) {
		this.recomFamous = recomFamous;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setCanReply(boolean canReply) {
		this.canReply = canReply;
	}

	public void setCanReturnGift(boolean canReturnGift) {
		this.canReturnGift = canReturnGift;
	}

	public void setHasInterest(boolean hasInterest) {
		this.hasInterest = hasInterest;
	}
	/**
	 * True once some part of the layout produced visible content. onMeasure collapses the view to
	 * 0×0 while it is false.
	 */
	private boolean hasContent;

	/**
	 * Uses the same gating and priority as setFeedData's suffix: no mode or no permission gives
	 * NOTHING. Otherwise comment (REPLY_BUTTON in reply mode), then reply, then gift.
	 */
	public FeedElement getFeedElement() {
		FeedElement localFeedElement = null;
		if (!(this.replyMode | this.interactive)
				|| ((!this.canComment) && (!this.canReply) && (!this.canReturnGift))) {
			localFeedElement = FeedElement.NOTHING;
		} else {
			if (this.canComment)
				localFeedElement = this.replyMode ? FeedElement.REPLY_BUTTON : FeedElement.COMMENT_BUTTON;
			else if (this.canReply)
				localFeedElement = FeedElement.REPLY_BUTTON;
			else if (this.canReturnGift)
				localFeedElement = FeedElement.GIFT_BUTTON;
		}
		return localFeedElement;
	}

	/**
	 * Does nothing if already released. Otherwise it recycles each built shell, nulls the fields
	 * and clears per-feed flags. canComment, canReply, canReturnGift, forward and hasInterest are
	 * left as they are, so callers must set them again before the next bind.
	 */
	public void reset() {
		if (this.released)
			return;
		// Dropping the helper makes the next onMeasure create one with bounds from the new layout.
		this.accessibilityHelper = null;
		this.feedData = null;
		this.replyMode = false;
		this.interactive = false;
		this.hasVideo = false;
		this.hasPhoto = false;
		this.touchConsumed = false;
		this.hasRecommendHeader = false;
		this.pictureInfos = null;
		if (this.nickNameArea != null)
			this.nickNameArea.setFlashEnabled(false);
		this.nickNameArea = null;
		SubAreaShell.recycle(this.titleAttachShell);
		this.titleAttachShell = null;
		SubAreaShell.recycle(this.titleShell);
		this.titleShell = null;
		SubAreaShell.recycle(this.replyShell);
		this.replyShell = null;
		SubAreaShell.recycle(this.avatarShell);
		this.avatarShell = null;
		SubAreaShell.recycle(this.mainShell);
		this.mainShell = null;
		SubAreaShell.recycle(this.starVipShell);
		this.starVipShell = null;
		SubAreaShell.recycle(this.yellowVipShell);
		this.yellowVipShell = null;
		SubAreaShell.recycle(this.famousSpaceShell);
		this.famousSpaceShell = null;
		SubAreaShell.recycle(this.timeShell);
		this.timeShell = null;
		SubAreaShell.recycle(this.referShell);
		this.referShell = null;
		SubAreaShell.recycle(this.countShell);
		this.countShell = null;
		SubAreaShell.recycle(this.headerShell);
		this.headerShell = null;
		SubAreaShell.recycle(this.habitShell);
		this.habitShell = null;
		SubAreaShell.recycle(this.permissionShell);
		this.permissionShell = null;
		SubAreaShell.recycle(this.descShell);
		this.descShell = null;
		SubAreaShell.recycle(this.standaloneShell);
		this.standaloneShell = null;
		SubAreaShell.recycle(this.loverShell);
		this.loverShell = null;
		SubAreaShell.recycle(this.pictureShell);
		this.pictureShell = null;
		this.pressedShell = null;
		this.released = true;
		SubAreaShell.recycle(this.followShell);
		this.followShell = null;
		SubAreaShell.recycle(this.extraShell);
		this.extraShell = null;
		this.singlePicArea.onHide();
	}

	/**
	 * Beyond reset, it also recycles the picture area, which reset only hides.
	 */
	@Override
	public void recycle() {
		reset();
		this.singlePicArea.recycle();
	}

	/**
	 * Pauses the picture's GIF and restarts the nickname flash when a nickname area exists.
	 */
	public void pauseMedia() {
		if (this.nickNameArea != null)
			this.nickNameArea.restartFlash();
		this.singlePicArea.pauseGif();
	}

	public void setPhotoMode(int photoMode) {
		this.photoMode = photoMode;
	}

	public void setPictureInfos(FeedPictureInfo[] pictureInfos) {
		this.pictureInfos = pictureInfos;
	}

	/**
	 * Plays the standard click sound (0), then refreshes the node and announces a click for that
	 * virtual id when a helper exists.
	 */
	private void notifyVirtualViewClicked(int virtualViewId) {
		playSoundEffect(0);
		if (accessibilityHelper != null) {
			accessibilityHelper.invalidateVirtualView(virtualViewId);
			accessibilityHelper
					.sendEventForVirtualView(virtualViewId,
							AccessibilityEvent.TYPE_VIEW_CLICKED);
		}
	}

	/**
	 * While accessibility is enabled, hovers go to the helper first. Only hovers it does not
	 * consume reach the standard View handling.
	 */
	protected boolean dispatchHoverEvent(MotionEvent paramMotionEvent) {
		if ((FeedEnv.isAccessibilityEnabled())
				&& (this.accessibilityHelper != null)
				&& (this.accessibilityHelper.dispatchHoverEvent(paramMotionEvent))) {
			return true;
		}
		return super.dispatchHoverEvent(paramMotionEvent);
	}

	/**
	 * Requires the feed's follow-button flag. A forward feed then always shows the button. Other
	 * feeds show it only if they have an interest cell or are sub feeds.
	 */
	private boolean shouldShowFollowButton() {
		boolean show = false;
		if (this.feedData.getFeedCommInfo().isNeedFollowBtn()) {
			if (forward) {
				return true;
			}
			if ((this.feedData.getCellInterest() != null) || (this.feedData.isSubFeed)) {
				show = true;
			}
		}
		return show;
	}

	/**
	 * The tip key includes the login uin, so each account has its own flag. The tip is shown only
	 * when a follow shell exists and PopupText.consumeShownFlag returns true for that key. One
	 * PopupText is created lazily and reused, dropped 14dp upward from this view.
	 */
	public void showFollowTip() {
		String str = "show_follow_tip_in_feed" + FeedEnv.getLoginUin();
		if ((this.followShell != null) && (PopupText.consumeShownFlag(str))) {
			if (this.popupText == null) {
				this.popupText = new PopupText(getContext());
			}
			this.popupText.showAsDropDownWithOffset(this, 0, -FeedUIHelper.dpToPx(14.0F), 5);
		}
	}

	/**
	 * Only affects the next refresh, onMeasure and onDraw. Already built shells are not rebuilt.
	 */
	public void setIsForward(boolean forward) {
		this.forward = forward;
	}

	public void setPadding(int l, int t, int r, int b) {
		super.setPadding(l, t, r, b);
	}

}
