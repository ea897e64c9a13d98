/*
 * Starts a deferred load of one picture through the adapter, unless the controller has no
 * PhotoInfo for that position or the picture is already loaded. The adapter's loading flag records
 * whether a load was started.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class ShowPictureRunnable implements Runnable
{
    final PictureAdapter adapter;
    final int position;
    final int progress;

    ShowPictureRunnable(PictureAdapter pictureadapter, int i, int j)
    {
        adapter = pictureadapter;
        position = i;
        progress = j;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        PhotoInfo tempInfo = adapter.controller.getPhotoInfo(position);
        if ((tempInfo == null) || (tempInfo.loaded))
        {
            adapter.loading = false;
            return;
        }
        adapter.loadItemSuper(position, progress);
        adapter.loading = true;
    }
}
