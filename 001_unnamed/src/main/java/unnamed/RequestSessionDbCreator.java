/*
 * Database schema and row reader for outbox request sessions: each row holds a unique integer
 * sessionId plus two parcel blobs, data for the session and taskData for an optional QZoneTask.
 * createFromCursor rebuilds a QzoneRequestSession from both blobs, picks its response listener
 * from the task's command, and attaches the Outbox singleton as the session callback.
 */
package unnamed;

import android.database.Cursor;
import android.os.Parcel;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.outbox.Outbox;
import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public final class RequestSessionDbCreator implements DbCacheData.DbCreator {
    public RequestSessionDbCreator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public DbCacheData.Structure[] getStructure() {
        return new DbCacheData.Structure[]{new DbCacheData.Structure("sessionId", "INTEGER UNIQUE"), new DbCacheData.Structure("data", "BLOB"), new DbCacheData.Structure("taskData", "BLOB")};
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public String getSortOrder() {
        return null;
    }

    @Override
    public Session createFromCursor(Cursor c) {
        QzoneRequestSession session = null;
        byte[] sessionData = c.getBlob(c.getColumnIndex("taskData"));
        byte[] dataBuffer = c.getBlob(c.getColumnIndex("data"));
        // taskData is optional, but a row with a null data blob yields null before any Parcel is
        // obtained.
        if (dataBuffer == null) {
            return null;
        }
        try {
            Parcel parcel;
            QZoneTask task = null;
            if (sessionData != null) {
                parcel = Parcel.obtain();
                // The bytes are copied into the parcel and the position reset to 0 so reading
                // starts at the beginning; this parcel is recycled as soon as the task is read.
                parcel.unmarshall(sessionData, 0, sessionData.length);
                parcel.setDataPosition(0);
                task = (QZoneTask) ParcelableWrapper.createFromParcel(parcel);
                parcel.recycle();
            }
            parcel = Parcel.obtain();
            parcel.unmarshall(dataBuffer, 0, dataBuffer.length);
            parcel.setDataPosition(0);
            IQZoneServiceListener dataListener = QZoneWriteOperationService.getInstance();
            // A null task, request or command keeps the write-operation listener; only a command
            // equal to setCover switches to the cover service. Example: a row with no taskData
            // gives task null, so QZoneWriteOperationService is used.
            if (!(task == null || task.mRequest == null || task.mRequest.getRequestCmd() == null || !task.mRequest.getRequestCmd().equals("setCover"))) {
                dataListener = QZoneCoverService.getInstance();
            }
            // The session is built from the parcel, so the recycle call is placed after
            // construction and callback setup.
            session = new QzoneRequestSession(parcel, dataListener, task);
            session.setOnSessionCallback(Outbox.getInstance());
            parcel.recycle();
        } catch (Exception e) {
            QZLog.logException(e);
        }
        return session;
    }
}
