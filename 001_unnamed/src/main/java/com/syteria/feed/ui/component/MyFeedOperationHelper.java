/*
 * Controls one comment button for a feed item, widens its tap area and reports its clicks as
 * COMMENT_BUTTON. bindCommentButton shows the button with the given text only when a button is
 * wanted and enable is false. In every other case it calls refresh, which hides the button.
 */
package com.syteria.feed.ui.component;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.syteria.R;

public class MyFeedOperationHelper extends BaseCommentHelper implements View.OnClickListener {
    private TextView commentButton;
    public MyFeedOperationHelper(FeedView feedView, View parent) {
        super(feedView, parent);
        commentButton = (TextView) findViewById(R.id.my_feed_oprt_comment_btn);
        View tmp = (View) commentButton.getParent();
        // The rect is in the parent's coordinates, starting at its top-left corner, for example
        // 300x300 px at density 3. It is fixed and not taken from the button's bounds.
        Rect rect = new Rect(0, 0, (int) (100 * density), (int) (100 * density));
        tmp.setTouchDelegate(new TouchDelegate(rect, commentButton));
        commentButton.setOnClickListener(this);
    }
    public void bindCommentButton(String buttonText, boolean enable, boolean hasCommentBtn) {
       if (!hasCommentBtn || enable) {
           refresh();
       } else {
           visible = true;
           if (hasCommentBtn && !enable) {
               setVisibilityIfChanged(View.VISIBLE, commentButton);
               commentButton.setText(buttonText);
               // enable is false on this path, so the button is always enabled here.
               commentButton.setEnabled(!enable);
           } else {
               hide(commentButton);
           }
       }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_feed_oprt_comment_btn:
                OnFeedElementClickListener listener = getClickListener();
                if (listener != null) {
                    listener.onElementClick(FeedElement.COMMENT_BUTTON, feedView.getTag(), view);
                }
                break;
        }
    }
    @Override
    protected int getCommentLayoutId() {
        return R.id.my_feed_comment_layout;
    }
    @Override
    public void refresh() {
        hide(commentButton);
    }
    /**
     * Both padding and item spacing are zero for this helper's comment layout.
     */
    @Override
    protected int getHorizontalPadding() {
        return 0;
    }
    @Override
    protected int getItemSpacing() {
        return 0;
    }
}
