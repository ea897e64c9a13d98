/*
 * Funnels task execution and task responses through one handler thread. Every post method wraps
 * the task in a message, and handleMessage either runs the task or delivers its response on that
 * thread. Both kinds of message share one lazily created handler bound to the thread's looper, so
 * they are processed one at a time in the order they were sent. After a response reaches its
 * listener, a finished request with a positive end time is reported to the statistics collector
 * and the traffic service.
 */
package com.syteria.common.business;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneBaseThread;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.business.service.QZoneTrafficService;
import com.syteria.network.NetworkState;
import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QUA;

public class QZoneBusinessLooper implements Handler.Callback {
    private static final int MSG_RUN_TASK = 0;
    private static final int MSG_TASK_RESPONSE = 1;
    static final String CLASS_NAME = QZoneBusinessLooper.class.getName();
    /**
     * Stays null until the first postTask or postResponse call, which builds it on the business
     * thread's looper.
     */
    public Handler handler;
    /**
     * Created once in the constructor; its looper backs the handler, so every task and response
     * runs on this one thread.
     */
    private QzoneBaseThread thread;

    /** The business service's looper. */
    public static QZoneBusinessLooper getInstance() {
        return QZoneBusinessService.getInstance().getLooper();
    }

    public QZoneBusinessLooper() {
        this.thread = QzoneHandlerThreadFactory.createHandlerThread("Business_HandlerThread");
    }

    /**
     * Creates the handler on first use, so the thread's looper must exist by then. The message
     * joins the back of the queue, behind any earlier task or response.
     */
    public void postTask(QZoneTask qZoneTask) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNi1wAUmjdXH1QnuEYPYW15toVBK4Nn3bxuuN5nWoa2Ni", 0);
        if (this.handler == null) {
            this.handler = new Handler(this.thread.getLooper(), this);
        }
        Message obtain = Message.obtain();
        obtain.what = MSG_RUN_TASK;
        obtain.obj = qZoneTask;
        this.handler.sendMessage(obtain);
    }

    /** Runs the task (sends its request) on the business thread. */
    public void post(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    /**
     * Like post, runTask, sendTask, submit and sendRequest, this only forwards to postTask, so all
     * of them behave the same.
     */
    public void addTask(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    public void runTask(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    public void sendTask(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    public void submit(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    public void sendRequest(QZoneTask qZoneTask) {
        postTask(qZoneTask);
    }

    /** The task's answer is in: its listener hears it on the business thread. */
    public void completeTask(QZoneTask qZoneTask) {
        postResponse(qZoneTask);
    }

    /**
     * Uses the same handler as postTask, so a response queued after a task's run message is
     * handled only after that run returns.
     */
    public void postResponse(QZoneTask qZoneTask) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNi1wAUmjdXH1jd+RKhLYiOqTQUMvmIHDKd7GDXkXi+kpn4OTSddYaHg=", 0);
        if (this.handler == null) {
            this.handler = new Handler(this.thread.getLooper(), this);
        }
        Message obtain = Message.obtain();
        obtain.what = MSG_TASK_RESPONSE;
        obtain.obj = qZoneTask;
        this.handler.sendMessage(obtain);
    }

    @Override
    public boolean handleMessage(Message message) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNi1wAUmjdXH1GooMCTKg2f/cJghkAmUxgBLf/vea9FG3l6HorICYViA=", 0);
        // Message codes other than these two are ignored.
        switch (message.what) {
            case MSG_RUN_TASK:
                QZLog.info("QZLog", "runTask");
                ((QZoneTask) message.obj).execute();
                break;
            case MSG_TASK_RESPONSE:
                QZoneTask qZoneTask = (QZoneTask) message.obj;
                // A missing listener skips delivery, but the statistics check below still runs.
                if (qZoneTask.listener != null) {
                    qZoneTask.listener.onTaskResponse(qZoneTask);
                }
                // Reporting needs a request that has finished, has an end time above zero and an
                // error code other than 1000006; otherwise nothing is reported.
                if (qZoneTask.errorCode != 1000006 && qZoneTask.request != null && qZoneTask.request.isFinished() && qZoneTask.request.endTime > 0) {
                    reportStatistic(qZoneTask);
                    break;
                }
        }
        // Returning false lets the Handler's own handleMessage run after this callback too.
        return false;
    }

    private void reportStatistic(QZoneTask qZoneTask) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNi1wAUmjdXH11Ue7cLubWbGFb1s+r+SYgTgcHukZGXc/wjryIMyldZU=", 0);
        StatisticCollector instance = StatisticCollector.getInstance();
        Statistic createStatistic = instance.createStatistic();
        createStatistic.put(WnsKeys.SESSION_ID, Integer.valueOf(instance.getSessionId()));
        createStatistic.put(WnsKeys.PROCESS_NAME, instance.getProcessName());
        createStatistic.put(WnsKeys.HOST, qZoneTask.request.getHost());
        createStatistic.put(WnsKeys.NETWORK, NetworkState.getInstance().getApnName());
        createStatistic.put(WnsKeys.ERROR_CODE, Integer.valueOf(qZoneTask.errorCode));
        createStatistic.put(WnsKeys.UIN, Long.valueOf(LoginData.getInstance().getUin()));
        // Time cost is end minus start: a request started at 1000 and ended at 1250 reports 250,
        // in whatever unit the request stores.
        long j = qZoneTask.request.endTime - qZoneTask.request.startTime;
        createStatistic.put(WnsKeys.TIME_COST, Long.valueOf(j));
        createStatistic.put(WnsKeys.SEND_SIZE, Long.valueOf(qZoneTask.request.sendSize));
        createStatistic.put(WnsKeys.RECV_SIZE, Long.valueOf(qZoneTask.request.recvSize));
        createStatistic.put(WnsKeys.QUA, QUA.getQua());
        createStatistic.put(WnsKeys.RETRY_COUNT, Integer.valueOf(qZoneTask.request.retryCount));
        createStatistic.put(WnsKeys.PRODUCT_ID, "6046");
        createStatistic.put(WnsKeys.SERVER_IP, qZoneTask.request.getExtra("key_request_server_ip"));
        createStatistic.put(WnsKeys.SERVER_PORT, qZoneTask.request.getExtra("key_request_server_port"));
        // Any nonzero error code marks the event as failed and attaches the detail message when
        // the request carries one.
        if (qZoneTask.errorCode != 0) {
            Object extra = qZoneTask.request.getExtra("key_report_detail_msg");
            if (extra != null) {
                createStatistic.put(WnsKeys.DETAIL, extra);
            }
            createStatistic.put(WnsKeys.FAIL_FLAG, Integer.valueOf(1));
        }
        instance.report(createStatistic);
        // Only failed events trigger an immediate flush of the collector.
        if (qZoneTask.errorCode != 0) {
            instance.flush();
        }
        // Traffic is reported as the sent and the received size, each as its own event.
        QZoneTrafficService.postTrafficReport(true, qZoneTask.request.sendSize);
        QZoneTrafficService.postTrafficReport(false, qZoneTask.request.recvSize);
    }
}
