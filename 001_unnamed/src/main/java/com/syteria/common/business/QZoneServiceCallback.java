/*
 * Subtype of IQzoneCallback that adds no methods of its own.
 */
package com.syteria.common.business;

public abstract interface QZoneServiceCallback extends IQzoneCallback
{
}
