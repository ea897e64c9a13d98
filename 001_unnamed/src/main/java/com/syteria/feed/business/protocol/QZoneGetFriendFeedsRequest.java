package com.syteria.feed.business.protocol;

import NS_MOBILE_FEEDS.mobile_feeds_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.HashMap;
import java.util.Map;

public class QZoneGetFriendFeedsRequest extends QZoneRequest
{

	/**
	 * Kept only so getLastRefreshTime can report it; it is not copied into the request struct.
	 */
	private long lastRefreshTime;

	public QZoneGetFriendFeedsRequest(String target_uin,
			int refresh_type,//<! 刷新类型
			int relation_type,//<! 关系类型
			int count,// 总共需要拉取的feed数
			String attach_info,//<! 透传字段
			String device_info,// 设备信息
			long last_refresh_timestamp,
			Map feed_infos
			) {
		super(target_uin);
		mobile_feeds_req req = new mobile_feeds_req();
		req.refresh_type = refresh_type;
		req.relation_type = relation_type;
		req.count = count;
		// A null attach_info becomes an empty string, while device_info and feed_infos are passed
		// through unchanged, even when null.
		req.attach_info = attach_info == null ? "" : attach_info;
		req.device_info = device_info;
		req.feed_infos=feed_infos;
		this.lastRefreshTime = last_refresh_timestamp;
		// busi_param is created only when absent, so entry 29 is added without dropping any
		// existing entries.
		if(req.busi_param==null)
			req.busi_param = new HashMap();
		req.busi_param.put(29, "1");
		this.req = req;
	}

	/**
	 * The feed services' form: the feed type picks the command (1 passive feeds, 6 the preload of
	 * the friend feed, every other type the active feeds), and the request is made for the given
	 * account (its host uin). A user's space (type 2) lists that account's feeds, so its host uin
	 * goes along to the server.
	 */
	public QZoneGetFriendFeedsRequest(int feedType, int refresh_type, int relation_type, int count,
			String attach_info, String device_info, long uin, Map feed_infos) {
		this(feedType == 1 ? "getPassiveFeeds" : (feedType == 6 ? "getPreActiveFeeds" : "getActiveFeeds"),
				refresh_type, relation_type, count, attach_info, device_info, 0L, feed_infos);
		this.hostUin = uin;
		if (feedType == 2) {
			addParameter("hostUin", Long.valueOf(getHostUin()));
		}
	}

	/** The account whose feeds are asked for; 0 for the logged-in account. */
	private long hostUin;

	@Override
	protected long getHostUin() {
		return hostUin != 0 ? hostUin : super.getHostUin();
	}

	@Override
	public String getCmdString() {
		return super.getCmdString();
	}
	
	@Override
	public String getRequestKey()
	{
		return getDefaultRequestKey();
	}
	
	@Override
	protected boolean isFeedListRequest() {
		String operationName = getCmdString();
		// Only these three command names count as feed-list requests; any other command from
		// getCmdString returns false.
		return "getActiveFeeds".equals(operationName) ||
				"getPassiveFeeds".equals(operationName) ||
				"getPreActiveFeeds".equals(operationName);
	}
	
	@Override
	protected long getLastRefreshTime() {
		return lastRefreshTime;
	}
	
    /**
     * The REFRESH_TYPE_PULL and REFRESH_TYPE_AUTO values reuse 1 and 2 from LATEST and MORE, so a
     * bare int cannot tell the two sets apart.
     */
    public static final int REFRESH_TYPE_FIRST = 0;
    public static final int REFRESH_TYPE_LATEST = 1;
    public static final int REFRESH_TYPE_MORE = 2;
    public static final int REFRESH_TYPE_CACHE = 3;

    public static final int REFRESH_TYPE_PULL = 1;
    public static final int REFRESH_TYPE_AUTO = 2;
	
}
