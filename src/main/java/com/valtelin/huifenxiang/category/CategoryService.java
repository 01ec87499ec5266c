/*
 * Declares the two category endpoints and lazily builds one shared Retrofit proxy for them from
 * the retrofit instance inherited from BaseService. Both post a request body to server.do and are
 * told apart by the type query parameter.
 */
package com.valtelin.huifenxiang.category;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.ApiObservable;
import unnamed.BaseService;
import okhttp3.RequestBody;
import unnamed.SearchGroup;
import unnamed.CategoryFirst;

public class CategoryService extends BaseService {
    private static CategoryApi api;

    public static CategoryApi getApi() {
        if (api == null) {
            api = retrofit.create(CategoryApi.class);
        }
        return api;
    }

    public interface CategoryApi {
        /**
         * The first-level call is annotated with the resultlist field name, while the second-level
         * call returns the whole SearchGroup, and the caller reads its result list.
         */
        @POST("server.do?type=first_category")
        @Data("resultlist")
        ApiObservable<List<CategoryFirst>> getFirstCategory(@Body RequestBody body);

        @POST("server.do?type=second_category")
        ApiObservable<SearchGroup> getSecondCategory(@Body RequestBody body);
    }
}
