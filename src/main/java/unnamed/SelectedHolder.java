package unnamed;

import java.util.List;

/**
 * The parity list's filter as the filter popup confirms it: the search type and category of the
 * filter conditions, a price range (null: no bound) and the chosen condition values.
 */
public class SelectedHolder {
    private String searchtype;
    private String clsid;
    private String lowestprice;
    private String highestprice;
    private List<FilterValue> filtervalues;

    public void setSearchType(String searchtype) {
        this.searchtype = searchtype;
    }

    public void setClsid(String clsid) {
        this.clsid = clsid;
    }

    public void setLowestPrice(String lowestprice) {
        this.lowestprice = lowestprice;
    }

    public void setHighestPrice(String highestprice) {
        this.highestprice = highestprice;
    }

    public void setFilterValues(List<FilterValue> filtervalues) {
        this.filtervalues = filtervalues;
    }
}
