/*
 * Delivers data over HTTP and works out once whether a WAP mobile connection needs a proxy.
 * proxyState starts unknown. On a WAP network, the first delivery tries directly and either
 * records that direct works or switches to proxy mode and retries. getProxy returns the WAP proxy
 * only while the network is WAP and the state is proxy.
 */
package com.syteria.statistic.access;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syteria.statistic.access.concept.Global;
import com.syteria.util.html.NetworkUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WapProxyHttpDeliverer extends HttpDeliverer
{
	public static final int STATE_UNKNOWN = -1;
	public static final int STATE_DIRECT = 0;
	public static final int STATE_PROXY = 1;
	public static final String TAG = WapProxyHttpDeliverer.class.getName();
	public int proxyState = -1;

	public WapProxyHttpDeliverer(String url)
	{
		super(url);
	}

	public static boolean isWapNetwork()
	{
		Context context = Global.getContext();
		boolean result = false;
		// Without a global context there is no way to check connectivity, so the network is
		// reported as not WAP.
		if (context == null)
			return result;
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService("connectivity");
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if ((networkInfo != null) && (networkInfo.isConnected()))
		{
			if (NetworkUtil.isMobileNetwork(networkInfo))
			{
				String extra = networkInfo.getExtraInfo();
				// Uppercasing makes the WAP match case-insensitive.
				if ((extra != null) && (extra.toUpperCase().contains("WAP")))
				{
					result = true;
					return result;
				}
			}
		}
		return result;
	}

	@Override
	public HttpDeliverer.IProxy getProxy()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrai/X3YogYM4SeMsS1r2ou1H5c/2LM19rUCu53l6UYkvPJ4rwPz+MVS9", 0);
		return (isWapNetwork()) && (this.proxyState == 1) ? HttpDeliverer.IProxy.WAP_PROXY : null;
	}

	// on the first delivery over WAP, a failed direct attempt switches to the proxy and retries
	@Override
	public int deliver(String dataStr, int id)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrai/X3YogYM4SeMsS1r2ou1H3EobQBHBv5OEN4Drh3Pg0smTcy52r73FehoDXaA2194=", 0);
		int result;
		if (this.proxyState == -1)
		{
			result = super.deliver(dataStr, id);
			// Off a WAP network the state stays unknown, so the next delivery probes again.
			if (isWapNetwork())
			{
				// A non-zero result counts as failure, and setting the state before the retry
				// makes getProxy return the WAP proxy from then on.
				if (result != 0)
				{
					this.proxyState = 1;
					result = super.deliver(dataStr, id);
				}
				else
				{
					this.proxyState = 0;
				}
			}
		}
		else
		{
			// Nothing here resets a decided state, so later calls deliver once with no retry.
			result = super.deliver(dataStr, id);
		}
		return result;
	}
}
