/*
 * Carries the invoice details of an order: whether an invoice is wanted and its type as int codes,
 * the company's registration and bank data, the invoice title, three separate taxpayer-code
 * fields, and the recipient's name, phone, email and address. JSON keys map to fields by name
 * through Gson, and the object travels between Android components as a Parcelable, written in
 * writeToParcel and read back in the Parcel constructor. Those two methods share one fixed field
 * order, so a new field has to be added to both at the same position.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InvoiceInfo implements Parcelable{

    private int need;//是否需要发票
    private int invoicetype;

    private String company;//公司名称
    private String registeredaddress;//注册地址
    private String registeredphone;//注册电话
    private String depositbank;//开户银行
    private String bankaccount;//公司账户
    /**
     * Gson fills this field from either the key invoicetitle or the key head, and writes it back
     * out as invoicetitle.
     */
    @SerializedName(value = "invoicetitle",alternate = {"head"})
    private String invoicetitle;//发票抬头

    private String taxpayercode;//单位纳税人识别号
    private String eletaxpayercode;//单位纳税人识别号
    private String vattaxpayercode;//单位纳税人识别号

    private String deliveryname;     //单位/个人的收件人姓名
    private String deliveryphone;    //单位/个人的收件人电话
    private String deliveryemail;    //单位/个人的收件人电子邮箱
    private String deliveryaddress;  //单位/个人的收件地址

    /**
     * Empty constructor for callers that fill the fields through setters; the protected Parcel
     * constructor is the one CREATOR uses.
     */
    public InvoiceInfo(){

    }
    public int getNeed() {
        return need;
    }

    public void setNeed(int need) {
        this.need = need;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }


    public void setTaxpayercode(String taxpayercode) {
        this.taxpayercode = taxpayercode;
    }
    public void setEletaxpayercode(String taxpayercode) {
        this.eletaxpayercode= taxpayercode;
    }

    public String getEletaxpayercode() {
        return eletaxpayercode;
    }

    public String getVattaxpayercode() {
        return vattaxpayercode;
    }

    public void setVattaxpayercode(String vattaxpayercode) {
        this.vattaxpayercode = vattaxpayercode;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getDeliveryemail() {
        return deliveryemail;
    }

    public void setDeliveryemail(String deliveryemail) {
        this.deliveryemail = deliveryemail;
    }

    public String getDeliveryname() {
        return deliveryname;
    }

    public void setDeliveryname(String deliveryname) {
        this.deliveryname = deliveryname;
    }

    public String getDeliveryphone() {
        return deliveryphone;
    }

    public void setDeliveryphone(String deliveryphone) {
        this.deliveryphone = deliveryphone;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public void setDeliveryaddress(String deliveryaddress) {
        this.deliveryaddress = deliveryaddress;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRegisteredaddress() {
        return registeredaddress;
    }

    public void setRegisteredaddress(String registeredaddress) {
        this.registeredaddress = registeredaddress;
    }

    public String getRegisteredphone() {
        return registeredphone;
    }

    public void setRegisteredphone(String registeredphone) {
        this.registeredphone = registeredphone;
    }

    public String getDepositbank() {
        return depositbank;
    }

    public void setDepositbank(String depositbank) {
        this.depositbank = depositbank;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only ints and strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format: two ints, then thirteen strings ending with
        // vattaxpayercode. A Parcel carries no field names, so the constructor below must read in
        // exactly this order or values silently land in the wrong fields.
        parcel.writeInt(need);
        parcel.writeInt(invoicetype);
        parcel.writeString(taxpayercode);
        parcel.writeString(invoicetitle);
        parcel.writeString(eletaxpayercode);
        parcel.writeString(deliveryemail);
        parcel.writeString(deliveryname);
        parcel.writeString(deliveryphone);
        parcel.writeString(deliveryaddress);
        parcel.writeString(company);
        parcel.writeString(registeredaddress);
        parcel.writeString(registeredphone);
        parcel.writeString(depositbank);
        parcel.writeString(bankaccount);
        parcel.writeString(vattaxpayercode);
    }
    protected InvoiceInfo(Parcel in) {

        need = in.readInt();
        invoicetype = in.readInt();
        // writeString and readString carry null through, so unset fields come back as null rather
        // than as empty strings.
        taxpayercode = in.readString();
        invoicetitle = in.readString();
        eletaxpayercode = in.readString();
        deliveryemail = in.readString();
        deliveryname = in.readString();
        deliveryphone = in.readString();
        deliveryaddress = in.readString();
        company = in.readString();
        registeredaddress = in.readString();
        registeredphone = in.readString();
        depositbank = in.readString();
        bankaccount = in.readString();
        vattaxpayercode = in.readString();
    }
    /**
     * Android finds this public static field by the name CREATOR when unparcelling; newArray lets
     * it build typed arrays of the requested size.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel parcel) {
            return new InvoiceInfo(parcel);
        }

        @Override
        public InvoiceInfo[] newArray(int i) {
            return new InvoiceInfo[i];
        }
    };

}
