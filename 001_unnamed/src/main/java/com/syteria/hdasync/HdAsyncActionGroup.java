/*
 * Queues async jobs as ActionArray batches and keeps a shared atomic count of jobs not yet
 * finished. Each add method raises the count by the number of jobs it enqueues. Callers take
 * batches with pollArray and call onActionDone once per finished job. isDone turns true when the
 * count falls to zero or below. addGroup merges another group's batches and its current count.
 */
package com.syteria.hdasync;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.MobileQQ;
import unnamed.AsyncJob;

/**
 * 异步任务组
 */
public class HdAsyncActionGroup {
    private LinkedList<ActionArray> actions;

    private AtomicInteger pendingCount;

    public HdAsyncActionGroup() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        actions = new LinkedList<ActionArray>();
        pendingCount = new AtomicInteger(0);
    }

    public ActionArray pollArray() {
        return (actions.isEmpty() ? null : actions.poll());
    }

    /**
     * Only the queue is emptied; pendingCount keeps its value, so isDone stays false until
     * onActionDone runs for the dropped jobs.
     */
    public void clear() {
        if (actions != null) {
            actions.clear();
        }
    }

    public boolean isDone() {
        // Extra onActionDone calls push the count below zero, which still reports done.
        boolean ret = pendingCount.get() <= 0;
        return ret;
    }

    public void onActionDone() {
        pendingCount.decrementAndGet();
    }

    protected void add(HdAsyncAction action) {
        pendingCount.incrementAndGet();
        ActionArray array = new ActionArray(this);
        array.actions = new HdAsyncAction[1];
        array.actions[0] = action;
        actions.add(array);
    }

    protected void addDelayed(HdAsyncAction action, long delay) {
        pendingCount.incrementAndGet();
        // The delay is stored in startTime as given; no clock is read here.
        action.startTime = delay;
        ActionArray array = new ActionArray(this);
        array.actions = new HdAsyncAction[1];
        array.actions[0] = action;
        actions.add(array);
    }

    protected void addActions(HdAsyncAction... actions) {
        ActionArray newArray = new ActionArray(this);
        newArray.actions = actions;
        // An empty call still enqueues an empty batch and adds zero.
        pendingCount.addAndGet(actions.length);
        this.actions.add(newArray);
    }

    protected void addCountDownActions(HdAsyncCountDownAction... actions) {
        ActionArray newArray = new ActionArray(this);
        newArray.actions = actions;
        pendingCount.addAndGet(actions.length);
        this.actions.add(newArray);
    }

    protected void addGroup(HdAsyncActionGroup group) {
        if (group != null) {
            this.pendingCount.addAndGet(group.pendingCount.get());
            // The merged ActionArray objects are shared, and their owner still points to the
            // source group.
            this.actions.addAll(group.actions);
        }
    }

public static class ActionArray {
    /**
     * Typed as AsyncJob[] so that both HdAsyncAction and HdAsyncCountDownAction arrays can be
     * stored here.
     */
    AsyncJob[]                 actions;

    public ActionArray(HdAsyncActionGroup owner) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.owner = owner;
    }

    final HdAsyncActionGroup owner;
}
}
