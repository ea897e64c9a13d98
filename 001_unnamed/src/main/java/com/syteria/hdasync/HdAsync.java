/*
 * Runs a chain of asynchronous jobs that are collected in an action group and posted, batch by
 * batch, to the Looper each job names. Actions can be added from several threads, with the host
 * stamped on each as its data, and other chains can be merged in. start or startWith marks the
 * chain running and posts the first batch; later batches are posted only through dispatchTo, which
 * reaches the private runWith. When the group is exhausted, the chain is marked finished and no
 * longer started.
 */
package com.syteria.hdasync;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;

import unnamed.AsyncJob;
import unnamed.AsyncMessage;
import unnamed.AsyncMessageHandler;

/**
 * 提供一个异步模型，在模型中，可以使用HdAsyncAction来定义一系列的任务，并可以通过merge方法来将其他Async的任务串联起来，
 * 这样可以使得分布在几个类里面的异步任务以一个Async链条形式组织起来，从而便于设计使用
 */
public class HdAsync {
    /**
     * 调试Tag
     */
    public static final String TAG = "HdAsync";
    /**
     * Action组
     */
    private HdAsyncActionGroup actionGroup;
    /**
     * Async承载对象，会传递给每个加入的Action
     */
    private Object host;
    /**
     * 指示任务是否已经被启动，这个标记是用于实现start方法的幂等性
     */
    private boolean started;
    /**
     * 指示任务队列是否被重置
     */
    private boolean resetRequested;
    /**
     * 指示所有task是否都结束了
     */
    private boolean finished;

    public static HdAsyncActionGroup getActionGroup(HdAsync obj) {
        return obj.actionGroup;
    }

    /**
     * 以移交action的目的来执行HdAsync
     */
    public static void dispatchTo(HdAsync hdAsync, Object argument, boolean startInit) {
        // startInit is passed on as the looped flag; with false no batch is polled, although an
        // exhausted chain is still marked finished.
        hdAsync.runWith(argument, startInit);
    }

    /**
     * 以指定参数创建Async的静态工厂方法,参数应该为持有Action的对象
     */
    public static HdAsync create(Object host) {
        return new HdAsync(host);
    }

    /**
     * 创建一个Async对象
     * @param host 持有Action的对象
     */
    private HdAsync(Object host) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.host = host;
        actionGroup = new HdAsyncActionGroup();
    }

    /**
     * 执行异步链
     */
    public synchronized HdAsync start() {
        resetRequested = false;
        // A second start while the chain runs does nothing; started drops back to false only
        // through reset or when schedule finds the group done, which lets the chain be started
        // again.
        if (!started) {
            started = true;
            finished = false;
            schedule(null, true);
        }

        return this;
    }

    /**
     * 使用指定参数执行异步链
     */
    public synchronized HdAsync startWith(Object arg) {
        resetRequested = false;

        if (!started) {
            started = true;
            finished = false;
            schedule(arg, true);
        }

        return this;
    }

    /**
     * 执行异步链
     */
    public HdAsync startDefault() {
        return start();
    }

    /**
     * 执行异步链
     */
    public HdAsync launch(Object arg) {
        return startWith(arg);
    }

    /**
     * 重置异步任务链，可以在任何线程里面调用此方法
     */
    public synchronized void reset() {
        // Jobs already posted are not recalled; while the flag is set, schedule polls no further
        // batch, and the next start or startWith clears it before scheduling.
        resetRequested = true;
        started = false;
    }

    /**
     * 返回HdAsync是否已经执行完成
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 取消异步任务
     */
    public synchronized void cancel() {
        cancelActions();
    }

    public void cancelActions() {
        if (actionGroup != null) {
            actionGroup.clear();
        }
    }

    /**
     * Can be called from multi threads
     */
    public synchronized HdAsync addAction(HdAsyncAction action) {
        if (action != null) {
            action.setData(host);
            actionGroup.add(action);
        }
        return this;
    }

    /**
     * 添加延时任务
     * @param action 异步任务
     * @param startTime 开始执行时间
     */
    public synchronized HdAsync addDelayedAction(HdAsyncAction action, long startTime) {
        if (action != null) {
            action.setData(host);
            actionGroup.addDelayed(action, startTime);
        }
        return this;
    }

    /**
     * Can be called from multi threads
     */
    public synchronized HdAsync addActions(HdAsyncAction... actions) {
        if (actions != null) {
            for (HdAsyncAction action : actions) {
                if (action != null) {
                    action.setData(host);
                }
            }
            actionGroup.addActions(actions);
        }
        return this;
    }

    /**
     * 加入使用倒数的AsyncAction
     */
    public synchronized HdAsync addCountDownActions(int countDown, HdAsyncCountDownAction... actions) {
        if (actions != null) {
            // All actions in one call share a single counter; for example, countDown 3 with three
            // actions that each report success gives only the third to finish a successful result.
            AtomicInteger counter = new AtomicInteger(countDown);
            for (HdAsyncCountDownAction action : actions) {
                action.setData(host);
                action.setCounter(counter);
            }
            actionGroup.addCountDownActions(actions);
        }
        return this;
    }

    /**
     * 合并另外一个异步任务的actionGroup到这个异步当中
     */
    public synchronized HdAsync merge(HdAsync task) {
        if (task != null) {
            // Actions taken from the other chain keep the data their own chain stamped on them;
            // this host is not applied to them.
            actionGroup.addGroup(task.actionGroup);
        }
        return this;
    }

    /**
     * 运行异步任务
     */
    private synchronized void runWith(Object argument, boolean looped) {
        // Synchronized so that scheduling from dispatchTo runs under the same lock as start and
        // the add methods.
        schedule(argument, looped);
    }

    /**
     * 把当前的Action投递到各自的Looper上执行；没有Action时结束整个异步链
     */
    private void schedule(Object argument, boolean looped) {
        // A missing or exhausted group ends the chain: started is cleared so start works again,
        // and finished becomes true.
        if (actionGroup == null || actionGroup.isDone()) {
            started = false;
            finished = true;
            cancelActions();
        } else {
            if (looped) {
                if (!resetRequested) {
                    // Only one batch is taken per call, and all jobs in it are posted together.
                    HdAsyncActionGroup.ActionArray array = actionGroup.pollArray();
                    if (array != null) {
                        AsyncJob[] actions = array.actions;
                        for (AsyncJob action : actions) {
                            // Jobs with no looper are skipped and never posted.
                            if (action.looper != null) {
                                action.setAsync(this);
                                // Each job gets its own Handler on its looper, with an
                                // AsyncMessageHandler bound to this chain as callback.
                                Handler handler = new Handler(action.looper, new AsyncMessageHandler(this));
                                Message message = Message.obtain();
                                AsyncMessage asyncMessage = new AsyncMessage();
                                asyncMessage.task = action;
                                asyncMessage.argument = argument;
                                message.obj = asyncMessage;
                                // startTime 0 posts at once; any other value is a delay in
                                // milliseconds, so 500 posts half a second after scheduling.
                                if (action.startTime == 0) {
                                    handler.sendMessage(message);
                                } else {
                                    handler.sendMessageDelayed(message, action.startTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
