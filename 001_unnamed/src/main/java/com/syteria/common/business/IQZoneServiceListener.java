package com.syteria.common.business;

import com.syteria.common.business.task.QZoneTask;

/**
 * Called with the task that has finished. The business looper calls onTaskResponse; a listener
 * implements that, or onTaskComplete, which onTaskResponse hands the task to by default.
 */
public interface IQZoneServiceListener {

    default void onTaskResponse(QZoneTask qZoneTask) {
        onTaskComplete(qZoneTask);
    }

    default void onTaskComplete(QZoneTask qZoneTask) {
    }
}
