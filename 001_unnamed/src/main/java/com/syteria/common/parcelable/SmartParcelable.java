package com.syteria.common.parcelable;

/**
 * A data class that {@link ParcelableWrapper} can parcel by itself: it needs a public no-argument
 * constructor, and its fields marked {@link NeedParcel} are what travels.
 */
public interface SmartParcelable {
}
