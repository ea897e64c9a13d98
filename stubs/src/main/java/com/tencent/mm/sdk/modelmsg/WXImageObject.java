// Stand-in for the outside messaging SDK's picture media object: the path of a saved picture.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
}
