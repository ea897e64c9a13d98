/*
 * Binder stub that takes each message arriving through the remote interface and passes it to the
 * base service's handleRequest on the calling thread.
 */
package unnamed;

import com.syteria.preview.service.base.AbstractBaseService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.remote.IServiceHandler;
import cooperation.qzone.remote.SendMsg;

public class RequestForwardingStub extends IServiceHandler.Stub {

	final AbstractBaseService service;

	public RequestForwardingStub(AbstractBaseService baseService) {
		service = baseService;
	}

	public void sendMsg(SendMsg msg) {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR6vUbOts/diOms1aLQUn/dyHaQPjA1E9myM6CU90DUKEM+So8xocZuHJfs5e2xDTmKR30gOWWZOYKi64XD7XueA==",
			0);
		service.handleRequest(msg);
	}
}
