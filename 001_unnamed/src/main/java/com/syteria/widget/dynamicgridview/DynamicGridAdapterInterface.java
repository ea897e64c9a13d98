/*
 * Lets a grid reorder adapter items and ask which positions are fixed.
 */
package com.syteria.widget.dynamicgridview;

public interface DynamicGridAdapterInterface
{
	public abstract void moveItem(int oldPosition, int newPosition);

	public abstract boolean isItemMovable(int position);
	
	public int getFixedCount();
}
