/*
 * Tears down the picture viewer process when the broadcast manager signals exit. The manager is
 * destroyed first, the proxy service is stopped through the application context, and then a
 * separate thread kills the process.
 */
package unnamed;

import android.content.Intent;

import com.syteria.preview.service.PictureManager;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.QzonePictureViewerProxyService;

public class PictureManagerExitListener implements BroadcastManager.OnExitProcessListener {
    final PictureManager manager;
    public PictureManagerExitListener(PictureManager m) {manager=m;}

    @Override
    public void onExitProcess() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cmUzb35/frPMXEXAIejZE47Ai1JzEcauNKfTfSAxFTAKdBm4URGj+/ityEi6lPaONo=",0);

        // The manager is destroyed before the service stop and the process kill, so this step runs
        // while the process is still alive.
        manager.destroy();

        Intent i = new Intent(BaseApplicationImpl.getContext(), QzonePictureViewerProxyService.class);
        BaseApplicationImpl.getContext().stopService(i);

        // kill this process shortly afterwards from a background thread
        new ProcessKillThread(this).start();
    }
}
