/*
 * Wraps one entry of a merged search result for a list: a view type, a ProductInfo and a payload
 * of any type, plus the DataListBean handed to MergeFunc. createList parses the bean's JSON string
 * into payloads and pairs each one with a ProductInfo from the bean's datalist. Parceling writes
 * the payload as its class name followed by its Gson JSON. The Parcel constructor reads these back
 * in the same order and rebuilds the payload through Class.forName.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MergeSearchItem<T> extends MergeFunc implements Parcelable {
    private int viewType;

    private ProductInfo mMergeSearchItemBean;

    private T mT;

    public MergeSearchItem(int viewType, T t, ProductInfo mMergeSearchItemBean, DataListBean mergeFuncBean) {
        super(mergeFuncBean);
        this.mMergeSearchItemBean = mMergeSearchItemBean;
        this.mT = t;
        this.viewType = viewType;
    }

    /**
     * Item with only a view type; the ProductInfo and payload stay null, and they are parceled and
     * restored as null.
     */
    public MergeSearchItem(DataListBean mergeFuncBean, int viewType) {
        super(mergeFuncBean);

        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public ProductInfo getMergeSearchItemBean() {
        return mMergeSearchItemBean;
    }

    public T getData() {
        return mT;
    }

    /**
     * The ProductInfo for each payload comes from getDatalist at the index indexOf returns for
     * that payload. The datalist must therefore have at least as many entries as the parsed JSON
     * array, or get throws.
     */
    public static <T> List<MergeSearchItem<T>> createList(DataListBean mergeFuncBean, Class<T> tClass, int viewType) {
        String json = mergeFuncBean.getDatalistStr();
        List<T> list = MergeSearchItem.parseJsonList(json, tClass);
        List<MergeSearchItem<T>> itemList = new ArrayList<>();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            itemList.add(new MergeSearchItem<T>(viewType,
                    list.get(i),
                    mergeFuncBean.getDatalist().get(list.indexOf(list.get(i))),
                    mergeFuncBean));
        }
        return itemList;
    }

    /**
     * Parses in two passes: first the whole string as a JSON array of objects, then each object
     * into clazz. For example, an array of two objects yields two clazz instances in the same
     * order. json must be an array whose elements are all objects.
     */
    public static <T> List<T> parseJsonList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        List<JsonObject> objectList = (ArrayList<JsonObject>) gson.fromJson(json, listType);
        List<T> result = new ArrayList<T>();
        for (JsonObject jsonObject : objectList) {
            result.add(new Gson().fromJson(jsonObject, clazz));
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, and the Parcel constructor reads in exactly this order, so
        // the two must change together.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.viewType);
        dest.writeParcelable(this.mMergeSearchItemBean, flags);
        // A null payload writes two nulls, which readPayload turns back into null.
        dest.writeString(this.mT == null ? null : this.mT.getClass().getName());
        dest.writeString(this.mT == null ? null : new Gson().toJson(this.mT));
    }

    /**
     * Rebuilds the payload from its class name and JSON. A class name that cannot be loaded
     * becomes a RuntimeException, which aborts unparceling.
     */
    @SuppressWarnings("unchecked")
    private static <T> T readPayload(String className, String json) {
        if (className == null) {
            return null;
        }
        try {
            return (T) new Gson().fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected MergeSearchItem(Parcel in) {
        super(in);
        this.viewType = in.readInt();
        // ProductInfo's class loader resolves the parcelable written by writeParcelable above.
        this.mMergeSearchItemBean = in.readParcelable(ProductInfo.class.getClassLoader());
        String tClassName = in.readString();
        String tJson = in.readString();
        this.mT = MergeSearchItem.<T>readPayload(tClassName, tJson);
    }

    /**
     * Declared with the raw type, so unparceled items carry no compile-time payload type, and the
     * payload's runtime class comes only from the stored name.
     */
    public static final Creator<MergeSearchItem> CREATOR = new Creator<MergeSearchItem>() {
        @Override
        public MergeSearchItem createFromParcel(Parcel source) {
            return new MergeSearchItem(source);
        }

        @Override
        public MergeSearchItem[] newArray(int size) {
            return new MergeSearchItem[size];
        }
    };
}
