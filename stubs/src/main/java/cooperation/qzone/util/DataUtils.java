// Stand-in for the host messenger app's small stream helper.
package cooperation.qzone.util;

import java.io.Closeable;
import java.io.IOException;

public class DataUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that fails to close
            }
        }
    }
}
