/*
 * Declares the film, cinema and booking calls: loading cinemas, shows, seats, film details and
 * photos, searching, marking a film as wanted, locking seats and fetching order details. Every
 * method returns nothing and delivers its result through the passed subscriber; only
 * loadOrderDetail takes a ResultObserver instead.
 */
package unnamed;

import rx.Subscriber;

public interface DetailApi {
    void loadCinema(String cinemaid, Subscriber subscriber);
    void loadSeatSelection(String showid, String token, Subscriber subscriber);
    void searchAll(SearchBody searchBody, Subscriber subscriber);
    void loadFilmDetail(String filmId, String cityid, Subscriber subscriber);
    void searchFilms(SearchBody searchBody, Subscriber subscriber);
    void searchCinemas(SearchBody searchBody, Subscriber subscriber);
    void loadShows(String cinemaid, String filmid, String date, Subscriber subscriber);
    void markWantToWatch(String posttype, String mFilmId, String cityId, String token, Subscriber subscriber);
    void loadCinemaList(FilmRequest body, Subscriber subscriber);
    void lockSeats(ShowBooking body, Subscriber subscriber);
    /**
     * Photos and film lists are paged by an int page number.
     */
    void loadFilmPhotos(String filmId, int page, Subscriber subscriber);
    void loadOrderDetail(String token, String orderno, ResultObserver subscriber);
    void loadCinemaDetail(String cinemaid, Subscriber subscriber);
    void loadFilmList(String type, String cityId, int page, Subscriber subscriber);
}
