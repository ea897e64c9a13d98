/*
 * Forwards a click on comment text to the layout it was built with, so tapping the text acts like
 * tapping that layout and runs whatever click listener the layout has.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.syteria.feed.ui.component.CommentText;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public  class CommentTextClickListener implements View.OnClickListener{
    final CommentText commentText;
    final LinearLayout layout;

    public CommentTextClickListener(CommentText commentText, LinearLayout layout){
        this.commentText = commentText;
        this.layout = layout;
    }

    @Override
    public void onClick(View empty)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM52UCPYZ1NNvxtWfl816UZZDIsaHxZRvrD1HwlTL3Jqu+sgTY/D1erbDB4FfzVmb94kUa1gI578z7Vt5lqyyuj8AObqU1hkYo9fCwZmZY45j80B1il+eZ4g", 0);
        // The clicked view itself is ignored; only the stored layout receives the click.
        layout.performClick();
    }
}
