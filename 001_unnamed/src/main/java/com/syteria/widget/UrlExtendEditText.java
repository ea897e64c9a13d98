package com.syteria.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.UrlTextWatcher;

/**
 * An edit box that notices a link being typed or pasted. When the link is complete (a space or
 * line break after it, or pasted whole) the listener is told, and once the link's title is known
 * the link text is replaced by the highlighted title (mode 1), whose range is then kept in step
 * with the edits; editing into it drops it (back to mode 0).
 */
public class UrlExtendEditText extends ExtendEditText {

    /** Told when a complete link has been entered, with its place in the text. */
    public interface InputUrlListener {
        void onInputUrl(String url, int start, int end);
    }

    public static final int MODE_DETECT = 0;
    public static final int MODE_URL = 1;

    private static final Pattern DEFAULT_URL_PATTERN = Pattern.compile(
            "(https?://|www\\.)[\\w\\-.]+(:\\d+)?(/[\\w\\-./?%&=#~+:;,@!$'()*]*)?", Pattern.CASE_INSENSITIVE);

    public Pattern urlPattern = DEFAULT_URL_PATTERN;
    public boolean urlDetectEnabled = true;
    /** A link was seen and waits to be handed on at the next insertion. */
    public boolean urlPending;

    private int mode = MODE_DETECT;
    private int urlStart = -1;
    private int urlEnd = -1;
    private String url;
    private boolean pasted;
    private boolean urlDeleted;
    private int highlightColor = Color.parseColor("#3E5C86");
    private ForegroundColorSpan highlightSpan;
    private InputUrlListener inputUrlListener;

    public UrlExtendEditText(Context context) {
        super(context);
        init();
    }

    public UrlExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UrlExtendEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(new UrlTextWatcher(this));
    }

    public void setInputUrlListener(InputUrlListener listener) {
        this.inputUrlListener = listener;
    }

    public void setUrlDetectEnabled(boolean enabled) {
        this.urlDetectEnabled = enabled;
    }

    /** The first link in the text, or null. */
    public String extractUrl(CharSequence text) {
        if (text == null || urlPattern == null) {
            return null;
        }
        Matcher matcher = urlPattern.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            pasted = true;
        }
        boolean result = super.onTextContextMenuItem(id);
        pasted = false;
        return result;
    }

    // ---- state, for the text watcher ----

    public static int getMode(UrlExtendEditText view) {
        return view.mode;
    }

    public static int getUrlStart(UrlExtendEditText view) {
        return view.urlStart;
    }

    public static int getUrlEnd(UrlExtendEditText view) {
        return view.urlEnd;
    }

    public static void shiftUrlStart(UrlExtendEditText view, int delta) {
        view.urlStart += delta;
    }

    public static void shiftUrlEnd(UrlExtendEditText view, int delta) {
        view.urlEnd += delta;
    }

    /** A link pasted whole is handed on at once. */
    public static boolean shouldReplaceUrl(UrlExtendEditText view) {
        return view.pasted;
    }

    /** The edit ran into the highlighted link: it no longer stands for the link. */
    public static void markUrlDeleted(final UrlExtendEditText view, boolean deleted) {
        view.urlDeleted = deleted;
        if (deleted) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (view.urlDeleted) {
                        view.setUrlState(MODE_DETECT);
                    }
                }
            });
        }
    }

    public static void setUrlHighlight(UrlExtendEditText view, boolean highlight) {
        Editable text = view.getText();
        if (view.highlightSpan != null && text != null) {
            text.removeSpan(view.highlightSpan);
        }
        view.highlightSpan = null;
        if (highlight && text != null && view.urlStart >= 0 && view.urlEnd <= text.length() && view.urlStart < view.urlEnd) {
            view.highlightSpan = new ForegroundColorSpan(view.highlightColor);
            text.setSpan(view.highlightSpan, view.urlStart, view.urlEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A complete link was found in the text: the listener is told where it is. */
    public static void replaceUrl(UrlExtendEditText view, String text, String foundUrl) {
        view.urlPending = false;
        int start = text.indexOf(foundUrl);
        if (start < 0) {
            return;
        }
        view.url = foundUrl;
        view.urlStart = start;
        view.urlEnd = start + foundUrl.length();
        setUrlHighlight(view, true);
        if (view.inputUrlListener != null) {
            view.inputUrlListener.onInputUrl(foundUrl, view.urlStart, view.urlEnd);
        }
    }

    /**
     * The title of the link arrived: the link text is replaced by the title and tracked. False
     * when the link is no longer in the text.
     */
    public boolean applyUrlInfo(String linkUrl, String title) {
        Editable text = getText();
        if (text == null || TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(title)) {
            return false;
        }
        int start = text.toString().indexOf(linkUrl);
        if (start < 0) {
            return false;
        }
        int end = start + linkUrl.length();
        mode = MODE_URL;
        urlDeleted = false;
        setUrlHighlight(this, false);
        text.replace(start, end, title);
        url = linkUrl;
        urlStart = start;
        urlEnd = start + title.length();
        setUrlHighlight(this, true);
        setSelection(Math.min(text.length(), urlEnd));
        return true;
    }

    /** Back to detecting links (MODE_DETECT) or keeps tracking (MODE_URL). */
    public void setUrlState(int state) {
        if (state == MODE_DETECT) {
            setUrlHighlight(this, false);
            mode = MODE_DETECT;
            url = null;
            urlStart = -1;
            urlEnd = -1;
            urlPending = false;
            urlDeleted = false;
        } else {
            mode = state;
        }
    }

    /** The link the highlighted text stands for, or null. */
    public String getUrl() {
        return mode == MODE_URL ? url : null;
    }
}
