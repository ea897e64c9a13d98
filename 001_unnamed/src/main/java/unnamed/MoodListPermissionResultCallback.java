/*
 * Receives the outcome of the mood list permission request: on grant it walks back through the
 * dialog callback and click listener to record the original click and refresh the activity, and on
 * denial it does nothing.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.permission.PermissionCallback;

/**
 * 事件响应类
 */
class MoodListPermissionResultCallback implements PermissionCallback {

    final MoodListPermissionDialogCallback parent;

    MoodListPermissionResultCallback(MoodListPermissionDialogCallback parent)
    {
        this.parent=parent;
    }

    public void grant(int requestCode, String[] permissions, int[] grantResults) {
        RDMEtraMsgCollector.getInstance().recordClick(parent.parent.activity.className, parent.view);
        parent.parent.activity.doRefresh2();
    }

    public void deny(int requestCode, String[] permissions, int[] grantResults) {
    }
}
