/*
 * MSF servlet that sends the QZoneGetUploadListRequest carried by a QzoneConfigIntent and returns
 * the reply to that same request. onSend encodes the request and fills the packet with a 60-second
 * timeout, an SSO command made by putting "SQQzoneSvc." before the request's command name, and the
 * encoded bytes. onReceive passes the FromServiceMsg to the request's onResponse only when both
 * the request and its callback are set. Other intent types are logged and not sent.
 */
package com.syteria.config.service;

import android.content.Intent;
import android.util.Log;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MSFServlet;
import mqq.app.Packet;

public class ConfigServlet extends MSFServlet
{
  private static final int TIMEOUT_MS = 60000;
  private static final String TAG = "ConfigServlet";
  private static final String COMMAND_PREFIX = "SQQzoneSvc.";

  public void onSend(Intent paramIntent, Packet paramPacket)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzphLLVEiAdq5XDRuTqTkjamWNqRBYonTsxm8jEe1bUiBvnbulsbs3TL3oaA12gNtfe", 0);
    if (paramIntent == null) {
      QLog.e("ConfigServlet", 1, "onSend request is null");
      return;
    }
    try {
      if ((paramIntent instanceof QzoneConfigIntent)) {
        QZoneGetUploadListRequest localQZoneRequest = ((QzoneConfigIntent)paramIntent).request;
        byte[] arrayOfByte = localQZoneRequest.encodeRequest();
        if (arrayOfByte == null) {
          QLog.e("ConfigServlet", 1, "onSend request encode result is null.cmd=" + localQZoneRequest.getCommandName());
          // If encoding returns null, a zero-filled four-byte array is sent instead, so the packet
          // still carries a payload.
          arrayOfByte = new byte[4];
        }
        // The same 60000 ms held in TIMEOUT_MS.
        paramPacket.setTimeout(60000L);
        // A command name such as X becomes "SQQzoneSvc.X".
        paramPacket.setSSOCommand("SQQzoneSvc." + localQZoneRequest.getCommandName());
        paramPacket.putSendData(arrayOfByte);
        if (QLog.isColorLevel())
          QLog.i("ConfigServlet", 2, "onSend request cmd=SQQzoneSvc." + localQZoneRequest.getCommandName() + " is correct");
      }
      else {
        QLog.e("ConfigServlet", 1, "onSend request instanceod QZoneIntent is false");
      }
    }
    catch (Exception localException) {
      // If a step throws, the steps before it have already been applied to the packet, and the
      // error is only logged with its stack trace.
      QLog.e("ConfigServlet", 1, "onSend occur exception.Exception detail=" + Log.getStackTraceString(localException));
    }
  }

  public void onReceive(Intent paramIntent, FromServiceMsg paramFromServiceMsg) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HU6w1Jepf4GIpGF69UsOQzphLLVEiAdq5XDRuTqTkjambwTLSl81nAqGwBybOen1wWZoiuGq03EXuBwnIY8tQn5F10qRMS8Rto=", 0);
    if (paramIntent == null) {
      QLog.e("ConfigServlet", 1, "***onReceive request is null");
      return; }
    if ((paramIntent instanceof QzoneConfigIntent)) {
      QZoneGetUploadListRequest localQZoneRequest = ((QzoneConfigIntent)paramIntent).request;
      // With no callback set, the response is dropped without being logged.
      if ((localQZoneRequest != null) && (localQZoneRequest.callback != null))
        localQZoneRequest.onResponse(paramFromServiceMsg);
    }
  }
}
