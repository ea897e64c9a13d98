/*
 * A placeholder view with an icon, a message and an optional action button, whose layout is
 * inflated only on the first show. Setters only store values; show inflates if needed and then
 * copies the stored values into the child views. Changes made after a show therefore appear only
 * on the next call to show.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NoDataEmptyView extends FrameLayout
{
    private ImageView iconView = null;

    private TextView messageView = null;

    private Button actionButton = null;

    private boolean inflated = false;

    /**
     * -1 means no icon chosen, which leaves the layout's own image.
     */
    private int iconRes = -1;

    private String message = null;

    private String buttonText = null;

    private View.OnClickListener buttonListener = null;

    private OnInflateListener inflateListener = null;
    
    Drawable background = null;
    
    ImageView backgroundView = null;
    
    /**
     * Applied only during the first inflation in show, so it must be set before then.
     */
    int backgroundRes = 0;


    public NoDataEmptyView(Context context)
    {
    	super(context);
    }
    
    public NoDataEmptyView(Context context, AttributeSet aset)
    {
        super(context, aset);
    }


    public NoDataEmptyView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    public void show()
    {
        if (!inflated)
        {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(inflate(getContext(), 2130904050, null), lp);
            if(backgroundRes != 0){
            	backgroundView = (ImageView) findViewById(2131300209);
            	backgroundView.setImageDrawable(getResources().getDrawable(backgroundRes));
            }
            
            iconView = (ImageView) findViewById(2131300209);
            messageView = (TextView) findViewById(2131300210);
            actionButton = (Button) findViewById(2131300211);
            inflated = true;
            // The listener is called once, after the child views are bound, so it can adjust them
            // directly.
            if (inflateListener != null)
            {
                inflateListener.onInflate(this);
            }
        }

        updateViews();
        setVisibility(View.VISIBLE);
    }


    private void updateViews()
    {
        // Before the first show the child views are unbound and nothing is copied.
        if (iconView == null || messageView == null || actionButton == null) return;

        if (iconRes != -1)
        {
            iconView.setImageResource(iconRes);
        }

        if (message != null)
        {
            messageView.setText(message);
        }

        // The button is shown only when a listener is set; its text comes from the same setter and
        // may be null.
        if (buttonListener != null)
        {
            actionButton.setText(buttonText);
            actionButton.setOnClickListener(buttonListener);
            actionButton.setVisibility(View.VISIBLE);
        }
        else
        {
            actionButton.setVisibility(View.GONE);
        }
    }


    public void setIcon(int resId)
    {
        iconRes = resId;
    }


    public void setMessage(String text)
    {
        message = text;
    }


    public void setBtnOnClickListener(String text, View.OnClickListener listener)
    {
        buttonText = text;
        buttonListener = listener;
    }


    /**
     * Null until the first show has inflated the layout.
     */
    public Button getActionButton()
    {
        return actionButton;
    }


    public void setOnInflatedListener(OnInflateListener listener)
    {
        inflateListener = listener;
    }
    
	public void setNoDataEmptyBackground(int bg){
		backgroundRes = bg;
	}

public interface OnInflateListener
{
    void onInflate(NoDataEmptyView stub);
}
}
