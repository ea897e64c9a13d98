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

  public void setApn(String paramString) {
    this.apn = paramString;
  }

  public void setName(String paramString) {
    this.name = paramString;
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
