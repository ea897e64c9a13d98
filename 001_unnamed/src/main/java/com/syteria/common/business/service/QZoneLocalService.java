package com.syteria.common.business.service;

import android.text.TextUtils;

import com.syteria.common.event.Observable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.image.MediaStoreImgUtil;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.List;

import mqq.app.MobileQQ;

import unnamed.QZoneLocalServiceCreator;

/**
 * Observable named "Local": event 1 carries a selected path, and event 3 carries a count.
 */
public class QZoneLocalService extends Observable
{
    private static final Singleton singleton = new QZoneLocalServiceCreator();
    private com.syteria.common.business.service.QZoneLocalService.ModifySelectFlagPhotoListener modifySelectFlagListener;

    /**
     * Lets the Singleton creator reach the private constructor; the argument is ignored.
     */
    public QZoneLocalService(QZoneLocalServiceCreator creator)
    {
        this();
    }

    public static QZoneLocalService getInstance() {
        return (QZoneLocalService)singleton.get(null);
    }

    private QZoneLocalService()
    {
        super("Local");
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Deletes a photo file on the phone; on success the local photo count listeners hear of the
     * change. False for an empty path, a missing file or a failed delete.
     */
    public boolean deleteLocalPhoto(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        if (!file.isFile() || !file.delete()) {
            return false;
        }
        notifyDefault();
        return true;
    }

    public void notifyDefault() {
        // A count of 0 is the default.
        notifyCountChanged(0);
    }

    public void notifyCountChanged(int count) {
        notifyEvent(3, new Object[] { Integer.valueOf(count) });
    }

    /**
     * Returns false and sends nothing for a null or empty path.
     */
    public boolean notifyPathSelected(String path)
    {
        if (!TextUtils.isEmpty(path)) {
            notifyEvent(1, new Object[] { path });
            return true;
        }
        return false;
    }

    public boolean modifySelectFlag(String path, boolean selected) {
        // Without a listener, or for an empty path, nothing changes and false is returned.
        if ((!TextUtils.isEmpty(path)) && (modifySelectFlagListener != null))
            return modifySelectFlagListener.onModifySelectFlag(path, selected);
        return false;
    }

    public void setModifySelectFlagListener(com.syteria.common.business.service.QZoneLocalService.ModifySelectFlagPhotoListener listener) {
        modifySelectFlagListener = listener;
    }

    /**
     * Looks up the images of the last day (20 KB and larger, as the recent-photo banner counts
     * them) off the main thread and hands the list (null when none) to the callback.
     */
    public void queryRecentImages(final RecentImagesCallback callback) {
        if (callback == null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                List images = MediaStoreImgUtil.queryRecentImages(BaseApplication.getContext(), 20480, now - 86400000L, now, 0);
                callback.onResult(images);
            }
        }, "QZoneLocalRecentImages").start();
    }

    /** Receives the images found by queryRecentImages. */
    public interface RecentImagesCallback
    {
        void onResult(List images);
    }

    public static abstract interface ModifySelectFlagPhotoListener
    {
        public abstract boolean onModifySelectFlag(String path, boolean selected);
    }

    public static class LocalAlbum {
    	/**
    	 * Event code for geo info updates, numerically equal to QZoneLocalService.EVENT_DEL_PHOTO.
    	 */
    	public static final int EVENT_GEO_INFO_UPDATE = 1;

    	public LocalAlbum() {

    	}
    }
}
