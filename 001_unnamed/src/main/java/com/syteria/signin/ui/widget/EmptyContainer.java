/*
 * Holds placeholder views keyed by class, shows at most one of them at a time, and can keep a
 * separate content view in the opposite visibility. setEmpty adds each placeholder hidden and
 * showEmpty picks the current one. updateChildVisibility then shows that one and hides every other
 * child, but only while the container itself is visible. The setVisibility override re-runs that
 * step, so a choice made while hidden takes effect once the container is shown. make creates a
 * container tied to a content view, optionally inserting it into that view's parent.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 列表空视图容器，支持一组view在该视图内隐藏和切换。与列表ListView联合使用时，会当ListView可见时自动隐藏该容器，反 之，当ListView隐藏时，自动显示该容器。
 */
public class EmptyContainer extends FrameLayout
{
    /**
     * Holds one view per class key; setting a key again replaces and detaches the previous view.
     */
    private final HashMap<Class, View> emptyViews = new HashMap<Class, View>();

    private View currentView = null;

    // 为true时，本容器可见则隐藏contentView，否则显示contentView
    private boolean autoSwitch;

    // 用来指定autoSwitch的控制者，在this可见时，隐藏这个contentView，否则显示这个contentView
    private View contentView;


    public EmptyContainer(Context context)
    {
        super(context);
    }


    public EmptyContainer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    public EmptyContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    /**
     * 获取指定类别的空视图
     * 
     * @param type
     * @return
     */
    public View getEmptyView(Class type)
    {
        View v = emptyViews.get(type);
        if (v == null)
        {
            return null;
        }
        return v;
    }


    /**
     * 设置在ListView 空数据时显示的视图
     * 
     * @param type
     * @param v
     */
    public void setEmpty(Class type, View v)
    {
        if (type == null)
        {
            return;
        }
        // 移除旧值
        View oldValue = emptyViews.put(type, v);
        if (oldValue != null)
        {
            removeView(oldValue);
        }
        // 添加新值
        if (v != null)
        {
            FrameLayout.LayoutParams l =
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            l.gravity = Gravity.CENTER_HORIZONTAL;
            addView(v, l);
            v.setVisibility(View.GONE);
        }

    }


    public void showEmpty(Class type)
    {
        View v = getEmptyView(type);
        if (v != null)
        {
            this.currentView = v;
            updateChildVisibility();
        }
    }


    private void updateChildVisibility()
    {
        if (getVisibility() != View.VISIBLE) return;

        // A NoDataEmptyView is told to show first, which builds its content on first use and marks
        // it visible.
        if (currentView != null && currentView instanceof NoDataEmptyView)
        {
            ((NoDataEmptyView) currentView).show();
        }
        for (int i = 0; i < getChildCount(); ++i)
        {
            View child = getChildAt(i);
            if (child == currentView)
            {
                child.setVisibility(View.VISIBLE);
            }
            else
            {
                child.setVisibility(View.GONE);
            }
        }
    }


    public void setAutoSwitch(boolean autoSwitch)
    {
        this.autoSwitch = autoSwitch;
    }


    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        updateChildVisibility();
        // Acts only when autoSwitch was enabled and a content view was linked through make; make
        // itself does not turn autoSwitch on.
        if (autoSwitch && contentView != null)
        {
            contentView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }


    final void setContent(View contentView)
    {
        this.contentView = contentView;
    }


    /**
     * 将一个view和新建的EmptyContainer建立联系，可选同时替换原来view的位置。这样原来的view将成为新的容器的子view，但这要求调用该方法时 contentView必需在布局视图中,否则会抛出异常
     * 
     * @param contentView
     *            指定一个view的position作为空视图容器位置
     * @param autoAttach
     *            是否直接替换原contentView的位置
     * @return
     */
    public static EmptyContainer make(View contentView, boolean autoAttach)
    {
        if (contentView == null)
        {
            throw new IllegalArgumentException("content view cannot be null");
        }
        EmptyContainer container = null;
        if (!autoAttach)
        {
            container = new EmptyContainer(contentView.getContext());
            container.setContent(contentView);
        }
        else
        {
            ViewParent parent = contentView.getParent();
            if (parent == null || !(parent instanceof ViewGroup))
            {
                throw new IllegalStateException("auto attach require content view has valid parent");
            }
            ViewGroup group = (ViewGroup) parent;
            container = new EmptyContainer(contentView.getContext());
            // The copy keeps only width and height, and both are then set to MATCH_PARENT.
            ViewGroup.LayoutParams l = new ViewGroup.LayoutParams(contentView.getLayoutParams());
            l.width = FrameLayout.LayoutParams.MATCH_PARENT;
            l.height = FrameLayout.LayoutParams.MATCH_PARENT;
            // The container is inserted at the content view's index, so it sits just before the
            // content view as its sibling rather than around it.
            group.addView(container, group.indexOfChild(contentView), l);
            container.setContent(contentView);
        }
        return container;
    }
}
