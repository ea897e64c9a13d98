/*
 * Sends friend and homepage requests about a target user to the shared task manager, each as a
 * task tagged with a sequence constant. Those requests fetch main-page info, set the visit mode,
 * delete a friend, invite, answer a question, change the special-care list or delete a visit
 * record. When a response arrives, onTaskResponse switches on that sequence and calls a handler,
 * which builds a result with its own fixed code, may adjust its success flag and delivers it to
 * the caller's Handler. A user-info response also becomes a business model: its VIP part goes to
 * the VIP cache and the model goes to a database cache. That cache is bound to the logged-in uin,
 * and its slot is shared state locked by synchronizing on it.
 */
package com.syteria.friend.business.service;

import NS_MOBILE_MAIN_PAGE.mobile_main_page_req;
import NS_MOBILE_MAIN_PAGE.mobile_main_page_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_friendreq_rsp;

import android.os.Handler;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.business.model.WidgetCacheQzoneVipData;
import com.syteria.detail.business.protocol.QZoneMobileSetVisitreqReq;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.protocol.QZoneAnswerQuestionRequest;
import com.syteria.homepage.business.protocol.QZoneDelFriendReqRequest;
import com.syteria.homepage.business.protocol.QZoneGetUserInfoRequest;
import com.syteria.homepage.business.protocol.QZoneInviteOpenUpRequest;
import com.syteria.homepage.business.protocol.QZoneSetSpecialCareRequest;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.UserInfoCacheSlot;

public class QzoneFriendService implements IQZoneServiceListener {

	/**
	 * Sequence tags for the tasks. onTaskResponse matches task.sequence against them, so a new
	 * request type needs a distinct value here and a matching case there.
	 */
	private static final int TASK_TYPE_1 = 1;
	private static final int TASK_USER_INFO = 2;
	private static final int TASK_TYPE_3 = 3;
	private static final int TASK_TYPE_4 = 4;
	private static final int TASK_TYPE_5 = 5;
	private static final int TASK_DELETE_FRIEND = 6;
	private static final int TASK_TYPE_7 = 7;
	private static final int TASK_TYPE_8 = 8;
	private static final int TASK_ANSWER_QUESTION = 10;
	private static final int TASK_INVITE_OPEN_UP = 11;
	private static final int TASK_TYPE_12 = 12;

	private static final int TASK_SET_VISIT = 13;
	private static final int TASK_SET_SPECIAL_CARE = 14;
	private static final int TASK_DELETE_VISIT = 15;
	/** Actions of the care-list request: put the user on the list, or take them off. */
	public static final int SPECIAL_CARE_ADD = 1;
	public static final int SPECIAL_CARE_REMOVE = 2;

	private final static String USER_INFO_KEY = "user_info";

	/**
	 * Holds the uin this cache was opened for and the cache itself; it is also the lock object for
	 * getCachedUserInfo and cacheUserInfo.
	 */
	private final UserInfoCacheSlot userInfoCache = new UserInfoCacheSlot(USER_INFO_KEY);

	/** The friend service of the business service (one per process). */
	public static QzoneFriendService getInstance() {
		return QZoneBusinessService.getInstance().getFriendService();
	}

	/**
	 * 获取用户主页信息
	 *
	 * @param targetUin 目标用户
	 * @param handler 请求后处理回调
	 * @param jsonTriggerStr 附加到请求上的参数，可为null
	 */
	public  void fetchUserInfoFrom(long targetUin, Handler handler, String jsonTriggerStr) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUA2LdOLmLcg4P7LD/B8OmiPMB+/3VUo3kB7V5wYkiToMC96X6AwMl6N",0);
		// The request takes the logged-in uin as the viewer and targetUin as the owner of the
		// page.
		QZoneRequest request = new QZoneGetUserInfoRequest(LoginData.getInstance().getUin(), targetUin);
		// Extra is set only for a non-null string, so fetchUserInfo, which passes null, sends the
		// request without it.
		if (jsonTriggerStr != null) {
			request.setExtra(jsonTriggerStr);
		}
		// This service is the task's listener, and TASK_USER_INFO routes the response to
		// handleUserInfoResult.
		QZoneTask task = new QZoneTask(request, handler, this, TASK_USER_INFO);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}

	/**
		根据用户id获取用户信息
	 */
	public void fetchUserInfo(long targetUin, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUA2LdOLmLcg4P7LD/B8OmiPMB+/3VUo3kBhiIODDj1NlS7CGq1gjpVH",0);
		fetchUserInfoFrom(targetUin, handler, null);
	}

	/**
	* 获取用户信息对应request响应的handler
	*/
	private void handleUserInfoResult(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUAQDDidb09NrcuwKHwYRh9GdtBenO7KLVmGud6qXclBSsYGhSVe6tC7",0);
		// Each handler creates its result with its own fixed code; for user info it is 999924.
		QZoneResult result = task.createResult(999924);
		QZoneGetUserInfoRequest request = (QZoneGetUserInfoRequest) task.request;
		mobile_main_page_rsp rsp = request.getMainPageResponse();
		// A null main-page response takes the failure branch: no data is set, nothing is cached
		// and success is set to false.
		if (rsp != null)
		{
			// 获取主页用业务模型
			BusinessUserInfoData userInfoData=BusinessUserInfoData.createFrom(rsp);
			result.setData(userInfoData);

			// 缓存Vip信息
			boolean isVipAllError=false;
			// Both bits of 5 must be set for the VIP data to be skipped. A place of 7 gives 7&5=5,
			// so nothing is saved; a place of 4 gives 4, so the VIP data is still saved.
			if (rsp.part_error!=null&&rsp.part_error.is_happen==1)
			{
				boolean isErrorStuff=((rsp.part_error.part_error_place&5)==5);
				if (isErrorStuff)
				{
					isVipAllError=true;
				}
			}
			if (!isVipAllError)
			{
				if (rsp.profile != null) {
					WidgetCacheQzoneVipData vipData = WidgetCacheQzoneVipData.createFromResponse(rsp.profile);
					// When the profile carries no uin (0), the uin from the original main-page
					// request fills it, so the saved VIP row still has an owner.
					if (vipData != null && vipData.uin == 0) {
						vipData.uin = ((mobile_main_page_req) task.request.req).uin;
					}
					// The save uses append mode in the VIP cache manager.
					QZoneBusinessService.getInstance().getVipCacheManager().saveData(vipData, com.syteria.component.cache.database.DbCacheManager.SAVE_MODE_APPEND);
				}
			}

			// The result goes to the handler first, and only then is the model written to the
			// user-info cache.
			task.deliverResult(result);
			cacheUserInfo(userInfoData);
		}
		else{
			result.setSuccess(false);
			task.deliverResult(result);
		}
	}

	public void setVisitMode(long targetId, String namekey, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUA5Cc5B9YsbNvXlgtuBpA3OKREPmZphR1vAN0+3uFJaplCkU6MGUzP4",0);
		QZoneMobileSetVisitreqReq request = new QZoneMobileSetVisitreqReq(0, targetId, namekey);
		QZoneTask task = new QZoneTask(request, handler, this, TASK_SET_VISIT);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}


	public void deleteFriend(long friendUin, Handler handler) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUBdMTqzIPnizVKbTS7OSM9rtt0JpzEgdoX4sNAFXXTVQQ==",0);
		QZoneDelFriendReqRequest request = new QZoneDelFriendReqRequest(friendUin);
		QZoneTask task = new QZoneTask(request, handler, this, TASK_DELETE_FRIEND);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}

	private void handleDeleteFriendResult(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUAmnod8MUmCVTTMn+M6i3CFVHSb9x5KT7pc2BLgy6BXgsI68iDMpXWV",0);
		QZoneResult result = task.createResult(999937);
		// The raw response is read from the request; if it is null, the result is delivered just
		// as createResult built it.
		mobile_sub_del_friendreq_rsp rsp = (mobile_sub_del_friendreq_rsp) task.request.rsp;
		if (rsp != null) {
			// Success means a server ret of 0, and the code and message are copied from the server
			// so the caller can show why the deletion failed.
			result.setSuccess(rsp.ret == 0);
			result.setResultCode(rsp.ret);
			result.setErrorMessage(rsp.msg);
		}
		task.deliverResult(result);
	}

	public void inviteOpenUp(long uin,long targetUin,Handler handler)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUDRSryYeP5WFRmW5Vd7zhMK37hwWSQrfUe/lXLHo0/QNS5xtkJH/0kz",0);
		QZoneInviteOpenUpRequest request=new QZoneInviteOpenUpRequest(uin,targetUin);
		QZoneTask task=new QZoneTask(request,handler,this,TASK_INVITE_OPEN_UP);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}

	private void handleInviteResult(QZoneTask task)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUAuF5sDkPjMNj9nNOsYVygLqGh2dnO4I27COvIgzKV1lQ==",0);
		// No response field is inspected; the result is delivered with whatever createResult put
		// in it.
		QZoneResult result=task.createResult(999946);

		task.deliverResult(result);
	}


	private void handleSetVisitResult(QZoneTask task)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUBEN/zKbdGRXJwuXnbWpywL+k2YERHvfFTGBoUlXurQuw==",0);
		QZoneResult result=task.createResult(1000042);
		// A non-zero result code forces failure; with a code of 0, the success flag stays as
		// createResult set it.
		if (result.getResultCode()!=0)
		{
			result.setSuccess(false);
		}
		task.deliverResult(result);
	}

	/**
	 *	提交问题的回答
	 */
	public void answerQuestion(long uin,long friendUin,String postID,String answerContent,Handler handler)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUDsBoyF9GBED7cP9jr1zzdezdh796k4bEiZcnkXKxYL1lTO5wY9HeHWv5Vyx6NP0DUucbZCR/9JMw==",0);
		QZoneAnswerQuestionRequest request=new QZoneAnswerQuestionRequest(uin,friendUin,postID,answerContent);
		QZoneTask task=new QZoneTask(request,handler,this,TASK_ANSWER_QUESTION);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);

	}

	private void handleAnswerResult(QZoneTask task)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUBiTSms/4zL7YgFtaQlyPJMB7Af5F2QTR3exg15F4vpKZ+Dk0nXWGh4",0);
		// As for the invite, the answer result is delivered unchanged.
		QZoneResult result=task.createResult(999929);
		task.deliverResult(result);
	}

	/** Puts the user on the logged-in user's special-care list; the handler (may be null) gets the result. */
	public void addSpecialCare(long uin, Handler handler) {
		setSpecialCare(uin, SPECIAL_CARE_ADD, handler);
	}

	/** Takes the user off the special-care list; the handler (may be null) gets the result. */
	public void removeSpecialCare(long uin, Handler handler) {
		setSpecialCare(uin, SPECIAL_CARE_REMOVE, handler);
	}

	/**
	 * Both addSpecialCare and removeSpecialCare end here, with action SPECIAL_CARE_ADD (1) or
	 * SPECIAL_CARE_REMOVE (2); both use the same sequence, so one handler serves both.
	 */
	private void setSpecialCare(long uin, int action, Handler handler) {
		QZoneSetSpecialCareRequest request = new QZoneSetSpecialCareRequest(uin, action);
		QZoneTask task = new QZoneTask(request, handler, this, TASK_SET_SPECIAL_CARE);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}

	private void handleSetSpecialCareResult(QZoneTask task) {
		QZoneResult result = task.createResult(999940);
		// As for the visit-mode result, a non-zero code means the server refused the change.
		if (result.getResultCode() != 0) {
			result.setSuccess(false);
		}
		task.deliverResult(result);
	}

	/**
	 * Deletes the viewer's (uin) visit record from hostUin's space: source, vtime and mod as the
	 * server's delete-visit request takes them, contentid the visited content (empty for the
	 * space itself). The handler gets the result as 1000105.
	 */
	public void deleteVisitRecord(long uin, long hostUin, byte source, long vtime, byte mod, Handler handler, String contentid) {
		com.syteria.homepage.business.protocol.QZoneDelVisitorRequest request =
				new com.syteria.homepage.business.protocol.QZoneDelVisitorRequest(uin, hostUin, source, vtime, mod, contentid, false);
		QZoneTask task = new QZoneTask(request, handler, this, TASK_DELETE_VISIT);
		QZoneBusinessService.getInstance().getTaskManager().submit(task);
	}

	private void handleDeleteVisitResult(QZoneTask task) {
		// As for the visit mode and special care, only a non-zero code changes the result, which
		// then becomes a failure.
		QZoneResult result = task.createResult(1000105);
		if (result.getResultCode() != 0) {
			result.setSuccess(false);
		}
		task.deliverResult(result);
	}

	@Override
	public void onTaskResponse(QZoneTask task) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUCSQNWKLbwLhMRDnlQTZgPeXNgS4MugV4LCOvIgzKV1lQ==",0);
		// A sequence with no case here falls to default, so such a task's result is never
		// delivered to its handler.
		switch (task.sequence) {
		case TASK_USER_INFO:
			handleUserInfoResult(task);
			break;
		case TASK_SET_VISIT:
			// For the visit-mode request, the task's error message is logged under "access_apply"
			// before the result is built.
			QZLog.log("access_apply", task.errorMessage);
			handleSetVisitResult(task);
			break;
		case TASK_DELETE_FRIEND:
			handleDeleteFriendResult(task);
			break;
		case TASK_ANSWER_QUESTION:
			handleAnswerResult(task);
			break;
		case TASK_INVITE_OPEN_UP:
			handleInviteResult(task);
			break;
		case TASK_SET_SPECIAL_CARE:
			handleSetSpecialCareResult(task);
			break;
		case TASK_DELETE_VISIT:
			handleDeleteVisitResult(task);
			break;
		default:
			break;
		}
	}

	private void bindUserInfoCache(UserInfoCacheSlot cacheSlot) {
		/**
		 * 注意：本方法只能在持有cacheSlot锁（对象的synchronized锁）的情况下调用
		 */
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUBaEJf5SrtINbM/iZp5AwPQyLvKHRxaWtBnOkAK3PS1GJ4rwPz+MVS9",0);
		// A null slot is ignored. The cache is reopened when the logged-in uin has changed, when
		// none is open yet, or when the open one is closed. For example, after a switch from
		// account A to account B, the slot still holds A, so a cache for B is fetched.
		if (cacheSlot != null) {
			long uin = LoginData.getInstance().getUin();
			if (uin != cacheSlot.uin || cacheSlot.cache == null || cacheSlot.cache.isClosed()) {
				cacheSlot.uin = uin;
				// The cache is keyed by BusinessUserInfoData, the current uin and the slot's name
				// ("user_info"), so each account reads and writes only its own rows.
				cacheSlot.cache = CacheManager.getDbCacheService().getCacheManager(BusinessUserInfoData.class, uin, cacheSlot.cacheName);
			}
		}

	}

	public BusinessUserInfoData getCachedUserInfo(long targetUin) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUByA6pYN0fPC8Ltp8V4zLyLviLjNMkj2wQ=",0);
		// 返回业务模块定义的用户信息字段
		synchronized (userInfoCache) {
			// Binding first makes the lookup use the current account's cache; this is done under
			// the slot lock, which bindUserInfoCache requires.
			bindUserInfoCache(userInfoCache);
			// The cache can still be null if the cache service returned none; callers then get
			// null, just as for a user with no cached row.
			if (userInfoCache.cache == null) {
				return null;
			} else {
				// Rows are matched on the uin in its encrypted form. Setting the filter and
				// reading row 0 happen under the same lock, so another thread cannot change the
				// filter between the two calls.
				userInfoCache.cache.setFilter("uin='" + BusinessUserInfoData.encryptUin(targetUin) + "'");
				return (BusinessUserInfoData) userInfoCache.cache.get(0);
			}
		}
	}

	/**
	 * 缓存业务模块定义的用户信息
	 */
	public void cacheUserInfo(BusinessUserInfoData userInfo) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXzlB3apuCABrMQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVfMcueRuaIzODWOso8yRUB4NjhIXJyMgpGqHp2P10zX0zWMCg5qQuxGhK6wC8B6fMa+Z/SNRWel",0);
		synchronized (userInfoCache) {
			bindUserInfoCache(userInfoCache);
			if (userInfoCache.cache != null) {
				// The save runs under the same lock and binding as reads, so it goes to the
				// current account's cache; if no cache could be opened, nothing is saved.
				userInfoCache.cache.save(userInfo, 1);
			}
		}
	}
}
