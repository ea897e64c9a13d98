// Stand-in for the host messenger app's context menu items (com.tencent.mobileqq.utils.dialogutils.QQCustomMenu).
package com.tencent.mobileqq.utils.dialogutils;

import java.util.ArrayList;
import java.util.List;

/** The items of a context menu: an id and a title each, in the order added. */
public class QQCustomMenu {
    private final List<Integer> ids = new ArrayList<Integer>();
    private final List<String> titles = new ArrayList<String>();

    public void add(int id, String title) {
        ids.add(id);
        titles.add(title);
    }

    public int getCount() {
        return ids.size();
    }

    public int getItemId(int index) {
        return ids.get(index);
    }

    public String getItemTitle(int index) {
        return titles.get(index);
    }
}
