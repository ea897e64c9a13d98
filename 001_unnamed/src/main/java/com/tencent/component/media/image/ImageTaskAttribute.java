package com.tencent.component.media.image;

/**
 * State shared by every task of one image-loading chain: the root task creates it and each task
 * linked below takes the same object, so enabling one task enables the whole chain.
 */
public class ImageTaskAttribute
{
	// A fresh chain starts disabled until one of its tasks is enabled.
	public boolean enabled = false;
}
