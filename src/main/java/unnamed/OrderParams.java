/*
 * Collects a ticket order field by field through setters only. Nothing here reads, checks or
 * defaults a value, so a field that is never set stays null.
 */
package unnamed;

import java.util.List;

/**
 * A ticket order as it is submitted: product and sale plan, day, the specs and counts, the contact and the
 * travellers.
 */
public class OrderParams {
    private String productcode;
    private String salecode;
    private String classid;
    /**
     * date and traveldate are separate fields; setting one leaves the other as it was.
     */
    private String date;
    /**
     * The caller's list is kept as the same object, so later changes to it show in this order.
     */
    private List<ProductInfo3> speclist;
    private String name;
    private String email;
    private String phone;
    /**
     * localphone and destinationphone are held apart from the contact phone; each needs its own
     * setter.
     */
    private String localphone;
    private String destinationphone;
    private String traveldate;
    private String specialneeds;
    private List<TrainingInfo> travlist;

    public void setProductCode(String productcode) {
        this.productcode = productcode;
    }

    public void setSaleCode(String salecode) {
        this.salecode = salecode;
    }

    public void setClassId(String classid) {
        this.classid = classid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSpecList(List<ProductInfo3> speclist) {
        this.speclist = speclist;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLocalPhone(String localphone) {
        this.localphone = localphone;
    }

    public void setDestinationPhone(String destinationphone) {
        this.destinationphone = destinationphone;
    }

    public void setTravelDate(String traveldate) {
        this.traveldate = traveldate;
    }

    public void setSpecialNeeds(String specialneeds) {
        this.specialneeds = specialneeds;
    }

    public void setTravelerList(List<TrainingInfo> travlist) {
        this.travlist = travlist;
    }
}
