/*
 * Supplies one shared proxy, typed by the feed UI and service interfaces, whose module is named by
 * a fully qualified class name.
 */
package com.syteria.proxy.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.Proxy;

import mqq.app.MobileQQ;

public class FeedComponentProxy extends Proxy<IFeedComponentUI, IFeedComponentService>
{

    public FeedComponentProxy()
    {
        // When set, referencing MobileQQ here loads that class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public String getModuleName()
    {
        return "com.syteria.module.feedcomponent.FeedcomponentModule";
    }

    public static final FeedComponentProxy INSTANCE = new FeedComponentProxy();

}
