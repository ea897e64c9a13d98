/*
 * Callbacks a list sends before each write. onAttach hands over a writer for writing back, and the
 * rest report inserts, appends, clears, removals by index or object, and replacements.
 */
package com.syteria.widget.dynamicgridview;

import java.util.Collection;

public interface OnListWriteListener<E> 
{
	public void onAttach(DoListWriteInterface<E> delegate);
	
	public void onItemInserted(int location, E object);
	
	public void onItemsInserted(int location, Collection<? extends E> collection);

	public void onItemAdded(E object);
	
	public void onItemsAdded(Collection<? extends E> collection);

	public void onCleared();

	public void onItemRemovedAt(int location);
	
	public void onItemRemoved(Object object);

	public void onItemChanged(int location, E object);
}
