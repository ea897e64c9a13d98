/*
 * Rebuilds ColorElement objects from a Parcel. createFromParcel and newArray hand off to typed
 * helpers that log the call and then read a new element or allocate an array. The fields are read
 * in a fixed order that must match the order used when the element was written.
 */
package unnamed;

public final class ColorElementCreator implements android.os.Parcelable.Creator
{
	
	public ColorElementCreator()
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
	 * Reads type, sort key and span start as ints, then the text string, then the color int. Color
	 * comes after the string here, so the writing side must put it last.
	 */
	public com.syteria.feed.ui.comment.element.ColorElement readFromParcel(android.os.Parcel parcel)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p/0MPKmdVfRkJnKHlT3FxQUZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
		com.syteria.feed.ui.comment.element.ColorElement element = new com.syteria.feed.ui.comment.element.ColorElement();
		element.type = parcel.readInt();
		element.sortKey = parcel.readInt();
		element.spanStart = parcel.readInt();
		element.text = parcel.readString();
		element.color = parcel.readInt();
		return element;
	}
	
	public com.syteria.feed.ui.comment.element.ColorElement[] newElementArray(int size)
	{
		com.tencent.mobileqq.app.utils.CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YNAPx8bHRL0A7W6yRThpxq8ssV1zdYe0p/0MPKmdVfRkJnKHlT3FxQUx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
		return new com.syteria.feed.ui.comment.element.ColorElement[size];
	}
}
