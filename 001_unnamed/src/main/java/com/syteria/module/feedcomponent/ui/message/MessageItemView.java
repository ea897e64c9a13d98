/*
 * Renders one message feed item as a vertical LinearLayout: a title bar, either a rich-text
 * summary or an emotion image, an optional permission line, a comment list with a "more" link, a
 * photo and a separator. Views are inflated once in the constructor; setViewData then rebinds them
 * for a given feed and position, so one instance can be reused for other rows, and recycle hands
 * the title and comment views their own cleanup. The click and image-load listeners are created
 * once per instance and reach its private state, directly from the nested classes and through the
 * static access methods from the others. The comment fold state survives rebinding the same feed
 * object and is cleared when a different one is bound.
 */
package com.syteria.module.feedcomponent.ui.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.FeedTitleView;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellInterestingMessageEmotion;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;
import com.tencent.component.media.image.ImageProcessor;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;

import mqq.app.MobileQQ;

import unnamed.PhotoLoadListener;
import unnamed.EmotionLoadListener;
import unnamed.EmotionClickListener;
import unnamed.PostLayoutRunnable;
import unnamed.DefaultFeedClickListener;
import unnamed.ContentClickListener;

public class MessageItemView extends LinearLayout implements RecycleableWrapper {
    /**
     * Photo heights scaled from a 640-wide reference to the screen width, set once in the static
     * block. With a 1080 px screen the small height is 300 * 1080 / 640 = 506.25, cast to 506
     * where used, and the large height is 810.
     */
    private static float smallPhotoHeight;
    private static float largePhotoHeight;
    private CellTextView summaryView;
    private TextView permissionView;
    private CellCommentView commentView;
    private TextView moreCommentView;
    private com.syteria.widget.AsyncImageView photoView;
    private com.syteria.widget.AsyncImageView emotionImageView;
    private FeedTitleView titleView;
    /**
     * Comment count up to which the "more" link may be hidden; see setMoreCommentVisible.
     */
    public static final int MAX_SHOWN_COUNT = 10;
    private CellCommentInfo commentInfo;
    /**
     * Result of the last commentView.bindComments call, passed to setMoreCommentVisible as its
     * visible flag.
     */
    private boolean commentsVisible;
    private ViewGroup contentContainer;
    private BusinessFeedData feedData;
    /**
     * Copied from the bound feed's theme in bindPhoto. It is not reset when a theme is null, so it
     * keeps the previous feed's value in that case.
     */
    private boolean optPalette;
    private View separatorView;
    private Handler mainHandler;
    /**
     * Row index of the bound feed, sent with every click reported to the feed listener.
     */
    public int feedPosition;
    private OnFeedElementClickListener feedClickListener;
    private final Context context;
    protected CellCommentInfo.CommentState commentState;
    private ImageProcessor cropProcessor;
    private AsyncImageable.AsyncImageListener photoListener;
    private AsyncImageable.AsyncImageListener emotionListener;
    /**
     * moreCommentsLoaded is refreshed by bindComments from the comment info. commentExpanded is
     * toggled by the "more" link and drives both the comment display mode and the listener code.
     */
    protected boolean photoLoaded = false;
    protected boolean moreCommentsLoaded = false;
    protected boolean commentExpanded = false;
    private View.OnClickListener moreClickListener;
    private TextCellLayout.OnCellClickListener cellClickListener;
    private View.OnClickListener contentClickListener;

    static {
        largePhotoHeight = 480.0F * GlobalEnv.getScreenWidth() / 640.0F;
        smallPhotoHeight = 300.0F * GlobalEnv.getScreenWidth() / 640.0F;
    }

    // Accessors used by the listener classes.
    public static TextView accessMoreCommentView(MessageItemView view) {
        return view.moreCommentView;
    }

    public static CellTextView accessSummaryView(MessageItemView view) {
        return view.summaryView;
    }

    public static BusinessFeedData accessFeedData(MessageItemView view) {
        return view.feedData;
    }

    public static OnFeedElementClickListener accessFeedClickListener(MessageItemView view) {
        return view.feedClickListener;
    }

    public static AsyncImageView accessPhotoView(MessageItemView view) {
        return view.photoView;
    }

    public static void accessSetDefaultClickListener(MessageItemView view) {
        view.setDefaultClickListener();
    }

    public static void accessBindPhoto(MessageItemView view, int photoNum) {
        view.bindPhoto(photoNum);
    }

    public static boolean accessOptPalette(MessageItemView view) {
        return view.optPalette;
    }

    public static AsyncImageView accessEmotionImageView(MessageItemView view) {
        return view.emotionImageView;
    }

    /**
     * The listeners are built before initViews because initViews attaches moreClickListener and
     * photoListener to the inflated views. cropProcessor relies on smallPhotoHeight, which the
     * static block has already computed.
     */
    public MessageItemView(Context context, OnFeedElementClickListener feedClickListener) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        optPalette = false;
        mainHandler = null;
        // Crops loaded images to screen width by the small photo height, with pivot values 0 and
        // 0.68. Only bindPhoto's small-photo case and showLoadingPhoto install it.
        cropProcessor = new SpecifiedSizeCropByPivotProcessor(GlobalEnv.getScreenWidth(), (int) smallPhotoHeight, 0f, 0.68f);
        photoListener = new PhotoLoadListener(this);
        emotionListener = new EmotionLoadListener(this);
        moreClickListener = new MoreCommentClickListener(this);
        cellClickListener = new SummaryCellClickListener(this);
        contentClickListener = new ContentClickListener(this);
        this.context = context;
        this.feedClickListener = feedClickListener;
        // Handler bound to the main thread's looper of the given context.
        mainHandler = new Handler(context.getMainLooper());
        initViews();
    }

    /**
     * Inflates the layout into this view (attachToRoot true) and looks up the child views by
     * resource id. Every later method assumes these lookups succeeded.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1651), this, true);
        titleView = (FeedTitleView) findViewById(FeedResources.getViewId(2199));
        summaryView = (CellTextView) findViewById(FeedResources.getViewId(2195));
        commentView = (CellCommentView) findViewById(FeedResources.getViewId(2205));
        // The comment list is made focusable.
        commentView.setFocusable(true);
        permissionView = (TextView) findViewById(FeedResources.getViewId(2191));
        photoView = (com.syteria.widget.AsyncImageView) findViewById(FeedResources.getViewId(2247));
        contentContainer = (ViewGroup) findViewById(FeedResources.getViewId(2248));
        moreCommentView = (TextView) findViewById(FeedResources.getViewId(2239));
        moreCommentView.setOnClickListener(moreClickListener);
        photoView.setAsyncImageListener(photoListener);
        emotionImageView = (com.syteria.widget.AsyncImageView) findViewById(FeedResources.getViewId(2308));
        separatorView = findViewById(FeedResources.getViewId(2309));
    }

    public void setSeparatorVisible(boolean visible) {
        separatorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        feedClickListener = listener;
    }

    /**
     * Does nothing when either the view or the model is null. The listener is set before the load
     * starts so the load callback reaches EmotionLoadListener.
     */
    private void bindEmotion(com.syteria.widget.AsyncImageView emotion, CellInterestingMessageEmotion emotionModel) {
        if ((emotion == null) || (emotionModel == null)) {
            ;
        } else {
            emotion.setAsyncImageListener(emotionListener);
            emotion.setAsyncImage(emotionModel.mRapidEmotionUrl_b);
        }
    }

    /**
     * Reached only through accessBindPhoto. It reads feedData, so it needs a prior setViewData
     * call. photoNum picks the size: with the theme's palette flag on, 1 or 2 gives the small
     * cropped photo, while 3, or any value with the flag off, gives the large photo with no
     * processor.
     */
    private void bindPhoto(int photoNum) {
        // Clears any previous drawable and processor so a recycled view does not show or crop with
        // the last feed's settings.
        photoView.setImageDrawable(null);
        photoView.setAsyncImageProcessor((ImageProcessor) null);
        // Color.parseColor reads this as ARGB, a partly transparent black overlay over the photo.
        photoView.setForeground(new ColorDrawable(Color.parseColor("#33000000")));
        photoView.setDefaultImage(FeedResources.getDrawableId(592));
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CellTheme theme = feedData.getCellTheme();
        if (theme != null) {
            optPalette = theme.isOptPalette;
        }
        if ((photoNum <= 2) && optPalette) {
            ViewGroup.LayoutParams params = photoView.getLayoutParams();
            if (params != null) {
                params.height = (int) smallPhotoHeight;
                params.width = GlobalEnv.getScreenWidth();
                photoView.setLayoutParams(params);
            }
            photoView.setAsyncImageProcessor(cropProcessor);
        } else {
            ViewGroup.LayoutParams params = photoView.getLayoutParams();
            if (params != null) {
                params.height = (int) largePhotoHeight;
                params.width = GlobalEnv.getScreenWidth();
                photoView.setLayoutParams(params);
            }
        }
        // The image URL is taken from the theme's photo map under key 11. With no theme, no map or
        // no entry, only the default image shows.
        if ((theme != null) && (theme.mapPhotoUrl != null)) {
            PictureUrl pictureUrl = theme.mapPhotoUrl.get(11);
            if (pictureUrl != null) {
                photoView.setAsyncImage(pictureUrl.url);
            }
        }
    }

    /**
     * Placeholder state used for the first item when it shows an emotion. Unlike bindPhoto it
     * clears the foreground, always uses the small cropped size, and sets a local drawable at once
     * instead of loading a URL.
     */
    private void showLoadingPhoto() {
        photoView.setImageDrawable(null);
        photoView.setAsyncImageProcessor((ImageProcessor) null);
        photoView.setForeground(null);
        photoView.setDefaultImage(FeedResources.getDrawableId(592));
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        if (params != null) {
            params.height = (int) smallPhotoHeight;
            params.width = GlobalEnv.getScreenWidth();
            photoView.setLayoutParams(params);
        }
        photoView.setAsyncImageProcessor(cropProcessor);
        photoView.setImageDrawable(getResources().getDrawable(FeedResources.getDrawableId(723)));
    }

    /**
     * Rebinds every part for one feed. isFirst chooses between the centered layout (summary or
     * emotion, with the photo handled afterwards) and the left-aligned layout on a fixed
     * background color. needPermission and needComment switch those sections.
     */
    public void setViewData(BusinessFeedData feedData, int position, CharSequence summary, boolean isFirst, boolean needPermission, boolean needComment) {
        // Resets per-bind state and views first, so nothing from the row this view showed before
        // carries over.
        photoLoaded = false;
        emotionImageView.setVisibility(GONE);
        emotionImageView.setImageDrawable(null);
        contentContainer.setBackgroundResource(FeedResources.getDrawableId(722));
        titleView.reset();
        summaryView.reset();
        commentView.reset();
        emotionImageView.setOnClickListener(contentClickListener);
        feedPosition = position;
        // Compared by reference: binding the same feed object again keeps the expanded or
        // collapsed comments, and any other object starts collapsed.
        if (this.feedData != feedData) {
            commentExpanded = false;
        }
        this.feedData = feedData;
        CellTheme theme = this.feedData.getCellTheme();
        // Commenting also needs the local state to equal 2, while replying only needs either reply
        // permission.
        boolean canComment = feedData.getLocalInfo().canComment() && (feedData.getLocalInfo().realState == 2);
        titleView.setCanComment(canComment);
        boolean canReply = feedData.getLocalInfo().canReply() || feedData.getLocalInfo().canReferReply();
        titleView.setCanReply(canReply);
        titleView.setHasPhoto(false);
        titleView.setHasVideo(false);
        titleView.setFeedData(feedData, false, true);
        titleView.setFeedPos(position, 0);
        titleView.refresh();
        titleView.forceLayout();
        CellInterestingMessageEmotion emotion = feedData.getInterestingMessageEmotion();
        if (isFirst) {
            if (emotion != null) {
                // The centered emotion gets 32 dp of top padding. The other branch aligns it left
                // with 65 dp and gives it its own EmotionClickListener, while here it keeps the
                // content click listener set above.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emotionImageView.getLayoutParams();
                params.gravity = Gravity.CENTER;
                emotionImageView.setLayoutParams(params);
                emotionImageView.setPadding(emotionImageView.getPaddingLeft(), FeedUIHelper.dpToPx(32.0F), emotionImageView.getPaddingRight(), emotionImageView.getPaddingBottom());
                bindEmotion(emotionImageView, emotion);
                emotionImageView.setVisibility(VISIBLE);
                summaryView.setVisibility(GONE);
            } else {
                feedData.getCellSummaryV2();
                // An empty or null summary hides the view and sets empty text. The text color
                // comes from the theme, or black without one.
                boolean isEmpty = TextUtils.isEmpty(summary);
                summaryView.setVisibility(isEmpty ? GONE : VISIBLE);
                if (theme != null) {
                    summaryView.setTextColor(theme.majorForeColor);
                } else {
                    summaryView.setTextColor(Color.BLACK);
                }
                summaryView.setUrlColorRes(Color.parseColor("#295998"));
                summaryView.setRichText(isEmpty ? "" : summary);
                summaryView.setOnClickListener(contentClickListener);
                summaryView.setOnCellClickListener(cellClickListener);
            }
        } else {
            if (emotion != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) emotionImageView.getLayoutParams();
                params.gravity = Gravity.LEFT;
                emotionImageView.setLayoutParams(params);
                emotionImageView.setPadding(emotionImageView.getPaddingLeft(), FeedUIHelper.dpToPx(65.0F), emotionImageView.getPaddingRight(), emotionImageView.getPaddingBottom());
                bindEmotion(emotionImageView, emotion);
                emotionImageView.setVisibility(VISIBLE);
                summaryView.setVisibility(GONE);
                emotionImageView.setOnClickListener(new EmotionClickListener(this, emotion));
            }
            contentContainer.setBackgroundColor(FeedResources.getColor(20));
            titleView.setBackgroundColor(FeedResources.getColor(20));
        }
        // When needPermission is false the permission view is not touched, so it keeps whatever
        // visibility it had before.
        if (needPermission) {
            CellPermissionInfo permissionInfo = feedData.getPermissionInfoV2();
            if (permissionInfo != null) {
                permissionView.setVisibility(VISIBLE);
                Drawable drawable = null;
                // Icon choice: a deep-color theme or no theme gives drawable 593, a light theme
                // gives 594. The icon is sized to a square of AreaManager.ICON_SIZE.
                theme = feedData.getCellTheme();
                if (null != theme) {
                    if (theme.isDeepColor) {
                        drawable = FeedResources.getDrawable(593);
                    } else {
                        drawable = FeedResources.getDrawable(594);
                    }
                } else {
                    drawable = FeedResources.getDrawable(593);
                }
                drawable.setBounds(0, 0, AreaManager.ICON_SIZE, AreaManager.ICON_SIZE);
                permissionView.setCompoundDrawables(drawable, null, null, null);
                permissionView.setText(permissionInfo.permission_info);
                if (theme != null) {
                    permissionView.setTextColor(theme.minorForeColor);
                }
            } else {
                permissionView.setVisibility(GONE);
            }
        }
        if (needComment) {
            // The comment info is stored in the field because bindComments, and later the "more"
            // click, read it from there.
            commentInfo = this.feedData.getCommentInfoV2();
            commentView.setContentDescription(feedData.feedContentReadstr);
            commentView.setFeedPosition(position, 0);
            commentView.setShowGuide(feedData.getLocalInfo().canComment());
            bindComments();
        } else {
            hide(commentView);
            hide(moreCommentView);
        }
        // This runs after the comments are bound. An emotion item gets the placeholder photo; a
        // summary item posts PostLayoutRunnable, which runs once the summary view has been laid
        // out.
        if (isFirst) {
            if (emotion != null) {
                showLoadingPhoto();
            } else {
                summaryView.post(new PostLayoutRunnable(this));
            }
        }
        titleView.setOnFeedElementClickListener(feedClickListener);
        commentView.setOnFeedElementClickListener(feedClickListener);
        contentContainer.setOnClickListener(contentClickListener);
        photoView.forceLayout();
        // forceLayout marks the photo and every direct child for a fresh measure, so sizes cached
        // from the previous bind are not reused. requestLayout then schedules that pass.
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            child.forceLayout();
        }
        requestLayout();
    }

    /**
     * The link is hidden only when there are at most MAX_SHOWN_COUNT comments and the flag is
     * false. For example, false with 5 comments hides it, false with 12 shows it, and true always
     * shows it.
     */
    public void setMoreCommentVisible(boolean visible, int commentNum) {
        if ((commentNum <= MAX_SHOWN_COUNT) && !visible) {
            hide(moreCommentView);
        } else
            show(moreCommentView);
    }

    /**
     * With no comment info both the list and the link are hidden, and commentState and
     * moreCommentsLoaded keep their old values. Otherwise the list is bound in mode 258 when
     * expanded and 257 when collapsed. While expanded the link visibility is left as it was, so
     * the "more" link stays available to collapse the list again.
     */
    private void bindComments() {
        boolean showImageInComment = feedData.isFeedCommentInsertImage();
        if (commentInfo != null) {
            commentState = commentInfo.commentState;
            moreCommentsLoaded = commentInfo.moreCommentHasLoaded > 0;
            commentsVisible = commentView.bindComments(commentInfo, commentState, commentExpanded ? 258 : 257,
                    showImageInComment);
            commentView.forceLayout();
            if (!commentExpanded) {
                setMoreCommentVisible(commentsVisible, commentInfo.num);
            }
            show(commentView);
        } else {
            hide(commentView);
            hide(moreCommentView);
        }
    }

    /**
     * Ignores a null view and skips setVisibility when the view already has the wanted mode.
     */
    protected static void setVisibilityIfChanged(int mode, View view) {
        if (null != view) {
            if (view.getVisibility() != mode) {
                view.setVisibility(mode);
            }
        }
    }

    protected static void show(View view) {
        setVisibilityIfChanged(View.VISIBLE, view);
    }

    protected static void hide(View view) {
        setVisibilityIfChanged(View.GONE, view);
    }

    /**
     * Forwards recycling to the title and comment views, which hold their own bound state. The
     * null checks cover a view whose lookups failed.
     */
    @Override
    public void recycle() {
        if (null != titleView) {
            titleView.recycle();
        }

        if (null != commentView) {
            commentView.recycle();
        }
    }

    /**
     * Installs a DefaultFeedClickListener only when no listener was given, so a listener from the
     * constructor or setOnFeedElementClickListener is never replaced.
     */
    private void setDefaultClickListener() {
        if (feedClickListener == null) {
            feedClickListener = new DefaultFeedClickListener(this);
        }
    }

    /**
     * The "more" link under the comments (the same view id the feed's comment fold uses): it
     * switches between the expanded and the collapsed list, rebinds the comments and tells the
     * feed listener as a more-comment click: 1 expanded with all comments loaded, 0 expanded with
     * more still to load, 2 collapsed.
     */
    static class MoreCommentClickListener implements View.OnClickListener {
        final MessageItemView itemView;

        MoreCommentClickListener(MessageItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View view) {
            MessageItemView item = this.itemView;
            if (item.feedData == null) {
                return;
            }
            // The state flips before rebinding, so bindComments picks the display mode for the new
            // state and refreshes moreCommentsLoaded before the code below reads it.
            item.commentExpanded = !item.commentExpanded;
            item.bindComments();
            if (item.feedClickListener != null) {
                int what = !item.commentExpanded ? 2 : (item.moreCommentsLoaded ? 1 : 0);
                item.feedClickListener.onClick(view, FeedElement.MORE_COMMENT, item.feedPosition, Integer.valueOf(what));
            }
        }
    }

    /**
     * Taps on the cells of the summary text: a nickname opens that user (its uin), a link is
     * handed on as a link, any other cell counts as a tap on the feed's content. A long press is
     * offered to the feed listener for the content.
     */
    static class SummaryCellClickListener implements TextCellLayout.OnCellClickListener {
        final MessageItemView itemView;

        SummaryCellClickListener(MessageItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onCellClick(TextCell cell, View view) {
            MessageItemView item = this.itemView;
            OnFeedElementClickListener listener = item.feedClickListener;
            // With no feed listener or no cell the tap is dropped.
            if (listener == null || cell == null) {
                return;
            }
            if (cell instanceof UserNameCell) {
                listener.onClick(view, FeedElement.USER_NICKNAME, item.feedPosition, ((UserNameCell) cell).getUin());
            } else if (cell instanceof UrlCell) {
                UrlCell url = (UrlCell) cell;
                listener.onClick(view, FeedElement.URL, item.feedPosition, new ClickedLink(url.getUrl(), url.post, item.feedPosition));
            } else {
                listener.onClick(view, FeedElement.CONTENT, item.feedPosition, item.feedData);
            }
        }

        @Override
        public boolean onCellOperate(View view, CellTextView.OnTextOperater operater) {
            MessageItemView item = this.itemView;
            // Returns false when no feed listener is set.
            return item.feedClickListener != null
                    && item.feedClickListener.onLongClick(FeedElement.CONTENT, item.feedData, view, operater);
        }
    }
}
