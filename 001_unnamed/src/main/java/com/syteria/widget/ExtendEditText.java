package com.syteria.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.LengthLimitFilter;

/**
 * An edit box with a length limit that may count characters in other units (e.g. a Chinese
 * character as two) through a {@link LengthConvertor}, tells a listener when the limit is hit,
 * and keeps its last lines in view while the text grows within a line limit.
 */
public class ExtendEditText extends EditText {

    /** Counts text in the units of the length limit. */
    public interface LengthConvertor {
        /** Length of text[start, end) in units. */
        int getLength(CharSequence text, int start, int end);

        /** Number of chars of text[start, end). */
        default int getCharCount(CharSequence text, int start, int end) {
            return Math.abs(end - start);
        }

        /** How many chars from start fit in (end - start) units; by default one char per unit. */
        default int getMaxCharCount(CharSequence text, int start, int end) {
            return getCharCount(text, start, end);
        }

        /** Length of text[start, end) as shown; by default the same as getLength. */
        default int getDisplayLength(CharSequence text, int start, int end) {
            return getLength(text, start, end);
        }
    }

    /** Told when typing or pasting is cut at the length limit. */
    public interface MaxLengthListener {
        void onMaxLengthReached(int maxLength);
    }

    private LengthConvertor lengthConvertor;
    private MaxLengthListener maxLengthListener;
    private InputFilter lengthFilter;
    private int maxLength = -1;
    private int linesLimit = 3;
    /** Line count after the last change, to tell growing from shrinking text. */
    protected int lastLineCount;

    public ExtendEditText(Context context) {
        super(context);
        watchLineCount();
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchLineCount();
    }

    public ExtendEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        watchLineCount();
    }

    public static LengthConvertor getLengthConvertor(ExtendEditText view) {
        return view.lengthConvertor;
    }

    public static MaxLengthListener getMaxLengthListener(ExtendEditText view) {
        return view.maxLengthListener;
    }

    public void setLengthConvertor(LengthConvertor convertor) {
        this.lengthConvertor = convertor;
    }

    public void setMaxLengthListener(MaxLengthListener listener) {
        this.maxLengthListener = listener;
    }

    /** Limits the text to maxLength units (chars without a convertor); negative removes the limit. */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        ArrayList<InputFilter> filters = new ArrayList<InputFilter>(Arrays.asList(getFilters()));
        if (lengthFilter != null) {
            filters.remove(lengthFilter);
            lengthFilter = null;
        }
        if (maxLength >= 0) {
            lengthFilter = new LengthLimitFilter(this, maxLength);
            filters.add(lengthFilter);
        }
        setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** Length of the whole text in units. */
    public int getTextLength() {
        CharSequence text = getText();
        if (text == null) {
            return 0;
        }
        return lengthConvertor == null ? text.length() : lengthConvertor.getLength(text, 0, text.length());
    }

    /** The number of lines kept in view while the text scrolls. */
    public void setLinesLimit(int lines) {
        this.linesLimit = lines;
    }

    protected int getLinesLimit() {
        return linesLimit;
    }

    /**
     * Keeps lastLineCount at the line count before each change: it is read in onTextChanged and
     * brought up to date once the change is over.
     */
    private void watchLineCount() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                lastLineCount = getLineCount();
            }
        });
    }

    /** Scrolls so the last line shows. */
    protected void scrollToBottom() {
        Layout layout = getLayout();
        if (layout != null) {
            int bottom = layout.getLineBottom(Math.max(0, getLineCount() - 1));
            int visible = getHeight() - getTotalPaddingTop() - getTotalPaddingBottom();
            scrollTo(getScrollX(), Math.max(0, bottom - visible));
        }
    }

    /** Scrolls back to the first line. */
    protected void scrollToTop() {
        scrollTo(getScrollX(), 0);
    }

    /** The text changed without changing its line count: the scroll stays. */
    protected void onLinesUnchanged() {
    }

    /** The line count before an edit, told by the panel that edits the text. */
    public void setBeforeChangeLineCount(int lineCount) {
        this.lastLineCount = lineCount;
    }

    /** Starts over with the given line count, scrolled to the top. */
    public void resetState(int lineCount) {
        this.lastLineCount = lineCount;
        scrollTo(0, 0);
    }

    /** When set, the back key that closes the keyboard also takes the focus off the text. */
    private boolean clearFocusOnBack;

    public void setClearFocusOnBack(boolean clearFocusOnBack) {
        this.clearFocusOnBack = clearFocusOnBack;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, android.view.KeyEvent event) {
        if (this.clearFocusOnBack && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getAction() == android.view.KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
