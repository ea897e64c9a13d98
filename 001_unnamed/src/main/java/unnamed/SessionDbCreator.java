/*
 * Describes and rebuilds the database rows that store outbox request sessions. Each row holds a
 * unique integer session id and two Parcel blobs, one for the session and one for its QZoneTask.
 * createFromCursor turns a row back into a QzoneRequestSession. It unmarshals both blobs and picks
 * the service listener from the task's command. It also registers the Outbox singleton as the
 * session callback.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.outbox.Outbox;
import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.DbCacheData;

public final class SessionDbCreator
  implements DbCacheData.DbCreator
{
  @Override
  public int getVersion()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86bdXRtICkHcK2DtsDEwPzKp5xiL2q8EnVPMUbHKrspFDQ==", 0);
    return 0;
  }

  @Override
  public DbCacheData.Structure[] getStructures() {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86bdXRtICkHcK2DtsDEwPzKpT35zGgVIh7HuWApRZZZCCw==", 0);
    // Because sessionId is UNIQUE, there is at most one row per session. The data and taskData
    // columns hold the raw Parcel bytes that createFromCursor unmarshals.
    return new DbCacheData.Structure[] { new DbCacheData.Structure("sessionId", "INTEGER UNIQUE"), new DbCacheData.Structure("data", "BLOB"), new DbCacheData.Structure("taskData", "BLOB") };
  }

  @Override
  public String getSortOrder()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86bdXRtICkHcK2DtsDEwPzKpHA9f06UiUCEsvSWmMaqMQA==", 0);
    return null;
  }

  @Override
  public Session createFromCursor(Cursor cursor) {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXZ5/r7iUGYh7MQdhfcbCOpsQh45+LiRUwxC6Amwh4Wtc5+Ib5a1oowjjvc8ZWA86bdXRtICkHcK2DtsDEwPzKpIbkgitJulGa5Azp9FZwgRViXuzRVSnI7nivA/P4xVL0=", 0);
    byte[] taskBuffer = cursor.getBlob(cursor.getColumnIndex("taskData"));
    byte[] outboxSessionBuffer = cursor.getBlob(cursor.getColumnIndex("data"));
    Session session = null;
    // Only the session blob decides whether a session is built. A row without it yields null, and
    // the task blob is then unmarshaled with no null check of its own.
    if (outboxSessionBuffer != null)
    {
      cursor.getInt(cursor.getColumnIndex("sessionId"));
      Parcel taskParcel = Parcel.obtain();
      taskParcel.unmarshall(taskBuffer, 0, taskBuffer.length);
      // After unmarshall the parcel position sits at the end of the data, so it has to be reset to
      // 0 before anything can be read.
      taskParcel.setDataPosition(0);
      QZoneTask task = (QZoneTask)taskParcel.readParcelable(QZoneTask.class.getClassLoader());
      // The task parcel can be recycled at once because the task has already been read out of it.
      // The session parcel stays open until the session constructor has read it.
      taskParcel.recycle();

      Parcel sessionParcel = Parcel.obtain();
      sessionParcel.unmarshall(outboxSessionBuffer, 0, outboxSessionBuffer.length);
      sessionParcel.setDataPosition(0);

      IQZoneServiceListener listener = QZoneBusinessService.getInstance().getTaskListener();
      // cover-setting requests report to their own listener
      if ((task != null) && (task.request != null) && (task.request.getCommand() != null) && (task.request.getCommand().equals("setCover")))
        listener = QZoneBusinessService.getInstance().getCoverService();
      // The constructor reads from sessionParcel, so that parcel must not be recycled before this
      // call.
      session = new QzoneRequestSession(sessionParcel, listener, task);
      ((QzoneRequestSession)session).setOnSessionCallback(Outbox.getInstance());
      sessionParcel.recycle();
    }
    return session;
  }
}
