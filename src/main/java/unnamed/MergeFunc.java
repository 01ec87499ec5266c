/*
 * Holds a function entry's name, picture URL, type, subtype and has-more flag, copied from a
 * DataListBean. It implements Parcelable so Android can pass it between components: writeToParcel
 * writes the fields and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MergeFunc implements Parcelable
{
    private String name;

    private String pictureurl;

    private int functype;

    private int subtype;

    /**
     * Kept as the int that the bean supplies, not as a boolean.
     */
    private int hasmore;

    public MergeFunc(DataListBean mergeFuncBean)
    {
        this.name = mergeFuncBean.getName();
        this.functype = mergeFuncBean.getFuncType();
        this.subtype = mergeFuncBean.getSubtype();
        this.hasmore = mergeFuncBean.hasMore();
        pictureurl = mergeFuncBean.getPictureUrl();
    }

    public String getName()
    {
        return name;
    }

    public String getPictureUrl()
    {
        return pictureurl;
    }

    public int getFuncType()
    {
        return functype;
    }

    public int getSubtype()
    {
        return subtype;
    }

    public int hasMore()
    {
        return hasmore;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes the two strings first and then the three ints; the Parcel constructor must read
        // them in exactly this order, because a Parcel stores no field names.
        dest.writeString(this.name);
        dest.writeString(this.pictureurl);
        dest.writeInt(this.functype);
        dest.writeInt(this.subtype);
        dest.writeInt(this.hasmore);
    }

    protected MergeFunc(Parcel in)
    {
        this.name = in.readString();
        this.pictureurl = in.readString();
        this.functype = in.readInt();
        this.subtype = in.readInt();
        this.hasmore = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when it reads them from a
     * Parcel.
     */
    public static final Creator<MergeFunc> CREATOR = new Creator<MergeFunc>()
    {
        @Override
        public MergeFunc createFromParcel(Parcel source)
        {
            return new MergeFunc(source);
        }

        @Override
        public MergeFunc[] newArray(int size)
        {
            return new MergeFunc[size];
        }
    };
}
