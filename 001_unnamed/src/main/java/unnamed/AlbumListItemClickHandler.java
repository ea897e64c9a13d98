/*
 * Handles a tap on an album-list item by reading the view's tag. A String tag equal to
 * "createAlbum" builds a URL intent from the parent activity and the controller's belongData, then
 * starts it for result with request code 0. An AlbumCacheData tag becomes the controller's current
 * album and is then opened, sent to its action URL, or gated by an access request, depending on
 * whose album it is and its rights. Both handled paths set clickEnabled to false first; any other
 * tag does nothing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter;
import com.syteria.proxy.albumcomponent.widget.QZonepersonalAlbumOpRightManager;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class AlbumListItemClickHandler implements QZonePersonalAlbumListAdapter.OnAlbumItemClickListener {
    final AlbumListTabSpecViewController controller;

    public AlbumListItemClickHandler(AlbumListTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // com.syteria.proxy.albumcomponent.ui.adapter.QZonePersonalAlbumListAdapter.OnAlbumItemClickListener
    public void onAlbumItemClick(View view) {
        Object tag = view.getTag();
        // instanceof is false for null, so a null tag takes this branch and then matches neither
        // condition, doing nothing.
        if (tag == null || !(tag instanceof AlbumCacheData)) {
            if (tag != null && (tag instanceof String) && "createAlbum".equals(tag)) {
                this.controller.clickEnabled = false;
                // When belongData is null, an empty string is passed in place of its described
                // form.
                Intent createAlbumIntent = AlbumEnvEntryPageSection.getInstance().buildUrlIntent(
                        AlbumListTabSpecViewController.getParentActivity(this.controller),
                        this.controller.belongData != null
                                ? AlbumEnvEntryPageSection.getInstance().describeObject(this.controller.belongData) : "");
                AlbumListTabSpecViewController.startActivityForResult(this.controller, createAlbumIntent, 0);
            }
        } else if (((AlbumCacheData) tag) != null) {
            this.controller.clickEnabled = false;
            // The current album is set before the branches below, because the guest path reads the
            // album back through getCurrentAlbum rather than from tag.
            AlbumListTabSpecViewController.setCurrentAlbum(this.controller, (AlbumCacheData) tag);
            if (FLog.isDebugEnabled()) {
                // This logs at error level, and only when debug logging is on.
                FLog.log(this.controller.logTag, FLog.LEVEL_ERROR, "onListViewItemClick albumName=" + ((AlbumCacheData) tag).albumname + "; anonymity=" + ((AlbumCacheData) tag).anonymity);
            }
            if (!this.controller.isOtherUserAlbum()) {
                // For the owner's own albums, an albumtype of 21 is not opened at all; only the
                // click report below still runs.
                if (((AlbumCacheData) tag).albumtype != 21) {
                    // actiontype 2 with a non-empty actionUrl hands the URL to resolveUrlCode on
                    // the host activity instead of opening the album. For example, actiontype 2
                    // with an empty URL still opens the album.
                    if (((AlbumCacheData) tag).actiontype == 2 && !TextUtils.isEmpty(((AlbumCacheData) tag).actionUrl)) {
                        AlbumEnvEntryPageSection.getInstance().resolveUrlCode(AlbumListTabSpecViewController.getHostActivity(this.controller), ((AlbumCacheData) tag).actionUrl, null);
                    } else {
                        AlbumListTabSpecViewController.openAlbum(this.controller, (AlbumCacheData) tag);
                    }
                }
            } else {
                // The current album was just set to tag, so these rights belong to the tapped
                // album.
                int rightMask = AlbumListTabSpecViewController.getCurrentAlbum(this.controller).albumrights;
                // A guest is let in directly if the album's rights ask for nothing (types other than
                // 2 and 5) or the answer was already given; otherwise access is requested.
                if (QZonepersonalAlbumOpRightManager.getInstance().isSupportedType(rightMask)) {
                    // A stored non-empty answer for this album id and owner uin opens the album
                    // directly. An empty or null answer requests access with 0 and null instead.
                    if (!TextUtils.isEmpty(QZonepersonalAlbumOpRightManager.getInstance().getAnswer(AlbumListTabSpecViewController.getCurrentAlbum(this.controller).albumid, AlbumListTabSpecViewController.getCurrentAlbum(this.controller).ownerUin))) {
                        AlbumListTabSpecViewController.openAlbum(this.controller, (AlbumCacheData) tag);
                    } else {
                        AlbumListTabSpecViewController.requestAlbumAccess(this.controller, AlbumListTabSpecViewController.getCurrentAlbum(this.controller), 0, null);
                    }
                } else {
                    AlbumListTabSpecViewController.openAlbum(this.controller, (AlbumCacheData) tag);
                }
            }
            // The click is reported for every AlbumCacheData tag, whichever branch ran, but never
            // for the create-album tag.
            AlbumEnvCommon.getInstance().reportClick("326", "1", "26");
        }
    }
}
