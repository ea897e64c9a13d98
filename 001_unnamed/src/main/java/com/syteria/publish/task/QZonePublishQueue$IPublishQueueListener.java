package com.syteria.publish.task;

/**
 * Callbacks from the publish queue about changes to the list and messages meant for the user.
 */
public abstract interface QZonePublishQueue$IPublishQueueListener
{
  public abstract void onQueueChanged();

  public abstract void onQueueMessage(String message);

  public abstract void onTaskStateChanged(QZoneQueueTask task);
}
