package com.syteria.common.parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a {@link SmartParcelable} that {@link ParcelableWrapper} carries when the
 * object is parcelled; unmarked fields start afresh on the other side.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NeedParcel {
}
