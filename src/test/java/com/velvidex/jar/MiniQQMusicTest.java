package com.velvidex.jar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The song play url: with a key at hand it is the signed url by song id, not the free one by mid. */
@RunWith(RobolectricTestRunner.class)
public class MiniQQMusicTest {

    @Test
    public void songWithKeyGetsSignedIdUrl() {
        VKeyManager.getInstance();
        VKeyManager.setVkey("K7");
        assertEquals("http://ws.stream.qqmusic.qq.com/456.m4a?vkey=K7&guid=&fromtag=2",
                MiniQQMusic.getInstances().getPlayUrlForSongIDAndMid(456L, "mid4"));
    }
}
