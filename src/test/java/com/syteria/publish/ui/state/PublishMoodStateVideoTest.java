package com.syteria.publish.ui.state;

import static org.junit.Assert.assertEquals;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.ExtendEditText;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishMoodStateVideoTest {
    @Test
    public void keepsTheTextAsADraftAndPutsItBack() {
        QZonePublishMoodActivity activity = Robolectric.buildActivity(QZonePublishMoodActivity.class).get();
        activity.contentEditText = new ExtendEditText(activity);
        activity.setPhotoList(new ArrayList<String>());
        BaseUIState state = BaseUIState.create(BaseUIState.TYPE_VIDEO, activity);
        activity.contentEditText.setText("my video");
        state.saveDraft();
        long uin = LoginData.getInstance().getUin();
        assertEquals("my video", LocalConfig.getShuoshuoDraft(BaseUIState.DRAFT_KEY, uin));

        activity.contentEditText.setText("");
        BaseUIState.create(BaseUIState.TYPE_VIDEO, activity).restoreDraft();
        assertEquals("my video", activity.contentEditText.getText().toString());

        activity.contentEditText.setText("");
        state.saveDraft();
        assertEquals("", LocalConfig.getShuoshuoDraft(BaseUIState.DRAFT_KEY, uin));
    }
}
