package com.syteria.common.business;

import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.task.QZoneTask;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;

/**
 * A test's rule: the tasks the program hands to the business looper are kept here instead of being
 * sent (message 0 carries a task to send), and the looper's handler is put back after the test.
 */
public class SentTasks extends ExternalResource {
    public final List<QZoneTask> tasks = new ArrayList<QZoneTask>();
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private Handler businessHandler;

    @Override
    protected void before() {
        businessHandler = looper.handler;
        looper.handler = new Handler(Looper.getMainLooper(), m -> m.what == 0 && m.obj instanceof QZoneTask && tasks.add((QZoneTask) m.obj));
    }

    @Override
    protected void after() {
        looper.handler = businessHandler;
    }
}
