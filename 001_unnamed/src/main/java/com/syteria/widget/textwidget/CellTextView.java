/*
 * Turns text into a list of TextCell objects and hands them to a TextCellLayout, which measures,
 * draws and hit-tests them and calls back into this view through TextLayoutBase. Every content
 * setter ends in setCells, which may turn line breaks into spaces, records the plain text and asks
 * for layout and redraw. Touches go to the layout first; a delayed message on a main-looper
 * Handler turns a held press into a long press, which enters copy mode and offers the text to the
 * cell listener, then the long-click listener, then a copy dialog. The OnTextOperater leaves copy
 * mode after a copy or a dismiss, and static accessors let helper classes read and change the
 * view's private state.
 */
package com.syteria.widget.textwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.widget.util.TextCellHelper;
import com.syteria.widget.util.TextCellLayout;
import com.syteria.widget.util.TextLayoutBase;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that shows rich text as cells (plain text, names, links, emoticons) laid out by a
 * {@link TextCellLayout}: names and links can be tapped, a long press offers to copy the text.
 */
public class CellTextView extends View implements TextLayoutBase {

    /** Message that a long press is due. */
    private static final int MSG_LONG_PRESS = 0;
    /**
     * The long press fires 600 ms after ACTION_DOWN unless ACTION_UP, ACTION_CANCEL, reset or
     * detaching removes the message first.
     */
    private static final long LONG_PRESS_DELAY = 600L;

    private final TextCellLayout textLayout;
    /**
     * Bound to the main looper so onLongPress, which changes view state and shows a dialog, runs
     * on the UI thread whichever thread sends the message.
     */
    private final Handler handler;
    private OnCellClickListener layoutCellClickListener;
    private OnTextLongClickListener textLongClickListener;
    private OnTextOperater textOperater;
    /**
     * The cell last reported by onCellTouched; null when the touch is not on a cell, and
     * onLongPress reads it to decide whether the press still counts.
     */
    private TextCell currentCell;
    /**
     * Set when a long press fires and cleared on ACTION_DOWN and in reset; while it is true, a
     * touch that ends on no cell does not also call performClick.
     */
    private boolean longClickTrig;
    /**
     * Only when true does ACTION_DOWN schedule MSG_LONG_PRESS; the constructor also turns the
     * layout's long click off to match.
     */
    private boolean longClickable = false;
    private boolean textSelected;
    /**
     * Set by updateCell and setImageChanged, cleared at the end of every onDraw.
     */
    private boolean imageChanged;
    /**
     * False by default, so newlines in breakable cells become spaces; a change takes effect only
     * at the next setCells.
     */
    private boolean lineBreakInContent;
    /**
     * setCells fills this with the cells' plain text; setRichText and setPlainText then overwrite
     * it with the raw text they were given, "" for null.
     */
    private String contentText = "";
    /**
     * setCells keeps the list it is given rather than a copy and edits its cells' text in place.
     */
    private ArrayList<TextCell> cells = new ArrayList<TextCell>();

    public CellTextView(Context context) {
        this(context, null);
    }

    public CellTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textLayout = new TextCellLayout(this);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_LONG_PRESS) {
                    onLongPress();
                }
            }
        };
        // The same operator goes to the layout and to the copy dialog; both of its actions clear
        // copy mode through setTextSelected and redraw with postInvalidate, which is usable off
        // the UI thread.
        textOperater = new OnTextOperater() {
            @Override
            public void onCopy() {
                copyText(getCopyText(CellTextView.this));
                setTextSelected(CellTextView.this, false);
                postInvalidate();
            }

            @Override
            public void onDismiss() {
                setTextSelected(CellTextView.this, false);
                postInvalidate();
            }
        };
        textLayout.setTextOperater(textOperater);
        textLayout.setLongClickEnabled(false);
        textLayout.setCellClickable(false);
        // 15sp becomes pixels through the display's scaled density, e.g. 45 px at a scaled density
        // of 3.
        textLayout.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F,
                context.getResources().getDisplayMetrics()));
        textLayout.setNormalColor(0xFF000000);
        textLayout.setHighlightColor(0xFF3E5C86);
        if (attrs != null) {
            String text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            // Only a literal android:text is shown; a value starting with "@" is a resource
            // reference and is skipped, not resolved.
            if (text != null && !text.startsWith("@")) {
                setText(text);
            }
        }
    }

    // ---- statics used by the helpers ----

    public static TextCellLayout getTextLayout(CellTextView view) {
        return view.textLayout;
    }

    /** Marks every cell of the list as copyable or not. */
    public static void setCanCopy(List cells, boolean canCopy) {
        // A null list is a no-op; since the list is raw, elements that are not TextCell are passed
        // over.
        if (cells == null) {
            return;
        }
        for (Object cell : cells) {
            if (cell instanceof TextCell) {
                ((TextCell) cell).setCanCopy(canCopy);
            }
        }
    }

    public static void setTextSelected(CellTextView view, boolean selected) {
        // Keeps the view's flag and the layout's copy mode in step, so both should change only
        // through this method.
        view.textSelected = selected;
        TextCellLayout.setCopyMode(view.textLayout, selected);
    }

    public static boolean isTextSelected(CellTextView view) {
        return view.textSelected;
    }

    public static OnTextLongClickListener getOnTextLongClickListener(CellTextView view) {
        return view.textLongClickListener;
    }

    public static String getContentText(CellTextView view) {
        // Reads the layout's text of the current cells, not the contentText field.
        return view.textLayout.getCellsText();
    }

    public static String getCopyText(CellTextView view) {
        return view.textLayout.getCopyableText();
    }

    public static Context getHostContext(CellTextView view) {
        return view.getContext();
    }

    public static void setImageChanged(CellTextView view, boolean changed) {
        view.imageChanged = changed;
    }

    public static TextCell getCurrentCell(CellTextView view) {
        return view.currentCell;
    }

    public static void setCurrentCell(CellTextView view, TextCell cell) {
        view.currentCell = cell;
    }

    public static void resetCurrentCell(CellTextView view) {
        view.currentCell = null;
    }

    // ---- content ----

    /** Parses rich text (names, links, emoticons) into cells and shows them. */
    public void setRichText(String text) {
        // setCells runs first because it overwrites contentText with the cells' plain text; this
        // order leaves the raw text as contentText.
        setCells(parseCells(text));
        contentText = text == null ? "" : text;
    }

    public void setRichText(CharSequence text) {
        setRichText(text == null ? null : text.toString());
    }

    /** Same as setRichText: the text is parsed into cells. */
    public void setCellText(CharSequence text) {
        setRichText(text == null ? null : text.toString());
    }

    public void setContentText(CharSequence text) {
        setRichText(text == null ? null : text.toString());
    }

    /** Shows the text as it is, without looking for names, links or emoticons. */
    public void setPlainText(CharSequence text) {
        ArrayList<TextCell> list = new ArrayList<TextCell>();
        // Null or empty text gives an empty cell list, so nothing is drawn.
        if (!TextUtils.isEmpty(text)) {
            list.add(new TextCell(TextCell.TYPE_TEXT, text.toString()));
        }
        setCells(list);
        contentText = text == null ? "" : text.toString();
    }

    public void setDisplayText(String text) {
        setRichText(text);
    }

    public String getDisplayText() {
        return textLayout.getCellsText();
    }

    public void setText(CharSequence text) {
        setRichText(text == null ? null : text.toString());
    }

    public void setText(String text) {
        setRichText(text);
    }

    public void setText(TextCell cell) {
        ArrayList<TextCell> list = new ArrayList<TextCell>(1);
        if (cell != null) {
            list.add(cell);
        }
        setCells(list);
    }

    public void setText(ArrayList cells) {
        // The list is used as it is and must hold TextCell objects, since setCells casts it
        // without checks.
        setCells(cells);
    }

    /** A name cell before the text, e.g. "name: comment". */
    public void setUserNameRichText(TextCell userCell, String text) {
        ArrayList<TextCell> list = new ArrayList<TextCell>();
        if (userCell != null) {
            list.add(userCell);
        }
        list.addAll(parseCells(text));
        setCells(list);
    }

    @SuppressWarnings("unchecked")
    private void setCells(ArrayList list) {
        // A null list becomes a fresh empty one, so the layout never receives null.
        cells = list == null ? new ArrayList<TextCell>() : (ArrayList<TextCell>) list;
        if (!lineBreakInContent) {
            for (TextCell cell : cells) {
                // Only cells whose canBreak() is true are rewritten; e.g. "a\nb" becomes "a b", so
                // any wrapping comes from width alone.
                if (cell != null && cell.canBreak() && cell.text != null && cell.text.indexOf('\n') >= 0) {
                    cell.text = cell.text.replace('\n', ' ');
                }
            }
        }
        contentText = TextCellLayout.getPlainText(cells);
        // The layout gets the new cells before requestLayout, because measuring reads them;
        // invalidate then redraws.
        textLayout.setCells(cells);
        requestLayout();
        invalidate();
    }

    public String getText() {
        return textLayout.getCellsText();
    }

    public ArrayList getCells() {
        return cells;
    }

    /** Splits rich text into cells as this view would show it. */
    public ArrayList parseCells(String text) {
        // The available width is passed so the helper can fit cells to it; what the two flags
        // select is decided in TextCellHelper.
        return TextCellHelper.parseCellsCached(this, text, getCellParseWidth(), true, false);
    }

    public ArrayList parseText(CharSequence text) {
        return parseCells(text == null ? null : text.toString());
    }

    public List buildCells(String text) {
        return parseCells(text);
    }

    private int getCellParseWidth() {
        // Before the first layout the width is 0, so the helper's MIN_WIDTH is used; e.g. a 300 px
        // view with 16 px padding on each side gives 268.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : TextCellHelper.MIN_WIDTH;
    }

    /** Re-lays out one changed cell (e.g. an image that arrived) and redraws. */
    public void updateCell(int what, int start, int end, int flags) {
        // The arguments are not read: any call marks the image changed and forces a full relayout
        // and redraw.
        imageChanged = true;
        textLayout.forceRelayout();
        requestLayout();
        postInvalidate();
    }

    // ---- appearance ----

    public void setTextColor(int color) {
        textLayout.setNormalColor(color);
        invalidate();
    }

    public void setTextColorLink(int color) {
        textLayout.setHighlightColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textLayout.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public float getTextSize() {
        return textLayout.getTextSize();
    }

    public void setTextBold(boolean bold) {
        // Fake bold changes glyph widths, so the measured lines have to be rebuilt, not only
        // redrawn.
        textLayout.setFakeBold(bold);
        textLayout.forceRelayout();
        requestLayout();
        invalidate();
    }

    public void setMaxLine(int maxLines) {
        textLayout.setMaxLines(maxLines);
        textLayout.invalidateLayout();
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        textLayout.setMaxWidth(maxWidth);
        textLayout.invalidateLayout();
        requestLayout();
    }

    public void setLineSpace(int lineSpace) {
        textLayout.setLineSpacing(lineSpace);
        textLayout.invalidateLayout();
        requestLayout();
    }

    /** Whether line breaks written in the text break the line; otherwise they count as spaces. */
    public void setLineBreakInContent(boolean lineBreakInContent) {
        this.lineBreakInContent = lineBreakInContent;
    }

    /** Whether the measured lines of a text are kept to be reused for the same text. */
    public void setMeasuredTextCacheEnabled(boolean enabled) {
        textLayout.setUseCache(enabled);
    }

    public Paint getTextPaint() {
        return textLayout.getPaint();
    }

    public Paint getPaint() {
        return textLayout.getPaint();
    }

    // ---- clicks ----

    public void setOnCellClickListener(OnCellClickListener listener) {
        this.layoutCellClickListener = listener;
        // Kept here as well because onLongPress and onCellTouched call the listener directly.
        textLayout.setCellClickListener(listener);
    }

    public void setCellClickable(boolean clickable) {
        textLayout.setCellClickable(clickable);
    }

    /** Whether a long press offers to copy the text. */
    public void setLongclickable(boolean longClickable) {
        this.longClickable = longClickable;
        // The flag read by onTouchEvent and isLongClickable is kept in step with the layout's own
        // setting.
        textLayout.setLongClickEnabled(longClickable);
    }

    public void setOnTextLongClickListener(OnTextLongClickListener listener) {
        this.textLongClickListener = listener;
    }

    public OnTextOperater getOnTextOperater() {
        return textOperater;
    }

    /** Puts the text on the clipboard. */
    public void copyText(String text) {
        textLayout.copyToClipboard(text == null ? "" : text);
    }

    private void onLongPress() {
        // Nothing happens when the view is no longer pressed and no cell is under the touch.
        if (!isPressed() && currentCell == null) {
            return;
        }
        longClickTrig = true;
        // Copy mode is turned on before any listener runs, so a listener that takes the long press
        // must end it, e.g. through the operator it receives.
        setTextSelected(this, true);
        postInvalidate();
        if (layoutCellClickListener != null && layoutCellClickListener.onCellOperate(this, textOperater)) {
            return;
        }
        if (textLongClickListener != null && textLongClickListener.onTextLongClick(this, getContentText(this))) {
            return;
        }
        showCopyMenu();
    }

    /** The menu a long press shows when no listener takes it: copy the text, or dismiss. */
    private void showCopyMenu() {
        // Builder.show needs a window token; the catch keeps the view from staying in copy mode
        // when showing fails.
        try {
            new AlertDialog.Builder(getContext())
                    .setItems(new CharSequence[] {"复制"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textOperater.onCopy();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            textOperater.onDismiss();
                        }
                    })
                    .show();
        } catch (RuntimeException e) {
            // no window to show a dialog in (e.g. an application context): just leave copy mode
            textOperater.onDismiss();
        }
    }

    // ---- TextLayoutBase ----

    @Override
    public boolean isLongClickable() {
        return longClickable;
    }

    @Override
    public void onCellTouched(TextCell cell) {
        currentCell = cell;
        // A null cell means the tap hit no cell: it counts as a plain click unless a long press
        // already fired in this gesture.
        if (cell == null) {
            if (!longClickTrig) {
                performClick();
            }
            return;
        }
        // A tapped cell goes to the cell listener, or becomes a plain click when there is none.
        if (layoutCellClickListener != null) {
            layoutCellClickListener.onCellClick(cell, this);
        } else {
            performClick();
        }
    }

    @Override
    public void refreshLayout() {
        textLayout.invalidateLayout();
        requestLayout();
        invalidate();
    }

    @Override
    public void reset() {
        // Clears the layout's press state, cancels a pending long press and clears the flag, so
        // the next gesture starts fresh.
        textLayout.resetPress();
        handler.removeMessages(MSG_LONG_PRESS);
        longClickTrig = false;
    }

    @Override
    public void setLongClickTrig(boolean trig) {
        this.longClickTrig = trig;
    }

    @Override
    public boolean isLongClickTrig() {
        return longClickTrig;
    }

    // ---- View ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is pushed to the layout on every measure, so padding changes are picked up
        // without a separate call.
        textLayout.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        textLayout.measureLayout(widthMeasureSpec, heightMeasureSpec);
        int width = textLayout.getContentWidth();
        int height = textLayout.getContentHeight();
        // Content size is raised to the minimum size, then fitted to the spec; e.g. content 500 px
        // wide under AT_MOST 400 measures 400.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textLayout.draw(this, canvas);
        imageChanged = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longClickTrig = false;
            if (longClickable) {
                // Any pending message is removed before scheduling, so at most one long press is
                // pending.
                handler.removeMessages(MSG_LONG_PRESS);
                handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, LONG_PRESS_DELAY);
            }
        }
        // The handler is handed to the layout along with the event.
        boolean handled = textLayout.onTouchEvent(event, handler);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handler.removeMessages(MSG_LONG_PRESS);
        }
        // When the layout does not consume the event, View's default handling (clicks, pressed
        // state) gets it.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending long press from firing on a detached view and trying to show a dialog.
        handler.removeMessages(MSG_LONG_PRESS);
    }

    /** Copy and dismiss of the copy menu shown on a long press. */
    public interface OnTextOperater {
        default void onCopy() {
        }

        /** The menu went away without copying; some callers name it onCancel or onClose. */
        default void onDismiss() {
            // Both alternate names are called, so an implementation that overrides either one
            // hears of a dismiss.
            onCancel();
            onClose();
        }

        default void onCancel() {
        }

        default void onClose() {
        }
    }

    /**
     * Click on a cell (a name, a link) and long press on the text. Listeners across the program
     * name these callbacks differently; the methods the view calls (onCellClick, onCellOperate)
     * by default forward to the other names, so a listener that implements any of them is called.
     */
    public interface OnCellClickListener {

        default void onCellClick(TextCell cell, View view) {
            onTextOperated(cell, view);
            if (view instanceof CellTextView) {
                // -1 is passed because no cell index is known here.
                onCellClicked((CellTextView) view, cell, -1);
            }
        }

        default void onTextOperated(TextCell cell, View view) {
        }

        default void onCellClicked(CellTextView view, TextCell cell, int cellIndex) {
        }

        /** A long press on the text; true when handled. */
        default boolean onCellOperate(View view, OnTextOperater textOperater) {
            // Checked in order with short-circuit: the first that returns true wins and the later
            // ones are not called.
            return onCellLongClick(view, textOperater) || onTextOperate(view, textOperater)
                    || onLongClick(view, textOperater) || shouldInterceptTextOparater(view, textOperater);
        }

        default boolean shouldInterceptTextOparater(View view, OnTextOperater textOperater) {
            return false;
        }

        default boolean onCellLongClick(View view, OnTextOperater textOperater) {
            return false;
        }

        default boolean onTextOperate(View view, OnTextOperater textOperater) {
            return false;
        }

        default boolean onLongClick(View view, OnTextOperater textOperater) {
            return false;
        }
    }

    /** A long press on the whole text; return true when handled (no copy menu then). */
    public interface OnTextLongClickListener {
        /**
         * Called only when no cell listener took the long press; the text passed is the layout's
         * cell text.
         */
        boolean onTextLongClick(CellTextView view, String text);
    }
}
