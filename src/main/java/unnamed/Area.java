package unnamed;

/**
 * A district of a city: its id and name (as the server's city data gives them).
 */
public class Area {

    public String areaid;
    public String areaName;

    public Area() {
    }

    public Area(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
