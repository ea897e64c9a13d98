package com.syteria.feed.ui.component;

/**
 * Receives the name stored in the span; it is never called for an empty name.
 */
public abstract interface UserNameSapn$OnUserNameClickListener
{
  public abstract void onUserNameClick(String paramString);
}
