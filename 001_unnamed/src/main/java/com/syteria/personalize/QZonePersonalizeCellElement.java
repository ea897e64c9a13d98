/*
 * Holds one constant: the default type, 0.
 */
package com.syteria.personalize;

/**
 * 皮肤商城条目数据
 */
public class QZonePersonalizeCellElement {
	
	public static final int DEFAULT_TYPE = 0;

}
