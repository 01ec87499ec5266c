package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of regions (type "0" provinces ... "3" streets) as address_info answers it, and which
 * of them the address being edited holds (selectedId).
 */
public class AddressInfoHolder {
    private String type;
    private String selectedId;
    private List<Region> arealist;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public List<Named> getList() {
        return arealist == null ? null : new ArrayList<Named>(arealist);
    }

    /** A region: its code and name. */
    public static class Region implements Named {
        private int id;
        private String name;

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getId() {
            return id;
        }
    }
}
