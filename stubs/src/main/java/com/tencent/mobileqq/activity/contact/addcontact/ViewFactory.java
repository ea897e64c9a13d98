// Stand-in for the host messenger app's keeper of the pages of the "add contacts" screens.
package com.tencent.mobileqq.activity.contact.addcontact;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages (ContactBaseView) made for the "add contacts" and search screens, so they are
 * made once; {@link #release()} detaches and drops them all when the screens close.
 */
public class ViewFactory {
    private static final ViewFactory INSTANCE = new ViewFactory();
    private final List<ContactBaseView> pages = new ArrayList<ContactBaseView>();

    public static ViewFactory getInstance() {
        return INSTANCE;
    }

    synchronized void register(ContactBaseView page) {
        if (!pages.contains(page)) {
            pages.add(page);
        }
    }

    /** Detaches and drops every kept page. */
    public void release() {
        List<ContactBaseView> released;
        synchronized (this) {
            released = new ArrayList<ContactBaseView>(pages);
            pages.clear();
        }
        for (ContactBaseView page : released) {
            page.onDetach();
        }
    }
}
