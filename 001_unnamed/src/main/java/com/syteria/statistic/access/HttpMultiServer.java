/*
 * Abstract base for a report source that holds a target URL and an on/off flag. getSummary returns
 * the subclass's buildReport text only while the flag is on, and null otherwise. Each accessor
 * writes a CrowdLogCat entry before it touches its field. All constructors chain into the
 * two-argument form, which goes through the setters.
 */
package com.syteria.statistic.access;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public abstract class HttpMultiServer
{
	protected String url = null;
	protected boolean enabled = false;

	/**
	 * Chains down with no URL and the flag off.
	 */
	public HttpMultiServer()
	{
		this(null);
	}

	public HttpMultiServer(String url)
	{
		this(url, false);
	}

	public HttpMultiServer(String url, boolean enabled)
	{
		setUrl(url);
		setEnabled(enabled);
		return;
	}

	public void setEnabled(boolean enabled)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaFCqDVt7es4Ggrbqu79l4Ytur3uUtpFv9t7iUn6a9Zr0=", 0);
		this.enabled = enabled;
		return;
	}

	public boolean isEnabled()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaOkw177GoQ/USCEh5XY1D6nWy1b7XLtFD", 0);
		return this.enabled;
	}

	public void setUrl(String url)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaq+Yz387cIww7MoGKDvowlHjfP9DEYfI6nivA/P4xVL0=", 0);
		this.url = url;
		return;
	}

	public String getUrl()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaq9cUvYKmuG87MoGKDvowlD6Fq0lrhHcT", 0);
		return this.url;
	}

	public String getSummary()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaGuQmEbfGdOFGzJk0RXi80Cy9JaYxqoxA", 0);
		// A disabled instance returns null without calling buildReport, so subclasses need not
		// check the flag themselves.
		return isEnabled() ? buildReport() : null;
	}

	public String getFallbackReport()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWrajuS0MDAjrDfsBCCNOs7pcaGuQmEbfGdOG+Tgze4/CYBSiZfK5AUw++zFGxyq7KRQ0=", 0);
		// The base class offers no fallback and returns null, so callers must handle that.
		return null;
	}

	public abstract String buildReport();
}
