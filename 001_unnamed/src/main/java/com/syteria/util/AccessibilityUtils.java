/*
 * Builds the spoken accessibility text for UI elements by appending fixed role words to titles,
 * fields, search boxes, buttons and toggles. It also formats a photo's index and time through
 * resource strings, and fills a tag template from tag/value pairs. The static content field is
 * shared, reset at the start of each buildDescription call, and holds its last result.
 */
package com.syteria.util;

import com.syteria.proxy.albumcomponent.ui.PhotoListHelper;

import java.util.Calendar;

public class AccessibilityUtils {
    public static final String TAG_BUTTON = "[button]";
    public static final String TAG_INDEX = "[index]";
    public static final String TAG_LABEL = "[label]";
    public static final String TAG_RED = "[red]";
    public static final String TAG_TOTAL = "[total]";
    public static final String TAG_TYPE = "[type]";
    public static final String ALL_TAGS;
    public static String content;

    static {
        // The order of tags here sets the order of the parts in the output, whatever order the
        // caller passes the pairs in.
        ALL_TAGS = TAG_TYPE + TAG_LABEL + TAG_RED + TAG_BUTTON + TAG_INDEX + TAG_TOTAL;
        content = ALL_TAGS;
    }

    public static String describeTitle(String titleName) {
        return titleName + " 标题";
    }

    public static String describeTextField(String titleName, boolean isInputting) {
        return isInputting ? titleName + " 文本栏 正在编辑" : titleName + " 文本栏";
    }

    public static String describeSearchBox(String title, boolean isInputting) {
        return isInputting ? title + " 搜索栏 正在编辑" : title + " 搜索栏";
    }

    public static String describeButton(String buttonTitle) {
        return buttonTitle + " 按钮";
    }

    public static String describeButtonWithHint(String buttonTitle, String hint) {
        return buttonTitle + " 按钮," + hint;
    }

    public static String describeSelectedButton(String buttonTitle) {
        return "已选定 " + buttonTitle + " 按钮";
    }

    public static String describeToggleButton(String buttonTitle, boolean isChecked) {
        return isChecked ? buttonTitle + " 切换按钮 打开 轻点两下来切换设置" : buttonTitle + " 切换按钮 关闭 轻点两下来切换设置";
    }

    public static String formatPhotoIndexAndTime(PhotoListHelper photoHelper, int index, long time) {
        // The time is in seconds, and zero or negative means it has no timestamp, so the shorter
        // format with only the index is used.
        if (time <= 0) {
            return String.format(photoHelper.getResources().getString(2131564478), index);
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar takes milliseconds, so seconds are scaled by 1000; MONTH is zero-based, hence
        // the +1 below.
        calendar.setTimeInMillis(time * 1000);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return String.format(photoHelper.getResources().getString(2131564477), index, year, month, day, hour, minute, second);
    }

    public static String buildDescription(String... args) {
        // Resetting to the full template stops replacements from the previous call from leaking
        // into this one.
        content = ALL_TAGS;
        // The arguments must be tag/value pairs; an odd count logs the error and returns an empty
        // string.
        if (args.length % 2 != 0) {
            QZLog.e("AccessibilityUtils", "args error args.length%2：" + (args.length % 2));
            return "";
        }
        for (int i = 0; i < args.length; ) {
            // Each tag occurs once in the template, so if a tag is repeated only its first value
            // lands. Unknown tags are skipped but still use up two slots. For example,
            // ("[label]","Play","[index]","2") traced through here gives " Play 按钮 第2个按钮", with a
            // leading space.
            if (TAG_TYPE.equals(args[i]) || TAG_LABEL.equals(args[i]) || TAG_RED.equals(args[i]) || TAG_BUTTON.equals(args[i])) {
                content = content.replace(args[i], " " + args[i + 1]);
            } else if (TAG_INDEX.equals(args[i])) {
                content = content.replace(args[i], " 第" + args[i + 1] + "个按钮");
            } else if (TAG_TOTAL.equals(args[i])) {
                content = content.replace(args[i], " 共" + args[i + 1] + "个按钮");
            }
            i += 2;
        }
        // If no button value was given, the button slot still gets the default button word.
        content = content.replace(TAG_BUTTON, " 按钮");
        // Removes every tag left unfilled, such as [type], [red] and [total] in the example above.
        content = content.replaceAll("\\[[a-zA-Z]*\\]", "");//去除没填充的tag
        if (QZLog.isDebugEnabled()) {
            QZLog.d("AccessibilityUtils", 2, "content:" + content);
        }
        return content;
    }
}
