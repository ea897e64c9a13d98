/*
 * Builds an iOS-style action sheet. The add, insert and title methods place views in a vertical
 * container, while a parallel list tracks only the real buttons, each tagged with its type. show
 * makes the dialog visible and lets refreshButtons style the buttons by position and type and
 * append one cancel view. It then hides the bar and content and posts a show task on a main-thread
 * handler. dismiss posts a hide task at most once per show, and superDismiss calls Dialog.dismiss
 * directly, skipping that deferred override. The other static accessors give helper classes the
 * private views, animation and dismiss flag.
 */
package com.syteria.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.ActionSheetDismissListener2;
import unnamed.ActionSheetHideTask;
import unnamed.ActionSheetShowTask;

/** 类似ios的动作列表对话框。<br/>使用方法：<br/>1. 实例化本类的对象<br/>2. 调用addButton系列方法填入按钮，按钮类型有：TYPE_DEFAULT / TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED<br/>
 * 3. 可以用addButtonWithId方法指定按钮的ID，然后用findButtonById方法找到按钮修改属性，setNeedsRefresh(true)再show一次。
 */

public class ActionSheetDialog extends Dialog implements DialogInterface.OnCancelListener
{
    /**
     * Type codes are stored as each button's tag and read back by refreshButtons and
     * findButtonByTag.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_HIGHLIGHT = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_DISABLED = 3;

    /**
     * Counts buttons from addButton and insertButton, moving with the buttons list; titles and the
     * cancel view are not counted, and clearButtons resets it to 0.
     */
    private int buttonCount;
    private RelativeLayout contentLayout;
    private LinearLayout buttonContainer;
    private LinearLayout bottomBar;
    private Context context;
    /**
     * Holds only added and inserted buttons, in list order; the container also holds titles at the
     * top and the cancel view.
     */
    private ArrayList<Button> buttons = new ArrayList<Button>();
    /**
     * Set once refreshButtons appends the cancel view, so later refreshes add no second one;
     * containerIndexFor also uses it to keep inserts above that view.
     */
    private boolean cancelButtonAdded;
    private Handler handler;
    private boolean needsRefresh = true; // 刷新开关，在addButton、insertButton完成后置TRUE，在refreshButtons完成后置FALSE

    // 各种监听和回调
    private TranslateAnimation slideAnimation;
    private LayoutInflater inflater;
    private View.OnClickListener cancelListener;
    /**
     * Read only when the cancel view is first built, so replacing it later does not change a
     * cancel view that already exists.
     */
    private View.OnClickListener defaultListener = new ActionSheetDismissListener2(this); // 取消按钮监听器
    private SystemBarCompact systemBarCompact;
    /**
     * False from the first dismiss call until the next show, so repeated dismiss calls post only
     * one hide task.
     */
    private boolean canDismiss = true;

    public static Context getDialogContext(ActionSheetDialog dialog)
    {
        return dialog.context;
    }

    public static TranslateAnimation getSlideAnimation(ActionSheetDialog dialog)
    {
        return dialog.slideAnimation;
    }

    public static TranslateAnimation setSlideAnimation(ActionSheetDialog dialog, TranslateAnimation animation)
    {
        dialog.slideAnimation = animation;
        return animation;
    }

    public static LinearLayout getBottomBar(ActionSheetDialog dialog)
    {
        return dialog.bottomBar;
    }

    public static RelativeLayout getContentLayout(ActionSheetDialog dialog)
    {
        return dialog.contentLayout;
    }

    public static void superDismiss(ActionSheetDialog dialog)
    {
        dialog.callSuperDismiss();
    }

    public static boolean setCanDismiss(ActionSheetDialog dialog, boolean canDismiss)
    {
        dialog.canDismiss = canDismiss;
        return canDismiss;
    }

    /**创建对象**/
    public ActionSheetDialog(Context context)
    {
        this(context, 2131492953);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**创建对象**/
    public ActionSheetDialog(Context context, int style)
    {
        super(context, style);
        this.context = context;

        //创建对象时初始化沉浸式相关逻辑
        setupImmersive();

        inflater = LayoutInflater.from(context);
        // bindViews must follow setContentView because its lookups search the content just set.
        setContentView(2130904867);
        bindViews();
        initHandler();
    }

    /**创建对象时初始化沉浸式相关逻辑**/
    private void setupImmersive()
    {
        // The translucent status flag is added only when immersive support reports exactly 1.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**特殊事件处理**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The menu key starts the deferred dismiss, and the event still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            dismiss();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加一个按钮。
     *
     * @param title    按钮文字
     * @param type    指定类型。允许的类型有：TYPE_DEFAULT /  TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED
     * @param listener 指定监听器。
     */
    public Button addButtonRes(int title, int type, android.view.View.OnClickListener listener)
    {
        return addButton(getContext().getResources().getString(title), type, listener);
    }

    /**
     * 添加一个按钮。
     *
     * @param title    按钮文字
     * @param type    指定类型。允许的类型有：TYPE_DEFAULT /  TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED
     * @param listener 指定监听器。
     */
    public Button addButton(String title, int type, android.view.View.OnClickListener listener)
    {
        Button btn = null;
        try {
            btn = new Button(context);
            // The button is added first because the cast below relies on the
            // LinearLayout.LayoutParams that addView creates for a child without any. It is
            // appended after every existing child, including the cancel view once that exists.
            buttonContainer.addView(btn);
            
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) btn.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = (int) (context.getResources().getDimension(2131230928));
            params.gravity = Gravity.CENTER;
            btn.setLayoutParams(params);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131230821));
            btn.setText(title);
            btn.setOnClickListener(listener);
            buttonCount++;
            btn.setTag(type);
            buttons.add(btn);
            needsRefresh = true;
        } catch (Exception e) {
            QZLog.error("ActionSheetDialog", "e:" + e.toString());
            btn = null;
        }
        return btn;
    }

    public TextView addTitle(String title)
    {
        TextView btn = null;
        try {
            // A title is a non-clickable Button placed at the very top of the container. It stays
            // out of the buttons list and the count, so refreshButtons leaves its look alone and
            // list indices ignore it.
            btn = new Button(context);
            buttonContainer.addView(btn, 0);

            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) btn.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = (int) (context.getResources().getDimension(2131230928));
            params.gravity = Gravity.CENTER;
            btn.setLayoutParams(params);

            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131230822));
            btn.setText(title);
            btn.setTextColor(context.getResources().getColor(2131296356));
            btn.setBackgroundResource(2130837531);
            btn.setClickable(false);
        } catch (Exception e) {
            QZLog.error("ActionSheetDialog", "e:" + e.toString());
            btn = null;
        }
        return btn;
    }

    /**
     * 添加一个按钮。
     *
     * @param title    按钮文字
     * @param type    指定类型。允许的类型有：TYPE_DEFAULT /  TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED
     * @param idx    指定这个按钮的位置编号(0~buttonCount)
     * @param listener 指定监听器。
     */
    public Button insertButton(String title, int type, int idx, android.view.View.OnClickListener listener)
    {
        Button btn = null;
        // idx may run from 0 through buttonCount, where buttonCount means after the last button;
        // any other value returns null and adds nothing.
        if (idx >= 0 && idx <= buttonCount) {
            try {
                btn = new Button(context);
                buttonContainer.addView(btn, containerIndexFor(idx));
                
                LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) btn.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = (int) (context.getResources().getDimension(2131230928));
                btn.setLayoutParams(params);

                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(2131230821));
                btn.setText(title);
                btn.setOnClickListener(listener);
                buttonCount++;
                btn.setTag(type);
                // Normally true, since buttonCount and the list size move together.
                if (idx >= 0 && idx <= buttons.size()) {
                    buttons.add(idx, btn);
                }
                needsRefresh = true;
            } catch (Exception e) {
                QZLog.error("ActionSheetDialog", "e:" + e.toString());
                btn = null;
            }
        }
        return btn;
    }

    // Maps a list position to a container position, skipping titles and the cancel button.
    private int containerIndexFor(int idx)
    {
        // With container [title, A, B, cancel] and list [A, B], idx 1 gives B's index 2, so the
        // new button goes before B; idx 2 gives B's index 2 plus 1, which lands just before
        // cancel.
        if (idx < buttons.size())
            return buttonContainer.indexOfChild(buttons.get(idx));
        if (idx > 0)
            return buttonContainer.indexOfChild(buttons.get(idx - 1)) + 1;
        // With an empty list the button goes above the cancel view when one exists, else at the
        // end; for a container of [title, cancel] that is index 1.
        return cancelButtonAdded ? buttonContainer.getChildCount() - 1 : buttonContainer.getChildCount();
    }

    public Button getButton(int idx)
    {
        Button btn = null;
        // Indexes the buttons list, so titles and the cancel view are not counted; an index out of
        // range gives null.
        if (idx >= 0 && idx < buttons.size())
            btn = buttons.get(idx);
        return btn;
    }

    /**
     * 添加一个指定标题的按钮。
     *
     * @param id        按钮ID
     * @param title    按钮文字
     * @param type    指定类型。允许的类型有：TYPE_DEFAULT /  TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED
     * @param listener 指定监听器。
     */
    public Button addButtonWithId(int id, int title, int type, android.view.View.OnClickListener listener)
    {
        Button btn = addButtonRes(title, type, listener);
        // The id is set only when the button was actually added.
        if (btn != null)
            btn.setId(id);
        return btn;
    }

    /**
     * 添加一个指定标题的按钮。
     *
     * @param id        按钮ID
     * @param title    按钮文字
     * @param type    指定类型。允许的类型有：TYPE_DEFAULT /  TYPE_HIGHLIGHT / TYPE_ICON / TYPE_DISABLED
     * @param pos    按钮位置编号，从0开始计数。超出范围时不添加，返回null
     * @param listener 指定监听器。
     */
    public Button addButtonWithIdRes(int id, int title, int type, int pos, android.view.View.OnClickListener listener)
    {
        // Unlike addButtonWithId, this inserts at pos through insertButton, so pos may run from 0
        // through buttonCount.
        Button btn = insertButton(getContext().getResources().getString(title), type, pos, listener);
        if (btn != null)
            btn.setId(id);
        return btn;
    }

    /**
     * 根据ID查找button
     *
     * @param id 按钮ID
     * @return 找到就返回按钮，否则返回NULL
     */
    public Button findButtonById(int id)
    {
    	// Searches the whole container, so titles, which are Buttons too, and views inside the
    	// cancel layout can also match.
    	View v = buttonContainer.findViewById(id);
        return (v != null && v instanceof Button) ? (Button) v : null;
    }

    public Button findButtonByTag(int tag)
    {
        for (int i = 0; i < buttons.size(); i++) {
            // Tags hold button types, so this returns the first button of the given type in list
            // order.
            if ((Integer) buttons.get(i).getTag() == tag)
                return buttons.get(i);
        }
        return null;
    }

    /**
     * 根据ID获取button的位置序号
     *
     * @param id 按钮ID
     * @return 找到就返回位置序号，否则返回按钮个数
     */
    public int indexOfButtonId(int id)
    {
        for (int i = 0; i < buttons.size(); i++)
            if (id == buttons.get(i).getId())
                return i;
        // When the id is not found it returns the list size, which insertButton accepts as the
        // append position.
        return buttons.size();
    }

    /**显示自己**/
    @Override
    public void show()
    {
        // super.show runs first, then the refresh. The bar and content are made invisible, which
        // keeps their layout space, and the show task is posted to run after the current
        // main-thread message.
        super.show();
        refreshButtons();
        bottomBar.setVisibility(View.INVISIBLE);
    	contentLayout.setVisibility(View.INVISIBLE);
        canDismiss = true;
        handler.postDelayed(new ActionSheetShowTask(this),0);
    }

    /**
     * 设置按钮刷新开关与否。<br/>如果需要自行修改按钮的属性，请关闭刷新开关，修改完以后再打开<br/>通过findButtonById可以查找指定ID的按钮。
     * @param yes true - 打开刷新开关；false - 关闭自动刷新开关
     */
    public void setNeedsRefresh(boolean yes)
    {
        needsRefresh = yes;
    }

    public void decorateButton(Button item)
    {

        if (item != null) {
            // The icon replaces the last character of the text whatever it is, so the text must
            // have at least one character. The icon's bounds are shifted right by 8 dp, leaving a
            // gap before it.
            int iconPadding = ViewUtils.dpToPx(8f);

            int textColor = context.getResources().getColor(2131296491);

            SpannableString spanStr = new SpannableString(item.getText());
            Drawable icon = context.getResources().getDrawable(2130843117);
            icon.setBounds(iconPadding, 0, icon.getIntrinsicWidth() + iconPadding, icon.getIntrinsicHeight());
            spanStr.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), spanStr.length() - 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setText(spanStr);
            item.setTextColor(textColor);
        }
    }

    // 刷新按钮的状态
    public void refreshButtons()
    {
        // Runs only while flagged, and the flag is cleared at the end, so a second show with no
        // add, insert, clear or setNeedsRefresh in between skips all styling.
        if (needsRefresh) {
            int N = buttons.size();
            for (int i = 0; i < N; i++) {
                Button btn = buttons.get(i);
                int type = (Integer) btn.getTag();
                // 先设置按钮背景图片（和按钮位置相关）
                int res;
                // The background depends only on list position. With 3 buttons, i 0 gets the
                // first-button background, i 1 the middle one and i 2 the last one; hidden
                // disabled buttons still count toward these positions.
                if (i == 0 && N == 1) { // 这是唯一的按钮
                    res = 2130837528;
                } else if (i == 0 && N > 1) { // 这是第一个按钮
                    res = 2130837531;
                } else if (i == N - 1 && N > 1) { // 这是最后一个按钮
                    res = 2130837522;
                } else { // 这是中间的按钮
                    res = 2130837525;
                }
                // 再设置文字颜色（和高亮/图标这种模式相关）
                int textColor;
                switch (type) {
                    case TYPE_HIGHLIGHT:
                        textColor = context.getResources().getColor(2131296490);
                        break;
                    case TYPE_ICON:
                        int iconPadding = ViewUtils.dpToPx(8f);

                        textColor = context.getResources().getColor(2131296491);

                        SpannableString spanStr = new SpannableString(btn.getText());
                        Drawable icon = context.getResources().getDrawable(2130843117);
                        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                        ImageSpan imageSpan = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE);
                        // The icon replaces a trailing '@' only; text without one keeps all its
                        // characters and just gets the text color.
                        if (spanStr.length() >= 1 && spanStr.charAt(spanStr.length() - 1) == '@') {
                            spanStr.setSpan(imageSpan, spanStr.length() - 1, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        btn.setText(spanStr);
                        break;
                    case TYPE_DISABLED:
                        textColor = context.getResources().getColor(2131296356);
                        float sideWidth = context.getResources().getDimension(2131230822);
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, sideWidth);
                        btn.setClickable(false);
                        // A disabled button is hidden and its text is added again as a title at
                        // the top, once per button.
                        if (btn.getVisibility() != View.GONE) {
                            btn.setVisibility( View.GONE );
                            addTitle(btn.getText().toString());
                        }
                        break;
                    case TYPE_DEFAULT:
                    default:
                        textColor = context.getResources().getColor(2131296491);
                        break;
                }
                // The background and text color are applied to every type, disabled buttons
                // included.
                btn.setBackgroundResource(res);
                btn.setTextColor(textColor);
            }
            // The cancel view is inflated once per clear and takes whatever defaultListener holds
            // at that moment, so setDefaultListener must be called before the first refresh to
            // affect it.
            if (!cancelButtonAdded) { // 最后添加一个取消按钮
            	View view =  inflater.inflate(2130903054, null);
            	Button btn = (Button)view.findViewById(2131362527);
            	btn.setOnClickListener(defaultListener);
            	btn.setText(2131564724);
                buttonContainer.addView(view);
                cancelButtonAdded = true;
            }
            needsRefresh = false;
        }
    }

    /**
     * 获取按钮个数
     *
     * @return 按钮有多少个
     */
    public int getButtonCount()
    {
        return buttonCount;
    }

    // 绑定界面上的控件
    private void bindViews()
    {
        buttonContainer = (LinearLayout) findViewById(2131369650);
        bottomBar = (LinearLayout) findViewById(2131369649);
        contentLayout = (RelativeLayout)findViewById(2131362458);
        
    }

    // 创建主线程Handler
    private void initHandler()
    {
        // Bound to the main looper, so the show and hide tasks run on the UI thread whichever
        // thread calls show or dismiss.
        handler = new Handler(Looper.getMainLooper());
    }

    /**通过点击事件，触发cancelListener点击回调**/
    @Override
    public void onCancel(DialogInterface dlg)
    {
        // The callback gets a null view, and any exception it throws is ignored.
        if (cancelListener != null) {
            try {
                cancelListener.onClick(null);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置取消按钮的点击监听器。
     *
     * @param listener 取消按钮的监听器
     */
    public void setDefaultListener(android.view.View.OnClickListener listener)
    {
        // Has no effect on a cancel view that refreshButtons has already added.
        defaultListener = listener;
    }

    /**延迟关闭对话框**/
    @Override
    public void dismiss()
    {
        // Only the first call after show posts a hide task; the flag stays false until show or
        // setCanDismiss sets it again.
        if (canDismiss) {
            canDismiss = false;
            handler.postDelayed(new ActionSheetHideTask(this),0);
        }
    }

    
    /**移除所有按钮。**/
    public void clearButtons() {
    	// Clears the views, the button list and the count, and marks the dialog for refresh.
    	if (buttonContainer != null) {
    		// Titles and the cancel view are removed too; resetting cancelButtonAdded lets the
    		// next refresh append a new cancel view.
    		buttonContainer.removeAllViews();
    		cancelButtonAdded = false;
    		buttons.clear();
    		buttonCount = 0;
    		needsRefresh = true;
    	}
    }

    private void callSuperDismiss()
    {
        super.dismiss();
    }

}
