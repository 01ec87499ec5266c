/*
 * Declares Retrofit endpoints for price comparison: the result list, an entry's comment list and
 * an entry's detail. All three POST to server.do. The list call takes the SearchBody that
 * ParityListFragment fills in, and the other two take a raw request body. createApi builds the
 * implementation through ApiClient.
 */
package com.valtelin.huifenxiang.selection.parity;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.CommentBean;
import unnamed.ItemBean;
import rx.Observable;
import unnamed.ParityDetail;
import okhttp3.RequestBody;
import unnamed.SearchBody;
import unnamed.SectionData;

public class ParityService extends BaseService {
    public interface ParityApi {
        /**
         * Results come back grouped as sections of ItemBean, not as one flat list.
         */
        @Data("resultlist")
        @POST("server.do?type=parity_list")
        Observable<List<SectionData<ItemBean>>> getParityList(@Body SearchBody body);


        @Data("commentlist")
        @POST("server.do?type=parity_comment_list")
        Observable<List<CommentBean>> getParityCommentList(@Body RequestBody body);


        @POST("server.do?type=parity_detail")
        Observable<ParityDetail> getParityDetail(@Body RequestBody body);

    }
    public static ParityApi createApi() {
        return ApiClient.create(ParityApi.class);
    }
}
