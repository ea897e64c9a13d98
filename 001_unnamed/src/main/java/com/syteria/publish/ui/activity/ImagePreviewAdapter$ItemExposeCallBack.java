package com.syteria.publish.ui.activity;

public abstract interface ImagePreviewAdapter$ItemExposeCallBack
{
  /**
   * Called on every getView, so positions repeat, including the add-button position.
   */
  public abstract void onItemExposed(int position);
}
