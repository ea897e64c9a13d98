/*
 * Shows a feed's audio clips as a horizontal row of AudioFeedBubble views inside one LinearLayout
 * that is reused across calls. getView checks hasContent, then renderAudioBubbles compares the
 * feed's audio list with the list from the last render. It clears and refills the row only when
 * the two differ. Each bubble gets a key built from the cell id, the forward flag and the audio
 * time. When that key matches the sound held by AudioMediaPlayer instance 1, the bubble's state is
 * set from the player's playState.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.AudioInfo;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;
import com.syteria.util.ViewUtils;

import java.util.List;

import mqq.app.MobileQQ;

public class FeedAudioElement extends AbstractFeedElement{
    private LinearLayout audioContainer;
    /**
     * Holds the list reference rendered last time; it is replaced by the new list reference, not
     * copied, and is compared against on the next render.
     */
    private List lastAudioInfos = null;
    
    public FeedAudioElement(Context paramContext)
    {this(paramContext, -1);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
    
    public FeedAudioElement (Context context, int elementType)
    {super(context, elementType);
    }
    
    @Override
    public View getView() {
        // Without content the container is returned unchanged, which is null if no earlier render
        // ever built it.
        if(hasContent()==false){
            return audioContainer;
        }else{
            renderAudioBubbles();
            return audioContainer;
        }
        
    }

    @Override
    public boolean hasContent() {
        if(feedData != null && feedData.getAudioInfo()!=null && !feedData.getAudioInfo().isEmpty()){ 
            return true;
        }
        return false;
    }
    
    private void renderAudioBubbles(){
        if(audioContainer==null){
            audioContainer = new LinearLayout(context);
            audioContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
        List audioInfos = feedData.getAudioInfo();
        if (audioInfos == null || audioInfos.size()==0)
            return;
        
        // Bubbles are rebuilt only when the audio list has changed
        boolean dataChanged = true;
        // A null previous list or a different size counts as changed. Otherwise items are compared
        // with equals in order, and the first unequal pair stops the loop. Example: old [a, b],
        // new [a, c] gives i=0 not changed, i=1 changed, so the row is rebuilt.
        if(lastAudioInfos!=null && lastAudioInfos.size()==audioInfos.size()){
            dataChanged = false;
            int size = audioInfos.size();
            for(int i=0;i<size;++i){
                dataChanged = !(((AudioInfo)audioInfos.get(i)).equals(lastAudioInfos.get(i)));
                if(dataChanged){
                    break;
                }
            }
        }
        if(dataChanged){
            lastAudioInfos = audioInfos;
            audioContainer.removeAllViews();
        }else{
            return;
        }
        int size = audioInfos.size();
        for (int i=0;i<size;++i) {
            AudioInfo audioData = (AudioInfo)audioInfos.get(i);
            // A null entry stops building at that point, leaving bubbles only for the earlier
            // entries and skipping the setVisibility call after the loop.
            if (audioData == null) {
                return;
            }
            AudioFeedBubble audioBubble = new AudioFeedBubble(context);
            audioBubble.setAudioInfo(audioData);
            // Example: cellId "abc" on a forwarded feed with audioTime 15 gives the key
            // "abc_isF_15"; the same clip on a non-forwarded feed gives "abc_notF_15".
            audioBubble.setUniKey(feedData.getIdInfo().cellId+(feedData.isForwardFeedData?"_isF":"_notF")+"_"+audioData.audioTime);
            audioBubble.setBusinessFeedData(feedData);
            if(AudioMediaPlayer.getInstance(1)!=null&&
                   AudioMediaPlayer.getInstance(1).getSoundPlayable()!=null&&
                   audioBubble.getUniKey().equals(AudioMediaPlayer.getInstance(1).getSoundPlayable().getKey())){
               // playState 1 maps to bubble state 1, any other value to 0. Bubbles whose key does
               // not match the player's current sound keep their default state.
               if(AudioMediaPlayer.playState==1){
                   audioBubble.setCurrentState(1);
               }else{
                   audioBubble.setCurrentState(0);
               }
            }
            audioContainer.addView(audioBubble);
        }            
        audioContainer.setVisibility(View.VISIBLE);            
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams()
    {
            // Fills the parent's width, wraps its content's height, and sits 10 dp in from the
            // left.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams.leftMargin = ViewUtils.dpToPx(10.0F);
            localLayoutParams.rightMargin = 2147483647;
            return localLayoutParams;
    }

}
