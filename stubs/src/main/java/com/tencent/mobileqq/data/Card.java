// Stand-in for the host messenger app's profile card (com.tencent.mobileqq.data.Card).
package com.tencent.mobileqq.data;

/** A profile card of one account. */
public class Card {
    public String uin;
}
