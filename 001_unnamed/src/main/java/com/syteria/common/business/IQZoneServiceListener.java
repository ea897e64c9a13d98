package com.syteria.common.business;

import com.syteria.common.business.task.QZoneTask;

/**
 * Called with the task that has finished.
 */
public interface IQZoneServiceListener {
    void onTaskComplete(QZoneTask qZoneTask);
}
