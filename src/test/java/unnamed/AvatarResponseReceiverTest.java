package unnamed;

import com.syteria.app.ImageEnvImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Only the head-response broadcast is handed on; its avatars complete or fail in the image library. */
@RunWith(RobolectricTestRunner.class)
public class AvatarResponseReceiverTest {

    @Test(timeout = 30000)
    public void headAnswerReachesLibraryOtherBroadcastsDoNot() throws Exception {
        ImageEnvImpl env = new ImageEnvImpl();
        HeadResponseReceiverTest.Recorder recorder = new HeadResponseReceiverTest.Recorder();
        env.createDownloader(recorder);
        HeadResponseReceiverTest.check(HeadResponseReceiverTest.deliver(new AvatarResponseReceiver(env), recorder));
    }
}
