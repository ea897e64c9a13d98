// Stand-in for the host messenger app's view tag of a picture in a chat row.
package com.tencent.mobileqq.activity;

import com.tencent.mobileqq.data.MessageRecord;

/**
 * Tag of a chat row's picture view: the message the picture belongs to.
 */
public class ImageViewParameter {
    /** The message shown by the picture. */
    public MessageRecord message;
}
