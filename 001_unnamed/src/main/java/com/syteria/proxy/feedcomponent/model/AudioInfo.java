package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AudioInfo implements SmartParcelable {
    @NeedParcel
    public String audioKey;
    @NeedParcel
    public int audioTime;
    @NeedParcel
    public String errorMessage;

    public AudioInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public AudioInfo(String audioKey, int audioTime, String errorMessage) {
        this.audioKey = audioKey;
        this.audioTime = audioTime;
        this.errorMessage = errorMessage;
    }

    /**
     * Only the key and the duration are carried over. errorMessage is dropped.
     */
    public NS_MOBILE_OPERATION.AudioInfo toNSAudioInfo() {
        return new NS_MOBILE_OPERATION.AudioInfo(audioKey, audioTime);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AudioInfo)) {
            return false;
        }
        if (o == this) {
            return true;
        }
        AudioInfo tmp = (AudioInfo) o;
        // Two instances with a null audioKey are never equal, not even to each other, because the
        // null check comes before the key comparison. errorMessage is ignored. hashCode uses the
        // same fields, so equal objects hash alike.
        return audioKey != null && audioKey.equals(tmp.audioKey) && audioTime == tmp.audioTime;
    }

    @Override
    public int hashCode() {
        return 31 * (audioKey == null ? 0 : audioKey.hashCode()) + audioTime;
    }
}
