package unnamed;

import java.util.List;

/**
 * A page of the JD product list: the products and the key the list shows with them.
 */
public class ListBean {
    private String key;
    private List<Brand> items;

    public String getKey() {
        return key;
    }

    public List<Brand> getItems() {
        return items;
    }
}
