package com.syteria.signin.ui.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click callback whose position counts only adapter items, with the header cells removed.
 */
public interface HeaderGridView$OnHeaderGridItemClickListener
{

    void onItemClick(AdapterView parent, View v, int position, long id);
}
