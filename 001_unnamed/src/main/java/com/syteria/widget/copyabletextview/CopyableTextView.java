/*
 * Wraps a SelectableTextView in a RelativeLayout so that a selection inside the text can be copied
 * through a small floating copy button or a long-press context menu. When the text view asks for a
 * menu, onShowMenu first hides the menu of every other live instance, which are tracked in a
 * static list of weak references. It then either shows its own lazily built button at the given
 * point or passes the request to a delegate. Tapping the button copies the selected range to the
 * clipboard, clears the selection and hides the menu. Most text setters simply forward to the
 * inner text view.
 */
package com.syteria.widget.copyabletextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.CustomUrlSpan;
import com.syteria.util.image.ImageUtil;
import com.syteria.widget.copyabletextview.component.SelectableTextView;
import com.tencent.mobileqq.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.CopyableTextContextMenuListener;
import unnamed.CopyableTextLongClickListener;
import unnamed.CopyMenuItemClickListener;

public class CopyableTextView extends RelativeLayout implements View.OnClickListener, SelectableTextView.MenuDelegate {
    public static final int MENU_ID_COPY = 100;
    public static final int MENU_ID_SELECT = 101;
    /**
     * Opaque ARGB color returned by getHighlightColor.
     */
    private static final int HIGHLIGHT_COLOR = 0xFF1AA1E6;
    public static int pressDelay = 400;
    /**
     * Every constructed instance is appended here in init; weak references keep the list from
     * holding views alive, and cleared entries are pruned only in hideOtherMenus.
     */
    public static ArrayList<WeakReference<CopyableTextView>> instances;
    /**
     * Display density, used to turn dp sizes into pixels for the menu padding and the copy icon.
     */
    private float density;
    private Drawable icon;
    private Drawable secondaryIcon;
    private Context context;
    private View menuView;
    private ClipboardManager clipboardManager;
    /**
     * Set on every touch dispatched to this view and consumed by onTouchEnd.
     */
    private boolean touchInProgress;
    private SelectableTextView textView;
    /**
     * Held apart from the text shown in textView; the shown code reads and writes it only through
     * getTextValue and setTextValue.
     */
    private String text;
    /**
     * When non-null, menu show and hide requests go to this delegate instead of the built-in copy
     * button.
     */
    private SelectableTextView.MenuDelegate delegate;
    private MenuItem.OnMenuItemClickListener menuItemClickListener = new CopyMenuItemClickListener(this);
    private OnCreateContextMenuListener contextMenuListener = new CopyableTextContextMenuListener(this);
    private BaseActivity.OnContextMenuClosedListener contextMenuClosedListener;

    public CopyableTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CopyableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CopyableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        init(context, attrs);
    }

    /**
     * These static accessors expose private fields to code outside the class; they do no checks,
     * so a null argument throws a NullPointerException.
     */
    public static Context contextOf(CopyableTextView copyableTextView) {
        return copyableTextView.context;
    }

    public static MenuItem.OnMenuItemClickListener getMenuItemClickListener(CopyableTextView copyableTextView) {
        return copyableTextView.menuItemClickListener;
    }

    public static BaseActivity.OnContextMenuClosedListener getContextMenuClosedListener(CopyableTextView copyableTextView) {
        return copyableTextView.contextMenuClosedListener;
    }

    public static BaseActivity.OnContextMenuClosedListener setContextMenuClosedListener(CopyableTextView copyableTextView, BaseActivity.OnContextMenuClosedListener onContextMenuClosedListener) {
        copyableTextView.contextMenuClosedListener = onContextMenuClosedListener;
        return onContextMenuClosedListener;
    }

    public static SelectableTextView getTextView(CopyableTextView copyableTextView) {
        return copyableTextView.textView;
    }

    public static String getTextValue(CopyableTextView copyableTextView) {
        return copyableTextView.text;
    }

    public static String setTextValue(CopyableTextView copyableTextView, String str) {
        copyableTextView.text = str;
        return str;
    }

    public static void copyText(CopyableTextView copyableTextView, String str) {
        copyableTextView.copyToClipboard(str);
    }

    /**
     * Called by every constructor; the inner text view receives the same attributes, so XML text
     * settings apply to it rather than to this layout.
     */
    private void init(Context context, AttributeSet attrs) {
        density = getContext().getResources().getDisplayMetrics().density;
        textView = new SelectableTextView(context, attrs);
        // Adding through addView gives textView RelativeLayout parameters, which setLayoutParams
        // later casts and edits.
        addView(textView);
        if (instances == null) {
            instances = new ArrayList<WeakReference<CopyableTextView>>();
        }
        WeakReference<CopyableTextView> ref = new WeakReference<CopyableTextView>(this);
        instances.add(ref);
        setOnCreateContextMenuListener(contextMenuListener);
        setLongClickable(true);
        this.context = context;
        setOnLongClickListener(new CopyableTextLongClickListener(this));
    }

    /**
     * The clipboard service is looked up once and cached; any exception during lookup or copy is
     * caught and reported with a failure toast instead of the success one.
     */
    private void copyToClipboard(String content) {
        try {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            }
            clipboardManager.setText(content);
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), "复制失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textLp.width = params.width;
        textLp.height = params.height;
        textView.setLayoutParams(textLp);
    }

    public void setBg(int resId) {
        textView.setBackgroundResource(resId);
    }

    /**
     * If a touch was dispatched since the last call, this only clears the flag and leaves the menu
     * alone; a call with no touch in between hides the menu.
     */
    public void onTouchEnd() {
        if (touchInProgress) {
            touchInProgress = false;
        } else {
            onHideMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is raised before children see the event, so it is already set during any
        // handling they trigger.
        touchInProgress = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onShowMenu(final float x, final float y, String text) {
        // Other instances are hidden first; this instance is in the list too, so its selecting
        // state is reset here and then set again at the end.
        hideOtherMenus();
        if (delegate == null) {
            View menu = getOrCreateMenuView();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) menu.getLayoutParams();
            // The menu layout has no parameters until its first show, so default sizes come from
            // dimension resources; later shows reuse and move the same parameters.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(2131232319),
                        getResources().getDimensionPixelSize(2131232320));
            }
            // The touch point becomes the menu's top-left corner through its margins: x 120.7 and
            // y 40.2 place it at 120, 40.
            layoutParams.leftMargin = (int) x;
            layoutParams.topMargin = (int) y;
            menuView.setLayoutParams(layoutParams);
            // The menu is added only once; later shows just move it and make it visible.
            if (menu.getParent() == null) {
                addView(menu);
            }
            menu.setVisibility(View.VISIBLE);
        } else {
            delegate.onShowMenu(x, y, text);
        }

        if (textView != null) {
            textView.setSelecting(true);
        }
    }

    private void hideOtherMenus() {
        // 不允许同时存在多个显示菜单
        if (instances != null) {
            // The list is walked backwards so that removing a cleared entry does not shift the
            // entries still to be visited.
            for (int i = instances.size() - 1; i >= 0; i--) {
                WeakReference<CopyableTextView> ref = instances.get(i);
                CopyableTextView textView = ref.get();
                if (textView != null) {
                    textView.onHideMenu();
                } else {
                    instances.remove(i);
                }
            }
        }
    }

    @Override
    public void onHideMenu() {
        // The selecting state on the text view always ends, whether the built-in menu or a
        // delegate handled the hide.
        if (delegate == null) {
            if (menuView != null) {
                menuView.setVisibility(View.GONE);
            }
        } else {
            delegate.onHideMenu();
        }
        textView.setSelecting(false);
    }

    /**
     * Builds the single-button menu once and caches it in menuView; it starts hidden and appears
     * only when onShowMenu makes it visible.
     */
    public View getOrCreateMenuView() {
        if (menuView == null) {
            Button copyBtn = new Button(getContext());
            copyBtn.setGravity(Gravity.CENTER);
            copyBtn.setText("复制");
            copyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            copyBtn.setTextColor(Color.WHITE);
            copyBtn.setBackgroundResource(R.drawable.comment_info_copyzan_bg);
            copyBtn.setOnClickListener(this);
            // dp is converted to px with rounding: at density 2.0 the sides and top get 30 px and
            // the bottom gets 52 px.
            int paddingLR = (int) (15 * density + 0.5f);
            int paddingTop = paddingLR;
            int paddingBottom = (int) (26 * density + 0.5f);
            int paddingRight = paddingLR;
            copyBtn.setPadding(paddingLR, paddingTop, paddingRight, paddingBottom);

            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The button's bottom margin inside the layout is 10 dp, which is 20 px at density
            // 2.0.
            int bottomMargin = (int) (10 * density + 0.5);
            linearlp.bottomMargin = bottomMargin;
            layout.addView(copyBtn, linearlp);
            menuView = layout;
            menuView.setVisibility(View.GONE);
        }
        return menuView;
    }

    @Override
    public void onClick(View v) {
        // Only a valid, non-empty range is copied: with the text "hello", a selection from 1 to 4
        // copies "ell", while equal, negative or out-of-range ends copy nothing.
        int start = textView.getSelStart();
        int end = textView.getSelEnd();
        String value = null;
        if (end > start && start >= 0 && end <= textView.getText().length()) {
            value = textView.getText().toString().substring(start, end);
            // The selection collapses to the start once its text has been taken.
            textView.setSelectionRange(0, 0);
        }
        if (value != null) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(value);
            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
        }
        // The menu is hidden even when nothing was copied.
        onHideMenu();
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setAutoLinkMask(int orAutoLinkMask) {
        textView.setAutoLinkMask(orAutoLinkMask);
    }

    public void setTextViewIdForTheme(int id) {
        textView.setId(id);
    }

    public float getTextSize() {
        return textView.getTextSize();
    }

    public void setMovementMethod(MovementMethod movementMethod) {
        textView.setMovementMethod(movementMethod);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setParseUrl(boolean parseUrl) {
        textView.setParseUrl(parseUrl);
    }

    public void setOnCustomUrlClickListener(
            CustomUrlSpan.OnCustomUrlClickListener onCustomUrlClickListener) {
        textView.setOnCustomUrlClickListener(onCustomUrlClickListener);
    }

    /**
     * Passing null restores the built-in copy button.
     */
    public void setDelegateChain(
            SelectableTextView.MenuDelegate delegateListener) {
        delegate = delegateListener;
    }

    public SelectableTextView getSelectableTextView() {
        return textView;
    }

    public void setUrlColorRes(int resId) {
        textView.setUrlColorRes(resId);
    }

    /**
     * Decodes the copy icon at 16 dp square and gives it matching bounds, so it can be placed
     * without further sizing; for example, it is 48x48 px at density 3.0.
     */
    public Drawable createCopyIcon() {
        int w = (int) (16 * density + 0.5f);
        int h = (int) (16 * density + 0.5f);
        Bitmap bitmap = ImageUtil.decodeResource(getResources(), R.drawable.comment_info_copyzan_icon_s, w, h);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    /**
     * Returns a separately decoded drawable built from the same resource and size as
     * createCopyIcon.
     */
    public Drawable createCopyIconAlt() {
        int w = (int) (16 * density + 0.5f);
        int h = (int) (16 * density + 0.5f);
        Bitmap bitmap = ImageUtil.decodeResource(getResources(), R.drawable.comment_info_copyzan_icon_s, w, h);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }

    public int getHighlightColor() {
        return HIGHLIGHT_COLOR;
    }

    /**
     * When the context menu closes, this ends the text selection. If the host context is a
     * BaseActivity, it also unregisters itself by passing null, so the activity no longer calls
     * back into this view.
     */
    public class MenuCloseListener implements BaseActivity.OnContextMenuClosedListener {
        public MenuCloseListener() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onMenuClosed(Menu paramMenu) {
            if (getTextView(CopyableTextView.this) != null) {
                getTextView(CopyableTextView.this).setSelecting(false);
            }

            if (contextOf(CopyableTextView.this) instanceof BaseActivity) {
                ((BaseActivity) contextOf(CopyableTextView.this))
                        .setContextMenuClosedListener((BaseActivity.OnContextMenuClosedListener) null);
            }
        }
    }

}
