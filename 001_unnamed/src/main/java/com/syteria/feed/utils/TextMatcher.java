package com.syteria.feed.utils;

/**
 * match returns a type or length code and records the end, which getEnd then returns; it must be
 * called after match on the same instance.
 */
public abstract interface TextMatcher
{
  public abstract int match(String paramString, int paramInt);

  public abstract boolean isStartAt(String paramString, int paramInt);

  public abstract int getEnd(String paramString, int paramInt);
}
