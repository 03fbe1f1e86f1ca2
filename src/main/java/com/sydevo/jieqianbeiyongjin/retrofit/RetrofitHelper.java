/*
 * Builds a Retrofit client for a service interface, with Gson parsing and RxJava 2 Observable
 * returns.
 */
package com.sydevo.jieqianbeiyongjin.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Constant.BASE_URL is read again on every call, so a client made after the URL changes talks
     * to the new server.
     */
    public static <T> T createApi(Class<T> clazz) {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
