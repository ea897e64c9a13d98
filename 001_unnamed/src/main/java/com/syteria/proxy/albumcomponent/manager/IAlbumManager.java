package com.syteria.proxy.albumcomponent.manager;

import com.qq.taf.jce.JceStruct;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;

import java.util.Map;

/** The album component's data manager and the app side it sends its requests through. */
public interface IAlbumManager {

    /**
     * Sends a request of the album component: the command names the request (e.g.
     * "getPhotoList2", "refreshAlbumList", "commentAlbum"), params go with the task to the
     * result handlers, and the answer goes to the callback's handler.
     */
    interface IEnvironment {
        void sendRequest(String cmd, JceStruct req, Map<Object, Object> params, String refer,
                ServiceCallbackWrapper serviceCallbackWrapper, IFeedManager.RequestCallbackListener callback);
    }
}
