// Stand-in for the outside messaging SDK's shared message: a title, a description, a thumbnail and
// one media object (text, picture or web page).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
