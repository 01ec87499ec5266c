/*
 * Declares the Retrofit endpoints for exposes: list, detail, comments, site prices, likes, sending
 * a comment, comment likes and search. Every call POSTs to server.do, with the action picked by
 * the type query parameter, and returns an RxJava Observable. Most take a prebuilt RequestBody;
 * the list-style calls and commitComment also carry @Data with the response field name for their
 * result.
 */
package com.valtelin.huifenxiang.selection.expose;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseResponse;
import unnamed.BaseService;
import unnamed.Comment;
import unnamed.ExposeDetailBean;
import unnamed.ExposeItem;
import rx.Observable;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.SectionData;
import unnamed.SitePrice;

public class ExposeService extends BaseService {

    public static ExposeApi createExposeApi() {
        // Builds a new proxy from the shared retrofit instance on each call, so callers may want
        // to keep it.
        return retrofit.create(ExposeApi.class);
    }

    public interface ExposeApi {

        @POST("server.do?type=selection_list")
        @Data("articlelist")
        Observable<List<ExposeItem>> getExposeList(@Body RequestBody body);

        @POST("server.do?type=expose_detail")
        Observable<ExposeDetailBean> getExposeDetail(@Body RequestBody body);

        @POST("server.do?type=expose_comments")
        @Data("commentlist")
        Observable<List<Comment>> getSelectionComments(@Body RequestBody body);

        @POST("server.do?type=site_price_list")
        @Data("sitepricelist")
        Observable<List<SitePrice>> getSitePriceList(@Body RequestBody body);

        @POST("server.do?type=expose_like")
        Observable<BaseResponse> addLike(@Body RequestBody body);


        @POST("server.do?type=send")
        @Data("commentobject")
        Observable<Comment> commitComment(@Body RequestBody body);

        @POST("server.do?type=add_comment_like")
        Observable<BaseResponse> commentLiking(@Body RequestBody body);

        /**
         * Unlike the others, it takes a SearchBody that the converter serializes, and each result
         * is a SectionData holding expose items.
         */
        @POST("server.do?type=search_expose")
        @Data("resultlist")
        Observable<List<SectionData<ExposeItem>>> searchExpose(@Body SearchBody body);
    }
}
