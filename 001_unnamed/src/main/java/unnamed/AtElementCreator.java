/*
 * Rebuilds AtElement objects from a Parcel for Android's Parcelable machinery. The two interface
 * methods hand off to typed helpers, which log the call and then read or allocate. The fields are
 * read in a fixed order that must match the order used when the element was written, or values
 * land in the wrong fields.
 */
package unnamed;

public final class AtElementCreator implements android.os.Parcelable.Creator
{
	
	public AtElementCreator()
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
	
	/**
	 * Reads type, sort key and span start as ints, then the who int, then the uin and nickname as
	 * strings, in exactly that order.
	 */
	public com.syteria.feed.ui.comment.element.AtElement readFromParcel(android.os.Parcel parcel)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p4LPTNsypdSGzwAtqt7uXFKjIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
		com.syteria.feed.ui.comment.element.AtElement element = new com.syteria.feed.ui.comment.element.AtElement();
		element.type = parcel.readInt();
		element.sortKey = parcel.readInt();
		element.spanStart = parcel.readInt();
		element.who = parcel.readInt();
		element.uin = parcel.readString();
		element.nickName = parcel.readString();
		return element;
	}
	
	public com.syteria.feed.ui.comment.element.AtElement[] newElementArray(int size)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p4LPTNsypdSGzwAtqt7uXFKrGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
		return new com.syteria.feed.ui.comment.element.AtElement[size];
	}
}
