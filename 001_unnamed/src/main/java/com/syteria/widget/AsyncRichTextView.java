/*
 * Shows rich text in a TextView. renderText stores the content, line height, left padding and
 * listeners, then passes them to RichTextParser.parse together with this view, the url colour, the
 * url listener and the image-load listener. A Handler on the main looper, with this view as its
 * callback, receives MSG_PARSE_DONE messages. It re-renders only when the message text equals the
 * current text, so a late result for replaced text is dropped. The static getters expose that
 * handler and the current text to other code, such as the image listener built with this view.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.CustomUrlSpan;
import com.syteria.feed.ui.comment.UserNameSapn;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

import unnamed.RichTextImageListener;

public class AsyncRichTextView extends TextView implements Handler.Callback {

    /**
     * The only message code handleMessage acts on; any other code falls through and is ignored.
     */
    private static final int MSG_PARSE_DONE = 1;

    private boolean parseUrl;

    /**
     * Passed to the parser as is; it stays Integer.MIN_VALUE until setUrlColorRes is called.
     */
    private int urlColorRes = Integer.MIN_VALUE;

    private CustomUrlSpan.OnCustomUrlClickListener customUrlClickListener;

    /**
     * Holds the line height last given to renderText, so a parse-done message can render again
     * with the same value.
     */
    private int start;

    /**
     * Holds the left padding last given to renderText, reused the same way as start.
     */
    private int end;

    private Handler handler;

    private Context context;

    private CharSequence text;

    private UserNameSapn.OnUserNameClickListener userNameClickListener;

    private Drawable.Callback drawableCallback;

    private int[][] spanColorTable;

    private OnClickListener clickListener;

    private Toast toast;

    private int spareIndex;

    private boolean spareFlag;

    public static Handler getUiHandler(AsyncRichTextView content) {
        return content.handler;
    }

    public static CharSequence getCurrentText(AsyncRichTextView content) {
        return content.text;
    }

    private ClipboardManager clipboardManager;

    private ImageLoader.ImageLoadListener imageLoadListener = new RichTextImageListener(this);

    public AsyncRichTextView(Context context) {
        super(context);
        // When the flag is set, naming MobileQQ.class loads that class and the string is
        // discarded; only this constructor does it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // Bound to the main looper, so handleMessage, and through it renderText, runs on the UI
        // thread whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
    }

    public AsyncRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
    }

    public AsyncRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
    }

    private void renderText(CharSequence content, int textLineHeight, int drawableLeftPadding, UserNameSapn.OnUserNameClickListener userNameListener, Drawable.Callback drawableCallback) {
        this.text = content;
        this.start = textLineHeight;
        this.end = drawableLeftPadding;
        this.userNameClickListener = userNameListener;
        this.drawableCallback = drawableCallback;
        // parseUrl and customUrlClickListener are read at call time, so their setters take effect
        // on the next render.
        RichTextParser.parse(this, getContext(), content, textLineHeight, drawableLeftPadding, urlColorRes, userNameListener,
                customUrlClickListener, imageLoadListener, drawableCallback, this.parseUrl);
    }

    public void setParseUrl(boolean parseUrl) {
        this.parseUrl = parseUrl;
    }

    public void setUrlColorRes(int urlColorRes) {
        this.urlColorRes = urlColorRes;
    }

    public void setOnCustomUrlClickListener(CustomUrlSpan.OnCustomUrlClickListener customUrlClickListener) {
        this.customUrlClickListener = customUrlClickListener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is kept in a field as well as being registered with the superclass.
        this.clickListener = listener;
        super.setOnClickListener(listener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PARSE_DONE:
                CharSequence content = (CharSequence) msg.obj;
                // This compares by equality, not identity: after the text changes from A to B, a
                // late message carrying A is ignored. Null content is ignored too.
                if (content != null && content.equals(text)) {
                    renderText(content, start, end, userNameClickListener, drawableCallback);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public void setBoldText(boolean fakeBold) {
        TextPaint tp = getPaint();
        if (tp != null) {
            tp.setFakeBoldText(fakeBold); // 第一个参数为true为粗体，为false为常规
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch clears focusability before the normal touch handling runs.
        this.setFocusable(false);
        return super.onTouchEvent(event);
    }
}
