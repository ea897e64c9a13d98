package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzoneShuoshuoEditTask;

/**
 * Rebuilds a mood edit task: content, then srcId, then the queue task's own fields, as
 * writeToParcel writes them. The task key is not saved.
 */
public final class QzoneShuoshuoEditTaskCreator implements Parcelable.Creator {
    /** The task type the write service gives mood edits. */
    private static final int TASK_TYPE = 33;

    @Override
    public Object createFromParcel(Parcel parcel) {
        String content = parcel.readString();
        String srcId = parcel.readString();
        QzoneShuoshuoEditTask task = new QzoneShuoshuoEditTask(content, srcId, null, TASK_TYPE);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneShuoshuoEditTask[size];
    }
}
