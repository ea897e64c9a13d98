/*
 * Rebuilds NickNameElement objects from a Parcel. The two Parcelable.Creator methods hand off to
 * typed helpers that log the call and then read a new element or allocate an array. The order of
 * reads must match the order in which the element was written.
 */
package unnamed;

public final class NickNameElementCreator implements android.os.Parcelable.Creator
{
	
	public NickNameElementCreator()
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
	 * Reads type, sort key and span start as ints, then the uin as a long and then the nickname.
	 * The uin is read as a long here, whereas the At element creator reads it as a string.
	 */
	public com.syteria.feed.ui.comment.element.NickNameElement readFromParcel(android.os.Parcel parcel)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p8OC+IC+UsCd2AoO0533sIbpQdBTTqI0RyG5IIrSbpRmGnhe7feghAXBPbfNe9Xd3p4rwPz+MVS9", 0);
		com.syteria.feed.ui.comment.element.NickNameElement element = new com.syteria.feed.ui.comment.element.NickNameElement();
		element.type = parcel.readInt();
		element.sortKey = parcel.readInt();
		element.spanStart = parcel.readInt();
		element.uin = parcel.readLong();
		element.nickName = parcel.readString();
		return element;
	}
	
	public com.syteria.feed.ui.comment.element.NickNameElement[] newElementArray(int size)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p8OC+IC+UsCd2AoO0533sIbpQdBTTqI0R2hyEzy8EBfbYF1Ok8ggVE8=", 0);
		return new com.syteria.feed.ui.comment.element.NickNameElement[size];
	}
}
