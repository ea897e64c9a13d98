package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.publish.business.protocol.QZoneUploadPicRequest;

import unnamed.PreUploadInfoCreator;

/**
 * What was uploaded ahead of a publish (the pre-upload): the paths whose upload has finished, the
 * request still uploading, and the pre-upload mode the upload task is told. Each value is kept
 * under the names the code around reads it by.
 */
public class QZonePreUploadInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new PreUploadInfoCreator();

    /** Not pre-uploaded; pre-uploaded while the user chose; already uploaded (the task's values). */
    public static final int PRE_UPLOAD_NONE = 0;
    public static final int PRE_UPLOAD_RUNNING = 1;
    public static final int PRE_UPLOAD_DONE = 2;

    /** The paths whose pre-upload has finished. */
    public String[] preUploadedPaths;
    /** The request of the pre-upload still running. */
    public QZoneUploadPicRequest preUploadingRequest;
    public QZoneUploadPicRequest preUploadRequest;
    public QZoneUploadPicRequest uploadRequest;
    /** The pre-upload mode (0 none, 1 pre-upload): under four names. */
    public int preUploadType;
    public int preUploadMode;
    public int preUploadState;
    public int preUploadFlag;
    /**
     * The parcelled form: [0] the mode, [1] the uploaded paths joined by new lines. Fixed length,
     * as the creator reads it into this array.
     */
    public String[] stringArray = new String[2];

    public QZonePreUploadInfo() {
    }

    /** The finished paths: those set, or those read from a parcel. */
    public String[] getPreUploadedPaths() {
        if (preUploadedPaths != null) {
            return preUploadedPaths;
        }
        if (stringArray != null && stringArray.length > 1 && !TextUtils.isEmpty(stringArray[1])) {
            return stringArray[1].split("\n");
        }
        return new String[0];
    }

    public QZoneUploadPicRequest getPreUploadingRequest() {
        if (preUploadingRequest != null) {
            return preUploadingRequest;
        }
        return preUploadRequest != null ? preUploadRequest : uploadRequest;
    }

    /** The mode: the first of its names that is set, or the one read from a parcel. */
    public int getMode() {
        int[] modes = {preUploadMode, preUploadType, preUploadState, preUploadFlag};
        for (int m : modes) {
            if (m != 0) {
                return m;
            }
        }
        if (stringArray != null && stringArray.length > 0 && !TextUtils.isEmpty(stringArray[0])) {
            try {
                return Integer.parseInt(stringArray[0]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** Whether the file's pre-upload has finished. */
    public boolean isPreUploaded(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (String p : getPreUploadedPaths()) {
            if (path.equals(p)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the file was pre-uploaded with success (a finished pre-upload is one). */
    public boolean isPreUploadSuccess(String path) {
        return isPreUploaded(path);
    }

    /** Whether the file is the one whose pre-upload is still running. */
    public boolean isPreUploading(String path) {
        QZoneUploadPicRequest request = getPreUploadingRequest();
        return request != null && !TextUtils.isEmpty(path) && path.equals(request.getFilePath())
                && !isPreUploaded(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The string array first, then the running request (as PreUploadInfoCreator reads them). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String[] out = new String[stringArray != null ? stringArray.length : 2];
        out[0] = String.valueOf(getMode());
        if (out.length > 1) {
            out[1] = TextUtils.join("\n", getPreUploadedPaths());
        }
        dest.writeStringArray(out);
        dest.writeParcelable(getPreUploadingRequest(), flags);
    }
}
