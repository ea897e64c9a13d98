/*
 * FeedTextArea that passes 37 to its superclass constructor and adds no behaviour of its own.
 */
package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BulletTextArea extends FeedTextArea
{
    public BulletTextArea()
    {
        super(37);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
