/*
 * Contract for inline token recognisers: isStartAt tests a position, match classifies it, and
 * getEnd gives where it stops.
 */
package com.syteria.feed.utils;

public abstract interface TextMatcher
{
  public abstract int match(String text, int start);

  public abstract boolean isStartAt(String text, int start);

  public abstract int getEnd(String text, int start);
}
