/*
 * Response body holding a price list and a site list, each element an id and a name, carried
 * across an Android Parcel. Each class writes its fields in a fixed order and its Parcel
 * constructor reads them back in that same order. The outer object writes the superclass state
 * first, then prices, then sites, and readTypedList rebuilds each element through the nested
 * CREATOR objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoBean extends BaseResponse {

    /**
     * Starts empty so a fresh bean returns an empty list and the Parcel constructor has a list to
     * read into; the getters hand out this same list, so changes by callers alter the bean.
     */
    private List<PriceBean> pricelist = new ArrayList<>();

    private List<SiteBean> sitelist = new ArrayList<>();

    public List<PriceBean> getPricelist() {
        return pricelist;
    }

    public List<SiteBean> getSitelist() {
        return sitelist;
    }

    /**
     * Has no setters; in this code its fields get values only from a Parcel.
     */
    public static class SiteBean implements Parcelable {

        private String siteid;
        private String sitename;

        public SiteBean() {
        }

        public String getSiteid() {
            return siteid;
        }

        public String getSitename() {
            return sitename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes must match the reads in SiteBean(Parcel); swapping one
            // side would swap id and name.
            dest.writeString(this.siteid);
            dest.writeString(this.sitename);
        }

        /**
         * Protected, so a Parcel reaches it through CREATOR.
         */
        protected SiteBean(Parcel in) {
            this.siteid = in.readString();
            this.sitename = in.readString();
        }

        /**
         * readTypedList in the outer constructor uses this to rebuild each site.
         */
        public static final Parcelable.Creator<SiteBean> CREATOR = new Parcelable.Creator<SiteBean>() {
            @Override
            public SiteBean createFromParcel(Parcel source) {
                return new SiteBean(source);
            }

            @Override
            public SiteBean[] newArray(int size) {
                return new SiteBean[size];
            }
        };
    }

    public static class PriceBean implements Parcelable {

        private String priceid;
        private String pricename;

        public PriceBean() {
        }

        public String getPriceid() {
            return priceid;
        }

        public String getPricename() {
            return pricename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes must match the reads in PriceBean(Parcel); swapping one
            // side would swap id and name.
            dest.writeString(this.priceid);
            dest.writeString(this.pricename);
        }

        protected PriceBean(Parcel in) {
            this.priceid = in.readString();
            this.pricename = in.readString();
        }

        /**
         * readTypedList in the outer constructor uses this to rebuild each price.
         */
        public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
            @Override
            public PriceBean createFromParcel(Parcel source) {
                return new PriceBean(source);
            }

            @Override
            public PriceBean[] newArray(int size) {
                return new PriceBean[size];
            }
        };
    }

    public SiteInfoBean() {
    }

    /**
     * Reads superclass state, then pricelist and sitelist in the order writeToParcel wrote them.
     */
    protected SiteInfoBean(Parcel in) {
        super(in);
        // Field initializers run after super(in) and before this line, so both lists exist when
        // they are read into.
        in.readTypedList(this.pricelist, PriceBean.CREATOR);
        in.readTypedList(this.sitelist, SiteBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes superclass state, then both lists, matching the constructor above.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.pricelist);
        dest.writeTypedList(this.sitelist);
    }

    /**
     * Rebuilds a whole response, superclass state included, through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SiteInfoBean> CREATOR = new Parcelable.Creator<SiteInfoBean>() {
        @Override
        public SiteInfoBean createFromParcel(Parcel source) {
            return new SiteInfoBean(source);
        }

        @Override
        public SiteInfoBean[] newArray(int size) {
            return new SiteInfoBean[size];
        }
    };
}
