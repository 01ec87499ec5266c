/*
 * Holds one task entry whose picture, name, content, count, gold, completion state, flag and link
 * are all kept as strings. It moves between Android components as a Parcelable. The nine fields
 * are written and read back in one fixed order. A new field must therefore take the same position
 * in both writeToParcel and the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 任务项信息
 *
 */
public class TaskItem implements Parcelable {
    private String taskid;
    private String picture;
    private String taskname;
	private String taskcontent;
    private String count;
    private String gold;
    /**
     * Returned as the raw string through getHasFinished, with no conversion to a boolean.
     */
    private String hasfinished;

    /**
     * Has no getter of its own and is read only through isFlagged.
     */
    private String flag;

    public String getLink() {
        return link;
    }

    /**
     * Declared after its getter, yet it is written and read last in both parcel methods.
     */
    private String link;

    public String getPicture() {
        return picture;
    }

    public String getTaskName() {
        return taskname;
    }

    public String getCount() {
        return count;
    }

    public String getGold() {
        return gold;
    }

    public String getHasFinished() {
        return hasfinished;
    }

    public boolean isFlagged() {
        // The null check comes first, so equals is never called on null. A null flag or "0" gives
        // false, and any other value, such as "1" or "2", gives true.
        return flag != null && !flag.equals("0");
    }

    /**
     * Every field starts as null, so isFlagged returns false until flag holds a value.
     */
    public TaskItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskid);
        dest.writeString(this.picture);
        dest.writeString(this.taskname);
		dest.writeString(this.taskcontent);
        dest.writeString(this.count);
        dest.writeString(this.gold);
        dest.writeString(this.hasfinished);
        dest.writeString(this.flag);
        dest.writeString(this.link);
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them. Swapping two lines would
     * quietly exchange those fields' values instead of failing.
     */
    protected TaskItem(Parcel in) {
        this.taskid = in.readString();
        this.picture = in.readString();
        this.taskname = in.readString();
		this.taskcontent = in.readString();
        this.count = in.readString();
        this.gold = in.readString();
        this.hasfinished = in.readString();
        this.flag = in.readString();
        this.link = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild TaskItem objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TaskItem> CREATOR = new Parcelable.Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel source) {
            return new TaskItem(source);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };
}
