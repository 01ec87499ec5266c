package unnamed;

/**
 * A named entry: a hot search word, or a city or area of a list.
 */
public class CityItem {

    private String id;
    private String name;

    public CityItem() {
    }

    public CityItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
