/*
 * A recyclable feed item that inflates its own layout, looks up the avatar and a set of ViewStubs,
 * and builds each sub-part lazily the first time its getter is called. Some parts are inflated
 * from a stub and others are built in code with this view as host. Every getter hands the new part
 * the current feed position and click listener. setFeedPosition and setOnFeedElementClickListener
 * push later changes only into parts that already exist. reset clears each created part's used
 * flag, and updateVisibility then shows only parts marked used, so the binding in between decides
 * what appears.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.widget.AvatarImageView;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import unnamed.FriendFeedAvatarClickListener;
import unnamed.FriendFeedAvatarLongClickListener;
import com.syteria.R;

public class FriendFeedView extends LinearLayout implements Recycleable {
	/**
	 * Keys for View.setTag(int, Object); setFeedPosition stores the position on the avatar under
	 * TAG_KEY_FEED_POSITION.
	 */
	public static final int TAG_KEY_FEED_POSITION = 2131495255;
	public static final int TAG_KEY_FEED_ELEMENT_TYPE = 2131495256;

	/** view **/
	private Context context;
	private AvatarImageView avatarView;
	private View bottomBar;
	private View actionBar;
	private View footerView;
	private ViewStub forwardStub;
	private ViewStub operationStub;
	private ViewStub titleStub;
	private ViewStub referStub;
	private ViewStub recommHeaderStub;
	private ViewStub followStub;
	private ViewStub appDownloadStub;
	private ViewStub commentHeadStub;
	private ViewStub commentBodyStub;
	private ViewStub commentFootStub;
	private ViewStub commentExtraStub;
	private ViewStub commentTailStub;

	/** composite view **/
	private FeedComment commentView;
	private FeedForward forwardView;
	private FeedLeftThumb leftThumbView;
	private FeedOperation operationView;
	private FeedTitle titleView;
	private FeedRefer referView;
	private RecommFeedHeader recommHeaderView;
	private FeedActionFollow followView;
	private FeedActionAppDownload appDownloadView;
	private FeedContent contentView;
	
	/** click listener **/
	private OnFeedElementClickListener clickListener;

	/** The element click listener the view was given, for the listeners of its parts. */
	public static OnFeedElementClickListener getClickListener(FriendFeedView view) {
		return view.clickListener;
	}

	public BusinessFeedData feedData;
	private int feedPosition;
	public long exposeTime = 0;



	public FriendFeedView(Context context) {
		super(context);
		this.context = context;

		// Inflates the item layout and attaches it to this view, so the findViewById lookups below
		// search inside it.
		LayoutInflater.from(context).inflate(R.layout.qz_feed_item, this);

		avatarView = (AvatarImageView) findViewById(R.id.avatar);
		bottomBar = findViewById(R.id.feed_content_bar);
		actionBar = findViewById(R.id.feed_bar_action);
		footerView = findViewById(R.id.footer);
		forwardStub = (ViewStub) findViewById(R.id.comment_head);
		// Each stub stays a placeholder until its getter inflates it. A ViewStub can be inflated
		// only once, so every getter checks its cached view first.
		operationStub = (ViewStub) findViewById(R.id.operation);
		titleStub = (ViewStub) findViewById(R.id.title);
		referStub = (ViewStub) findViewById(R.id.refer);
		recommHeaderStub = (ViewStub) findViewById(R.id.recomm_header);
		followStub = (ViewStub) findViewById(R.id.follow);
		appDownloadStub = (ViewStub) findViewById(R.id.app_download);
		commentHeadStub = (ViewStub) findViewById(R.id.comment_head);
		commentBodyStub = (ViewStub) findViewById(R.id.comment_list);
		commentFootStub = (ViewStub) findViewById(R.id.comment_summary);
		commentExtraStub = (ViewStub) findViewById(R.id.comment_warn_ly);
		commentTailStub = (ViewStub) findViewById(R.id.comment_input);

		// Together with getDrawingCache returning null, no drawing cache bitmap is kept for this
		// item.
		setDrawingCacheEnabled(false);
	}

	/**
	 * Parts like this one are built in code with this view as host, not inflated from a stub.
	 * Position and listener are set at creation because the two setters below only reach parts
	 * that already exist.
	 */
	public FeedForward getForwardView() {
		if (forwardView == null) {
			forwardView = new FeedForward(this.context, this);
			forwardView.setPosition(feedPosition);
			forwardView.setOnFeedElementClickListener(clickListener);
		}
		return forwardView;
	}

	public FeedLeftThumb getLeftThumbView() {
		if (leftThumbView == null) {
			leftThumbView = new FeedLeftThumb(this.context, this);
			leftThumbView.setPosition(feedPosition);
			leftThumbView.setOnFeedElementClickListener(this.clickListener);
		}
		return leftThumbView;
	}

	public FeedOperation getOperationView() {
		if (operationView == null) {
			// A second inflate of the same stub throws IllegalStateException, and the null check
			// prevents it. The cast assumes the stub's layout root is a FeedOperation.
			operationView = (FeedOperation) operationStub.inflate();
			operationView.setFeedPosition(feedPosition);
			operationView.setOnFeedElementClickListener(clickListener);
		}
		return operationView;
	}

	public FeedContent getContentView() {
		if (contentView == null) {
			contentView = new FeedContent(context, this);
			contentView.setPosition(feedPosition);
			contentView.setOnFeedElementClickListener(clickListener);
		}

		return contentView;
	}

	public FeedComment getCommentView() {
		if (commentView == null) {
			// All five comment stubs are inflated, and their returned views discarded, before
			// FeedComment is built on this host; the null check keeps this to a single pass.
			commentHeadStub.inflate();
			commentBodyStub.inflate();
			commentFootStub.inflate();
			commentExtraStub.inflate();
			commentTailStub.inflate();
			commentView = new FeedComment(com.syteria.feed.ui.comment.AreaLayoutParams.getDefaultParams(), this.context, this);
			commentView.setPosition(feedPosition);
			commentView.setOnFeedElementClickListener(clickListener);
		}
		return commentView;
	}

	public FeedTitle getTitleView() {
		if (titleView == null) {
			titleView = (FeedTitle) titleStub.inflate();
			titleView.setFeedPosition(feedPosition);
			titleView.setOnFeedElementClickListener(clickListener);
		}

		return titleView;
	}

	public FeedRefer getReferView() {
		// Like the other getters, this one passes the feed position at creation. Later changes
		// reach it through setFeedPosition.
		if (referView == null) {
			referView = (FeedRefer) referStub.inflate();
			referView.setFeedPosition(feedPosition);
			referView.setOnFeedElementClickListener(clickListener);
		}
		return referView;
	}

	public RecommFeedHeader getRecommHeaderView() {
		if (recommHeaderView == null) {
			recommHeaderView = (RecommFeedHeader) recommHeaderStub.inflate();
			recommHeaderView.setFeedPosition(feedPosition);
			recommHeaderView.setOnFeedElementClickListener(clickListener);
		}
		return recommHeaderView;
	}

	public FeedActionFollow getFollowView() {
		if (followView == null) {
			followView = (FeedActionFollow) followStub.inflate();
			followView.setFeedPosition(feedPosition);
			followView.setOnFeedElementClickListener(clickListener);
		}
		return followView;
	}

	public FeedActionAppDownload getAppDownloadView() {
		if (appDownloadView == null) {
			appDownloadView = (FeedActionAppDownload) appDownloadStub.inflate();
			appDownloadView.setFeedPosition(feedPosition);
			appDownloadView.setOnFeedElementClickListener(clickListener);
		}
		return appDownloadView;
	}

	/**
	 * Keeps the listener for parts created later and passes it to each part created so far; a null
	 * listener is passed on unchanged.
	 */
	public void setOnFeedElementClickListener(OnFeedElementClickListener l) {
		this.clickListener = l;
		if (titleView != null) {
			titleView.setOnFeedElementClickListener(l);
		}

		if (contentView != null) {
			contentView.setOnFeedElementClickListener(l);
		}

		if (commentView != null) {
			commentView.setOnFeedElementClickListener(l);
		}

		if (forwardView != null) {
			forwardView.setOnFeedElementClickListener(l);
		}
		
		if(operationView != null) {
			operationView.setOnFeedElementClickListener(l);
		}

		if (leftThumbView != null) {
			leftThumbView.setOnFeedElementClickListener(l);

		}

		if(referView != null){
			referView.setOnFeedElementClickListener(l);
		}
		
		if(recommHeaderView != null) {
			recommHeaderView.setOnFeedElementClickListener(this.clickListener);
		}
		if(followView != null) {
			followView.setOnFeedElementClickListener(this.clickListener);
		}
		if(appDownloadView != null) {
			appDownloadView.setOnFeedElementClickListener(this.clickListener);
		}

		if (avatarView != null) {
			// Each call replaces the avatar's click and long-click handlers with new wrappers
			// bound to this view and the given listener.
			avatarView.setOnClickListener(new FriendFeedAvatarClickListener(this, l));
			avatarView.setOnLongClickListener(new FriendFeedAvatarLongClickListener(this, l));
		}
	}
	
	/**
	 * Clears the used flag on every created part so the next binding starts with nothing in use.
	 * Only the comment, content, forward and left-thumb parts also get reset().
	 */
	public void reset() {
		if (commentView != null) {
			commentView.setUsed(false);
			commentView.reset();
		}

		if (contentView != null) {
			contentView.setUsed(false);
			contentView.reset();
		}

		if (forwardView != null) {
			forwardView.setUsed(false);
			forwardView.reset();
		}
		
		if(operationView != null) {
			operationView.setUsed(false);
		}
		
		if(titleView != null) {
			titleView.setUsed(false);
		}

		if (leftThumbView != null) {
			leftThumbView.setUsed(false);
			leftThumbView.reset();
		}
		
		if(referView != null){
			referView.setUsed(false);
		}
		
		if(recommHeaderView != null) {
			recommHeaderView.setUsed(false);
		}
		
		if(followView != null) {
			followView.setUsed(false);
		}
		
		if(appDownloadView != null) {
			appDownloadView.setUsed(false);
		}
	
	}
	

	/**
	 * Composite parts apply their own visibility. Inflated parts become VISIBLE when marked used
	 * and GONE otherwise, so unused ones take no layout space. This is meant to run after binding,
	 * because reset clears every used flag.
	 */
	public void updateVisibility() {
		if (commentView != null) {
			commentView.updateVisibility();
		}

		if (contentView != null) {
			contentView.updateVisibility();
		}

		if (forwardView != null) {
			forwardView.updateVisibility();
		}

		if(operationView != null) {
			if(!operationView.isUsed()) {
				operationView.setVisibility(View.GONE);
			}else {
				operationView.setVisibility(View.VISIBLE);
			}
		}
		
		if(titleView != null) {
			if(!titleView.isUsed()) {
				titleView.setVisibility(View.GONE);
			}else {
				titleView.setVisibility(View.VISIBLE);
			}
		}

		if (leftThumbView != null) {
			leftThumbView.updateVisibility();
		}
		
		if(referView != null) {
			if(!referView.isUsed()) {
				referView.setVisibility(View.GONE);
			}else {
				referView.setVisibility(View.VISIBLE);
			}
		}

		if(recommHeaderView != null) {
			recommHeaderView.setVisibility(recommHeaderView.isUsed() ? VISIBLE : GONE);
		}
		
		if (followView != null) {
			followView.setVisibility(followView.isUsed() ? VISIBLE : GONE);
		}
		
		if (appDownloadView != null) {
			appDownloadView.setVisibility(appDownloadView.isUsed() ? VISIBLE : GONE);
		}

	}

	/**
	 * Keeps the position for parts created later and updates each part created so far.
	 */
	public void setFeedPosition(int position) {
		this.feedPosition = position;
		if (titleView != null) {
			titleView.setFeedPosition(position);
		}
		if (contentView != null) {
			contentView.setPosition(position);
		}

		if (commentView != null) {
			commentView.setPosition(position);
		}

		if (forwardView != null) {
			forwardView.setPosition(position);
		}

		if(operationView != null) {
			operationView.setFeedPosition(position);
		}

		if (leftThumbView != null) {
			leftThumbView.setPosition(position);
		}
		
		if(referView != null){
			referView.setFeedPosition(position);
		} 
	
		if(recommHeaderView != null) {
			recommHeaderView.setFeedPosition(position);
		}
		
		if (appDownloadView != null) {
			appDownloadView.setFeedPosition(position);
		}
		
		if (followView != null) {
			followView.setFeedPosition(position);
		}

		// Uses the avatar without a null check and relies on the constructor's lookup.
		avatarView.setTag(TAG_KEY_FEED_POSITION, position);

	}

	public int getFeedPosition() {
		return feedPosition;
	}

	/**
	 * user and its uin must be non-null, because uin is unboxed. The uin is stored as a tag under
	 * the R.id.avatar key.
	 */
	public void bindAvatar(User user, boolean isGlobal) {
		Long uin = user.uin;
		avatarView.setTag(R.id.avatar, uin.longValue());

		if (isGlobal) {
			// Types 0 and 1 load by uin, or load the default avatar when uin is 0 or negative.
			// Types 2 and 4 load from the URL in remark. Any other type leaves the avatar as it
			// was. Example: type 1 with uin 0 loads the default avatar.
			switch (user.userType) {
			case 0:
			case 1:
				if (uin > 0L) {
					avatarView.loadAvatarByUin(uin.longValue());
				} else {
					avatarView.loadDefaultAvatar();
				}

				break;
			case 2:
				avatarView.loadAvatarByUrl(user.remark);
				break;
			case 4:
				avatarView.loadAvatarByUrl(user.remark);
				break;

			default:
				break;
			}
		} else {
			// A non-global bind shows the default avatar whatever the user type.
			avatarView.loadDefaultAvatar();
		}

		// Sets the accessibility text. The logged-in user gets the "me" string, and anyone else
		// gets the nickname followed by a fixed suffix.
		if (user.uin == LoginData.getInstance().getUin()) {
			avatarView.setContentDescription(BaseApplication.getContext().getText(R.string.setting_mime_me));
		} else {
			avatarView.setContentDescription(user.nickName + "的头像");
		}
	}

	/**
	 * Returns null whatever autoScale is, so callers never receive a cached bitmap of this item.
	 */
	@Override
	public Bitmap getDrawingCache(boolean autoScale) {
		return null;
	}

	/**
	 * The mask is positive, so the test is true when any of the three bits is set. Example: 0x0C &
	 * 0x1C = 0x0C gives true, and 0x23 & 0x1C = 0 gives false.
	 */
	public boolean hasTypeFlag(int type) {
		// any of the feed type bits 0x04, 0x08 and 0x10
		return ((type & 0x1c) > 0);
	}

	/**
	 * Returns false for a null feed or a feed type with none of the flag bits. Otherwise it
	 * returns true when exposeDuration minus exposeTime exceeds the configured threshold.
	 */
	public boolean isExposed(BusinessFeedData feed, long exposeTime, long exposeDuration, int count) {
		if (feed != null && hasTypeFlag(feed.getFeedCommInfo().feedsType)) {
			// configured in seconds, compared in milliseconds
			String rflexibly = QzoneConfig.getInstance().getConfig("QZoneSetting", "ADFeedExposeTime", "0.5");
			// 500 ms stays in effect when the config value cannot be parsed as a number.
			double exposeRflexibly = 500;
			try {
				exposeRflexibly = Double.valueOf(rflexibly) * 1000;
			} catch (NumberFormatException e) {
			}
			// Example: config "0.5" gives 500. With exposeTime 1000 and exposeDuration 1600 the
			// difference is 600, so the result is true. A difference of exactly 500 gives false,
			// because the test is strict.
			return (exposeDuration - exposeTime) > exposeRflexibly;
		} else {
			return false;
		}
	}

	/**
	 * Passes recycling to the content, forward, left-thumb and comment parts; stub-inflated parts
	 * are not recycled here.
	 */
	@Override
	public void recycle() {
		if(contentView != null) {
			contentView.recycle();
		}
		if(forwardView != null) {
			forwardView.recycle();
		}
		if(leftThumbView != null) {
			leftThumbView.recycle();
		}
		if(commentView != null) {
			commentView.recycle();
		}
	}
}
