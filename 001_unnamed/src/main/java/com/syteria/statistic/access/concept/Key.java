/*
 * Names one field of a Statistic row and carries its slot. A key indexed within the array its
 * Statistic uses resolves directly. Otherwise Statistic falls back to a name match.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Key
{
	/** key的名称 */
	protected String name;
	
	/** key的索引，Statistic中用作值数组的下标 */
	protected int index;
	
	/** 按数组顺序为每个key设置索引 */
	public static void assignIndexes(Key[] keys)
	{
		// Changes the keys themselves, so a key placed in two arrays keeps the index from the last
		// call.
		for (int i = 0; i < keys.length; ++i)
		{
			keys[i].index = i;
		}
	}
	
	public Key(String name)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		
		// 序号项默认没有内容
		index = -1;
		
		setName(name);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public void setIndex(int value)
	{
		index = value;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
