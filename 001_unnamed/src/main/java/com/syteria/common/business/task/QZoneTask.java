/*
 * Wraps one QZone protocol request as a task that sends it, records the reply and reports back to
 * a caller's Handler. The task is built with a request, Handler, listener and type, then execute()
 * hands the request to the shared protocol service with this object as its listener. The reply, or
 * an immediate send failure, arrives in onProtocolResult, which stores code, attribute and
 * message, copies them into the alias fields and passes the task to the business service's task
 * dispatcher. Results are built by createResult from the stored state and posted through
 * deliverResult or dispatchMessage.
 */
package com.syteria.common.business.task;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.QZoneServiceCallback;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.protocol.IQZoneProtocolListener;
import com.syteria.common.protocol.QZoneProtocolService;
import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.component.media.ILog;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.QZoneTaskCreator;

public class QZoneTask
  implements Parcelable, IQZoneProtocolListener
{
  public static final Parcelable.Creator CREATOR = new QZoneTaskCreator();
  static final String TAG = QZoneTask.class.getName();
  /**
   * One protocol service instance is shared by every task; execute() sends each request through
   * it.
   */
  protected static final QZoneProtocolService protocolService = QZoneProtocolService.getInstance();
  /**
   * Reply attribute set by onProtocolResult; isSuccess reports false while it is null, whatever
   * the error code.
   */
  public transient UniAttribute uniAttribute;
  protected transient WeakReference callbackRef;
  public int errorCode;
  /**
   * Stays empty unless onProtocolResult sets it, which happens only for a non-null attribute with
   * a non-zero code, or for code 1000006.
   */
  public transient String errorMessage = "";
  public HashMap extras = new HashMap();
  /**
   * Weak, so a pending task does not keep the caller's Handler alive; once it is collected,
   * results are dropped with a warning. It is not written to a Parcel.
   */
  private WeakReference handlerRef;
  public transient IQZoneServiceListener listener;
  public QZoneRequest request;
  public int requestType;
  /**
   * Set to the constructor's type, so the parcelled form carries the type through this field; the
   * Parcel constructor rebuilds all type aliases from it.
   */
  public int sequence;
  public String extraString;
  public int priority;

  // The same values under the names the services read them by: the request (mRequest), the kind
  // of task given to the constructor (mType, type, taskType), and, once the answer is in, its
  // code (mResultCode, resultCode), attribute (mUniAttr, extraData), message (resultMsg, msg,
  // failReason) and response struct (response).
  public transient QZoneRequest mRequest;
  public int mType;
  public int type;
  public int taskType;
  public transient int mResultCode;
  public transient int resultCode;
  public transient UniAttribute mUniAttr;
  public transient UniAttribute extraData;
  public transient String resultMsg = "";
  public transient String msg = "";
  public transient String failReason = "";
  public transient com.qq.taf.jce.JceStruct response;

  public QZoneTask(QZoneRequest request, Handler handler, IQZoneServiceListener listener, int type)
  {
    this.request = request;
    this.sequence = type;
    this.mRequest = request;
    this.mType = type;
    this.type = type;
    this.taskType = type;
    this.handlerRef = new WeakReference(handler);
    this.listener = listener;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: request, sequence, extras,
   * extraString, priority. Transient fields, the handler, listener and callback are not restored,
   * so a rebuilt task has no Handler until setHandler is called.
   */
  public QZoneTask(Parcel in)
  {
    this.request = ((QZoneRequest)in.readParcelable(getClass().getClassLoader()));
    this.sequence = in.readInt();
    this.extras = ((HashMap)in.readSerializable());
    this.extraString = in.readString();
    this.priority = in.readInt();
    this.mRequest = this.request;
    this.mType = this.sequence;
    this.type = this.sequence;
    this.taskType = this.sequence;
  }

  /**
   * Only code 1000006 gets a text, taken from an app string resource after an info log; every
   * other code, 1000004 and 1000007 included, maps to an empty string.
   */
  private String resolveErrorMessage(int errorCode)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1cIpn8eNaN0C6fR3MlWkYBCdPRbQ+fQ6C7CGq1gjpVH", 0);
    String str;
    switch (errorCode)
    {
    case 1000004:
      str = "";
      break;
    case 1000006:
      QZLog.info("QZLog", TAG + "\t 网络无连接");
      str = BaseApplicationImpl.getContext().getString(2131559385);
      break;
    case 1000007:
      str = "";
      break;
    default:
      str = "";
      break;
    }
    return str;
  }

  /**
   * Sends a Message with the given what, arg1 set to 1 on success and 0 otherwise, plus arg2 and
   * obj. Runs under the task's lock, and nothing is sent when the Handler is unset or has been
   * collected.
   */
  public void dispatchMessage(int what, boolean succeeded, int arg2, Object obj)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/KL8e5dMkPKICLB4vTDNyBO45LmyIMRyZn74ButDczhdA==", 0);
    synchronized (this)
    {
      if ((this.handlerRef != null) && (this.handlerRef.get() != null))
      {
        Message message = ((Handler)this.handlerRef.get()).obtainMessage(what);
        message.arg1 = (succeeded ? 1 : 0);
        message.arg2 = arg2;
        message.obj = obj;
        ((Handler)this.handlerRef.get()).sendMessage(message);
      }
    }
  }

  public void deliverResult(QZoneResult result)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/Lb9umJHMfmz/Rl0ynIsAt1nivA/P4xVL0=", 0);
    Handler handler;
    if (this.handlerRef == null)
      handler = null;
    else
      handler = (Handler)this.handlerRef.get();
    // A null result with a live Handler is skipped without a log; only a missing Handler is
    // logged.
    if ((handler != null) && (result != null))
      result.sendToHandler(handler);
    else if (handler == null)
      QZLog.warn("Feeds", "****QZoneTask Handler is null");
  }

  public void deliverResultWithLog(QZoneResult result, ILog log)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/Lb9umJHMfmz/Rl0ynIsAt1qq+nZq3nCyE=", 0);
    deliverResult(result);
  }

  @Override
  public int describeContents()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID9pCyQqZ4Rgp+NYvx87V+nNiHEvahDPeZ54rwPz+MVS9", 0);
    return 0;
  }

  /**
   * Priority is copied onto the request just before sending, so setPriority must be called before
   * execute to take effect.
   */
  public void execute()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID6SpO3Sr9xWyBkcJkiPPwRc=", 0);
    if (this.request != null)
      this.request.setPriority(this.priority);
    int i = protocolService.sendRequest(this.request, this);
    // A non-zero return from sendRequest means the send failed at once, so the task completes
    // through the same callback path with a null attribute. For example, 1000006 gives errorCode
    // 1000006, the resource message and isSuccess() false.
    if (i != 0)
      onProtocolResult(null, i, i, resolveErrorMessage(i));
  }

  /**
   * Snapshot of the task's current state under a caller-chosen what code; call it after
   * onProtocolResult, otherwise it reports failure with code 0.
   */
  public QZoneResult createResult(int what)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1cIpn8eNaN0PphagtDTgKrD/rBeeGRMIA==", 0);
    QZoneResult result = new QZoneResult(what);
    result.setSucceed(isSuccess());
    result.setReturnCode(this.errorCode);
    result.setMessage(this.errorMessage);
    return result;
  }

  public QZoneResult getResult(int what)
  {
    return createResult(what);
  }

  public QZoneResult newResult(int what)
  {
    return createResult(what);
  }

  public void sendResultMsg(QZoneResult result)
  {
    deliverResult(result);
  }

  public void sendResult(QZoneResult result)
  {
    deliverResult(result);
  }

  public void setResult(QZoneResult result)
  {
    deliverResult(result);
  }

  public void notifyResult(QZoneResult result)
  {
    deliverResult(result);
  }

  public void dispatchResult(QZoneResult result)
  {
    deliverResult(result);
  }

  public boolean succeeded()
  {
    return isSuccess();
  }

  public boolean isSucceeded()
  {
    return isSuccess();
  }

  public IQZoneServiceListener getListener()
  {
    return this.listener;
  }

  public void addParameter(Object key, Object value)
  {
    putExtra(key, value);
  }

  public void putParam(Object key, Object value)
  {
    putExtra(key, value);
  }

  public Object getParameter(Object key)
  {
    return getExtra(key);
  }

  public Object getParam(Object key)
  {
    return getExtra(key);
  }

  public Handler getHandler()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1cIpn8eNaN0fvkskuoGpxc+hatJa4R3Ew==", 0);
    if (this.handlerRef != null)
      return (Handler)this.handlerRef.get();
    return null;
  }

  /**
   * Needs both an accepted code and a stored attribute. For example, -19500 has magnitude 19500
   * and passes when uniAttribute is set, while 1000006 fails. Integer.MIN_VALUE also fails,
   * because its Math.abs stays negative.
   */
  public boolean isSuccess()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVuRzvUo8qW6TnMUbHKrspFDQ==", 0);
    // codes whose magnitude lies in 19000..19999 also count as success
    return ((this.errorCode == 0) || ((Math.abs(this.errorCode) <= 19999) && (Math.abs(this.errorCode) >= 19000))) && (this.uniAttribute != null);
  }

  @Override
  public void onProtocolResult(UniAttribute uniAttribute, int errorCode, int paramInt2, String errorMessage)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID3y/tQ3zvRCHZuD/34SjepzUDF/0IhD/hgZ/wVkqeWzEK9qFluN88qdv+m4Cm3V587F8A61VAVPB", 0);
    this.uniAttribute = uniAttribute;
    this.errorCode = errorCode;
    // A message is kept only when a reply attribute exists with a non-zero code. A failure from
    // execute() has a null attribute, so its resolved text is dropped here unless the next check
    // applies.
    if ((uniAttribute != null) && (errorCode != 0))
      this.errorMessage = errorMessage;
    // Code 1000006 always gets the resource message, overriding any message from the protocol.
    if (1000006 == errorCode)
      this.errorMessage = BaseApplicationImpl.getContext().getString(2131559385);
    // The aliases are filled only after errorMessage is final, so all of them carry the same
    // message.
    this.mResultCode = this.errorCode;
    this.resultCode = this.errorCode;
    this.mUniAttr = uniAttribute;
    this.extraData = uniAttribute;
    this.resultMsg = this.errorMessage;
    this.msg = this.errorMessage;
    this.failReason = this.errorMessage;
    // The response struct is read from the request's rsp; it is null when there is no request.
    this.response = this.request != null ? this.request.rsp : null;
    // This must come last: the dispatcher receives the task with every result field already filled
    // in.
    QZoneBusinessService.getInstance().getTaskDispatcher().completeTask(this);
  }

  /**
   * Backed by a HashMap, so a repeated key replaces the earlier value; the map is parcelled
   * through writeSerializable, so stored values need to be Serializable.
   */
  public void putExtra(Object key, Object value)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID/NVtYg6PsmUqKWvDwkozk0TiM7pRGSaX+dI3VN3MFlkehoDXaA2194=", 0);
    this.extras.put(key, value);
  }

  public Object getExtra(Object key)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1cIpn8eNaN0wl6+kl1+0SoTiM7pRGSaX0Tm5KOrHbG5", 0);
    return this.extras.get(key);
  }

  public WeakReference getCallbackRef()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1cIpn8eNaN0zL2udUOGWvaDwT8n3n3wguWXcPsysFOC", 0);
    return this.callbackRef;
  }

  /**
   * The second flag travels as arg2 (1 or 0), and the message string travels as obj.
   */
  public void sendResult(int what, boolean succeeded, boolean paramBoolean2, String message)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/KL8e5dMkPKICLB4vTDNyBOIsHi9MM3IE4aM8fYKL7cki7CGq1gjpVH", 0);
    dispatchMessage(what, succeeded, paramBoolean2 ? 1 : 0, message);
  }

  public void sendResultCode(int what, boolean succeeded, int arg2)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/KL8e5dMkPKICLB4vTDNyBOH4hwDiE3OpE=", 0);
    dispatchMessage(what, succeeded, arg2, null);
  }

  public void sendResultObject(int what, boolean succeeded, Object obj)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/KL8e5dMkPKICLB4vTDNyBOVDWyfyszp5YuwhqtYI6VRw==", 0);
    dispatchMessage(what, succeeded, 0, obj);
  }

  public void sendSimpleResult(int what, boolean succeeded)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutULQL/jGJ/KL8e5dMkPKICLB4vTDNyBOnivA/P4xVL0=", 0);
    dispatchMessage(what, succeeded, 0, null);
  }

  /**
   * Held weakly like the Handler; getCallbackRef returns the reference, whose target may already
   * be gone.
   */
  public void setCallback(QZoneServiceCallback callback)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVuzL2udUOGWvaDwT8n3n3wgsSftAnP/irSQuly4ff3PvAQDcQMg0L4NA==", 0);
    this.callbackRef = new WeakReference(callback);
  }

  /**
   * Replaces the Handler given to the constructor, for example after a task has been rebuilt from
   * a Parcel.
   */
  public void setHandler(Handler handler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVufvkskuoGpxfvGXvlE7+WTi5xtkJH/0kz", 0);
    this.handlerRef = new WeakReference(handler);
  }

  public void setListener(IQZoneServiceListener listener)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVutn3MOk7KLDqK73T/H5AUlcjOglPdA1Ch+G6hLvV0s6ieK8D8/jFUvQ==", 0);
    this.listener = listener;
  }

  public void setPriority(int priority)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID1bUvLD/icVuEzgLK01AyEICAjh418JxMcP+sF54ZEwg", 0);
    this.priority = priority;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpFPXFXLcWBxJKUtiKPddID/KcJ72ZkDi1jvDpR8jAwaPP/MQa54S5rKpTiZ32kICaLsIarWCOlUc=", 0);
    // The order here must match the Parcel constructor; reordering or adding a field means
    // changing both together.
    dest.writeParcelable(this.request, flags);
    dest.writeInt(this.sequence);
    dest.writeSerializable(this.extras);
    dest.writeString(this.extraString);
    dest.writeInt(this.priority);
  }
}
