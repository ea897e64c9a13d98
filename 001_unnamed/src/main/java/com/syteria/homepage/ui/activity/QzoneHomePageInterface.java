/*
 * Start and stop callbacks, owner account and row updates a home page provides.
 */
package com.syteria.homepage.ui.activity;

import android.view.View;

public interface QzoneHomePageInterface {
    void onPageStart();

    void onPageStop();

    long getOwnerUin();

    void updateItemView(int position, View view);
}
