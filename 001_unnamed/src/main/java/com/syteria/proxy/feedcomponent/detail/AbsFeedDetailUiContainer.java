/*
 * Holds a context and an optionally attached View for one part of a feed detail page; visibility
 * and click calls reach that view only after setView has supplied one, and onDataBound and
 * onDestroy are empty hooks for subclasses.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public abstract class AbsFeedDetailUiContainer {
    protected Context context;
    private View view;

    public AbsFeedDetailUiContainer(Context context) {
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
        this.context = context;

    }

    public Context getContext() {
        return context;
    }

    public void setView(View v) {
        view = v;
    }

    public View getView() {
        return view;
    }

    public void setViewVisibility(int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    public int getViewVisibility() {
        // Reports GONE when no view is attached, so callers treat a missing view as hidden.
        return (null != view) ? view.getVisibility() : View.GONE;
    }

    public void setViewClickListener(View.OnClickListener l) {
        if (null != view) {
            view.setOnClickListener(l);
        }
    }

    public void onDataBound(BusinessFeedData data) {

    }

    public void onDestroy() {

    }

}
