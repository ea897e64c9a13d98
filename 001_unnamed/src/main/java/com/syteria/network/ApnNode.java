/*
 * Holds an access point's apn value and name as filled by NetworkState.getApnNode; both start
 * null, and toString prints them as " apn = x name = y".
 */
package com.syteria.network;

public class ApnNode
{
  private static final String CLASS_NAME = ApnNode.class.getName();

  String apn;
  String name;

  public String getApn()
  {
    return this.apn;
  }

  public String getName() {
    return this.name;
  }

  public void setApn(String apn) {
    this.apn = apn;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    String str = " apn = ";
    str = str + this.apn;
    str = str + " name = ";
    str = str + this.name;
    return str;
  }
}
