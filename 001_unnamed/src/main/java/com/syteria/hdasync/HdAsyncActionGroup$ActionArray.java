package com.syteria.hdasync;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AsyncJob;

public class HdAsyncActionGroup$ActionArray {
    /**
     * Filled outside this class; schedule loops over it without a null check on its elements.
     */
    AsyncJob[]                 actions;

    public HdAsyncActionGroup$ActionArray(HdAsyncActionGroup owner) {
        if (NotDoVerifyClasses.a) {
            MobileQQ.class.getName();
        }
        this.owner = owner;
    }

    /**
     * The group that created this array.
     */
    final HdAsyncActionGroup owner;
}
