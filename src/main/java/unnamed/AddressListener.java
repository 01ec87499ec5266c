package unnamed;

import java.util.List;

/**
 * One page of a city's cinemas. Asked for a film, it also carries the film's name (title), how many
 * cinemas show it, its date tabs and the date the list is for.
 */
public class AddressListener extends BaseResponse {
    private String title;
    private String cinemacount;
    private String date;
    private List<MovieDate> moviedates;
    private List<CinemaInfo> cinemalist;

    public String getTitle() {
        return title;
    }

    public String getCinemaCount() {
        return cinemacount;
    }

    public String getDate() {
        return date;
    }

    public List<MovieDate> getMovieDates() {
        return moviedates;
    }

    public List<CinemaInfo> getCinemaList() {
        return cinemalist;
    }
}
