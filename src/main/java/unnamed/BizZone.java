package unnamed;

/**
 * A business circle of a city (the hotel keyword screen's grid; assets/trading_area.json).
 */
public class BizZone {
    public String bizzoneid;
    public String bizzonename;

    public BizZone() {
    }

    public BizZone(String bizzonename) {
        this.bizzonename = bizzonename;
    }

    @Override
    public String toString() {
        return bizzonename;
    }
}
