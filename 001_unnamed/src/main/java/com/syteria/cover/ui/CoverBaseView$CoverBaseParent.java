package com.syteria.cover.ui;

/**
 * Host callbacks for a cover view. onCoverChanged requests a redraw.
 */
public abstract interface CoverBaseView$CoverBaseParent
{
  public abstract void onCoverChanged();

  public abstract void onCoverLoaded();
}
