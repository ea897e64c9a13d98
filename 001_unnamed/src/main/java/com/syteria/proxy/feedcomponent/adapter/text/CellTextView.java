package com.syteria.proxy.feedcomponent.adapter.text;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * A view that shows feed text as cells (names, links, emoticons, plain runs) laid out and drawn by
 * a TextCellLayout. Rich text is parsed into cells; a tap on a clickable cell goes to the cell
 * click listener, a long press to its operate callback with the copy/cancel operater.
 */
public class CellTextView extends View implements TextLayoutBase {
    private static final int MSG_LONG_CLICK = 0;

    public TextCellLayout textLayout;
    public Context context;
    public int textColorLink;
    /** True while the text is highlighted for a long press or its menu. */
    public boolean pressed;
    public TextCell pressedCell;
    /** What the long-press menu does with the text; given to the long click listener. */
    public CellTextView.OnTextOperater textOperater;
    /** Gets long presses on the text (onCellOperate) along with cell clicks. */
    public TextCellLayout.OnCellClickListener longClickListener;
    /** Set while a relayout requested from another thread is being applied. */
    public volatile boolean updating;

    private TextCellLayout.OnCellClickListener cellClickListener;
    private Handler longClickHandler;
    private boolean longClickTrig;
    private boolean parseUrl = true;
    private boolean lineBreakNeeded = true;
    private int maxWidth = -1;
    private int cellTextSize;
    /** The cells last given to the layout; null when it was given plain text. */
    private ArrayList<TextCell> shownCells;

    public CellTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CellTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CellTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        init(context, attrs, defStyle);
    }

    /** Sets the view up once; later calls from subclass constructors change nothing. */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        if (this.textLayout != null) {
            return;
        }
        this.context = context;
        this.textLayout = new TextCellLayout(this);
        this.textOperater = new CellTextView.OnTextOperater() {
            @Override
            public void onCopy() {
                copyToClipboard(textLayout);
                pressed = false;
                postInvalidate();
            }

            @Override
            public void onCancel() {
                pressed = false;
                postInvalidate();
            }
        };
        this.textLayout.setTextOperater(this.textOperater);
        this.longClickHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LONG_CLICK) {
                    onLongPress();
                }
            }
        };
        this.cellTextSize = (int) this.textLayout.getTextSize();
        // A layout may give the text its colour (android:textColor).
        if (attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
            this.textLayout.setTextColor(a.getColor(0, 0));
            a.recycle();
        }
    }

    public static TextCellLayout getTextLayout(CellTextView view) {
        return view.textLayout;
    }

    /** Marks every cell of the list as copyable or not. */
    public static void setCanCopy(ArrayList<TextCell> cells, boolean canCopy) {
        TextCellLayout.setCellsCopyable(cells, canCopy);
    }

    /** Puts the copyable text of the layout on the clipboard. */
    public void copyToClipboard(TextCellLayout layout) {
        String text = layout == null ? null : layout.getTextCanCopy();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public CellTextView.OnTextOperater getOnTextOperater() {
        return this.textOperater;
    }

    // ---- text ----

    /** Parses the text into cells (names, emoticons, links) and shows them. */
    public void setRichText(CharSequence text) {
        setText(parseText(text, true));
    }

    public void setRichText(String text) {
        setRichText((CharSequence) text);
    }

    /** Same as setRichText; with parseUrl false, links stay plain text this time. */
    public void setRichText(String text, boolean parseUrl) {
        boolean saved = this.parseUrl;
        this.parseUrl = parseUrl;
        setRichText((CharSequence) text);
        this.parseUrl = saved;
    }

    /** Rich text in the given text colour, link colour and name colour. */
    public void setRichText(String text, int textColor, int linkColor, int nameColor) {
        this.textLayout.setTextColor(textColor);
        this.textColorLink = linkColor;
        this.textLayout.setLinkColor(linkColor);
        ArrayList<TextCell> cells = parseText(text, true);
        for (TextCell cell : cells) {
            if (cell instanceof UserNameCell) {
                ((UserNameCell) cell).setTextColor(nameColor);
            }
        }
        setText(cells);
    }

    /** The cells of a name or other rich text followed by the given text. */
    public void setmutiRichText(ArrayList<TextCell> prefix, String text) {
        ArrayList<TextCell> cells = new ArrayList<TextCell>();
        if (prefix != null) {
            cells.addAll(prefix);
        }
        cells.addAll(parseText(text, true));
        setText(cells);
    }

    /** Text with emoticons and links parsed, names left as they are. */
    public void setCellText(CharSequence text) {
        setText(parseText(text, false));
    }

    public void setCellText(String text) {
        setCellText((CharSequence) text);
    }

    /** Text already in cell markup, parsed the same way as rich text. */
    public void setParsedText(CharSequence text) {
        setRichText(text);
    }

    /** Text shown as it is, one plain cell. */
    public void setPlainText(CharSequence text) {
        setText(text == null ? "" : text.toString());
    }

    public void setText(CharSequence text) {
        setRichText(text);
    }

    public void setText(String text) {
        this.textLayout.setText(text == null ? "" : text);
        this.shownCells = null;
        afterTextChanged();
    }

    public void setText(TextCell cell) {
        this.textLayout.setCell(cell);
        this.shownCells = new ArrayList<TextCell>();
        if (cell != null) {
            this.shownCells.add(cell);
        }
        afterTextChanged();
    }

    public void setText(ArrayList<TextCell> cells) {
        this.textLayout.setCells(cells == null ? new ArrayList<TextCell>() : cells);
        this.shownCells = cells == null ? new ArrayList<TextCell>() : new ArrayList<TextCell>(cells);
        afterTextChanged();
    }

    /** The cells of a text, parsed as rich text with this view's width and flags. */
    public ArrayList<TextCell> parseCells(String text) {
        return parseText(text, true);
    }

    /**
     * Splits the text into cells. With cellFlag set, at-user markup becomes clickable name
     * cells; links become plain text when url parsing is off.
     */
    public ArrayList<TextCell> parseText(CharSequence text, boolean cellFlag) {
        int width = this.maxWidth > 0 ? this.maxWidth : getResources().getDisplayMetrics().widthPixels;
        ArrayList<TextCell> parsed = TextCellParser.parseCells(this, text, width, cellFlag, false);
        ArrayList<TextCell> cells = new ArrayList<TextCell>(parsed.size());
        for (TextCell cell : parsed) {
            if (!this.parseUrl && cell instanceof UrlCell) {
                cells.add(new TextCell(0, cell.getText()));
            } else if (!this.lineBreakNeeded && cell.getText() != null && cell.canBreak() && cell.getText().indexOf('\n') >= 0) {
                TextCell flat = cell.copy();
                flat.text = cell.getText().replace('\n', ' ');
                cells.add(flat);
            } else {
                cells.add(cell);
            }
        }
        return cells;
    }

    /** Makes the layout measure its cells anew, before a colour or width change is applied. */
    protected void resetTextLayout() {
        this.textLayout.forceRemeasure();
    }

    private void afterTextChanged() {
        this.pressedCell = null;
        requestLayout();
        invalidate();
    }

    /** Drops the text, side drawables and pressed state, for reuse in a list. */
    public void reset() {
        this.textLayout.setCells(new ArrayList<TextCell>());
        this.shownCells = new ArrayList<TextCell>();
        this.textLayout.clearSideDrawables();
        this.textLayout.clearPressed();
        this.pressed = false;
        this.pressedCell = null;
        this.longClickTrig = false;
        requestLayout();
        invalidate();
    }

    /** Lays the current cells out again, after a cell changed its size or picture. */
    public void invalidateCells() {
        this.textLayout.forceRemeasure();
        requestLayout();
        invalidate();
    }

    /** A relayout requested from a handler: the arguments are the cell range that changed. */
    public void updateLayout(int what, int start, int end, int flags) {
        this.updating = true;
        this.textLayout.forceRemeasure();
        requestLayout();
        postInvalidate();
        this.updating = false;
    }

    public int getTextLineCount() {
        return this.textLayout.getLineCount();
    }

    // ---- appearance ----

    public void setTextColor(int color) {
        this.textLayout.setTextColor(color);
        invalidate();
    }

    public void setTextColorLink(int color) {
        this.textColorLink = color;
        this.textLayout.setLinkColor(color);
        invalidate();
    }

    /** Link colour: its callers hand a colour value (FeedResources.getColor), not a resource id. */
    public void setUrlColorRes(int colorRes) {
        setTextColorLink(colorRes);
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public void setTextSize(float size) {
        if (size <= 0) {
            return;
        }
        this.cellTextSize = (int) size;
        this.textLayout.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public int getCellTextSize() {
        return this.cellTextSize;
    }

    public void setTextBold(boolean bold) {
        this.textLayout.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        requestLayout();
        invalidate();
    }

    /** Gravity of the text in the view (Gravity values: 1 centre, 80 bottom). */
    public void setTextGravity(int gravity) {
        this.textLayout.setGravity(gravity);
        invalidate();
    }

    public void setMaxLine(int maxLines) {
        this.textLayout.setMaxLines(maxLines);
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        this.textLayout.setMaxWidth(maxWidth);
        requestLayout();
    }

    /** Space between lines, in pixels. */
    public void setLineSpace(int lineSpace) {
        this.textLayout.setLineSpacing(lineSpace);
        requestLayout();
    }

    /** Whether the pressed background is drawn while the text is touched. */
    public void setDrawBackground(boolean draw) {
        this.textLayout.setDrawPressedBackground(draw);
    }

    /** Whether newlines in parsed text start new lines (false: they become spaces). */
    public void setLineBreakNeeded(boolean needed) {
        this.lineBreakNeeded = needed;
    }

    /** Whether line breaks inside the content are kept when the measured cache is used. */
    public void setLineBreakInContent(boolean lineBreakInContent) {
        this.textLayout.setWordBreak(!lineBreakInContent);
    }

    public void setMeasuredTextCacheEnabled(boolean enabled) {
        this.textLayout.setUseMeasureCache(enabled);
    }

    public void setParseUrl(boolean parseUrl) {
        this.parseUrl = parseUrl;
    }

    /** Adds a drawable after the text; a key already shown is not added twice. */
    public void addSideDrawable(Drawable drawable, int key) {
        this.textLayout.addRightSideDrawable(drawable, key);
        requestLayout();
        invalidate();
    }

    public void clearSideDrawables() {
        this.textLayout.clearSideDrawables();
        requestLayout();
        invalidate();
    }

    public void setDrawablePadding(int padding) {
        this.textLayout.setSideDrawablePadding(padding);
        requestLayout();
    }

    public void setOnSideDrawableClickListener(TextCellLayout.OnSideDrawableClickListener listener) {
        this.textLayout.setOnSideDrawableClickListener(listener);
    }

    public void setOnCellClickListener(TextCellLayout.OnCellClickListener listener) {
        this.cellClickListener = listener;
        this.longClickListener = listener;
    }

    public void setCellClickable(boolean clickable) {
        this.textLayout.setCellClickable(clickable);
    }

    public void setLongclickable(boolean longClickable) {
        this.textLayout.setLongClickable(longClickable);
    }

    // ---- TextLayoutBase ----

    @Override
    public void addCell(TextCell cell) {
        ArrayList<TextCell> cells = new ArrayList<TextCell>();
        String current = this.textLayout.getText();
        if (this.shownCells != null) {
            cells.addAll(this.shownCells);
        } else if (!TextUtils.isEmpty(current)) {
            cells.add(new TextCell(0, current));
        }
        cells.add(cell);
        setText(cells);
    }

    @Override
    public void clearCells() {
        setText(new ArrayList<TextCell>());
    }

    @Override
    public boolean isLongClickTrig() {
        return this.longClickTrig;
    }

    @Override
    public void setLongClickTrig(boolean longClickTrig) {
        this.longClickTrig = longClickTrig;
    }

    @Override
    public void updateLayout() {
        invalidateCells();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onCellClick(TextCell cell) {
        if (cell != null && this.cellClickListener != null) {
            this.cellClickListener.onCellClick(cell, this);
        }
    }

    @Override
    public void postLongClickCheck() {
        this.longClickHandler.removeMessages(MSG_LONG_CLICK);
        this.longClickHandler.sendEmptyMessageDelayed(MSG_LONG_CLICK, ViewConfiguration.getLongPressTimeout());
    }

    private void onLongPress() {
        this.longClickTrig = true;
        this.pressed = true;
        invalidate();
        boolean handled = false;
        if (this.longClickListener != null) {
            handled = this.longClickListener.onCellOperate(this, this.textOperater);
        }
        if (!handled) {
            performLongClick();
        }
    }

    // ---- View ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.textLayout.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        this.textLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int width = this.textLayout.getMeasuredWidth();
        int height = this.textLayout.getMeasuredHeight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textLayout.draw(this, canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean handled = this.textLayout.onTouchEvent(event, this.longClickHandler);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.longClickHandler.removeMessages(MSG_LONG_CLICK);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * What the long-press menu of a text does: copy the text, or close the menu without
     * copying. Both end the highlight.
     */
    public interface OnTextOperater {
        void onCopy();

        void onCancel();
    }
}
