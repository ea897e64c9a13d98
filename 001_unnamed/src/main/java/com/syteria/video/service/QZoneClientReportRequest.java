/*
 * Builds the request that sends a client report under the command string "update.ClientReport".
 * The constructor wraps the report type and items in a CLIENT_REPORT_REQ stored in the inherited
 * req field, and the command string is also used as the report event name.
 */
package com.syteria.video.service;

import NS_MOBILE_CLIENT_UPDATE.CLIENT_REPORT_REQ;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneClientReportRequest extends QZoneRequest
{
	private static final String CMD_STRING = "update.ClientReport";

	public QZoneClientReportRequest(int reportType, ArrayList reportItems)
	{
		super(CMD_STRING);
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
		req = new CLIENT_REPORT_REQ(reportType, reportItems);
	}

	@Override
	public String getRequestKey()
	{
		// The request key is a fixed string, separate from the command string.
		return "ClientReport";
	}

	@Override
	public String getReportEventName() 
	{
		return getCmdString();
	}
}
