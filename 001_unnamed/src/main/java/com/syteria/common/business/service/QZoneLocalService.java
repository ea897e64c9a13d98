package com.syteria.common.business.service;

import android.text.TextUtils;

import com.syteria.common.event.Observable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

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
