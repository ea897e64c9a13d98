package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Statistic
{	
	/** 数据键的定义 */
	protected Key[] keys;
	
	/** 数据键的值。与keys一一对应 */
	protected Object[] values;
	
	public Statistic(Key[] keys)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		setKeys(keys);
	}
	
	public Key[] getKeys()
	{
		return keys;
	}

	public void setKeys(Key[] keys)
	{
		this.keys = keys;
		// Clears every existing value. A null keys argument throws NullPointerException.
		values = new Object[this.keys.length];
	}
	
	/** 向数据缓存中填存一条监控行为 */
	public Statistic put(Key key, Object value)
	{
		int index = indexOf(key);
		// Returns null on an invalid key instead of throwing, so chained put calls fail at the
		// next call.
		if (index < 0)
		{
			// 至少要提供有效的key值
			return null;
		}
		// 存入值
		values[index] = value;
		return this;
	}

	/** The other name of put. */
	public Statistic setValue(Key key, Object value)
	{
		return put(key, value);
	}

	/**
	 * The slot of key in this statistic: its index when the key at that index is the key itself,
	 * else the slot of the key of the same name (a key of another key set); -1 for none.
	 */
	private int indexOf(Key key)
	{
		if (key == null || keys == null)
		{
			return -1;
		}
		if (key.index >= 0 && key.index < keys.length && keys[key.index] == key)
		{
			return key.index;
		}
		for (int i = 0; i < keys.length; i++)
		{
			if (keys[i] != null && keys[i].name != null && keys[i].name.equals(key.name))
			{
				return i;
			}
		}
		return -1;
	}

	/** 以指定的键获取监控项数据 */
	public Object get(Key key)
	{
		int index = indexOf(key);
		if (index < 0)
		{
			// 至少要提供有效的key值
			return null;
		}
		return values[index];
	}
	
	/** 以指定的序号获取监控项数据 */
	public Object getByIndex(int index)
	{
		if (index < 0 || index > keys.length - 1)
		{
			// 至少要提供有效的序号
			return null;
		}
		
		return values[index];
	}

	public Object[] getValues()
	{
		return values;
	}

	public void setValues(Object[] values)
	{
		// There is no length check here; values must have the same length as keys, or later index
		// lookups may go out of range.
		this.values = values;
	}
}
