/*
 * Holds the layout numbers for a multi-picture area (mode and column, row and item counts)
 * together with an item array, and exposes them through the AreaLayoutParamsBase getters. The
 * constructor is package-private and sets nothing, so code in the same package fills the fields
 * directly. The area constants are built lazily from the layout mode on first request and then
 * cached, so the mode must be set before that first call.
 */
package unnamed;

public class FeedMultiPicLayoutParams implements com.syteria.feed.ui.comment.AreaLayoutParamsBase
{
	
	protected int columnCount;
	
	/**
	 * Null until getAreaConstants first runs; changing layoutMode later does not rebuild it.
	 */
	protected com.syteria.feed.ui.comment.AreaLayoutParamsBase.FeedMultiPicAreaConstants areaConstants;
	
	protected int layoutMode;
	
	/**
	 * Stored apart from itemArray, so it need not equal the array's length.
	 */
	protected int itemCount;
	
	protected int rowCount;
	
	protected java.lang.Object[] itemArray;
	
	FeedMultiPicLayoutParams()
	{
		super();
		return;
	}
	
	@Override
	public com.syteria.feed.ui.comment.AreaLayoutParamsBase.FeedMultiPicAreaConstants getAreaConstants()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA968E+GIa8CPBQz0mWTrK4Jk0OYxoROfGwQsiCfoi2jGIk=", 0);
		if (this.areaConstants == null) {
			this.areaConstants = new com.syteria.feed.ui.comment.AreaLayoutParamsBase.FeedMultiPicAreaConstants();
			// The grid is laid out from whatever layout mode is set at the moment of creation.
			this.areaConstants.layoutGrid(this.layoutMode);
		}
		return this.areaConstants;
	}
	
	@Override
	public int getLayoutMode()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA96b+d2I7dtMqJWaKIFiKyFlw==", 0);
		return this.layoutMode;
	}
	
	@Override
	public int getColumnCount()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA96CD2SwDQf2elWaKIFiKyFlw==", 0);
		return this.columnCount;
	}
	
	@Override
	public int getRowCount()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA96X0QNLkkX59FnPnVB+tvTSQ==", 0);
		return this.rowCount;
	}
	
	@Override
	public int getItemCount()
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA96EwDySvx3bfE+VQj22eH4DC7CGq1gjpVH", 0);
		return this.itemCount;
	}
	
	@Override
	public java.lang.Object getItemOrDefault(int index, java.lang.Object defaultValue)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0ALLFdc3WHtKf05RKyD5i0PUd/cxlbOWk/HXQsDCdbJmZTpzRP46J2mquinImDZA96OKDyK12+GeB8kD8Z48r2i7KKtQ8cdGwG", 0);
		// Returns the stored item only when the index is below the array length and that slot is
		// non-null; otherwise it returns the caller's default. For example, with a three-slot
		// array, index 5 or a null slot at index 1 both yield defaultValue.
		if ((this.itemArray != null) && (index < this.itemArray.length)) {
			if (this.itemArray[index] != null) {
				defaultValue = this.itemArray[index];
			}
		}
		return defaultValue;
	}
}
