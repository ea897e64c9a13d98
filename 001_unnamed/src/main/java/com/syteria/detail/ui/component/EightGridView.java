/*
 * Shows a dialog grid of up to eight items in two rows of four, filling child views that already
 * exist in the layout instead of creating new ones. gridItems maps a slot index to its view: slots
 * 0 to 3 are firstRow's children, and slots 4 to 7 are secondRow's children at index minus 4.
 * addItem, removeItem, relayoutItems and show all rely on the keys running from 0 to size minus 1.
 * Items are added after construction, removeItem rebuilds the grid by refilling slots from the
 * left, and show animates the grid in.
 */
package com.syteria.detail.ui.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import unnamed.EightGridDismissListener;

/**
 * 8宫格弹出框
 */
public class EightGridView extends Dialog implements DialogInterface.OnCancelListener {
    public static final int LAYOUT_TYPE_1 = 1;
    public static final int LAYOUT_TYPE_2 = 2;
    public static final int LAYOUT_TYPE_3 = 3;
    public static final int LAYOUT_TYPE_4 = 4;
    public static final int LAYOUT_TYPE_5 = 5;
    public static final int LAYOUT_TYPE_6 = 6;
    private static final int MAX_FIRST_ROW = 4;
    private boolean cancelFlag;

    private LinearLayout contentLayout;
    private LinearLayout gridContainer;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private Button closeButton;
    private Context context;
    private RelativeLayout backgroundLayout;
    /**
     * Keys are boxed slot indexes; removeItem looks views up with int indexes, which autobox to
     * matching Integer keys.
     */
    private HashMap gridItems = new HashMap(8);
    private android.view.View.OnClickListener cancelListener;

    /** Views of the dialog for the show-animation runnables. */
    public static LinearLayout getContentLayout(EightGridView view) {
        return view.contentLayout;
    }

    public static LinearLayout getGridContainer(EightGridView view) {
        return view.gridContainer;
    }

    public static RelativeLayout getBackgroundLayout(EightGridView view) {
        return view.backgroundLayout;
    }

    public EightGridView(Context context) {
        // Both constructors load the same content view and then look up the row views in
        // initViews, so the fields used by addItem and show are set before any other method can
        // run.
        super(context, 2131624177);
        setContentView(2130903754);
        this.context = context;
        initViews();
    }

    public EightGridView(Context context, int theme) {
        super(context, theme);
        setContentView(2130903754);
        this.context = context;
        initViews();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This only runs after setConfirmListener registers this object as the cancel listener.
        // The confirm listener is called with a null view, so it must not dereference its
        // argument. Any exception it throws is swallowed, and the dismiss after it is then
        // skipped.
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTS5RdqVLfD6Y9+3wESc/EoZa8SBkMTJFVGlxsHxJSkgg=",
                0);
        if (cancelListener != null) {
            try {
                cancelListener.onClick(null);
                if (isShowing())
                    dismiss();
            } catch (Exception ex) {
            }
        }
    }

    private void initViews() {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyThg99gTZqbl7MUbHKrspFDQ==", 0);
        // Every first-row slot starts hidden so that only slots filled by addItem show. The second
        // row is left as the layout defines it and is hidden in show when there are four or fewer
        // items.
        contentLayout = (LinearLayout) findViewById(2131233755);
        closeButton = (Button) findViewById(2131233758);
        closeButton.setDrawingCacheEnabled(false);
        backgroundLayout = (RelativeLayout) findViewById(2131230989);
        gridContainer = (LinearLayout) findViewById(2131233754);
        firstRow = (LinearLayout) findViewById(2131233756);
        secondRow = (LinearLayout) findViewById(2131233757);
        hideChildren(firstRow);
        // Installed here so the close button has a listener without setConfirmListener;
        // setConfirmListener replaces it.
        closeButton.setOnClickListener(new EightGridDismissListener(this));
    }

    private void hideChildren(ViewGroup group) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTVPm6yGUlNn1YuTLclAwWeJVN2TvCPjiJgjhSCuURTljJKOUMsNiUSQ==",
                0);
        // Null and empty groups are skipped. GONE, not INVISIBLE, is used so hidden first-row
        // slots take no width.
        if (group != null && group.getChildCount() > 0)
            for (int i = 0; i < group.getChildCount(); i++)
                group.getChildAt(i).setVisibility(View.GONE);
    }

    private void collectGridItems() {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTUK05Yz89aLcF8P4o0JFa4A==", 0);
        if (firstRow != null)
            for (int i = 0; i < firstRow.getChildCount(); i++) {
                gridItems.put(i, firstRow.getChildAt(i));
            }
        if (secondRow != null)
            for (int i = 0; i < secondRow.getChildCount(); i++)
                gridItems.put(i + 4, firstRow.getChildAt(i));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTfxHdJRrXV/eszVPnUuKETM2jHu7ZxPfTnivA/P4xVL0=",
                0);
        // The key event is still passed on to Dialog.onKeyDown after dismissing.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        CrowdLogCat.a()
                .a(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTtLYz/ChwF/MuwhqtYI6VRw==", 0);
        // Guarded so that calling show while already visible doesn't restart the animations.
        if (!isShowing()) {
            super.show();
            if (getItemCount() <= 4)
                secondRow.setVisibility(View.GONE);
            // The grid slides up from its own height over 400 ms with deceleration, while the
            // background fades in over 200 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setFillEnabled(true);
            Interpolator interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.decelerate_interpolator);
            translateAnimation.setInterpolator(interpolator);
            translateAnimation.setDuration(400L);
            gridContainer.startAnimation(translateAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setFillEnabled(true);
            alphaAnimation.setDuration(200L);
            backgroundLayout.startAnimation(alphaAnimation);
        }
    }

    public int getItemCount() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT2JCXzogJvUYK1lNe+t2ycMxRscquykUN", 0);
        // Counts filled slots, which equals the next free slot index as long as the keys stay
        // contiguous.
        return gridItems.size();
    }

    public void setConfirmListener(android.view.View.OnClickListener listener, int confirmButtonName) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT3Ukzj8TirI3f8gW2tn2VL8F5655yJHG9H4hwDiE3OpE=",
                0);
        // The close button now runs the given listener instead of the one from initViews, and its
        // tag holds confirmButtonName boxed as an Integer. The same listener is kept for onCancel,
        // so cancelling the dialog runs it too.
        closeButton.setOnClickListener(listener);
        closeButton.setTag(Integer.valueOf(confirmButtonName));
        cancelListener = listener;
        setOnCancelListener(this);
    }

    public View addItem(String name, int drawableId, android.view.View.OnClickListener listener) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT/B5vuNsPoitHDOEYQX3U9N1sAHgukJiyzQHWKX55niA=",
                0);
        View view = null;
        // The slot is chosen by the current count: the first four items go to firstRow children 0
        // to 3 and the next four to secondRow children 0 to 3. For example, size 5 goes to
        // secondRow child 1 under key 5, and a ninth call throws. The row must have a child at
        // that index, because getChildAt returns null otherwise and the fill would throw
        // NullPointerException.
        if (firstRow == null || secondRow == null)
            throw new RuntimeException("you should init view at first!");
        int size = gridItems.size();
        if (size < 4)
            view = fillItemWithResource(firstRow, name, drawableId, listener, size);
        else if (size < 8)
            view = fillItemWithResource(secondRow, name, drawableId, listener, size - 4);
        else
            throw new RuntimeException("IllegalArgument of index");
        gridItems.put(size, view);
        return view;
    }

    public View addItemWithBackground(String name, int drawableId, int background, android.view.View.OnClickListener listener) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT/B5vuNsPoitHDOEYQX3U9Hq536SWCiNw9aVHW5LOA+4=",
                0);
        View item = addItem(name, drawableId, listener);
        ((ImageView) item.findViewById(2131234299)).setBackgroundResource(background);
        return item;
    }

    public View addItemWithId(int id, String name, int drawableId, android.view.View.OnClickListener listener) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT/B5vuNsPoitV6nwmrSJnX+6znghVPej89aVHW5LOA+4=",
                0);
        View item = addItem(name, drawableId, listener);
        item.setId(id);
        // addItem already stored the view under the new size minus 1, so storing it again under
        // the same key leaves the count unchanged.
        int size = gridItems.size() - 1;
        gridItems.put(size, item);
        return item;
    }

    public void removeItem(int id, boolean closeDialog, android.view.View.OnClickListener listener) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTVPm6yGUlNn1tbtbHt/96oidvKU/i3t5cfeYfOX2vKrPDFZ6kcFIjvQ==",
                0);
        // Nothing is removed when closeDialog is true or the grid is empty.
        if (closeDialog || gridItems == null || gridItems.size() == 0)
            return;
        // Items are matched by view id, as set by addItemWithId or copied by relayoutItems. After
        // each match the grid is rebuilt, so later indexes refer to the compacted slots, and the
        // loop bound re-reads the shrinking size. The given listener becomes the click listener of
        // every remaining item, and exceptions from the rebuild are swallowed.
        for (int index = 0; index < gridItems.size(); index++) {
            View view = (View) gridItems.get(index);
            if (view == null || view.getId() != id)
                continue;
            gridItems.remove(Integer.valueOf(index));
            try {
                relayoutItems(listener);
            } catch (Exception ex) {
            }
        }
    }

    public void refreshState(boolean flag) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTVXFwKk/KkQVkU3VL+lYMfUDB8T7adDId", 0);
    }

    public void setCancelFlag(boolean flag) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyTVXFwKk/KkQWugXigzEc8T19l91eJDbgjnivA/P4xVL0=",
                0);
        cancelFlag = flag;
    }

    public boolean isCancelFlag() {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT1ZdXtkRyCfeugXigzEc8T8xRscquykUN", 0);
        return cancelFlag;
    }

    /**
     * 重新排列剩余条目
     */
    private void relayoutItems(android.view.View.OnClickListener listener) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyToPNedsVlp1hzgYpe5UsLcC7CGq1gjpVH", 0);
        if (gridItems == null)
            return;
        // The views are copied out before the map is cleared. Each one is refilled into the next
        // free slot from its own current text and drawable, so no resource ids need to be kept.
        // Every refilled slot gets the one listener passed in, and takes the old view's id so
        // removeItem can still find it by id.
        Collection holder = new ArrayList(gridItems.values());
        gridItems.clear();
        hideChildren(firstRow);
        for (Object object : holder) {
            View oldItem = (View) object;
            int size = gridItems.size();
            ImageView imageview = (ImageView) oldItem.findViewById(2131234299);
            TextView textView = (TextView) oldItem.findViewById(2131231609);
            View item;
            if (size < 4)
                item = fillItemWithDrawable(firstRow, textView.getText().toString(), imageview.getDrawable(), listener, size);
            else if (size < 8)
                item = fillItemWithDrawable(secondRow, textView.getText().toString(), imageview.getDrawable(), listener, size - 4);
            else {
                // Past eight slots the rebuild logs and stops here, which also skips the
                // trailing-slot cleanup below.
                QZLog.e("EightGridView", (new StringBuilder()).append("relayout index is invalid:").append(size).toString());
                return;
            }
            item.setId(oldItem.getId());
            gridItems.put(size, item);
        }

        if (gridItems != null && gridItems.size() > 0) {
            // Slots from 7 down to the new count are emptied: second-row slots become INVISIBLE so
            // the filled ones keep their space, and first-row slots become GONE. With 5 items
            // left, slots 7, 6 and 5 are cleared, which are secondRow children 3, 2 and 1. With 3
            // left, slot 3 is also cleared and the whole second row is then hidden. An empty grid
            // skips this block.
            for (int index = 7; index > gridItems.size() - 1; index--)
                if (index >= 4)
                    secondRow.getChildAt(index - 4).setVisibility(View.INVISIBLE);
                else
                    firstRow.getChildAt(index).setVisibility(View.GONE);

            if (gridItems.size() <= 4)
                secondRow.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the row's existing child at index: it shows the child, replaces its click listener,
     * and sets its icon from a resource id and its label. fillItemWithDrawable does the same from
     * a Drawable for relayoutItems.
     */
    private View fillItemWithResource(ViewGroup group, String itemName, int drawableResource, android.view.View.OnClickListener listener, int index) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT0hqXl946mvCgZ6yESYsxSgDUGuNJ1/8A7rOeCFU96Pyc49LpDt5XgXoaA12gNtfe",
                0);
        View childAt = group.getChildAt(index);
        childAt.setOnClickListener(listener);
        childAt.setVisibility(View.VISIBLE);
        ((ImageView) childAt.findViewById(2131234299)).setImageResource(drawableResource);
        ((TextView) childAt.findViewById(2131231609)).setText(itemName);
        return childAt;
    }

    private View fillItemWithDrawable(ViewGroup group, String itemName, Drawable drawable, android.view.View.OnClickListener listener, int index) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT0hqXl946mvCgZ6yESYsxSgDUGuNJ1/8AyleWQFK+p7xUD6483pz7EQ0LaR80XLyB",
                0);
        View childAt = group.getChildAt(index);
        childAt.setOnClickListener(listener);
        childAt.setVisibility(View.VISIBLE);
        ((ImageView) childAt.findViewById(2131234299)).setImageDrawable(drawable);
        ((TextView) childAt.findViewById(2131231609)).setText(itemName);
        return childAt;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CrowdLogCat.a()
                .a(this,
                "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMT0uE7uUHhldNrRx5Yy/PyT6ln7fRVES22ptm7+MJFKwDU8I8WAY85oN6T0JQDZb0M=",
                0);
        // Action 0 is MotionEvent.ACTION_DOWN, so a press above the grid container's top edge
        // dismisses the dialog; the event still goes on to Dialog.onTouchEvent afterwards.
        if (event.getAction() == 0 && event.getY() < (float) gridContainer.getTop())
            dismiss();
        return super.onTouchEvent(event);
    }
}
