/*
 * Draws a feed item's praise section: a praise icon followed by up to two rows of round user
 * avatars, or a single count line when no users are given but the count is positive. setData picks
 * the display state, caps how many avatars show, and fills an insertion-ordered map from uin to
 * drawable with the loader's results. drawContent walks that map row by row and adds a round count
 * label when more people praised than avatars are shown. Touch handling maps a press to a slot
 * rectangle, highlights it through selectedIndex and reports a click to the shell on release;
 * getClickedData turns that selection into a click record.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.component.media.image.processor.OvalProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PraiseAvatarLoadListener;

public class PraiseAvatarsArea extends SubArea implements RecycleableWrapper {
    private static final String TAG = "PraiseAvatarsArea";
    private static final int STATE_EMPTY = 0;
    private static final int STATE_AVATARS = 1;
    private static final int STATE_COUNT_ONLY = 2;
    private static final int MAX_ROWS = 2;
    private static final OvalProcessor ovalProcessor = new OvalProcessor();
    private static final Drawable defaultAvatar;
    /**
     * Left offset of the praise icon (8dp in pixels); it is also the left edge of the first avatar
     * hit rectangle.
     */
    private static final int countLeft = FeedUIHelper.dpToPx(8F);
    /**
     * Avatars per row, read once in the static block; columns times MAX_ROWS bounds how many
     * avatars and hit slots exist.
     */
    private static final int columns;
    private static final int iconWidth;
    private static final int verticalGap;
    /**
     * Icon offset plus icon width plus a 9dp gap; drawing shifts the canvas here before it places
     * avatars or text.
     */
    private static final int firstAvatarX;
    private static final int firstAvatarY = 0;
    private static final int avatarStep;
    private static final int rowStep;

    private static final int avatarSize;

    private static final int iconOffsetY;
    private static final int halfAvatarSize;
    /**
     * Circle bounds 1.5px smaller than the avatar, used for both the border ring and the selection
     * overlay.
     */
    private static final RectF avatarBounds;
    private static final Paint borderPaint;
    private static final Paint selectedPaint;
    private static final float avatarRadius;
    private static final Paint countPaint;
    private static final float countX;
    private static final Paint praisePaint;
    /**
     * Half of the 1.5px border stroke, so the ring drawn at this offset stays inside the avatar
     * square.
     */
    private static final float strokeOffset;
    /**
     * One hit rectangle per possible slot over MAX_ROWS rows, in area coordinates; they are built
     * once in the static block.
     */
    private static final Rect avatarRects[];
    /**
     * Shared by all instances; it gives load tags to users from sources 2 and 4 whose uin is zero.
     */
    private static int idCounter;
    /**
     * Keyed by uin in users' order; users with the same uin collapse into one entry, so its size
     * can be less than avatarCount.
     */
    private final Map avatarMap = Collections.synchronizedMap(new LinkedHashMap());
    private ImageLoader.ImageLoadListener imageListener;
    private List users;
    /**
     * Scratch list holding one row's drawables while drawAvatars runs; it is cleared before and
     * after each row.
     */
    private List rowBuffer;
    private int maxHeight;
    private int avatarCount;
    private int displayState;
    private int measuredWidth;
    private int praiseCount;
    private float touchX;
    private float touchY;
    /**
     * Pressed slot or -1; a value equal to avatarMap.size() means the overflow count label.
     */
    private int selectedIndex;

    public static Drawable getDefaultAvatar(){
        return defaultAvatar;
    }

    /**
     * Returns the instance's live map, so changes through it show up in the next draw.
     */
    public static Map getAvatarMap(PraiseAvatarsArea area){
        return area.avatarMap;
    }

    public PraiseAvatarsArea() {
        maxHeight = GlobalEnv.getScreenWidth();
        avatarCount = 0;
        rowBuffer = new ArrayList(columns);
        imageListener = new PraiseAvatarLoadListener(this);
        selectedIndex = -1;
        praiseCount = 0;
        displayState = STATE_EMPTY;
        users = new ArrayList();
        areaType = 36;
    }

    /**
     * The paints are static, so new colours apply to every instance on its next draw.
     */
    public static void refreshColors() {
        borderPaint.setColor(FeedResources.getColor(8));
        countPaint.setColor(FeedResources.getColor(9));
        praisePaint.setColor(AreaManager.sColorMinor);
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        // In avatar state the icon is centred on the first row through iconOffsetY. The translate
        // lets the row code draw from the origin, and save/restore keeps it from leaking. Returns
        // true in every state, including empty, where nothing is drawn.
        switch (displayState) {
            case STATE_AVATARS:
                drawIcon(canvas, iconOffsetY);
                canvas.save();
                canvas.translate(firstAvatarX, firstAvatarY);
                drawAvatars(canvas);
                canvas.restore();
                break;
            case STATE_COUNT_ONLY:
                drawIcon(canvas, 0);
                canvas.save();
                canvas.translate(firstAvatarX, firstAvatarY);
                drawPraiseText(canvas);
                canvas.restore();
                break;
            default:
                return true;
        }
        return true;
    }

    /**
     * Example with columns 4 and praiseCount 20: with 8 avatars, indices 3 and 7 end rows, and the
     * full last row puts the label below it as slot 8. With 5 avatars, the label follows the
     * single avatar in row two.
     */
    private void drawAvatars(Canvas canvas) {
        rowBuffer.clear();
        boolean hasMoreAvatars = hasMoreAvatars();
        int row = 0;
        int index = 0;
        for (Iterator iterator = avatarMap.values().iterator(); iterator.hasNext(); index++) {
            Drawable drawable = (Drawable) iterator.next();
            boolean isRowEnd = index != 0 && (index + 1) % columns == 0;
            boolean isLast = !iterator.hasNext();
            // Bounds are reset on each draw because the shared default drawable can back many
            // entries.
            drawable.setBounds(0, 0, avatarSize, avatarSize);
            rowBuffer.add(drawable);
            if (isRowEnd || isLast) {
                int firstIdxInRow = row * columns;
                // Overflow label in the same row when the last row has a free slot, or on a row of
                // its own below a full last row.
                boolean showCountLabelAtCenter = isLast && hasMoreAvatars && rowBuffer.size() < columns;
                boolean showCountLabelAtSide = isLast && hasMoreAvatars && rowBuffer.size() == columns;
                drawAvatarRow(canvas, rowBuffer, firstIdxInRow, avatarStep, showCountLabelAtCenter);
                if (showCountLabelAtSide) {
                    canvas.save();
                    canvas.translate(0.0F, rowStep);
                    // index + 1 is the slot after the last avatar, which matches the overflow
                    // selection index used by touch handling.
                    drawCountLabel(canvas, index + 1);
                    canvas.restore();
                    rowBuffer.clear();
                    return;
                }
                row++;
                rowBuffer.clear();
                // Moves down only between rows; drawContent restores the canvas afterwards.
                if (isRowEnd && !isLast)
                    canvas.translate(0.0F, rowStep);
            }
        }
    }

    private boolean hasMoreAvatars() {
        return praiseCount > avatarCount;
    }

    /**
     * idx carries the global slot number so the selected avatar gets the grey overlay. After the
     * loop it is the slot right after the row, where the label goes. save/restore undo the
     * horizontal steps.
     */
    private void drawAvatarRow(Canvas canvas, List list, int firstIdxInRow, int step, boolean showCountLabel) {
        canvas.save();
        int idx = firstIdxInRow;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); idx++) {
            Drawable drawable = (Drawable) iterator.next();
            drawable.draw(canvas);
            if (idx == selectedIndex)
                canvas.drawArc(avatarBounds, 0.0F, 360F, false, selectedPaint);
            canvas.translate(step, 0.0F);
        }

        if (showCountLabel)
            drawCountLabel(canvas, idx);
        canvas.restore();
    }

    /**
     * Values of 10000 and up become round(n/10000) capped at 999 plus "w" at 10sp, values of 1000
     * and up become round(n/1000) plus "k" at 10sp, and smaller values stay plain at 12sp.
     * Examples: 25600 gives "3w", 1499 gives "1k", 9600 gives "10k".
     */
    private void drawCountLabel(Canvas canvas, int i) {
        String s;
        int j;
        drawAvatarBorder(canvas, i);
        j = praiseCount;
        int k;
        try {
            if (j >= 10000) {
                k = Math.round((float) j / 10000F);
                if (k > 999)
                    k = 999;
                s = k + "w";
                k = 10;
            } else {
                if (j >= 1000) {
                    s = Math.round((float) j / 1000F) + "k";
                    k = 10;
                } else {
                    s = String.valueOf(j);
                    k = 12;
                }
            }
        } catch (Exception e) {
            // Any exception while formatting falls back to "0" at 12sp.
            s = "0";
            k = 12;
        }
        j = GlobalEnv.spToPx(k);
        countPaint.setTextSize(j);
        Paint.FontMetrics fontmetrics = countPaint.getFontMetrics();
        // Baseline equals radius + (-ascent - descent) / 2, which centres the glyph box on the
        // circle. Example: ascent -30, descent 8, radius 40 gives 32 + 19 = 51, and the box centre
        // is 51 - 11 = 40.
        float f = avatarRadius - fontmetrics.descent;
        float f1 = f + (-fontmetrics.ascent + fontmetrics.descent) / 2.0F;
        canvas.drawText(s, countX, f1, countPaint);
        return;
    }

    private void drawAvatarBorder(Canvas canvas, int i) {
        canvas.save();
        canvas.translate(strokeOffset, strokeOffset);
        canvas.drawArc(avatarBounds, 0.0F, 360F, false, borderPaint);
        // The label slot gets the same grey overlay as a selected avatar.
        if (i == selectedIndex)
                canvas.drawArc(avatarBounds, 0.0F, 360F, false, selectedPaint);
        canvas.restore();
    }

    private void drawPraiseText(Canvas canvas) {
        String s = getPraiseText();
        // extraPaint is set only together with extraText, so custom text uses its own colour and
        // size. The baseline sits at half the avatar height, to the right of the icon.
        canvas.drawText(s, 0.0F, halfAvatarSize, extraPaint != null ? extraPaint : praisePaint);
    }

    /**
     * Whether the praise icon is drawn before the avatars, and a text shown in place of the
     * praise count line (with its colour and size in sp); a null text keeps the count line.
     */
    private boolean showPraiseIcon = true;
    private String extraText;
    private Paint extraPaint;

    public void setShowPraiseIcon(boolean show) {
        this.showPraiseIcon = show;
    }

    /**
     * The paint copies praisePaint, so the text size stays the praise size unless textSizeSp is
     * positive; a null text drops the paint and the count line returns.
     */
    public void setExtraText(String text, int color, int textSizeSp) {
        this.extraText = text;
        if (text == null) {
            this.extraPaint = null;
            return;
        }
        this.extraPaint = new Paint(praisePaint);
        this.extraPaint.setColor(color);
        if (textSizeSp > 0) {
            this.extraPaint.setTextSize(GlobalEnv.spToPx(textSizeSp));
        }
    }

    /** The line shown when only the count shows: the extra text, or "N人觉得很赞". */
    public String getPraiseText() {
        return extraText != null ? extraText : praiseCount + "人觉得很赞";
    }

    /** Same as setData: the users who praised and how many did in all. */
    public void setPraiseUsers(List users, int count) {
        setData(users, count);
    }

    private void drawIcon(Canvas canvas, int i) {
        // Hiding the icon leaves firstAvatarX unchanged, so its space stays reserved.
        if (!showPraiseIcon) {
            return;
        }
        canvas.save();
        canvas.translate(countLeft, i);
        AreaManager.praiseIcon.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getAreaWidth() {
        return measuredWidth;
    }

    @Override
    public int getContentHeight() {
        return maxHeight;
    }

    @Override
    public void measure(int i, int j) {
        switch (displayState) {
            case STATE_EMPTY:
                measuredWidth = 0;
                break;
            case STATE_AVATARS:
                int k = (int) Math.ceil((float) users.size() * 1.0F / (float) columns);
                if (hasMoreAvatars() && users.size() % columns == 0 && k < MAX_ROWS)
                    k++;
                int l = avatarSize * Math.min(k, MAX_ROWS) + verticalGap * (Math.min(k, MAX_ROWS) - 1);
                measuredWidth = l;
                break;
            case STATE_COUNT_ONLY:
                measuredWidth = iconWidth;
                break;
            default:
                return;
        }
        return;
    }

    private void updateDisplayState() {
        // Users take priority: a non-empty list shows avatars whatever the count.
        if (users.size() != 0)
            displayState = STATE_AVATARS;
        else
        if (praiseCount > 0)
            displayState = STATE_COUNT_ONLY;
        else
        displayState = STATE_EMPTY;
    }

    /**
     * A null list becomes empty and forces the count to zero, which makes the area empty.
     */
    public void setData(List list, int count) {
        users = list;
        if (users == null) {
            users = Collections.emptyList();
            praiseCount = 0;
        } else {
            praiseCount = count;
        }
        updateDisplayState();
        int size = users.size();
        avatarCount = clampAvatarCount(size, praiseCount);
        avatarMap.clear();
        for (int i = 0; i < avatarCount && i < size; i++) {
            User user = (User) users.get(i);
            long uin = user.uin;
            // The default is put first so the entry takes its place in order; the later put of the
            // loaded drawable keeps that position.
            avatarMap.put(Long.valueOf(uin), defaultAvatar);
            Drawable drawable = null;
            // Sources 0 and 1 load the uin's avatar URL only for a positive uin. Sources 2 and 4
            // load the user's logo, tagged by uin or a fresh id. Source 3 and unknown sources keep
            // the default.
            switch (user.from) {
                case 0:
                case 1:
                    if (uin > 0L)
                        drawable = loadAvatar(uin);
                    break;
                case 2:
                    drawable = loadAvatarImage(user.logo, uin != 0L ? uin : (long) nextId());
                    break;
                case 3:
                default:
                    drawable = null;
                    break;
                case 4:
                    drawable = loadAvatarImage(user.logo, uin != 0L ? uin : (long) nextId());
                    break;

            }
            // A null loader result keeps the default avatar.
            if (drawable == null)
                drawable = defaultAvatar;
            avatarMap.put(Long.valueOf(uin), drawable);
        }
    }

    /**
     * The cap is columns * MAX_ROWS. The full grid shows only when both users and count equal the
     * cap; otherwise reaching the cap leaves one slot for the label. Example with columns 4: 8
     * users and count 8 give 8; 8 users and count 9 give 7; 10 users give 7; 5 give 5.
     */
    private int clampAvatarCount(int i, int j) {
        if (columns * MAX_ROWS == j && columns * MAX_ROWS == i)
            return columns * MAX_ROWS;
        if (i >= columns * MAX_ROWS)
            return columns * MAX_ROWS - 1;
        else
            return i;
    }

    private Drawable loadAvatar(long l) {
        String s = FeedEnv.getAvatarUrl(Long.valueOf(l));
        return loadAvatarImage(s, l);
    }

    /**
     * The tag identifies the avatar, the image is clipped to avatar size and kept in the memory
     * cache, and the result or later updates reach imageListener.
     */
    private Drawable loadAvatarImage(String s, long l) {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.tag = l;
        options.processor = ovalProcessor;
        options.clipWidth = avatarSize;
        options.clipHeight = avatarSize;
        options.useMemoryCache = true;
        return ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(s, imageListener, options);
    }

    private static int nextId() {
        // Pre-increment, so after the static block sets 1 the first id given out is 2.
        idCounter = idCounter + 1;
        return idCounter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean ignored) {
        if (displayState == STATE_EMPTY)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // In count-only state, a down with y between 0 and measuredWidth is claimed without a
            // selection so the later up can fire the click.
            if (displayState == STATE_COUNT_ONLY && isTouchInCountArea(event.getY()))
                return true;
            selectedIndex = -1;
            touchX = event.getX();
            touchY = event.getY();
            // Candidate slots are the shown avatars plus one for the overflow label, capped by the
            // rectangle count. Example: 7 avatars with overflow give 8.
            int i = Math.min(avatarRects.length, avatarMap.size() + (hasMoreAvatars() ? 1 : 0));
            for (int j = 0; j < i; j++) {
                if (!isTouchOnAvatar(touchX, touchY, j))
                    continue;
                selectedIndex = j;
                invalidate();
                break;
            }

            // The event is consumed only when a slot was hit, so other handlers see misses.
            return selectedIndex != -1;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (displayState == STATE_COUNT_ONLY && isTouchInCountArea(event.getY()))
                return true;
            if (selectedIndex != -1) {
                // Sliding off the pressed slot drops the selection and stops consuming the
                // gesture.
                if (!isTouchOnAvatar(event.getX(), event.getY(), selectedIndex)) {
                    resetTouch();
                    return false;
                } else {
                    return true;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (displayState == STATE_COUNT_ONLY && isTouchInCountArea(event.getY())) {
                if (shell != null)
                    shell.onAreaClick(this, null);
                resetTouch();
                return true;
            }
            // An avatar click fires only if the release is still inside the pressed slot; the
            // selection is read through getClickedData.
            if (selectedIndex != -1)
                if (!isTouchOnAvatar(event.getX(), event.getY(), selectedIndex)) {
                    resetTouch();
                    return false;
                } else {
                    if (shell != null)
                        shell.onAreaClick(this, null);
                    resetTouch();
                    return true;
                }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == 4)
            resetTouch();
        return false;
    }

    @Override
    public PraiseAvatarsAreaClickInfo getClickedData() {
        PraiseAvatarsAreaClickInfo clickInfo = null;
        if (displayState == STATE_AVATARS) {
            // The label slot maps to an overflow record with index -1. Any other selection,
            // including -1, is passed on as is; the empty state yields null.
            if (hasMoreAvatars() && selectedIndex == avatarMap.size())
                clickInfo = new PraiseAvatarsAreaClickInfo(users, praiseCount, -1, true);
            else
                clickInfo = new PraiseAvatarsAreaClickInfo(users, praiseCount, selectedIndex, false);
        } else if (displayState == STATE_COUNT_ONLY)
            clickInfo = new PraiseAvatarsAreaClickInfo(users, praiseCount, -1, true);
        return clickInfo;
    }

    private boolean isTouchOnAvatar(float f, float f1, int i) {
        // Negative indices and null slots count as misses.
        if (i < 0 || i > avatarRects.length)
            return false;
        Rect rect = avatarRects[i];
        if (rect == null)
            return false;
        else
            return rect.contains((int) f, (int) f1);
    }

    private boolean isTouchInCountArea(float f) {
        // Tests only y, against the width that measure computed.
        return 0.0F < f && f < (float) measuredWidth;
    }

    @Override
    public void recycle() {
    }

    @Override
    public void resetTouch() {
        touchX = -1F;
        touchY = -1F;
        selectedIndex = -1;
        // Invalidates so any highlight disappears on the next draw.
        invalidate();
    }

    static {
        // Runs once at class load and reads the AvatarArea and AreaManager statics at that moment.
        defaultAvatar = AvatarArea.defaultAvatar;
        columns = AdapterConst.UI.praiseAvatarColumns;
        iconWidth = AreaManager.praiseIcon.getBounds().width();

        verticalGap = FeedUIHelper.dpToPx(7F);

        firstAvatarX = FeedUIHelper.dpToPx(9F) + (countLeft + iconWidth);
        // avatarSize is assigned inside this expression, and rowStep, the bounds, radius and
        // rectangles below all depend on it, so it must stay first.
        avatarStep = FeedUIHelper.dpToPx(7F) + (avatarSize = AdapterConst.UI.praiseAvatarSize);

        rowStep = avatarSize + verticalGap;
        // Sizes the shared default drawable that every instance draws.
        defaultAvatar.setBounds(0, 0, avatarSize, avatarSize);
        iconOffsetY = (avatarSize - iconWidth) / 2;
        halfAvatarSize = avatarSize / 2;
        avatarBounds = new RectF(0.0F, 0.0F, (float) avatarSize - 1.5F, (float) avatarSize - 1.5F);
        borderPaint = new Paint(1);
        borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5F);
        borderPaint.setColor(FeedResources.getColor(8));
        selectedPaint = new Paint(1);
        selectedPaint.setStyle(android.graphics.Paint.Style.FILL);
        selectedPaint.setColor(Color.parseColor("#80808080"));
        avatarRadius = (float) avatarSize / 2.0F;
        countPaint = new Paint(1 | 128);
        countPaint.setColor(FeedResources.getColor(9));
        countPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        countX = avatarRadius;
        praisePaint = new Paint(1 | 128);
        praisePaint.setColor(AreaManager.sColorMinor);
        praisePaint.setTextSize(GlobalEnv.spToPx(AreaManager.praiseTextSize));
        strokeOffset = 0.75F;
        avatarRects = new Rect[columns * MAX_ROWS];
        for (int j = 0; j < avatarRects.length; j++) {
            // Slot j sits in column j % columns and row j / columns. Each rectangle starts at the
            // icon's right edge and spans a full step, so gaps count as hits. Example with columns
            // 4: j 5 is column 1, row 1.
            int i = countLeft + iconWidth + (j % columns) * avatarStep;
            int k = (j / columns) * rowStep;
            avatarRects[j] = new Rect(i, k, i + avatarStep, k + rowStep);
        }

        idCounter = 1;
    }

    /**
     * Click record: index is the pressed avatar, and overflow with index -1 means the count label
     * or count line was pressed.
     */
    public static class PraiseAvatarsAreaClickInfo {
       public int index = -1;
       public boolean overflow = false;
       public List users;
       public int count;

       public PraiseAvatarsAreaClickInfo(List users, int count, int index, boolean overflow) {
          this.users = users;
          this.count = count;
          this.index = index;
          this.overflow = overflow;
       }
    }
}
