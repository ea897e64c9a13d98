/*
 * Process-wide singleton that holds the limits on how many photos a dynamic album may take and the
 * paths picked for it. The constructor reads the limits as a "max,min" config string that defaults
 * to "30,3". Paths are handed in with setSelectedPaths and read once with takeSelectedPaths, which
 * empties the store.
 */
package com.syteria.album.ui.activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.common.Singleton;

import common.config.service.QzoneConfig;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QzoneDynamicAlbumService
{
    // ========== 单例实现 ========== //
    private static final Singleton<QzoneDynamicAlbumService, Void> instance = new Singleton<QzoneDynamicAlbumService, Void>()
    {
        @Override
        protected QzoneDynamicAlbumService create(Void param)
        {
            return new QzoneDynamicAlbumService();
        }
    };

    public static QzoneDynamicAlbumService getInstance()
    {
        // The Singleton creates the service on the first call and returns the same one after, so
        // the config is read only once.
        return QzoneDynamicAlbumService.instance.get(null);
    }

    // ========== 公共属性 ========== //

    protected String simpleName = "";

    // ========== 内部属性 ==========
    private int minSelectCount = 3;
    private int maxSelectCount = 30;

    /** 选中的图片路径集合 */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    public QzoneDynamicAlbumService()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
        simpleName = this.getClass().getSimpleName();

        try
        {
            String configStr = QzoneConfig.getInstance().getConfig("PhotoUpload", "setDynamicAlbumSelectLimit", "30,3");
            // If parsing fails, the catch restores both defaults. E.g. "50" sets max to 50, then
            // the missing second field throws and max goes back to 30.
            String[] configArray = configStr.split(",");
            maxSelectCount = Integer.valueOf(configArray[0]);
            minSelectCount = Integer.valueOf(configArray[1]);
        }
        catch (Exception ignored)
        {
            maxSelectCount = 30;
            minSelectCount = 3;
        }
    }

    /**
     * 设置图片路径
     *
     * @param paths 选中的图片路径
     */
    public void setSelectedPaths(ArrayList<String> paths)
    {
        // Keeps the caller's list itself, so takeSelectedPaths later clears that same list.
        selectedPaths = paths;
    }

    /**
     * 取走图片路径，同时清空
     */
    public ArrayList<String> takeSelectedPaths()
    {
        // Returns a copy so the caller keeps the paths after the stored list is cleared.
        ArrayList<String> paths = new ArrayList<String>();
        paths.addAll(selectedPaths);
        selectedPaths.clear();
        return paths;
    }

    public int getMinSelectCount()
    {
        return minSelectCount;
    }

    public int getMaxSelectCount()
    {
        return maxSelectCount;
    }

    public int getSelectedCount()
    {
        return selectedPaths.size();
    }
}
