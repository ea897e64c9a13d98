/*
 * Keeps an in-memory index from file path to upload record, so hasRecord can tell whether a local
 * photo is already recorded without a storage query. loadRecords pulls in records from the data
 * manager for versions past the last loaded one. addPaths and addRecordsFromImages create records
 * stamped with the current time, save them and index them.
 */
package com.syteria.util;

import com.syteria.album.business.model.LocalPhotoUploadRecord;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class LocalPhotoUploadRecordManager
{
    private static LocalPhotoUploadRecordManager instance;
    /**
     * Starts at 0, so the first loadRecords with a positive version queries. It advances even when
     * the query returns null, so that range is not asked for again.
     */
    private int lastLoadedVersion;
    private ConcurrentHashMap<String, LocalPhotoUploadRecord> recordsByPath = new ConcurrentHashMap();

    private LocalPhotoUploadRecordManager()
    {
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static LocalPhotoUploadRecordManager getInstance() {
        if (instance == null)
            instance = new LocalPhotoUploadRecordManager();
        return instance;
    }

    public void loadRecords(int currentVersion)
    {
        if (this.lastLoadedVersion < currentVersion) {
            ArrayList<LocalPhotoUploadRecord> records = getDataManager().queryRecordsInRange(currentVersion, this.lastLoadedVersion);
            if (records != null) {
                for (LocalPhotoUploadRecord r : records) {
                    // An entry already in the map wins over a loaded one, so a path added in this
                    // session keeps the record made here.
                    if ((r != null) && (this.recordsByPath.get(r.mFilePath) == null))
                        this.recordsByPath.put(r.mFilePath, r);
                }
            }
            this.lastLoadedVersion = currentVersion;
        }
    }

    public void addPaths(ArrayList<String> paths) {
        if (paths != null) {
            long now = System.currentTimeMillis();
            for (String path : paths) {
                if (StringUtil.isEmpty(path))
                    continue;
                LocalPhotoUploadRecord r = new LocalPhotoUploadRecord();
                r.init(path, now);
                r.save();
                // Unlike loading, adding overwrites any record already indexed for the path.
                this.recordsByPath.put(path, r);
            }
        }
    }

    public void addRecordsFromImages(List<ImageInfo> images) {
        if (images != null) {
            long now = System.currentTimeMillis();
            for (ImageInfo image : images) {
                if ((image == null) || (StringUtil.isEmpty(image.path)))
                    continue;
                LocalPhotoUploadRecord r = new LocalPhotoUploadRecord();
                r.init(image.path, now);
                r.save();
                this.recordsByPath.put(image.path, r);
            }
        }
    }

    /**
     * An empty path gives false without a lookup.
     */
    public boolean hasRecord(String imagePath) {
        return (!StringUtil.isEmpty(imagePath)) && (this.recordsByPath.containsKey(imagePath));
    }

    private LocalPhotoUploadRecord.DataManager getDataManager() {
        return LocalPhotoUploadRecord.getDataCacheMgr();
    }
}
