package com.syteria.personalize;

import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * 皮肤商城Cell点击回调
 */
public interface QZonePersonalizeCellClickListener {
	
	/**
	 * cell点击回调 
	 */
	public abstract void onCellClick(int identifier, Object data, View view, Object... args);
	
	
	/**
	 * Cell里面的字链操作回调
	 */
	public boolean onCellTextOperate(int identifier, Object data, View view, CellTextView.OnTextOperater textOptr);
}
