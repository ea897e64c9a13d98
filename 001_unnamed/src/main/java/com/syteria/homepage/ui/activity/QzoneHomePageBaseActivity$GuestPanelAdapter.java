package com.syteria.homepage.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * Always shows exactly one row: the guest info panel's content view.
 */
public class  QzoneHomePageBaseActivity$GuestPanelAdapter extends BaseAdapter
{
    final   QzoneHomePageBaseActivity activity;

    protected   QzoneHomePageBaseActivity$GuestPanelAdapter(QzoneHomePageBaseActivity activity)
    {
        
        super();
        this.activity = activity;
        // keeps a class reference for the dalvik verifier workaround
        if (NotDoVerifyClasses.ENABLED) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getCount()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI0fsREdFhBDj9Pjlg1b5nD8H0yBCgzGaq4ff4AtH6l+KQcENiz0lTDbnivA/P4xVL0=");
        return  1;
    }

    @Override
    public Object getItem(int position)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI0fsREdFhBDj9Pjlg1b5nD8H0yBCgzGaq4ff4AtH6l+KWzY6iR8izzHN6T0JQDZb0M=");
        return  null;
    }

    @Override
    public long getItemId(int position)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI0fsREdFhBDj9Pjlg1b5nD8H0yBCgzGaq4ff4AtH6l+KQIkFnyobSWEw/6wXnhkTCA=");
        return  0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI0fsREdFhBDj9Pjlg1b5nD8H0yBCgzGaq4ff4AtH6l+KaK3M3Sr3sO/CDdE6kg4TxyCOFIK5RFOWMko5Qyw2JRJ");
        View panelView = null;

        // Returns null when the activity has no guest panel; the list must not render in that
        // state.
        if(this.activity.guestInfoPanel !=null){
            // The panel is refreshed on every bind, so it shows current data whenever the row is
            // redrawn.
            activity.guestInfoPanel.update();
            panelView= this.activity.guestInfoPanel.getContentView();
        }

          return  panelView;
    }
}
