// Stand-in for the host messenger app's interface of the "add contacts" screen to its pages.
package com.tencent.mobileqq.activity.contact.addcontact;

import android.app.Activity;

import com.tencent.mobileqq.app.QQAppInterface;

/**
 * What the "add contacts" screen offers the pages it shows (ContactBaseView): the activity, the
 * host's app interface, and the way into the search screen.
 */
public interface IAddContactContext {
    /** The screen's activity. */
    Activity getActivity();

    /** The host's app interface. */
    QQAppInterface getAppInterface();

    /** Opens the search screen. */
    void onSearchClick();
}
