/*
 * Declares the Retrofit POST endpoints of the movie module, each sent to server.do. Most select
 * their operation with a type query parameter and return an ApiObservable of the parsed response.
 * getMovieApi creates one implementation through ApiFactory on first use and then returns that
 * cached instance to every caller.
 */
package com.valtelin.huifenxiang.product.movie;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.FilmDetail;
import unnamed.SectionData;
import unnamed.FilmRequest;
import unnamed.BaseResponse;
import unnamed.MovieTicket;
import unnamed.ListItem;
import unnamed.TicketOrderDetail;
import unnamed.SearchBody;
import unnamed.ApiObservable;
import unnamed.CinemaInfo;
import unnamed.MovieShow2;
import unnamed.FilmList;
import unnamed.AddressListener;
import okhttp3.RequestBody;
import unnamed.ShowBooking;
import unnamed.FilmPhotoList;
import unnamed.ShowListData;
import unnamed.FilmInfo;

public class MovieService extends BaseService {

    public interface MovieApi {
        /**
         * Unlike the other calls, lockSeats puts no type in the URL, so everything the server gets
         * comes from the ShowBooking body.
         */
        @POST("server.do")
        ApiObservable<TicketOrderDetail> lockSeats(@Body ShowBooking booking);

        @POST("server.do?type=film_list")
        ApiObservable<FilmList> getFilmList(@Body RequestBody request);

        @POST("server.do?type=film_detail")
        ApiObservable<FilmDetail> getFilmDetail(@Body RequestBody request);

        @POST("server.do?type=cinema")
        ApiObservable<CinemaInfo> getCinema(@Body RequestBody request);

        @POST("server.do?type=shows")
        ApiObservable<ShowListData> getShows(@Body RequestBody request);

        @POST("server.do?type=movie_seat_selection")
        ApiObservable<MovieShow2> getSeatSelection(@Body RequestBody request);

        @POST("server.do?type=movie_order_detail")
        ApiObservable<MovieTicket> getOrderDetail(@Body RequestBody request);

        @POST("server.do?type=photo_list")
        ApiObservable<FilmPhotoList> getFilmPhotoList(@Body RequestBody request);

        @POST("server.do?type=want look")
        ApiObservable<BaseResponse> wantLook(@Body RequestBody request);

        /**
         * This call sends a FilmRequest body instead of a raw RequestBody.
         */
        @POST("server.do?type=cinema_list")
        ApiObservable<AddressListener> getCinemaList(@Body FilmRequest request);

        @POST("server.do?type=cinema_detail")
        ApiObservable<CinemaInfo> getCinemaDetail(@Body RequestBody request);

        @Data("resultlist")
        @POST("server.do?type=brand_film")
        ApiObservable<List<ListItem>> getSearchResult(@Body SearchBody searchBody);

        @Data("resultlist")
        @POST("server.do?type=brand_cinema")
        ApiObservable<List<SectionData<CinemaInfo>>> getSearchCinemaResult(@Body SearchBody searchBody);

        @Data("resultlist")
        @POST("server.do?type=brand_film")
        ApiObservable<List<SectionData<FilmInfo>>> getSearchFilmResult(@Body SearchBody searchBody);
    }

    /**
     * Cache for the instance built by getMovieApi. It is null until the first call.
     */
    private static MovieApi movieApi;

    public static MovieApi getMovieApi() {
        if (movieApi == null) {
            movieApi = ApiFactory.create(MovieApi.class);
        }
        return movieApi;
    }
}
