/*
 * Gives each adapter entry a stable integer id, held in a map keyed by the entry object.
 * Subclasses call assignId or assignIds as entries arrive and removeId or clearIds as they leave.
 * getStableId finds the entry at a position through the subclass's getEntry and returns its id, or
 * -1.
 */
package com.syteria.widget.dynamicgridview;

import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

public abstract class AbstractDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface
{
	public static final int 								NO_ID 		= -1;
	
	/**
	 * Next id to hand out; it only grows, so ids freed by removeId or clearIds are not reused.
	 */
	private int 											nextId;
	private HashMap<Object, Integer> 						idMap;

	public AbstractDynamicGridAdapter ()
	{
		// references MobileQQ for the dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		idMap = new HashMap<Object, Integer>();
	}
	
	@Override
	public final boolean hasStableIds()
	{
		return true;
	}
	
	protected void assignId(Object object)
	{
		// An object already in the map keeps its first id, so assigning it twice changes nothing.
		if (!idMap.containsKey(object))
		{
			idMap.put(object, nextId++);
		}
	}
	
	protected void assignIds(List<?> objects)
	{
		for (Object object : objects)
		{
			assignId(object);
		}
	}
	
	public final long getStableId(int position) 
	{
		// The bound is the number of mapped ids, and a position past it yields -1 without calling
		// getEntry.
		if(position >= 0 && position < idMap.size())
		{
			Object o = getEntry(position);
			long rc = -1;
			if(o != null)
			{
				Integer val = idMap.get(o);
				rc = (val == null) ? -1 : val;
			}
			return rc;
		}
		return -1;
	}
	
	protected void clearIds()
	{
		idMap.clear();
	}
	
	protected void removeId(Object object)
	{
		idMap.remove(object);
	}
	
	public abstract Object getEntry(int position);
}
