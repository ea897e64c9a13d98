package com.syteria.proxy.feedcomponent.manager;

import android.content.SharedPreferences;
import android.os.HandlerThread;

import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.EventCenterWrapper$EventSourceWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;

/**
 * Host services a feed manager depends on: task creation, preferences, a worker thread and
 * lifecycle callbacks.
 */
public interface IFeedManager$IEnvironment {
        IFakeFeedLogic createFakeFeedLogic(IFeedDataManager dataManager, EventCenterWrapper$EventSourceWrapper eventSource, int type, int subType);

        TaskWrapper createTask(int type, IFeedManager$RequestOption requestOption, ServiceCallbackWrapper callback, IFeedManager$RequestCallbackListener listener);

        SharedPreferences getPreferences();

        /**
         * Background thread supplied by the host for feed work.
         */
        HandlerThread getWorkerThread();

        void onPause();

        void onResponse(BaseResponseWrapper response, boolean success);

        /**
         * Variant of onResponse that also carries a result code.
         */
        void onResponseWithCode(BaseResponseWrapper response, boolean success, int code);

        void onResume();

        void setLoading(boolean loading);

        void setVisible(boolean visible);
    }
