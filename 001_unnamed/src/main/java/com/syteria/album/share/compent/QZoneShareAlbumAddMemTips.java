/*
 * A FrameLayout that inflates a tip row holding a text view, an arrow image and a divider line.
 * The constructor stores the context and handler before calling initView. initView needs the
 * context to inflate the row, and it hands this view to the arrow's click listener. The setters
 * only change the children found there.
 */
package com.syteria.album.share.compent;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AddMemTipsArrowClickListener;

public class QZoneShareAlbumAddMemTips extends FrameLayout {
    private ImageView arrowButton;
    private Context context;
    private ImageView divLine;
    public Handler handler;
    private TextView tipText;

    public QZoneShareAlbumAddMemTips(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
        initView();
    }

    private void initView() {
        // The row is inflated without a parent and then added to this frame, so all three children
        // are looked up inside it.
        View tipLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(2130903991, null);
        addView(tipLayout);
        this.tipText = (TextView) tipLayout.findViewById(2131297439);
        this.arrowButton = (ImageView) tipLayout.findViewById(2131296995);
        this.divLine = (ImageView) tipLayout.findViewById(2131300045);
        this.arrowButton.setOnClickListener(new AddMemTipsArrowClickListener(this));
    }

    public void setData(String text) {
        this.tipText.setText(text);
    }

    public void setArrowButtonImage(int resId) {
        // Also forces the arrow visible, whatever its visibility was before.
        this.arrowButton.setImageDrawable(this.context.getResources().getDrawable(resId));
        this.arrowButton.setVisibility(View.VISIBLE);
    }

    public void setDivLineVisible(boolean isVisible) {
        // A hidden divider takes no space in the layout.
        this.divLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
