/*
 * Holds one IPv4 address as bytes, together with a port, a type code and an apn value, and turns a
 * JSON object with an "ips" array into a list of such entries.
 */
package com.syteria.config.preference;

import com.syteria.util.ByteConvert;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IpInfo
{
  public static final int BACK_SERVER_IP = 0;
  public static final int OPTIMUM_IP = 1;
  public static final int PIC_REPORT_IP = 3;
  public static final int REPORT_SERVER_IP = 2;
  public static final String TAG_APN = "apn";
  public static final String TAG_IP = "ip";
  public static final String TAG_IP_ARRAY = "ips";
  public static final String TAG_PORT = "port";
  public int apn = 0;
  /**
   * Starts as four bytes and the constructor copies into it, so shorter input leaves trailing
   * zeros and longer input throws.
   */
  public byte[] ip = new byte[4];
  public String label = null;
  public int port = 0;
  public int type;

  public IpInfo()
  {
  }

  public IpInfo(byte[] ipBytes, int port, int type, int apn)
  {
    this.apn = apn;
    System.arraycopy(ipBytes, 0, this.ip, 0, ipBytes.length);
    this.port = port;
    this.label = null;
    this.type = type;
  }

  public byte[] getIp()
  {
    // Returns the stored array itself, so changes made by the caller alter this entry.
    return this.ip;
  }

  public String toString()
  {
    return "apn = " + this.apn + " ip = " + ByteConvert.bytesToIPAddress(this.ip) + " port = " + this.port + " type = " + this.type;
  }

  public String getIpString()
  {
    return ByteConvert.bytesToIPAddress(this.ip);
  }

  public static List JsonStrToIpList(String json)
  {
    ArrayList list = new ArrayList();
    if ((json == null) || (json.length() < 1))
      return list;
    try
    {
      JSONArray ipArray = new JSONObject(json).getJSONArray("ips");
      for (int i = 0; i < ipArray.length(); i++)
      {
        JSONObject entry = ipArray.getJSONObject(i);
        byte[] ipBytes = StringToIP(entry.getString("ip"));
        int port = entry.getInt("port");
        // The apn is read as a string and then parsed; a non-numeric value throws
        // NumberFormatException, which the catch below does not cover.
        int apn = Integer.parseInt(entry.getString("apn"));
        // Every parsed entry gets type 1, OPTIMUM_IP.
        IpInfo ipInfo = new IpInfo(ipBytes, port, 1, apn);
        list.add(ipInfo);
      }
    }
    catch (JSONException e)
    {
      // On a JSON error, the entries parsed before it stay in the returned list and the rest are
      // dropped.
      e.printStackTrace();
    }
    return list;
  }

  public static byte[] StringToIP(String ipString)
  {
    byte[] ipBytes = null;
    if (ipString != null)
    {
      String[] parts = ipString.split("\\.");
      if (parts != null)
      {
        ipBytes = new byte[parts.length];
        for (int i = 0; i < ipBytes.length; i++)
          ipBytes[i] = ((byte)Integer.parseInt(parts[i]));
      }
    }
    return ipBytes;
  }
}
