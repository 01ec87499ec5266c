/*
 * Turns a JSON array into DataListBean objects and keeps each item's raw "datalist" JSON text
 * beside the parsed list. parseList parses the same text twice, once into beans through
 * MergeSearchItem.parseJsonList and once into plain JsonObjects. It then pairs the two results by
 * index. Parcel state is the MergeFunc part first, then the typed list, then the string.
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

public class DataListBean extends MergeFunc implements Parcelable {
    private List<ProductInfo> datalist;

    public List<ProductInfo> getDatalist() {
        return datalist;
    }

    /**
     *  保存datalist这部分数据的字符串形式
     */
    private String datalistStr;

    public void setDatalistStr(String datalistStr) {
        this.datalistStr = datalistStr;
    }

    public String getDatalistStr() {
        return datalistStr;
    }

    /**
     * Parses the list and keeps each item's raw "datalist" JSON in datalistStr
     */
    public static List<DataListBean> parseList(String json) {
        // Null input gives null, not an empty list, so callers must check.
        if(json == null)
            return null;
        List<DataListBean> dataListBeen = MergeSearchItem.parseJsonList(json, DataListBean.class);

        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal cannot express.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        @SuppressWarnings("unchecked")
        List<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        // Pairing is by position, so both parses must yield items in the same order. With 3
        // objects but 2 beans, index 2 is ignored. Items lacking "datalist" keep a null string.
        for (int i = 0; i < jsonObjects.size(); i++) {
            JsonObject jsonObject = jsonObjects.get(i);
            if (jsonObject.has("datalist") && i < dataListBeen.size()){
                // toString on a JsonElement gives its compact JSON text, so an empty array becomes
                // "[]".
                dataListBeen.get(i).setDatalistStr(jsonObject.get("datalist").toString());
            }
        }

        return dataListBeen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.datalist);
        dest.writeString(this.datalistStr);
    }

    protected DataListBean(Parcel in) {
        super(in);
        // A list written as null by writeTypedList reads back as null here, not as an empty list.
        this.datalist = in.createTypedArrayList(ProductInfo.CREATOR);
        this.datalistStr = in.readString();
    }

    public static final Parcelable.Creator<DataListBean> CREATOR = new Parcelable.Creator<DataListBean>() {
        @Override
        public DataListBean createFromParcel(Parcel source) {
            return new DataListBean(source);
        }

        @Override
        public DataListBean[] newArray(int size) {
            return new DataListBean[size];
        }
    };
}
