/*
 * Lazily creates one shared Retrofit proxy for the address endpoints. Each endpoint posts to
 * server.do, with a type query selecting save, list, single-address lookup or default-address
 * lookup, and returns an RxJava Observable. Saving sends an AddressSaveRequest object as the body,
 * while the three queries take a raw RequestBody.
 */
package com.valtelin.huifenxiang.user.address;

import java.util.List;

import retrofit2.converter.gson.Data;
import retrofit2.http.Body;
import retrofit2.http.POST;

import unnamed.BaseService;
import unnamed.BaseResponse;
import unnamed.AddressInfoHolder;
import rx.Observable;
import unnamed.AddressSaveRequest;
import unnamed.Address;
import okhttp3.RequestBody;

/**
 *
 * 地址api服务接口
 */

public class AddressService extends BaseService {

    /**
     * Null until getAddressApi first runs; after that it is reused for all callers.
     */
    private static AddressApi addressApi;

    /**
     * Builds the proxy on the first call only and returns the cached one after that.
     */
    public static AddressApi getAddressApi(){
        if (addressApi == null) {
            addressApi = RetrofitClient.create(AddressApi.class);
        }
        return addressApi;
    }

    public interface AddressApi{
        /**
         * 添加地址
         */
        @POST("server.do?type=address_update")
        Observable<BaseResponse> updateAddress(@Body AddressSaveRequest param);

        /**
         * 查询地址列表
         */
        @Data("addrlist")
        @POST("server.do?type=address_list")
        Observable<List<Address>> getAddressList(@Body RequestBody param);

        /**
         * 查询单个地址
         */
        @POST("server.do?type=address_info")
        Observable<AddressInfoHolder> getAddressBy(@Body RequestBody param);

        /**
         * 查询默认地址
         */
        @POST("server.do?type=default_address")
        Observable<Address> getDefaultAddress(@Body RequestBody param);

    }
}
