/*
 * Runs on the viewer's message handler after ImageLoadRunnable has chosen a URL, and asks that
 * runnable's layout's primary picture view to load the URL asynchronously.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class SetImageRunnable implements Runnable
{
    final ImageLoadRunnable loadRunnable;
    final String url;

    SetImageRunnable(ImageLoadRunnable imageloadrunnable, String s)
    {
        loadRunnable = imageloadrunnable;
        url = s;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        loadRunnable.layout.primaryPictureView.setAsyncImage(url);
    }
}
