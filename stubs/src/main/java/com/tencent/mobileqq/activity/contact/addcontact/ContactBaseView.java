// Stand-in for the host messenger app's base of the pages of the "add contacts" screen.
package com.tencent.mobileqq.activity.contact.addcontact;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * A page of the "add contacts" screen. The screen calls {@link #onShow()} when the page comes into
 * view and {@link #onDetach()} when it is taken away; a page fills itself with
 * {@link #setContentView(int)}. Pages are kept by {@link ViewFactory} until it is released.
 */
public class ContactBaseView extends FrameLayout {
    /** The screen the page is on. */
    protected final IAddContactContext context;
    /** The screen's activity. */
    protected final Activity activity;
    /** The host's app interface. */
    protected final QQAppInterface app;
    private boolean shown;

    public ContactBaseView(IAddContactContext context) {
        super(context.getActivity());
        this.context = context;
        this.activity = context.getActivity();
        this.app = context.getAppInterface();
        ViewFactory.getInstance().register(this);
    }

    /** The page comes into view. */
    protected void onShow() {
        shown = true;
    }

    /** The page is taken away; it drops its views. */
    protected void onDetach() {
        shown = false;
        removeAllViews();
    }

    /** Whether the page is in view (between onShow and onDetach). */
    public boolean isPageShown() {
        return shown;
    }

    /** Fills the page with the layout resource {@code layoutResId}. */
    public void setContentView(int layoutResId) {
        removeAllViews();
        LayoutInflater.from(activity).inflate(layoutResId, this, true);
    }

    /** Height of the page's pull-down header in pixels (0: the page has none). */
    public int getHeaderHeight() {
        return 0;
    }
}
