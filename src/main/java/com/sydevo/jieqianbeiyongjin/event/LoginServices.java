/*
 * Declares the server's HTTP API for Retrofit, and RetrofitHelper.createApi turns this interface
 * into a client against Constant.BASE_URL. Each method returns a cold RxJava Observable, so
 * nothing is sent until it is subscribed, and every new subscription sends the POST again. Gson
 * parses each answer into an HttpResult around the entity named in the return type.
 */
package com.sydevo.jieqianbeiyongjin.event;

import com.sydevo.jieqianbeiyongjin.entity.BannerListEntity;
import com.sydevo.jieqianbeiyongjin.entity.GetABBean;
import com.sydevo.jieqianbeiyongjin.entity.GuangGaoBean;
import com.sydevo.jieqianbeiyongjin.entity.HomeMainEntity;
import com.sydevo.jieqianbeiyongjin.entity.ImageCodeEntity;
import com.sydevo.jieqianbeiyongjin.entity.ImageUrlBean;
import com.sydevo.jieqianbeiyongjin.entity.JpushBean;
import com.sydevo.jieqianbeiyongjin.entity.ProductEntity;
import com.sydevo.jieqianbeiyongjin.entity.ProductListEntity;
import com.sydevo.jieqianbeiyongjin.entity.SmsCodeEntity;
import com.sydevo.jieqianbeiyongjin.entity.UserInfoEntity;
import com.sydevo.jieqianbeiyongjin.retrofit.HttpResult;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The app's server: each call posts to its own name, the JSON request in form field param. */
public interface LoginServices {

    /**
     * SmsCodeEntity has no fields, so callers see only code and msg.
     */
    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<HttpResult<SmsCodeEntity>> getSmsCode(@Field("param") String param);

    @FormUrlEncoded
    @POST("userLogin")
    Observable<HttpResult<UserInfoEntity>> userLogin(@Field("param") String param);

    @FormUrlEncoded
    @POST("userLoginPsw")
    Observable<HttpResult<UserInfoEntity>> userLoginPsw(@Field("param") String param);

    @FormUrlEncoded
    @POST("getImgCode")
    Observable<HttpResult<ImageCodeEntity>> getImgCode(@Field("param") String param);

    /**
     * This uses a raw HttpResult, so data gets no entity type and Gson builds it as generic maps,
     * lists or numbers, or leaves it null.
     */
    @FormUrlEncoded
    @POST("addRecord")
    Observable<HttpResult> addRecord(@Field("param") String param);

    /**
     * This call also sends a key form field beside param, and the tests expect Constant.key there
     * and plain JSON in param.
     */
    @FormUrlEncoded
    @POST("getHomeBanners")
    Observable<HttpResult<BannerListEntity>> getHomeBanners(@Field("key") String key, @Field("param") String param);

    @FormUrlEncoded
    @POST("getHomeList")
    Observable<HttpResult<HomeMainEntity>> getHomeList(@Field("param") String param);

    @FormUrlEncoded
    @POST("getProductList")
    Observable<HttpResult<ProductListEntity>> getProductList(@Field("param") String param);

    /**
     * Orders arrive in the same list shape as products.
     */
    @FormUrlEncoded
    @POST("getMyOrder")
    Observable<HttpResult<ProductListEntity>> getMyOrder(@Field("param") String param);

    @FormUrlEncoded
    @POST("getProductDetail")
    Observable<HttpResult<ProductEntity>> getProductDetail(@Field("param") String param);

    /**
     * Loan types also reuse the product list shape, and each type is read by its id and name.
     */
    @FormUrlEncoded
    @POST("getLoanTypes")
    Observable<HttpResult<ProductListEntity>> getLoanTypes(@Field("param") String param);

    /**
     * getab, renzheng, opencloserenzheng, msregisterUser and mspasswordLogin all answer with
     * GetABBean, so only its three fields are read.
     */
    @FormUrlEncoded
    @POST("getab")
    Observable<HttpResult<GetABBean>> getab(@Field("param") String param);

    @FormUrlEncoded
    @POST("putimage")
    Observable<HttpResult<ImageUrlBean>> putimage(@Field("param") String param);

    @FormUrlEncoded
    @POST("JGLogin")
    Observable<HttpResult<UserInfoEntity>> JGLogin(@Field("param") String param);

    /**
     * JpushBean has no fields, so only code and msg are read.
     */
    @FormUrlEncoded
    @POST("JGHuanXin")
    Observable<HttpResult<JpushBean>> JGHuanXin(@Field("param") String param);

    @FormUrlEncoded
    @POST("guanggao")
    Observable<HttpResult<GuangGaoBean>> guanggao(@Field("param") String param);

    @FormUrlEncoded
    @POST("renzheng")
    Observable<HttpResult<GetABBean>> renzheng(@Field("param") String param);

    @FormUrlEncoded
    @POST("opencloserenzheng")
    Observable<HttpResult<GetABBean>> opencloserenzheng(@Field("param") String param);

    @FormUrlEncoded
    @POST("msregisterUser")
    Observable<HttpResult<GetABBean>> msregisterUser(@Field("param") String param);

    @FormUrlEncoded
    @POST("mspasswordLogin")
    Observable<HttpResult<GetABBean>> mspasswordLogin(@Field("param") String param);

    /**
     * This call is not form-encoded: the caller's RequestBody, such as a multipart form, is posted
     * as it is with its own content type.
     */
    @POST("upload1")
    Observable<HttpResult<GetABBean>> upload1(@Body RequestBody body);
}
