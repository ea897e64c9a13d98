/*
 * Passes user info, loaded by HomePageLoadTask, to that task's activity through setUserInfo.
 * HomePageLoadTask posts this task to the activity's handler, so the info reaches the activity on
 * the handler's thread. The value is handed on without any check.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class HomePageInfoApplyTask implements Runnable {
    final HomePageLoadTask owner;
    final BusinessUserInfoData data;
    
    HomePageInfoApplyTask(HomePageLoadTask owner, BusinessUserInfoData data) {
        this.owner = owner;
        this.data = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI3u/vH6yWGCXOeRZ2EONVgHvxlRsYX2AeusQeYgyK9v0DWtA1uiLPZ9XT2ngPxOEOwQjxkod08xRn75LJLqBqcXeie5s7hXgjExhKhzMUhSfCLxld+84fg+51vqJjnVc6jH/0RN7dzy6A==");
        owner.activity.setUserInfo(data);
    }

}
