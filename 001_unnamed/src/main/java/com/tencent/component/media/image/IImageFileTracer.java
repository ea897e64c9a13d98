/*
 * Turns image file tracing on or off through one flag.
 */
package com.tencent.component.media.image;

public abstract interface IImageFileTracer
{
	public abstract void setTracing(boolean flag);
}
