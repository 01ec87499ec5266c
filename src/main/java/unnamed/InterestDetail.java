package unnamed;

import java.util.List;

/**
 * One interest order as the server's order_detail answers it (GeneralService.getOrderDetail): the
 * interest bought (cpid, snapshot, title, picture, count, prices), its coupons (cpnos), the
 * appointment made for it (apm*), the deal (order time, vouchers, red packet) and its status (sts,
 * turned into an OrderStatus by prepare()). The screens read the same fields under their own
 * names: OrderDetailActivity and ShopDetailPresenter, PaidActivity and PaidPresenter, OrderDataSource2.
 */
public class InterestDetail {
    public String orderno;
    public int sts;
    public int countdown;
    /** Payment tries left. */
    public int paycount;
    public String createtime;
    public int cpid;
    public int snapshotid;
    public String clsid;
    public int functype;
    public String cptitle;
    public String cppicture;
    public String exptime;
    public float sumprice;
    public float price;
    public float unitprice;
    public int cpamount;
    public List<Coupon> cpnos;
    /** 1: the interest is used by appointment. */
    public int isapm;
    public String apmsts;
    public String apmtimedesc;
    public String apmuser;
    public String apmphone;
    public String apmshop;
    public String apmshopid;
    public String lat;
    public String lon;
    /** The pay channel (the refund screen takes it). */
    public String channel;
    public String type;
    public VoucherBean voucher;
    public String redpacket;
    private transient OrderStatus status;

    /** Maps sts to the order's status; call it before reading getStatus(). */
    public void prepare() {
        status = OrderStatus.intToStatus(sts);
    }

    public OrderStatus getStatus() {
        return status;
    }

    public OrderStatus getOrderStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public int getPayAttempts() {
        return paycount;
    }

    public int getCountdownSeconds() {
        return countdown;
    }

    public List<Coupon> getCoupons() {
        return cpnos;
    }

    public void setUnitPrice(float unitprice) {
        this.unitprice = unitprice;
    }

    /** The unit price the coupon rows show (CouponsView). */
    public float getCouponRule() {
        return unitprice;
    }

    public float getCouponType() {
        return unitprice;
    }

    public float getPrice() {
        return price;
    }

    public float getTotalPrice() {
        return sumprice;
    }

    public float getAmount() {
        return sumprice;
    }

    public int getQuantity() {
        return cpamount;
    }

    public int getProductId() {
        return cpid;
    }

    public int getInterestId() {
        return cpid;
    }

    public int getCpid() {
        return cpid;
    }

    public String getClsid() {
        return clsid;
    }

    /** The snapshot the order was bought from. */
    public int getSkuId() {
        return snapshotid;
    }

    public int getInterestType() {
        return snapshotid;
    }

    /** The picture (the first argument of OrderIntroduceView.bindIntroduce). */
    public String getTitle() {
        return cppicture;
    }

    public String getProductName() {
        return cptitle;
    }

    public String getSubtitle() {
        return cptitle;
    }

    /** The interest's end time (the appointment form's last day). */
    public String getSkuName() {
        return exptime;
    }

    public String getSource() {
        return exptime;
    }

    public int getAppointFlag() {
        return isapm;
    }

    public int getAppointStatus() {
        return isapm;
    }

    public String getSubStatus() {
        return apmsts;
    }

    public void setSubStatus(String apmsts) {
        this.apmsts = apmsts;
    }

    public String getAppointState() {
        return apmsts;
    }

    public String getApmDate() {
        return apmsts;
    }

    public String getAppointTime() {
        return apmtimedesc;
    }

    public String getApmTime() {
        return apmtimedesc;
    }

    public String getTimeDesc() {
        return apmtimedesc;
    }

    public String getUser() {
        return apmuser;
    }

    public String getAppointAddress() {
        return apmuser;
    }

    public String getApmAddress() {
        return apmuser;
    }

    public String getPhone() {
        return apmphone;
    }

    public String getAppointContact() {
        return apmphone;
    }

    public String getApmDoctor() {
        return apmphone;
    }

    /** The appointed shop's name. */
    public String getShop() {
        return apmshop;
    }

    public String getAppointId() {
        return apmshop;
    }

    public String getApmPlace() {
        return apmshop;
    }

    public String getShopId() {
        return apmshopid;
    }

    public String getApmId() {
        return apmshopid;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    /** When the order was made. */
    public String getDealNo() {
        return createtime;
    }

    public String getDealName() {
        return createtime;
    }

    public VoucherBean getDealType() {
        return voucher;
    }

    /** The red packet money used. */
    public String getDealTime() {
        return redpacket;
    }

    public String getRemark() {
        return redpacket;
    }

    public String getChannel() {
        return channel;
    }

    public String getType() {
        return type;
    }

    // care (CareOrderDetailActivity, CarePaidActivity): the person booked and the per-coupon price
    public String apmidentity;
    public int apmsex;
    public int apmmarried;

    public String getApmIdentity() {
        return apmidentity;
    }

    public int getApmSex() {
        return apmsex;
    }

    public int getApmMarried() {
        return apmmarried;
    }

    public float getUnitPrice() {
        return unitprice;
    }
}
