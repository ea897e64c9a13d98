/*
 * A RelativeLayout that holds two picture views, looked up by id, and a play button that it
 * creates itself. initViews must run after the child views exist, because setController, setScaleY
 * and handleTouch all skip any picture view that is still null. Only the primary view gets the
 * vertical scale and the touch events, while both views share the controller.
 */
package com.syteria.preview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.R;

import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.view.PictureImageView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.IPictureViewHack;

public class FaceRelativeLayout extends RelativeLayout implements IPictureViewHack
{
    /**
     * Stays null until initViews finds it, and until then scale and touch calls do nothing.
     */
    public PictureImageView primaryPictureView = null;
    public PictureImageView secondaryPictureView = null;
    /** The play button over a GIF page; made by initViews, hidden until the picture can play. */
    public ImageView playButton = null;

    public FaceRelativeLayout(Context context)
    {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Only logs and scales the layout, unlike setScaleY, which also passes the value to the
     * primary picture view.
     */
    @Override
    public void setScaleX(float x)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CpG4yhX8aYP5jM0YWzwXkOHOGJmI9BnslGY8kfItOLfz5ThsUdZlJ0A==", 0);
        super.setScaleX(x);
    }

    @Override
    public void setScaleY(float y)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CpG4yhX8aYP5jM0YWzwXkOHOGJmI9BnslQ0Uk4VxytDn5ThsUdZlJ0A==", 0);
        super.setScaleY(y);

        // Only the Y scale reaches the picture, so a call pair like setScaleX(2f) then
        // setScaleY(2f) scales it once.
        if (this.primaryPictureView != null) {
            this.primaryPictureView.setScale(y);
        }
    }

    public void initViews()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CpG4yhX8aYP5jM0YWzwXkOHXNkP+7clb6AmAeegC8/aI=", 0);

        // Each null check makes a repeat call harmless, so calling initViews twice keeps the found
        // views and adds no second button.
        if (this.primaryPictureView == null) {
            // findViewById returns null when no descendant has this id, and the later null checks
            // cover that case.
            this.primaryPictureView = ((PictureImageView)findViewById(2131232430));
        }

        if (this.secondaryPictureView == null)
            this.secondaryPictureView = ((PictureImageView)findViewById(2131232429));

        if (this.playButton == null) {
            this.playButton = new ImageView(getContext());
            this.playButton.setImageResource(R.drawable.qz_thumbview_playbutton);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // It is added after the inflated children, so it draws centred on top of the pictures.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(this.playButton, params);
            this.playButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setController(BasePicureViewController controller)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CpG4yhX8aYP5jM0YWzwXkOFh1ri9xH6vbXytuBeycX+9rRwYSWMkmH3VlMntBXPWqetpw7LCLbM4ucbZCR/9JMw==", 0);

        // A controller passed before initViews is dropped, because both views are still null then.
        if (this.primaryPictureView != null) {
            this.primaryPictureView.setController(controller);
        }

        if (this.secondaryPictureView != null)
            this.secondaryPictureView.setController(controller);
    }

    public boolean handleTouch(MotionEvent event, Matrix matrix)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CpG4yhX8aYP5jM0YWzwXkOLIT+Q0qUhCw8drKA8vfBuGoKYX/qnh+1uVSflxqEq/+dsNH7hCFzhb176GrRdOeow==", 0);

        // The result tells the caller whether the primary view used the event, and false means it
        // was not handled.
        if (this.primaryPictureView != null) {
            return this.primaryPictureView.handleTouch(event, matrix);
        }
        return false;
    }
}
