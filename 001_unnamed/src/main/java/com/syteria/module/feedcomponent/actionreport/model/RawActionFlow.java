/*
 * Holds one feed action report record: the constructor starts it empty, then fillFlow stores the
 * session time, feed index and cookie and builds action_flow from a packed action code plus
 * timestamp.
 */
package com.syteria.module.feedcomponent.actionreport.model;

import ELABORATE_FEED_REPORT.action_flow;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class RawActionFlow {
	private final String logTag = "RawActionFlow";
	public long sessionTime;
	public int feedIndex;
	public action_flow actionFlow;
	public Map cookie;

	public RawActionFlow() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		sessionTime = 0L;
		feedIndex = 0;
		actionFlow = null;
	}

	public void fillFlow(int action_area, int action_id, long time_stamp,
			long sessionTime, int large_type, int feedIndex, int small_type8,
			Map cookie) {
		this.sessionTime = sessionTime;
		this.feedIndex = feedIndex;
		this.cookie = cookie;
		// Packs area, id and the two type values into one int: bits 24+, 16+, 12+ and 8+.
		int small_type = 0 | (action_area << 24) | (action_id << 16);
		// For example, area 1, id 2, large_type 3 and small_type8 4 give 0x01023400.
		small_type |= (large_type << 12);
		small_type |= (small_type8 << 8);
		actionFlow = new action_flow(small_type, time_stamp);
	}
}
