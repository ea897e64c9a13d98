/*
 * Lets callers close a gift editor and ask whether its contents were changed.
 */
package com.syteria.gift.utils;

/**
 * 礼物模块编辑器控制器.
 * */
public abstract interface EditorController {
	
	public void dismiss();
	
	public boolean isModified();
}
