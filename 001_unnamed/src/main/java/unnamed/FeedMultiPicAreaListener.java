/*
 * Callback through which a multi-picture area hands one event and its payload to a handler.
 */
package unnamed;

import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;

public interface FeedMultiPicAreaListener {

    void onPicAreaEvent(FeedMultiPicArea area, Object data);
}
