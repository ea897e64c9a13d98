package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;

import com.syteria.common.annotation.Public;
import com.syteria.widget.PullToRefreshAdapterViewBase;
import com.syteria.widget.PullToRefreshBase.Mode;

import com.syteria.widget.PullToRefreshBase;
import unnamed.RefreshHeaderGridView;

/**
 * Pull-to-refresh wrapper whose refreshable view is a HeaderGridView; scrolling stays enabled
 * while a refresh is running.
 */
@Public
public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase
{

	/**
	 * Constructor that allows default PullToRefresh Mode
	 * 
	 * @param context
	 *            Context context.
	 */
	@Public
	public PullToRefreshHeaderGridView(Context context)
	{
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context context.
	 * @param attrs
	 *            The attrs of the xml.
	 */
	@Public
	public PullToRefreshHeaderGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            Context context.
	 * @param mode
	 *            The pull-to-refresh behavior.
	 */
	@Public
	public PullToRefreshHeaderGridView(Context context, PullToRefreshBase.Mode mode)
	{
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo()
	{
		// The cast holds because createRefreshableView always builds a RefreshHeaderGridView.
		return ((RefreshHeaderGridView) getRefreshableView()).getContextMenuInfo();
	}

	@Override
	protected final HeaderGridView createRefreshableView(Context context, AttributeSet attrs)
	{
		HeaderGridView gv = new RefreshHeaderGridView(this, context, attrs);
		gv.setId(2131296365);
		return gv;
	}
}
