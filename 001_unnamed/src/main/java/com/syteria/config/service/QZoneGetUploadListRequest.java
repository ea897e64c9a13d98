/*
 * Builds a configuration request for a type, version and key, encodes it for sending and decodes
 * the reply for the caller's callback. encodeRequest encodes the request, wraps it in a WNS stream
 * under the next request id, and prepends a length header. The reply arrives through onResponse,
 * which strips that header and passes the bytes to handleResponse. handleResponse unpacks the
 * stream, decompresses the business buffer when the control flag asks for it, and decodes the
 * result into response. Every success or failure path ends in notifyCallback, so the callback
 * hears back even when response was never set.
 */
package com.syteria.config.service;

import QMF_PROTOCAL.QmfBusiControl;
import QMF_PROTOCAL.QmfDownstream;
import QMF_PROTOCAL.mobile_get_config_req;
import QMF_PROTOCAL.mobile_get_config_rsp;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.remote.FromServiceMsg;

import common.config.service.WupTool;

import cooperation.qzone.PlatformInfor;
import cooperation.qzone.QUA;
import cooperation.qzone.WNSStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class QZoneGetUploadListRequest
  implements IWireCallback
{
  /**
   * Shared by all instances, and incremented atomically so that concurrent encodes get distinct
   * ids; the first id handed out is 5001.
   */
  private static AtomicInteger requestCounter = new AtomicInteger(5000);
  public IConfigeServicCallback callback;
  private int requestId;
  private JceStruct request;
  /**
   * Only assigned after a successful decode, so on failure paths the callback receives whatever
   * this already holds, null for a fresh request.
   */
  public JceStruct response;

  public QZoneGetUploadListRequest(int type, int version, String key, IConfigeServicCallback callback)
  {
    // A null key is sent as an empty string, so the request struct always has a key value.
    mobile_get_config_req configRequest = new mobile_get_config_req(type, version, key == null ? "" : key);
    this.callback = callback;
    this.request = configRequest;
  }

  // Prepends a 4-byte big-endian length that counts itself plus the payload.
  protected static byte[] addLengthPrefix(byte[] data)
  {
    byte[] result = null;
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream(data.length + 4);
    DataOutputStream dataStream = new DataOutputStream(byteStream);
    try
    {
      // The header counts its own four bytes, so a 10-byte payload is written as 14 followed by
      // the 10 bytes, 14 bytes in all; if writing throws, null is returned.
      dataStream.writeInt(data.length + 4);
      dataStream.write(data);
      result = byteStream.toByteArray();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        byteStream.close();
        dataStream.close();
      }
      catch (Exception closeException)
      {
      }
    }
    return result;
  }

  // Strips the 4-byte length prefix written by addLengthPrefix.
  protected static byte[] removeLengthPrefix(byte[] data)
  {
    byte[] result = null;
    ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
    DataInputStream dataStream = new DataInputStream(byteStream);
    try
    {
      // Undoes the self-counting header: a header of 14 on a 14-byte array gives a payload length
      // of 10.
      int length = dataStream.readInt() - 4;
      // A negative length or one longer than the remaining bytes yields null, which handleResponse
      // treats like an absent reply.
      if ((length >= 0) && (length <= data.length - 4))
      {
        result = new byte[length];
        dataStream.read(result);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      try
      {
        byteStream.close();
        dataStream.close();
      }
      catch (Exception closeException)
      {
      }
    }
    return result;
  }

  private long getCurrentUin()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGeeQUfz13SUrJ4rwPz+MVS9", 0);
    IServiceConfig config = QZoneConfigService.getInstance().getServiceConfig();
    // Falls back to 0 when no service config has been set up.
    return config != null ? config.getCurrentUserUin() : 0L;
  }

  public byte[] encodeRequest()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGeKAkGmOzEr2p4rwPz+MVS9", 0);
    try
    {
      byte[] body = WupTool.encode(this.request);
      // A new id is taken on every encode, after the body is encoded, so re-encoding the same
      // object changes its id.
      this.requestId = requestCounter.incrementAndGet();
      WNSStream stream = new WNSStream(1000027, QUA.getQUA(), getCurrentUin(), new byte[0], PlatformInfor.getInstance().getDeviceInfo());
      byte[] packet = null;
      // When the body encodes to null, no packet is built and null is returned.
      if (body != null)
        packet = addLengthPrefix(stream.pack(this.requestId, getServiceName(), body, false));
      return packet;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  protected void notifyCallback()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGdgg91Dc7Y8cKX4+62U+Y1G", 0);
    if (this.callback != null)
      this.callback.onConfigResponse(this.response);
  }

  public void handleResponse(byte[] data)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGe39z9KEXPHFwFPtNBpgE5alJnilIP7GpIuwhqtYI6VRw==", 0);
    if (data == null)
    {
      notifyCallback();
    }
    else
    {
      WNSStream stream = new WNSStream();
      try
      {
        QmfDownstream downstream = stream.unpack(data);
        UniAttribute attribute = new UniAttribute();
        // Only a zero WnsCode lets the payload be decoded; any other code and a null downstream
        // both go straight to the callback.
        if ((downstream != null) && (downstream.WnsCode == 0))
        {
          attribute.setEncodeName("utf-8");
          attribute.decode(downstream.Extra);
          QmfBusiControl control = (QmfBusiControl)attribute.get("busiCompCtl");
          // A compFlag of 1 marks BusiBuff as compressed; if decompression returns null, the
          // callback fires without a new response.
          if ((control != null) && (1 == control.compFlag))
          {
            byte[] decompressed = WNSStream.decompress(downstream.BusiBuff);
            if (decompressed == null)
            {
              notifyCallback();
              return;
            }
            downstream.BusiBuff = decompressed;
          }
          this.response = WupTool.decode(mobile_get_config_rsp.class, downstream.BusiBuff);
          notifyCallback();
        }
        else if ((downstream != null) && (downstream.WnsCode != 0))
        {
          notifyCallback();
        }
        else if (downstream == null)
        {
          notifyCallback();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        notifyCallback();
      }
    }
  }

  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGewA/a/1aVcR8jw88paxI2T", 0);
    return "wns.getconfig";
  }

  public String getCommandName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGf8DcWuO9EMEJ4rwPz+MVS9", 0);
    return "getconfig";
  }

  @Override
  public void onResponse(FromServiceMsg msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzpnrsaQkSWU6RxzHpVCCNpSQmo5k3XeFBMrYYGEWebkGcEyjdHPOJnWkTUouG2aNzx7wSjurXUWWP9fHWk4yN7Jw==", 0);
    if (msg != null)
    {
      // Only result code 1000 has its buffer decoded; any other code notifies the callback without
      // a new response.
      if (msg.getResultCode() == 1000)
        handleResponse(removeLengthPrefix(msg.getWupBuffer()));
      else
        notifyCallback();
    }
    else
    {
      QZLog.e("QZoneGetUploadListRequest", getCommandName() + " MSF response is null");
      notifyCallback();
    }
  }
}
