// Stand-in for the host messenger app's music player page.
package com.tencent.mobileqq.musicgene;

import com.tencent.mobileqq.activity.QQBrowserActivity;

/**
 * The host's music player page: the web page of the "url" extra (a song's play page), shown like
 * any browser page.
 */
public class MusicPlayerActivity extends QQBrowserActivity {
}
