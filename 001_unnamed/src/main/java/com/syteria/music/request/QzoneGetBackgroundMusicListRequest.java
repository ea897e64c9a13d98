/*
 * Builds the request for a host's background music list: the constructor puts the host number into
 * a GetAllBgMusicListReq and stores it in the base class's req field. The request key is the fixed
 * command string, and the report name is whatever getCmdString returns.
 */
package com.syteria.music.request;

import NS_MOBILE_MUSIC.GetAllBgMusicListReq;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneGetBackgroundMusicListRequest extends QZoneRequest {
	public static final String CMD_STRING = "getAllMusicList";

	public QzoneGetBackgroundMusicListRequest(long hostUin) {
		// The same text as CMD_STRING, passed to the base class as the command.
		super("getAllMusicList");
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		GetAllBgMusicListReq request = new GetAllBgMusicListReq();
		request.host_uin = hostUin;
		this.req = request;
	}

	@Override
	public String getRequestKey() {
		return CMD_STRING;
	}

	@Override
	public String getReportEventName() {
		return getCmdString();
	}
}
