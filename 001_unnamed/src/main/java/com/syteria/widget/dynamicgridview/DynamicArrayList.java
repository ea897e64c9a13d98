/*
 * An ArrayList that reports each write to an attached OnListWriteListener first, and only then
 * changes itself, so an adapter can keep its own copy in step. doSet and doRemove change the list
 * without reporting, which lets the listener write its own edits back without being called again.
 * Iteration goes through a wrapper whose remove reports the removed index, and list iterators are
 * refused.
 */
package com.syteria.widget.dynamicgridview;

import android.support.annotation.NonNull;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

import mqq.app.MobileQQ;

public class DynamicArrayList<E> extends ArrayList<E> implements DoListWriteInterface<E>
{
	private OnListWriteListener<E> mListener;
	
	
	public DynamicArrayList() 
	{
		super();
		// references MobileQQ for the dalvik class verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}
	
	public DynamicArrayList(int capacity) 
	{
		super(capacity);
	}

	/**
	 * Elements passed here are never reported, since no listener can be attached yet.
	 */
	public DynamicArrayList(Collection<? extends E> collection) 
	{
		super(collection);
	}
	
	/** The listener told of writes; null when none is attached. */
	public OnListWriteListener<E> getOnListWriteListener()
	{
		return this.mListener;
	}

	/**
	 * Attaching also hands this list to the listener as its writer; passing null detaches without
	 * any call.
	 */
	public void setOnListWriteListener(OnListWriteListener<E> listener)
	{
		this.mListener = listener;
		if (mListener != null)
			mListener.onAttach(this);
	}
	
	@Override
	public E doSet(int location, E object)
	{
		return super.set(location, object);
	}
	
	@Override
	public E doRemove(int location)
	{
		return super.remove(location);
	}

	/**
	 * The listener is called before super.add, so it has already seen the insert even if the list
	 * then throws for a bad index.
	 */
	@Override
	public void add(int location, E object) 
	{
		if (mListener != null)
			mListener.onItemInserted(location, object);
		super.add(location, object);
	}

	@Override
	public boolean add(E object) 
	{
		if (mListener != null)
			mListener.onItemAdded(object);
		return super.add(object);
	}

	@Override
	public boolean addAll(int location, Collection<? extends E> collection) 
	{
		if (mListener != null)
			mListener.onItemsInserted(location, collection);

		return super.addAll(location, collection);
	}

	@Override
	public boolean addAll(Collection<? extends E> collection) 
	{
		if (mListener != null)
			mListener.onItemsAdded(collection);
		return super.addAll(collection);
	}

	@Override
	public void clear() 
	{
		if (mListener != null)
			mListener.onCleared();
		super.clear();
	}

	@Override
	public @NonNull Iterator<E> iterator() 
	{
		return new ItemIterator(super.iterator());
	}

	/**
	 * Every call throws, so no ListIterator can make unreported edits.
	 */
	@Override
	public @NonNull 
	ListIterator<E> listIterator() throws UnsupportedOperationException 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public @NonNull ListIterator<E> listIterator(int location) throws UnsupportedOperationException 
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public E remove(int location) 
	{
		if (mListener != null)
			mListener.onItemRemovedAt(location);
		return super.remove(location);
	}

	@Override
	public boolean remove(Object object) 
	{
		if (mListener != null)
			mListener.onItemRemoved(object);
		return super.remove(object);
	}

	@Override
	public E set(int location, E object) 
	{
		if (mListener != null)
			mListener.onItemChanged(location, object);
		return super.set(location, object);
	}
	
	
	/**
	 * Counts the elements still ahead so it can derive the index of the element last returned.
	 */
	class ItemIterator implements Iterator<E>
	{
		private Iterator<E> 			delegate;
		private int						remaining;
		private int 					lastIndex;
		
		private ItemIterator(Iterator<E> delegate)
		{
			// references MobileQQ for the dalvik class verification workaround
			if (NotDoVerifyClasses.sForceLoadMobileQQ)
			{
				MobileQQ.class.getName();
			}
			remaining = DynamicArrayList.this.size();
			lastIndex = -1;
			this.delegate = delegate;
		}

		@Override
		public boolean hasNext() 
		{
			return delegate.hasNext();
		}

		@Override
		public E next() 
		{
			E temp = delegate.next();
			remaining--;
			// Example: with 5 elements the first next leaves remaining at 4, giving 5-(4+1)=0.
			// After a removal the size and remaining both shrink by one, so the index stays right.
			lastIndex = (DynamicArrayList.this.size() - (remaining+1));
			return temp;
		}

		@Override
		public void remove() 
		{
			// The listener is cleared while the delegate removes and restored in finally even if
			// that throws, so the removal is reported once, by index, afterwards.
			OnListWriteListener<E> listener = mListener;
			mListener = null;
			try
			{
				delegate.remove();
			}
			finally
			{
				mListener = listener;
			}
			if (listener != null)
				listener.onItemRemovedAt(lastIndex);
			// Reset so the index no longer refers to the removed element.
			lastIndex = -1;
		}
		
	}
}
