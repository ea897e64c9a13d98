/*
 * Renders a feed item's comment section as a vertical stack of SubAreaShell areas: comment text,
 * comment pictures, replies, an optional "view all" text area and a guide area. bindComments
 * recycles the previous shells and rebuilds areaShells in top-to-bottom order from a
 * CellCommentInfo. onMeasure stacks the shells to give each its top and the view its height.
 * onDraw either draws every shell straight onto the canvas or, when BitmapManager is enabled,
 * pre-renders shells into pooled FeedBitmaps and draws the rest directly. Touches are routed to
 * the shell under the finger, with coordinates shifted into that shell's space.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.FeedUtil;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.CommentViewClickListener;
import unnamed.CommentViewLongClickListener;

public class CellCommentView extends View implements RecycleableWrapper {
    /**
     * Mode values for bindComments; when more comments have been loaded, clampCount caps the
     * visible count at 3 for modeCompact and at 10 for any other mode.
     */
    public static final int modeDefault = 0x101;
    public static final int modeCompact = 0x102;

    public static final String viewAllLabel = "查看全部评论回复";
    
    /**
     * Set during bindComments to the replyNum of the last bound comment that has a reply list;
     * zero when none has one.
     */
    protected int replyCount;
    
    /**
     * Order matters: onMeasure, onDraw, layoutBitmaps and findShellAt all walk this list from the
     * top of the view down.
     */
    private final ArrayList<SubAreaShell> areaShells = new ArrayList();
    private final LinkedList<CommentPicArea> picAreas = new LinkedList();

    private CellCommentInfo commentInfo;
    private SubAreaShell currentShell;
    /**
     * Shell receiving the current touch sequence; it gets cancelTouch when the finger moves onto
     * another shell or off every shell.
     */
    private SubAreaShell touchedShell;
    protected int photoMode;
    
    private FeedTextArea moreTextArea; // 查看全部评论回复
    private GuideCommentArea guideArea; // rapid comment icons
    /**
     * Allocated in initViews only when BitmapManager is enabled, which is also the only case where
     * onDraw takes the bitmap path.
     */
    private ArrayList<FeedBitmap> bitmaps;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    /**
     * Filled by layoutBitmaps and drawn below all bitmap content.
     */
    private ArrayList<SubAreaShell> overflowShells; // areas can't render due to bitmap full
    
    public BusinessFeedData feedData;
    /**
     * Set by recycle; once true, onDraw uses the direct-draw path.
     */
    private boolean destroyed;
    public int feedIndex;
    protected int feedSlot;
    public OnFeedElementClickListener feedClickListener;
    /**
     * When set, comment and reply shells get the smaller 3dp bottom padding instead of dp3_5.
     */
    private boolean passive;
    protected boolean showGuide = true;
    
    private boolean praiseListVisible;
    private boolean redBonusListVisible;
    
    protected int feedOffset;
    private int contentHeight;
    
    /**
     * Set when any overflow shell's drawDirectly returns true; redrawIfNeeded consumes it.
     */
    boolean needsRedraw = false;
    
    /**
     * These listeners hold this view and reach its private state through the static accessors
     * below.
     */
    protected SubAreaShell.OnAreaClickListener areaClickListener = new CommentViewClickListener(this);
    protected SubAreaShell.OnAreaLongClickListener areaLongClickListener = new CommentViewLongClickListener(this);

    // accessors used by the area listeners
    public static SubAreaShell currentShellOf(CellCommentView view) {
        return view.currentShell;
    }

    public static SubAreaShell setCurrentShell(CellCommentView view, SubAreaShell shell) {
        view.currentShell = shell;
        return shell;
    }

    public static CellCommentInfo commentInfoOf(CellCommentView view) {
        return view.commentInfo;
    }

    public CellCommentView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        initViews();
    }

    public CellCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns the guide shell's position and size, or null when no guide shell is bound, such as
     * when showGuide is false.
     */
    public ClickedPoint getClickedPoint() {
        for (SubAreaShell shell : areaShells) {
            if (shell.getArea() == guideArea) {
                return new ClickedPoint(shell.getLeft(), shell.getTop(), 0, 0, shell.getWidth(), shell.getHeight());
            }
        }
        return null;
    }

    private void initViews() {
        setTextSize(AreaManager.sFontSize14Alt);
        guideArea = new GuideCommentArea();
        // The guide and "view all" areas have fixed content, so they are measured once here, at
        // different widths.
        guideArea.onMeasure(AreaManager.sTextWidthNoPadding, 0);
        moreTextArea = new FeedTextArea(27);
        moreTextArea.setTextFromPlain(viewAllLabel, 5);
        moreTextArea.setTextSizePx(AreaManager.sFontSize14Alt);
        moreTextArea.setTextColor(AreaManager.sColorMinor);
        moreTextArea.onMeasure(AreaManager.sTextWidth, 0);
        
        if (BitmapManager.enabled) {
            bitmaps = new ArrayList();
            overflowShells = new ArrayList();
        }
    }

    public void setTextSize(float textSize) {
        // The argument is treated as dp and converted to pixels; the paint is only touched when
        // the size really changes.
        textSize = GlobalEnv.dpToPx(textSize);
        if (textSize != paint.getTextSize()) {
            paint.setTextSize(textSize);
        }
    }

    public void setPhotoMode(int photoMode) {
        this.photoMode = photoMode;
    }

    public void setShowGuide(boolean show) {
        showGuide = show;
    }

    // passes the visibility on to the guide area's rapid comment icon
    public void setRapidIconVisibility(int visibility) {
        guideArea.setState(visibility);
    }

    public void setPraiseListIsVisibility(boolean v) {
        praiseListVisible = v;
    }
    
    public void setRedBonusListIsVisibility(boolean v) {
        redBonusListVisible = v;
    }

    public void setShowDoodleIcon(boolean z) {
        guideArea.setDoodleGuide(z);
    }

    public void setShowRedPocket(boolean z) {
        guideArea.setRedPocketGuide(z);
    }

    public void setEnableRedPocket(boolean z) {
        guideArea.setRedPocketActive(z);
    }

    public void setShowRapidCommentInBox(boolean show) {
        guideArea.setRapidGuide(show);
    }

    /***************************** bind comments ****************************************************/ 
    
    public SubAreaShell getCurrentShell() {
        return currentShell;
    }

    public void setTextSize(int unit, float size) {
        // Unlike the single-argument overload, this one takes any TypedValue unit and falls back
        // to system resources when there is no context.
        Context c = getContext();
        
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        
        float value = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        if (value != paint.getTextSize()) {
            paint.setTextSize(value);
        }
    }

    /**
     * Without moreLoaded the count is returned unchanged. With it the count is capped: compact
     * mode, count 7 gives 3; default mode, count 7 stays 7, and count 12 gives 10.
     */
    static int clampCount(int mode, int count, boolean moreLoaded) {
        int limit;
        if (moreLoaded) {
            limit = (mode == modeCompact) ? 3 : 10;
        } else {
            limit = count;
        }
        return (limit < count) ? limit : count;
    }

    public void setIsPassive(boolean v) {
        passive = v;
    }
    
    protected void setFeedData(BusinessFeedData data) {
        this.feedData = data;
    }

    /**
     * Returns whether a "more" state applies. Only the last displayed comments are bound. Example:
     * 12 comments, num 15, moreLoaded, default mode. FOLDED gives displayed 10, comments 2 to 11,
     * hasMore true. UNFOLD binds all 12, also with hasMore true.
     */
    public boolean bindComments(CellCommentInfo commentInfo, CellCommentInfo.CommentState state, int mode, boolean ignoreMode) {
        this.commentInfo = commentInfo;
        SubAreaShell.recycleAll(areaShells);
        
        Comment comment;
        int total, displayed, remain, totalCount;
        boolean hasMore = false;
        if (commentInfo != null && commentInfo.comments != null) {
            totalCount = commentInfo.comments.size();
        } else {
            totalCount = 0;
        }

        if (commentInfo != null) {
            total = commentInfo.num;
        } else {
            total = 0;
        }
        // A missing or non-positive server count falls back to the size of the loaded list.
        if (total <= 0) {
            total = totalCount;
        }
        displayed = clampCount(mode, totalCount, (commentInfo == null) ? false : (commentInfo.moreCommentHasLoaded > 0));

        // Folded with more than shown keeps the clamped count; unfolded shows every loaded
        // comment. Both cases report hasMore.
        if ((total > displayed) && (CellCommentInfo.CommentState.FOLDED == state)) {
            hasMore = true;
            remain = displayed;
        } else if ((total > displayed) && (CellCommentInfo.CommentState.UNFOLD == state)) {
            remain = totalCount;
            hasMore = true;
        } else {
            remain = totalCount;
        }

        // Both branches leave displayed equal to remain, which sets how many of the last comments
        // the loop binds.
        if ((state == CellCommentInfo.CommentState.FOLDED) && (total > displayed)) {
            hasMore = true;
            displayed = remain;
        } else {
            displayed = remain;
        }
        replyCount = 0;
        // The loop runs only when totalCount is positive, which requires a non-null comment list,
        // so comment is assigned on every pass.
        int i = totalCount - displayed;
        comment = null;
        while (i < totalCount) {
            if (commentInfo != null && commentInfo.comments != null) {
                comment = commentInfo.comments.get(i);
            }

            // add  comment shell
            SubAreaShell commentShell = SubAreaShell.obtain(AreaManager.getInstance().getCommentArea(comment, i, comment.uniqueKey));
            commentShell.setHostView(this);
            
            // Only the first bound comment gets top padding: 0 when the praise or red bonus list
            // is visible above it in compact or fully shown mode, dp2 otherwise in those cases,
            // and dp1 when comments are hidden.
            if (i != (totalCount - displayed)) {
                commentShell.setPaddingTop(0);
            } else if ((mode == modeCompact) || (totalCount == displayed)) {
                if (praiseListVisible || redBonusListVisible) {
                    commentShell.setPaddingTop(0);
                } else {
                    commentShell.setPaddingTop(AreaManager.dp2);
                }
            } else {
                commentShell.setPaddingTop(AreaManager.dp1);
            }
            if (passive) {
                commentShell.setPaddingBottom(AreaManager.dp3);
            } else {
                commentShell.setPaddingBottom(AreaManager.dp3_5);
            }
            
            // Fake comments get null listeners, so their shells ignore clicks and long clicks.
            if (!comment.isFake) {
                commentShell.setOnAreaClickListener(areaClickListener);
                commentShell.setOnAreaLongClickListener(areaLongClickListener);
            } else {
                commentShell.setOnAreaClickListener(null);
                commentShell.setOnAreaLongClickListener(null);
            }
            areaShells.add(commentShell);

            // add picture area if necessary
            if (hasPictures(comment)) {
                CommentPicArea picArea = CommentPicArea.obtain();
                picArea.bindComment(comment, passive);
                SubAreaShell shell = SubAreaShell.obtain(picArea);
                shell.setPaddingBottom((int) (11.0F * GlobalEnv.getDensity()));
                shell.setOnAreaClickListener(areaClickListener);
                shell.setOnAreaLongClickListener(areaLongClickListener);
                shell.setHostView(this);
                areaShells.add(shell);
            }
            
            // add reply areas
            if (comment.replies != null) {
                // A zero replyNum is replaced by the loaded reply count and written back into the
                // Comment model.
                if (comment.replyNum == 0) {
                    comment.replyNum = comment.replies.size();
                }
                // replyCount1 is how many replies stay visible when folded; addReplyShells uses it
                // to pick the last replies.
                int replyCount1 = clampCount(mode, comment.replies.size(), (commentInfo == null) ? false : (commentInfo.moreCommentHasLoaded > 0));
                this.replyCount = comment.replyNum;
                // In compact mode only the first bound comment can add the "view all" shell,
                // placed between that comment and its replies. In default mode hasMore is updated
                // but no shell is added. Once hasMore is true it stays true.
                if (mode == modeCompact) {
                    if (i == (totalCount - displayed)) {
                        hasMore = hasMoreReplies(comment.replyNum, replyCount1, hasMore);
                        if (hasMore) {
                            SubAreaShell shell = SubAreaShell.obtain(moreTextArea);
                            shell.setPaddingBottom(AreaManager.dp5);
                            shell.setHostView(this);
                            shell.setOnAreaClickListener(areaClickListener);
                            areaShells.add(shell);
                        }
                    }
                } else {
                    hasMore = hasMoreReplies(comment.replyNum, replyCount1, hasMore);
                }
                addReplyShells(comment, i, areaShells, replyCount1, state);
            }
            ++i;
        }

        if (showGuide) { // add guide area to show guide icons
            SubAreaShell shell = SubAreaShell.obtain(guideArea);
            // Top padding separates the guide icons from likes, comments or red bonus content
            // above them; without any of these only the bottom gap applies.
            if (FeedUtil.hasLikes(feedData) || FeedUtil.hasComments(feedData) || FeedUtil.hasRedBonus(feedData)) {
                shell.setPaddingTop(AreaManager.dp10);
            }
            shell.setPaddingBottom(AreaManager.dp10);
            shell.setOnAreaClickListener(areaClickListener);
            areaShells.add(shell);
        }
        return hasMore;
    }

    /**
     * Keeps an existing true, or reports more when the reply total exceeds the shown replies, e.g.
     * replyNum 8 with 3 shown gives true.
     */
    private static boolean hasMoreReplies(int total, int displayed, boolean rightViewAllEnabled) {
        return rightViewAllEnabled || (total > displayed);
    }

    private int addReplyShells(Comment comment, int i, ArrayList<SubAreaShell> areaShells2, int replyCount1,
            CellCommentInfo.CommentState state) {
        
        List<Reply> replies = comment.replies;
        int totalCount = 0;
        if (replies != null) {
            totalCount = replies.size();
            // Folded shows the last min(size, replyCount1) replies, otherwise all. Example: 5
            // replies, replyCount1 3, FOLDED gives start index 2, binding replies 2, 3 and 4.
            int displayed = totalCount - ((state != CellCommentInfo.CommentState.FOLDED) ? totalCount : ((totalCount <= replyCount1) ? totalCount : replyCount1));
            for (int j = displayed; j < totalCount; ++j) {
                Reply reply = replies.get(j);
                // Null entries in the reply list are skipped, leaving no gap.
                if (reply != null) {
                    SubAreaShell replyShell = SubAreaShell.obtain(AreaManager.getInstance().getCommentReplyArea(comment, reply, i, j, comment.uniqueKey + "_" + reply.replyId));
                    replyShell.setHostView(this);
                    if (passive) {
                        replyShell.setPaddingBottom((int) (3.0F * GlobalEnv.getDensity()));
                    } else {
                        replyShell.setPaddingBottom(AreaManager.dp3_5);
                    }

                    if (!reply.isFake) {
                        replyShell.setOnAreaClickListener(areaClickListener);
                        replyShell.setOnAreaLongClickListener(areaLongClickListener);
                    } else {
                        replyShell.setOnAreaClickListener(null);
                        replyShell.setOnAreaLongClickListener(null);
                    }
                    areaShells2.add(replyShell);
                }
            }
        }
        // bindComments ignores this return value.
        return totalCount;
    }

    @Override
    protected void onMeasure(int i, int j) {
        // Each shell's top is set to the running sum of heights above it; findShellAt and
        // onTouchEvent depend on these tops.
        int width = getDefaultSize(getSuggestedMinimumWidth(), i);
        this.contentHeight = 0;
        for (SubAreaShell shell : areaShells)  {
            shell.setTop(this.contentHeight);
            this.contentHeight += shell.getHeight();
        }
        setMeasuredDimension(width, this.contentHeight);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int top;

        // Direct path: bitmap caching is off, nothing is bound, or the view was recycled.
        if (!BitmapManager.enabled || (areaShells.size() <= 0) || destroyed) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            for (SubAreaShell shell : areaShells) {
                shell.draw(canvas, paint);
                canvas.translate(0, shell.getHeight());
            }
            canvas.restore();
            return;
        }
        
        // Last frame's bitmaps go back to the pool and the overflow list is emptied, because
        // layoutBitmaps only appends.
        recycleBitmaps();
        needsRedraw = false;
        
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        
        layoutBitmaps(areaShells);
        
        top = 0;
        // srcRect.left, srcRect.top and dstRect.left are never set and stay zero, so each bitmap's
        // used strip is copied at full text width and stacked below the previous one.
        for (FeedBitmap fb : bitmaps) {
            dstRect.right = srcRect.right = AreaManager.sTextWidth;
            srcRect.bottom = fb.usedHeight;
            dstRect.top = top;
            dstRect.bottom = top + fb.usedHeight;
            canvas.drawBitmap(fb.getBitmap(), srcRect, dstRect, null);
            top += fb.usedHeight;
        }
        canvas.translate(0, top);
        
        // Overflow shells draw after all bitmap content, in the order layoutBitmaps added them.
        for (SubAreaShell shell : overflowShells) {
            needsRedraw |= shell.drawDirectly(canvas, paint);
            canvas.translate(0, shell.getHeight());
        }
        
        canvas.restore();
    }

    /**
     * Packs shells in order into pooled bitmaps. After the first shell that cannot be placed,
     * every remaining shell is drawn directly. Expects areaShells to be non-empty, as onDraw
     * checks.
     */
    private void layoutBitmaps(ArrayList<SubAreaShell> shells) {
        boolean lastShell4BottomGap = false;
        int maxBmpHeight;
        int areaStart, areaEnd;
        SubAreaShell bottomShell, shell;
        FeedBitmap fb;

        bottomShell = areaShells.get(areaShells.size() - 1);
        
        // A trailing shell of area type 4 is left out of the bitmaps and drawn directly after
        // everything else.
        lastShell4BottomGap = bottomShell.getAreaType() == 4;
        if (lastShell4BottomGap) {
            maxBmpHeight = getHeight() - bottomShell.getHeight();
        } else {
            maxBmpHeight = getHeight();
        }
        
        // maxBmpHeight shrinks as shells are drawn, so each new bitmap is only as tall as the rest
        // of the content. Example: view height 300 with a 20px type-4 bottom gives 280; after
        // 200px of shells the next request is 80.
        fb = BitmapManager.getInstance().obtainBitmap(maxBmpHeight);
        
        areaStart = 0;
        if (lastShell4BottomGap) {
            areaEnd = areaShells.size() - 1;
        } else {
            areaEnd = areaShells.size();
        }
        shell = areaShells.get(areaStart++);
        boolean bitmapNoEnough = false;
        while (true) {
            if (fb == null) {
                bitmapNoEnough = true;
            }
            // Once the pool runs dry, the current shell and each following one go to
            // overflowShells.
            if (bitmapNoEnough) { // draw directly when no enough bitmap
                overflowShells.add(shell);
                if (areaStart >= areaEnd) {
                    break;
                }
                shell = areaShells.get(areaStart++);

            } else if ((areaStart > 5) && (!FeedEnv.allowManyBitmapSlices())) {
                // too many elements, draw the rest directly
                if (!fb.attached) {
                    BitmapManager.getInstance().recycle(fb);
                }
                bitmapNoEnough = true;
            } else {
                // If a bitmap already holding content is full, a fresh one is tried for the same
                // shell. If even a fresh bitmap is too small, the shell cannot fit, so caching
                // stops.
                if (shell.getHeight() > (fb.getHeight() - fb.usedHeight)) {
                    if (fb.attached) { // current bitmap is full, take a new one
                        fb = BitmapManager.getInstance().obtainBitmap(maxBmpHeight);
                        continue;
                    }
                    // give up, add the overflow part to overflowShells
                    BitmapManager.getInstance().recycle(fb);
                    bitmapNoEnough = true;
                    continue;
                }
                // draw the shell into the bitmap canvas below the used part
                shell.drawTo(fb.getCanvas(), paint, 0, fb.usedHeight);
                maxBmpHeight -= shell.getHeight();
                fb.usedHeight += shell.getHeight();
                // A bitmap joins bitmaps on first use, so bitmaps that end up empty are never
                // drawn.
                if (!fb.attached) {
                    bitmaps.add(fb);
                    fb.attached = true;
                }
                if (areaStart >= areaEnd) {
                    break;
                }
                shell = areaShells.get(areaStart++);
            }
        }
        if (lastShell4BottomGap) {
            overflowShells.add(bottomShell);
        }
    }
    /***************************** bind comments ****************************************************/

    
    
    /***************************** handle touch event ***********************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        // The touched shell is found by its vertical range; the x coordinate plays no part.
        SubAreaShell shell = findShellAt(event.getX(), event.getY());
        if (shell != touchedShell) {
            if (touchedShell != null) {
                touchedShell.cancelTouch();
            }
            touchedShell = shell;
        }
        if (shell != null) {
            MotionEvent event1 = MotionEvent.obtain(event);
            // A copy of the event is shifted up by the shell's top so the shell sees its own
            // coordinates; the copy is recycled and the caller's event is left unchanged.
            event1.offsetLocation(0, shell.getTop() * -1);
            handled = shell.onTouchEvent(event1);
            event1.recycle();
        } else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }
    /***************************** handle touch event ***********************************************/

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Listeners passed here are discarded; long presses are handled per shell through
        // areaLongClickListener.
        ;
    }

    public boolean hasNoComments() {
        // An empty but non-null comment list counts as having comments.
        return (commentInfo == null) || (commentInfo.comments == null);
    }

    private void recycleBitmaps() {
        overflowShells.clear();
        for (FeedBitmap bmp : bitmaps) {
            BitmapManager.getInstance().recycle(bmp);
        }
        bitmaps.clear();
    }

    /**
     * Clears binding and touch state and returns pooled areas; bitmaps and the destroyed flag are
     * left to recycle.
     */
    public void reset() {
        commentInfo = null;
        currentShell = null;
        photoMode = 0;
        replyCount = 0;
        touchedShell = null;
        feedSlot = 0;
        passive = false;
        SubAreaShell.recycleAll(areaShells);
        for (CommentPicArea picArea : picAreas) {
            CommentPicArea.recycle(picArea);
        }
        picAreas.clear();
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        feedClickListener = listener;
    }

    public void setFeedPosition(int index, int slot) {
        feedIndex = index;
        feedSlot = slot;
        // The slot is also stored as a keyed tag on the view.
        setTag(FeedResources.getViewResId(2302), feedSlot);
    }

    /**
     * Finds the first shell whose vertical range contains y.
     */
    private SubAreaShell findShellAt(float x, float y) {
        SubAreaShell shell = null;
        for (SubAreaShell _shell : areaShells) {
            // Both bounds are exclusive, so a y exactly on a shell edge matches no shell and the
            // touch falls through to View handling.
            if ((y > _shell.getTop()) && (y < _shell.getBottom())) {
                shell = _shell;
                break;
            }
        }
        return shell;
    }

    private boolean hasPictures(Comment comment) {
        boolean hasPicUrl = false;
        // attachPictures is checked only when pictures is null or empty.
        if (comment.pictures != null && comment.pictures.size() > 0) {
            hasPicUrl = hasPictureUrl(comment.pictures);
        } else if (comment.attachPictures != null && comment.attachPictures.size() > 0) {
            hasPicUrl = hasPictureUrl(comment.attachPictures);
        }
        return hasPicUrl;
    }

    private boolean hasPictureUrl(ArrayList<PictureItem> photoItems) {
        for (PictureItem pictureItem : photoItems) {
            // A picture counts when its current URL object exists and its url string is non-empty.
            if (pictureItem.getCurrentUrl() != null && !TextUtils.isEmpty(pictureItem.getCurrentUrl().url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean performLongClick() {
        // Gives long-press feedback without calling super, so no View.OnLongClickListener runs,
        // and reports the press as handled.
        sendAccessibilityEvent(2);
        performHapticFeedback(0);
        return true;
    }
    
    /**************************  RecycleableWrapper  impl **************************/
    
    @Override
    public void recycle() {
        // Marks the view so later draws skip the bitmap path, and returns cached bitmaps to the
        // pool.
        destroyed = true;
        if (BitmapManager.enabled) {
            recycleBitmaps();
        }
        touchedShell = null;
    }
    
    public void redrawIfNeeded() {
        // Invalidates once after an overflow shell reported it needs another draw, and clears the
        // flag so repeated calls do nothing.
        if (needsRedraw) {
            needsRedraw = false;
            invalidate();
        }
    }
}
