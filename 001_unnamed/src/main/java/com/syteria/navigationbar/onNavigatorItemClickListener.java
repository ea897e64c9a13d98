package com.syteria.navigationbar;

/** Told when an entry of the navigation bar is clicked: the entry, its text and its schema. */
public interface onNavigatorItemClickListener {
    void onNavigatorItemClick(NavigatorItem item, String text, String schema);
}
