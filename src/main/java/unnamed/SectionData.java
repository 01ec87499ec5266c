package unnamed;

import java.util.List;

/**
 * One section of a search answer: the items of one module type (functype) and sort (subtype).
 */
public class SectionData<T> {
    private int functype;
    private int subtype;
    private List<T> datalist;

    public int getFunctype() {
        return functype;
    }

    public int getSubtype() {
        return subtype;
    }

    public List<T> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<T> datalist) {
        this.datalist = datalist;
    }
}
