package com.syteria.component;

public abstract interface GuideDialog$GuideCloseListener
{
  /**
   * Called on a touch-down in place of cancel(). The implementer closes the dialog.
   */
  public abstract void onClose();
}
