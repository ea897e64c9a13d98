package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader$ImageLoadListener;

import mqq.app.MobileQQ;

/**
 * Pooled through TextCellHelper.obtainOption and recycleOption. Callers set the public fields
 * directly.
 */
public class TextCellHelper$ParseOption
{

    /** 默认颜色选项。 */
    public int textColor;

    /** 默认高亮颜色选项。 */
    public int highlightColor;

    /** 是否进行富文本解析，如果不进行的话，则按照纯文本处理。 */
    public boolean parseRichText;

    /** 字号大小。 */
    public int size;

    /** 网络表情图片的加载监听器。 */
    public ImageLoader$ImageLoadListener imageListener;

    /** 附加的标识。 */
    public Object tag;

    TextCellHelper$ParseOption()
    {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
        {
            System.out.print(MobileQQ.class);
        }
        parseRichText = true;
        size = TextCellHelper.defaultSize;
        imageListener = null;
        tag = null;
    }

    final void reset()
    {
        // reset gives textColor a fixed default, while the constructor leaves it at 0.
        // highlightColor keeps whatever value it last had.
        textColor = -14392957;
        parseRichText = true;
        size = TextCellHelper.defaultSize;
        imageListener = null;
        tag = null;
    }

}
