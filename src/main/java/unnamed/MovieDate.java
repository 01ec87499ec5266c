package unnamed;

/**
 * A date tab of the cinemas-for-a-film list: the date (yyyy-MM-dd) and its label.
 */
public class MovieDate {
    private String date;
    private String mark;

    public String getDate() {
        return date;
    }

    public String getMark() {
        return mark;
    }
}
