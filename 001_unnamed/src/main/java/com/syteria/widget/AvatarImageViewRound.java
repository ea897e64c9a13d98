/*
 * An avatar view that applies a fixed foreground and default avatar in its constructor.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AvatarImageViewRound extends AvatarImageView
{
	public AvatarImageViewRound(Context context)
	{
		this(context, null);
	}

	public AvatarImageViewRound(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * The shorter constructors chain here with null attributes and style 0, so every construction
	 * path applies both settings after the parent constructor.
	 */
	public AvatarImageViewRound(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setForeground(2130840175);
		setDefaultAvatar(2130840455);
	}
}
