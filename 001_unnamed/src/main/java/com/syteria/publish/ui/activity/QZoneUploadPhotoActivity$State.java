package com.syteria.publish.ui.activity;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.business.QZonePreUploadInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Base for the upload screen's modes. The permission hooks default to true and the mode flags to
 * false, so a subclass overrides only what its mode changes.
 */
public abstract class QZoneUploadPhotoActivity$State {
    /**
     * Set once in the constructor. Every state keeps a back reference to the activity that owns
     * it.
     */
    public QZoneUploadPhotoActivity activity;

    /**
     * Held only through setContent. Nothing in this class reads it, so subclasses decide what it
     * means.
     */
    protected String content;

    /**
     * Each concrete state supplies its own upload. The extra varargs allow mode-specific values
     * without changing this signature.
     */
    public abstract void upload(List list, BusinessAlbumInfo businessAlbumInfo, int i, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo qZonePreUploadInfo, Map map, Object... args);

    /**
     * Does nothing here beyond logging. A state that supports video must override it, or a video
     * upload is silently dropped.
     */
    public void uploadWithVideo(List list, ShuoshuoVideoInfo shuoshuoVideoInfo, BusinessAlbumInfo businessAlbumInfo, int i, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo qZonePreUploadInfo, Map map, Object... args) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjWKekS712DYF7kKJwAYJurAvuU5aKLH/sIlZUpI9DRcpYHN7VmDQMRYZtPyufmjusDYFwHBa6CW8m7+msJimHX6hVyH281zv1fz3tpqsZUSjGEqaVC6IgYkTm5KOrHbG5");
    }

    /**
     * Identifies the concrete state, which is useful when telling modes apart in logs.
     */
    public abstract String getStateName();

    /**
     * Called by the activity so the state can set up or adjust its own widgets.
     */
    public abstract void initViews();

    /**
     * The activity must be passed in; the getters and upload paths assume it is set.
     */
    public QZoneUploadPhotoActivity$State(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.enabled) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance().logStatic("xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjBMD/fRw+DSQPkKzFACvPPETtZCkyoEKsV0ryQ58xL84uwhqtYI6VRw==");
        this.activity = qZoneUploadPhotoActivity;
    }

    /**
     * Lifecycle hook with no behaviour here. It runs when the activity switches into this state.
     */
    public void onEnter() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjaN15WstB2N8=");
    }

    public boolean canSelectPhotos() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjabt8kQT4lewUfvolglldP9GHkNA8m6QA");
        return true;
    }

    public boolean canSelectAlbum() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjtZql0bAZS6LJ8aznP8mmo8xRscquykUN");
        return true;
    }

    public void onResume() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjyePIOHIbX2GGbT8rn5o7rMxRscquykUN");
    }

    public void onPause() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjHwDrIEicmsLuNvlTOkGAwTtoKbltcEj1");
    }

    public boolean canSelectQuality() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjWO3CIyQ2qTRqymuoUzCRjy7CGq1gjpVH");
        return true;
    }

    /**
     * Returns a fixed resource id. Subclasses override it to show a different title in their mode.
     */
    public int getTitleResId() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjk2e75OQUc6iLHxHjm6zYkw==");
        return 2131366709;
    }

    public int getHintResId() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjYagg3k+8QyerxW8/Ja9ybS7CGq1gjpVH");
        return 2131366707;
    }

    public int getButtonTextResId() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjubX0HXCzV7NMmeWwcoxTKG8qRLLg6dXx");
        return 2131366681;
    }

    public boolean canAddLocation() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjKyK5C3gqj+CeK8D8/jFUvQ==");
        return true;
    }

    public boolean canEditText() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfDXxzmwfBhXJoicJ1jUef9Dma5M0+sVH8s=");
        return true;
    }

    public boolean canSetPermission() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjQv4HVRPQO6TrwH21Kd0MZw==");
        return true;
    }

    /**
     * False by default. Only a state that handles video should return true, together with an
     * override of uploadWithVideo.
     */
    public boolean isVideoMode() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjM0fCAV6Rfo6/Jh9SMEoKrg==");
        return false;
    }

    public boolean canShowPreview() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfDe96o5F58MNFyf+k9V7sYynivA/P4xVL0=");
        return true;
    }

    public boolean canSaveDraft() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfD10shzrqoKWXyVRsiV19+YnivA/P4xVL0=");
        return true;
    }

    public void onRefresh() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjF1nv+xWtxAs8zEUI9jOuK9VbgmaPo0/+zFGxyq7KRQ0=");
    }

    /**
     * False by default. A forwarding state overrides it to change how the screen behaves.
     */
    public boolean isForwardMode() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjIQ6yewzmYfCbdLPilms4J5Zulc3HBoi3");
        return false;
    }

    public void setContent(String str) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjikjepsj2MJV43z/QxGHyOp4rwPz+MVS9");
        this.content = str;
    }

    /**
     * Counterpart of onEnter and also empty here. Subclasses release anything they set up on
     * entry.
     */
    public void onExit() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6cm1zU0UhJztnZRgEizWYjF3iuS6IisAKXv3oX8Lx5eTTOZ+/MQeJU");
    }
}
