/*
 * Draws one row of a recommended-friends list straight onto a host view's canvas and routes taps
 * on its parts. The constructor fixes the row's size and paints. setData builds pooled shells for
 * three parts (avatar, nickname region, add button) at computed offsets, except for the entry row
 * or a feed with no recommendation item. draw paints the avatar through its shell and paints the
 * name, reason and button itself, from the friend state in the feed's item. Taps are found with
 * getAreaAt, and clicks flow through one shared area click listener; refresh and redraw only ask
 * the host to draw again.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellRecommItem;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import java.util.ArrayList;

import unnamed.RecommFriendsListAreaClickListener;

/**
 * One row of the vertical list of recommended friends (FeedVerticalRecommendFriendsList): the
 * friend's avatar (area type 48), nickname and reason (49) and an add button (51); or, as the
 * last row of the last page (type 54), the entry to the page of people one may know. The row is
 * drawn straight onto the list's canvas; clicks on its parts go to the feed element listener
 * through RecommFriendsListAreaClickListener.
 */
public class FeedRecommendFriendsListItemArea extends SubArea {
    public static final int TYPE_ITEM = 53;
    public static final int TYPE_MORE = 54;
    public static final int AREA_AVATAR = 48;
    public static final int AREA_NICKNAME = 49;
    public static final int AREA_ADD_BUTTON = 51;

    /** Height of a row. */
    public static final int ITEM_HEIGHT = FeedUIHelper.dpToPx(64.0F);
    /**
     * Row layout uses 12dp padding at the edges and between parts, a 44dp avatar, and a 56 by 28dp
     * add button.
     */
    private static final int PADDING = FeedUIHelper.dpToPx(12.0F);
    private static final int AVATAR_SIZE = FeedUIHelper.dpToPx(44.0F);
    private static final int BUTTON_WIDTH = FeedUIHelper.dpToPx(56.0F);
    private static final int BUTTON_HEIGHT = FeedUIHelper.dpToPx(28.0F);

    /** Draw states: 0 nothing bound yet, 1 bound, 2 drawn again after a change. */
    public static final int STATE_NONE = 0;
    public static final int STATE_BOUND = 1;
    public static final int STATE_REFRESHED = 2;

    /** The feed element listeners (the two names of the one listener the list hands down). */
    public OnFeedElementClickListener elementClickListener;
    public OnFeedElementClickListener clickListener;
    /** The recommended friend's feed; cardView is the same object under the name of the card. */
    public BusinessFeedData feedData;
    public BusinessFeedData cardView;

    /**
     * Holds the positioned parts of the current bind, in the order avatar, nickname, add button.
     * They are recycled on each bind and on release.
     */
    private final ArrayList<SubAreaShell> shells = new ArrayList<SubAreaShell>();
    /**
     * One click listener is shared by all parts; it is created with this row so it can reach the
     * row's feed and listeners.
     */
    private final SubAreaShell.OnAreaClickListener areaClickListener = new RecommFriendsListAreaClickListener(this);
    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint descPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;
    private View hostView;
    /**
     * True for the entry row. It is set from the type at construction and set again by every bind.
     */
    private boolean moreArea;
    private int page;
    private int position;
    private int state = STATE_NONE;
    /**
     * setData sets both states to bound and refresh sets drawState to refreshed; the static
     * setters let other classes change them.
     */
    private int drawState = STATE_NONE;
    private FeedRecommendFriendsAvatarArea avatarArea;
    private HitArea nameArea;
    private HitArea buttonArea;

    public FeedRecommendFriendsListItemArea(int type) {
        this.areaType = type;
        this.moreArea = type == TYPE_MORE;
        // Every row is one screen width wide and 64dp high. Only type 54 makes the entry row at
        // construction.
        this.height = ITEM_HEIGHT;
        this.width = GlobalEnv.getScreenWidth();
        this.namePaint.setTextSize(FeedUIHelper.dpToPx(15.0F));
        this.namePaint.setColor(Color.BLACK);
        this.descPaint.setTextSize(FeedUIHelper.dpToPx(12.0F));
        this.descPaint.setColor(Color.GRAY);
        this.buttonPaint.setStyle(Paint.Style.STROKE);
        this.buttonPaint.setStrokeWidth(FeedUIHelper.dpToPx(1.0F));
    }

    /** A plain hit region of the row (nickname, add button) with a type code and a size. */
    private static class HitArea extends SubArea {
        /**
         * HitArea draws nothing; it only gives a part a size and a type for hit testing and click
         * routing.
         */
        HitArea(int type, int width, int height) {
            this.areaType = type;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean intercepted) {
            // A click is reported on the up event, through the shell, to its area click listener.
            // Returning true for every action keeps the whole gesture on this part.
            if (event.getAction() == MotionEvent.ACTION_UP && shell != null) {
                shell.onAreaClick(this, null);
            }
            return true;
        }
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        this.elementClickListener = listener;
        this.clickListener = listener;
    }

    /** The page of the list and the row on it. */
    public void setPosition(int page, int position) {
        this.page = page;
        this.position = position;
    }

    public int getPage() {
        return this.page;
    }

    public int getPosition() {
        return this.position;
    }

    /** Binds the row: a friend's feed, or (isMore) the entry row, which has no feed. */
    public void setData(Context context, boolean isMore, BusinessFeedData feed, View host) {
        this.context = context;
        this.hostView = host;
        this.moreArea = isMore;
        this.feedData = feed;
        this.cardView = feed;
        // Old shells are recycled before new ones are built, so parts of the previous friend never
        // stay hittable.
        SubAreaShell.recycleAll(this.shells);
        // Parts are built only for a friend row whose feed has a recommendation item. The entry
        // row, or a feed without an item, has no parts, so getAreaAt returns null for it. The
        // avatar is bound only when the item has user info.
        if (!isMore && feed != null && feed.getRecommItem() != null) {
            CellRecommItem item = feed.getRecommItem();
            this.avatarArea = new FeedRecommendFriendsAvatarArea(AREA_AVATAR);
            this.avatarArea.setSize(AVATAR_SIZE);
            if (item.userInfo != null) {
                this.avatarArea.bindUser(item.userInfo, true);
            }
            // The nickname part gets the width left after four paddings (left edge, after avatar,
            // before button, right edge), the avatar and the button. At 3px per dp on a 1080px
            // screen that is 1080 - 144 - 132 - 168 = 636px.
            this.nameArea = new HitArea(AREA_NICKNAME, this.width - 4 * PADDING - AVATAR_SIZE - BUTTON_WIDTH, ITEM_HEIGHT);
            this.buttonArea = new HitArea(AREA_ADD_BUTTON, BUTTON_WIDTH, BUTTON_HEIGHT);
            int left = PADDING;
            // The avatar is centred in height ((64 - 44) / 2 = 10dp from the top), and the
            // nickname part spans the full height after it. The button is right-aligned 12dp from
            // the edge and centred ((64 - 28) / 2 = 18dp).
            addShell(this.avatarArea, left, (ITEM_HEIGHT - AVATAR_SIZE) / 2);
            left += AVATAR_SIZE + PADDING;
            addShell(this.nameArea, left, 0);
            addShell(this.buttonArea, this.width - PADDING - BUTTON_WIDTH, (ITEM_HEIGHT - BUTTON_HEIGHT) / 2);
        }
        this.state = STATE_BOUND;
        this.drawState = STATE_BOUND;
    }

    private void addShell(SubArea area, int left, int top) {
        // Each part is wrapped in a pooled shell at its offset in the row, told which host view it
        // draws into, and given the shared click listener.
        SubAreaShell shell = SubAreaShell.obtain(area);
        shell.setLeft(left);
        shell.setTop(top);
        shell.setHostView(this.hostView);
        shell.setOnAreaClickListener(this.areaClickListener);
        this.shells.add(shell);
    }

    public boolean isMoreArea() {
        return this.moreArea;
    }

    public BusinessFeedData getFeedData() {
        return this.feedData;
    }

    /** The recommended friend's uin, or -1 when the row has none. */
    public long getUin() {
        // Any missing link from feed to item to user info gives -1 instead of an exception.
        if (this.feedData == null || this.feedData.getRecommItem() == null || this.feedData.getRecommItem().userInfo == null) {
            return -1L;
        }
        return this.feedData.getRecommItem().userInfo.uin;
    }

    public long getUserUin() {
        return getUin();
    }

    /** The part of the row at the point (row coordinates), or null. */
    public SubAreaShell getAreaAt(float x, float y) {
        // Right and bottom edges are exclusive. Shells are checked in the order avatar, nickname,
        // button, and the first that contains the point is returned.
        for (SubAreaShell shell : this.shells) {
            if (x >= shell.getLeft() && x < shell.getRight() && y >= shell.getTop() && y < shell.getBottom()) {
                return shell;
            }
        }
        return null;
    }

    @Override
    public boolean draw(Canvas canvas, Paint paint) {
        // The entry row draws only its centred text, and both branches return false. A baseline at
        // (64dp + text size) / 2 sits the text roughly in the middle of the row.
        if (this.moreArea) {
            String text = "查看更多可能认识的人";
            float tw = this.namePaint.measureText(text);
            canvas.drawText(text, (this.width - tw) / 2f, (ITEM_HEIGHT + this.namePaint.getTextSize()) / 2f, this.namePaint);
            return false;
        }
        // Only the avatar draws through its shell. Nickname, reason and button are painted here
        // directly, at their shells' positions.
        for (SubAreaShell shell : this.shells) {
            if (shell.getArea() == this.avatarArea) {
                shell.drawAt(canvas, paint, shell.getLeft(), shell.getTop());
            }
        }
        CellRecommItem item = this.feedData == null ? null : this.feedData.getRecommItem();
        if (item != null && this.nameArea != null) {
            SubAreaShell nameShell = findShell(this.nameArea);
            float left = nameShell == null ? 0 : nameShell.getLeft();
            int textWidth = this.nameArea.getWidth();
            String name = item.userInfo == null || item.userInfo.nickName == null ? "" : item.userInfo.nickName;
            // The reason depends on the friend state: the after-click text once the user is a
            // friend, otherwise the before-click text. The item's content is the fallback when the
            // chosen text is empty.
            String desc = item.isFriend ? item.descriptionAfterClick : item.descriptionBeforeClick;
            if (TextUtils.isEmpty(desc)) {
                desc = item.content;
            }
            // The name's baseline sits 2dp above the row's middle, and the reason's baseline one
            // reason text size plus 4dp below it. Both are cut with an ellipsis to the nickname
            // part's width.
            float nameBase = ITEM_HEIGHT / 2f - FeedUIHelper.dpToPx(2.0F);
            canvas.drawText(TextUtils.ellipsize(name, this.namePaint, textWidth, TextUtils.TruncateAt.END).toString(), left, nameBase, this.namePaint);
            if (!TextUtils.isEmpty(desc)) {
                canvas.drawText(TextUtils.ellipsize(desc, this.descPaint, textWidth, TextUtils.TruncateAt.END).toString(),
                        left, nameBase + this.descPaint.getTextSize() + FeedUIHelper.dpToPx(4.0F), this.descPaint);
            }
            SubAreaShell buttonShell = findShell(this.buttonArea);
            if (buttonShell != null) {
                RectF r = new RectF(buttonShell.getLeft(), buttonShell.getTop(), buttonShell.getRight(), buttonShell.getBottom());
                // The button outline is gray for a friend and blue otherwise. descPaint takes the
                // same colour for the label and is set back to gray afterwards, so later reasons
                // stay gray.
                this.buttonPaint.setColor(item.isFriend ? Color.GRAY : Color.rgb(0x12, 0xb7, 0xf5));
                canvas.drawRoundRect(r, FeedUIHelper.dpToPx(3.0F), FeedUIHelper.dpToPx(3.0F), this.buttonPaint);
                String label = item.isFriend ? "已添加" : "加好友";
                this.descPaint.setColor(this.buttonPaint.getColor());
                float lw = this.descPaint.measureText(label);
                // Adding a third of the text size to the centre roughly centres the label
                // vertically on its baseline.
                canvas.drawText(label, r.centerX() - lw / 2f, r.centerY() + this.descPaint.getTextSize() / 3f, this.descPaint);
                this.descPaint.setColor(Color.GRAY);
            }
        }
        return false;
    }

    private SubAreaShell findShell(SubArea area) {
        for (SubAreaShell shell : this.shells) {
            if (shell.getArea() == area) {
                return shell;
            }
        }
        return null;
    }

    /** The friend state may have changed (added as friend): draw the row again. */
    public void refresh() {
        // postInvalidate asks the host to redraw on its UI thread, so refresh can be called from
        // another thread. With no host bound, nothing is redrawn.
        this.drawState = STATE_REFRESHED;
        redraw();
    }

    public void redraw() {
        if (this.hostView != null) {
            this.hostView.postInvalidate();
        }
    }

    public void releaseResources() {
        // Recycles the shells and drops the parts. The bound feed and the host view stay until the
        // next setData.
        SubAreaShell.recycleAll(this.shells);
        this.avatarArea = null;
        this.nameArea = null;
        this.buttonArea = null;
    }

    @Override
    public void release() {
        releaseResources();
        super.release();
    }

    /**
     * These static accessors let other classes read a row's host view and context and set its two
     * states.
     */
    public static View getHostView(FeedRecommendFriendsListItemArea area) {
        return area.hostView;
    }

    public static View getAreaView(FeedRecommendFriendsListItemArea area) {
        return area.hostView;
    }

    public static Context getContext(FeedRecommendFriendsListItemArea area) {
        // Before any bind, the context falls back to the global one from GlobalEnv.
        return area.context != null ? area.context : GlobalEnv.getContext();
    }

    public static void setState(FeedRecommendFriendsListItemArea area, int state) {
        area.state = state;
    }

    public static void setDrawState(FeedRecommendFriendsListItemArea area, int state) {
        area.drawState = state;
    }
}
