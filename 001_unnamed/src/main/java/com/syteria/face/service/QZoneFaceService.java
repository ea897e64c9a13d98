/*
 * Sends face-list requests through the shared business looper and turns each reply into a result
 * for the caller's Handler. requestFaces builds the request and a task that carries the album id,
 * the owner uin and a follow-up-page flag in extras 0, 1 and 2. When the task answers,
 * onTaskResponse routes it by type to handleFacesResponse. That method reads the extras back,
 * picks the result code by the page flag, and packs the album, owner, flag and raw response into
 * the result bundle before sending it.
 */
package com.syteria.face.service;

import NS_MOBILE_PHOTO.get_faces_rsp;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.event.Observable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.face.protocol.QZoneGetFacesRequset;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneFaceService extends Observable implements IQZoneServiceListener
{
    private static volatile QZoneFaceService instance = null;
    private static final String TAG = QZoneFaceService.class.getName();

    private static final int TYPE_GET_FACES = 0;
    public static final String KEY_ALBUM_ID = "albumid";
    public static final String KEY_OWNER_UIN = "owneruin";
    public static final String KEY_FACE_ITEMS = "faceitems";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_GET_MORE = "getMore";

    public static QZoneFaceService getInstance()
    {
        if(instance == null)
        {
            synchronized(QZoneFaceService.class)
            {
                if(instance == null)
                {
                    instance = new QZoneFaceService();
                }
            }
        }
        return instance;
    }

    private QZoneFaceService()
    {
    	super("Face");
    	if (NotDoVerifyClasses.sForceLoadMobileQQ) {
    		MobileQQ.class.getName();
    	}
    }

    public void requestFaces (String album_id, ArrayList<String> photo_ids, int quan_state, long owner_uin, ArrayList<String> urls, int start, int num, Handler handler){

        QZoneGetFacesRequset request = new QZoneGetFacesRequset(album_id, photo_ids, quan_state, owner_uin, urls, start, num);

        QZoneTask task = new QZoneTask(request, handler, this, TYPE_GET_FACES);
        task.putExtra(0, album_id);
        task.putExtra(1, owner_uin);
        // A start above 0 marks a follow-up page; handleFacesResponse uses this flag to choose the
        // result code.
        task.putExtra(2, start > 0);
        QZoneBusinessLooper.getInstance().addTask(task);
    }

    @Override
    public void onTaskResponse(QZoneTask task)
    {
        switch (task.mType)
        {
            case TYPE_GET_FACES:
            {
                handleFacesResponse(task);
                break;
            }

            default:
            {
                break;
            }

        }

    }

    private void handleFacesResponse(QZoneTask task)
    {
        // Extras must be read back with the types stored in requestFaces: String at 0, Long (boxed
        // from long) at 1, Boolean at 2.
        boolean getMore = (Boolean) task.getExtra(2);
        // The two codes separate a first-page reply from a follow-up-page reply.
        QZoneResult result = task.getResult(getMore ? 1000071 : 1000044);
        get_faces_rsp rsp = (get_faces_rsp) ((QZoneGetFacesRequset) task.mRequest).rsp;
        // A missing response, face list or owner uin marks the result failed, and it is sent
        // without the face data.
        if (rsp == null || rsp.facelist == null || task.getExtra(1) == null) {
            result.setSucceed(false);
        } else {
            
            Bundle bundle = result.getBundle();
            bundle.putString(KEY_ALBUM_ID, (String) task.getExtra(0));
            bundle.putLong(KEY_OWNER_UIN,(Long)task.getExtra(1));
            bundle.putBoolean(KEY_GET_MORE, getMore);
            bundle.putSerializable(KEY_RESPONSE, rsp);
            
            result.setSucceed(true);
        }
        
        // The result is sent whether it succeeded or failed.
        task.sendResultMsg(result);
    }
    
}
