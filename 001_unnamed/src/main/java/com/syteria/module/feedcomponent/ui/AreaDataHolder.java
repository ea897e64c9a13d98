/*
 * Abstract base for objects that hand out a SubArea via getSubArea; the constructor only touches
 * MobileQQ.
 */
package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class AreaDataHolder
{
    public AreaDataHolder()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public abstract SubArea getSubArea();
}
