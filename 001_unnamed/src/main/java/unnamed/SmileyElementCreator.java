/*
 * Rebuilds SmileyElement objects from a Parcel for Android's Parcelable machinery. The interface
 * methods hand off to typed helpers that log the call and then read a new element or allocate an
 * array. All eight values are read in one fixed order, which must match the order in which the
 * element was written.
 */
package unnamed;

public final class SmileyElementCreator implements android.os.Parcelable.Creator
{
	
	public SmileyElementCreator()
	{
		super();
		return;
	}
	
	@Override
	public Object createFromParcel(android.os.Parcel parcel)
	{
		return this.readFromParcel(parcel);
	}
	
	@Override
	public Object[] newArray(int size)
	{
		return this.newElementArray(size);
	}
	
	public com.syteria.feed.ui.comment.element.SmileyElement readFromParcel(android.os.Parcel parcel)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p2n1G5ayRT0oAk3zSg2x5StHlokVrNP+YyM0jrRVy+Tw9gAj8gmR5IBc83TU/yAGEQ==", 0);
		// The first int goes to the constructor instead of being assigned afterwards, so it is
		// read before sort key and span start. The full order is that int, sort key, span start,
		// index, code, name, flag and option.
		com.syteria.feed.ui.comment.element.SmileyElement element = new com.syteria.feed.ui.comment.element.SmileyElement(parcel.readInt());
		element.sortKey = parcel.readInt();
		element.spanStart = parcel.readInt();
		element.smileyIndex = parcel.readInt();
		element.smileyCode = parcel.readString();
		element.smileyName = parcel.readString();
		element.smileyFlag = parcel.readInt();
		element.smileyOption = parcel.readInt();
		return element;
	}
	
	public com.syteria.feed.ui.comment.element.SmileyElement[] newElementArray(int size)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p2n1G5ayRT0oAk3zSg2x5SspYAOl3v1ekrghjoJA8iiaThwBSBfNUQs=", 0);
		return new com.syteria.feed.ui.comment.element.SmileyElement[size];
	}
}
