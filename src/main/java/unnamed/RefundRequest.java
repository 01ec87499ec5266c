/*
 * Carries one refund application for a brand order line: order number, line id, amount,
 * description, phone, remark and picture list, each set through its own setter. Channel, version,
 * sign and the user token are fixed per instance. Getters return each field as stored, and nothing
 * here checks the values, so null or empty input passes through as set.
 */
package unnamed;

import com.valtelin.huifenxiang.App;

import java.util.List;

/**
 * A refund application for one line of a brand order: amount, reason, description, phone and the
 * pictures' paths; sent as a multipart upload with the common fields.
 */
public class RefundRequest {
    private final String channel = "android";
    private final String version = "3.2.0";
    private final String sign = "";
    /**
     * Read from App once, when the request is constructed, so a request built earlier keeps the
     * token that was current then.
     */
    private final String token = App.getToken();
    private String orderNo;
    private String orderDetailId;
    private String refundPrice;
    private String refundDesc;
    private String phone;
    private String remark;
    private List<String> picList;

    public String getChannel() {
        return channel;
    }

    public String getVersion() {
        return version;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up in the request.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
