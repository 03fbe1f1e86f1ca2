/*
 * Builds the RxJava request Observables for login, home, product, order and verification calls by
 * turning method arguments into the JSON strings that the LoginServices Retrofit interface takes.
 * Nearly every method follows one recipe. An outer envelope holds appId, a version number, a
 * channel and a token. An inner data object holds a millisecond timestamp, the app name and the
 * call's own fields; it is serialized once, stored in the envelope under "data", and the UTF-8
 * bytes of that same string are signed with RsaUtils and added as "sign". The banner and upload
 * calls skip this recipe and pass their input to the service directly, and no state is kept
 * between calls beyond the two constants.
 */
package com.sydevo.jieqianbeiyongjin.ui;

import android.util.Log;

import com.google.gson.JsonObject;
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
import com.sydevo.jieqianbeiyongjin.event.LoginServices;
import com.sydevo.jieqianbeiyongjin.retrofit.Constant;
import com.sydevo.jieqianbeiyongjin.retrofit.HttpResult;
import com.sydevo.jieqianbeiyongjin.retrofit.RetrofitHelper;
import com.sydevo.jieqianbeiyongjin.utils.RsaUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each method only builds and returns the Observable. Building the JSON and computing the RSA
 * signature run synchronously on the calling thread, before anyone subscribes.
 */
public class LoginModel extends LoginContract.Model {
    /**
     * Sent as "appName" inside each signed data object, so changing it changes every signature
     * computed over that data.
     */
    private static final String NAME = "借钱备用金";

    // RSA private key (base64 PKCS#8) used to sign the request data
    private static final String PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";

    /**
     * Asks for an SMS code for the phone. imgCode and uuid go into the signed data under "imgCode"
     * and "key", and the envelope token is an empty string.
     */
    @Override
    public Observable<HttpResult<SmsCodeEntity>> sendCode(String phone, String imgCode, String uuid) {
        // Envelope fields sit outside the signature. Only the data string is signed, so appId, v,
        // channel and token can change without changing "sign".
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", "");

        // Property order matters. Gson's JsonObject keeps insertion order, so the same sequence of
        // addProperty calls always gives the same toString() text.
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("key",uuid);
        data.addProperty("imgCode",imgCode);
        // Data travels as an escaped JSON string, not a nested object. It must match the signed
        // bytes exactly, so no property may be added to data after this point.
        allMsg.addProperty("data", data.toString());
        // Logged before the signing step, so this output never contains the "sign" field.
        Log.d("param", allMsg.toString());

        // If encoding or signing throws, the exception is only printed and the request is still
        // returned without a "sign" property. Each signing method below behaves the same way.
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            // The data includes the current millisecond timestamp, so two otherwise identical
            // calls sign different bytes and get different signatures.
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole envelope is passed as one string. How it becomes the HTTP body is decided by
        // the LoginServices declaration.
        return RetrofitHelper.createApi(LoginServices.class)
                .getSmsCode(allMsg.toString());
    }

    /**
     * type selects the login mode. 0 sends codeOrPsw as "code" to userLogin; any other value sends
     * it as "password" to userLoginPsw. For example, type 1 with "abc123" yields data containing
     * "password":"abc123".
     */
    @Override
    public Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String codeOrPsw, int type, String channel) {
        JsonObject allmsg=new JsonObject();
        allmsg.addProperty("appId",Constant.APP_ID);
        allmsg.addProperty("v", 1);
        allmsg.addProperty("channel", "VIVO");
        allmsg.addProperty("token", "");

        JsonObject data=new JsonObject();
        data.addProperty("phone",phone);
        // The field name chosen here is part of the signed data, so it must agree with the
        // endpoint picked by the second type test below.
        if(type==0)data.addProperty("code",codeOrPsw);
        else
            data.addProperty("password",codeOrPsw);
        data.addProperty("timestamp",System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allmsg.addProperty("data",data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allmsg.addProperty("sign",mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tested again after signing, so the endpoint matches the field name already sealed into
        // the signature.
        if(type==0){
            return RetrofitHelper.createApi(LoginServices.class)
                    .userLogin(allmsg.toString());
        }else return RetrofitHelper.createApi(LoginServices.class)
                .userLoginPsw(allmsg.toString());

    }

    @Override
    public Observable<HttpResult<UserInfoEntity>> getUserInfo() {
        return null;
    }

    /**
     * Builds the smallest signed request: data carries only timestamp and appName, and the
     * envelope token is empty.
     */
    @Override
    public Observable<HttpResult<ImageCodeEntity>> getImgCode(String id) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", "");

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getImgCode(allMsg.toString());
    }

    /**
     * The response type is a raw HttpResult, so no typed payload is parsed for the caller.
     */
    public Observable<HttpResult> addRecord(int productId, String token) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        // The token is the only user-specific value here, and it lies outside the signed data.
        allMsg.addProperty("token",token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("productId",productId);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("addRecord",data.toString());
        return RetrofitHelper.createApi(LoginServices.class)
                .addRecord(allMsg.toString());
    }

    /**
     * 获取首页的banner数据
     */
    public Observable<HttpResult<BannerListEntity>> getHomeBanners() {
        // Unlike the other requests, there is no envelope, timestamp or signature. The service
        // gets Constant.key and the fixed body {"app":3} as separate arguments.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", 3);

        return RetrofitHelper.createApi(LoginServices.class)
                .getHomeBanners(Constant.key, jsonObject.toString());
    }

    /**
     * 首页列表接口
     */
    public Observable<HttpResult<HomeMainEntity>> getHomeList(String token) {
        // Signed data holds only timestamp and appName, so the user is identified solely by the
        // envelope token.
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token",token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getHomeList(allMsg.toString());
    }

    /**
     * 产品列表接口
     */
    public Observable<HttpResult<ProductListEntity>> getProductList(String token, String moneyRange,
                                                                    int typeId, int sort, int pageNum,int listType,int bannerId) {
        // Normalizes moneyRange to "min-max" before splitting, and moneyRange must not be null.
        // Text that already contains a dash is kept as is: "1000-5000" gives moneyMin "1000" and
        // moneyMax "5000".
        if (!moneyRange.contains("-")) {
            if (moneyRange.contains("以上")) {
                // Suffix form "以上": "5000以上" becomes "5000-0", giving min "5000" and max "0".
                moneyRange = moneyRange.replace("以上", "") + "-0";
            } else if (moneyRange.contains("以下")) {
                // Suffix form "以下": "1000以下" becomes "0-1000", giving min "0" and max "1000".
                moneyRange = "0-" + moneyRange.replace("以下", "");
            } else {
                // Any other text without a dash, including an empty string, becomes "0-0".
                moneyRange = "0-0";
            }
        }
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token",token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("typeId",typeId);

        // The split needs a value on each side of the dash. "5000-" splits into one element, and
        // array[1] then throws ArrayIndexOutOfBoundsException. Extra parts are dropped: "1-2-3"
        // uses only "1" and "2".
        String[] array = moneyRange.split("-");
        // Both bounds are added as JSON strings, such as "moneyMax":"5000", not as numbers.
        data.addProperty("moneyMax", array[1]);
        data.addProperty("moneyMin", array[0]);
        data.addProperty("sort", sort);
        data.addProperty("listType", listType);

        data.addProperty("bannerId", bannerId);
        data.addProperty("pageNum", pageNum);
        // Page size is fixed at 100, and pageNum is passed through unchanged, so paging depends on
        // the caller's counter.
        data.addProperty("pageSize", 100);

        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getProductList(allMsg.toString());
    }

    /**
     * 我的借款
     */
    public Observable<HttpResult<ProductListEntity>> getOrderList(String token, int pageNum) {
        // Pages through the user's orders with the same fixed page size of 100. It parses into
        // ProductListEntity like the product list, but calls getMyOrder.
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", 100);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());

        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getMyOrder(allMsg.toString());
    }

    /**
     * 产品详情
     */
    public Observable<HttpResult<ProductEntity>> getProductDetail(String token, int productId) {
        // productId goes in as a JSON number here, next to the timestamp and appName.
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("productId", productId);
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());

        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getProductDetail(allMsg.toString());
    }

    @Override
    public Observable<HttpResult> getOrderDetail(int orderId) {
        return null;
    }


    /**
     * Always requests page 1 with 100 entries; the caller cannot ask for another page.
     */
    public Observable<HttpResult<ProductListEntity>> getLoanTypes(String token) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("pageNum", 1);
        data.addProperty("pageSize", 100);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitHelper.createApi(LoginServices.class)
                .getLoanTypes(allMsg.toString());
    }


    /**
     * Signed data is just timestamp and appName, and the answer is parsed as GetABBean.
     */
    public Observable<HttpResult<GetABBean>> getab(String token) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .getab(allMsg.toString());
    }


    /**
     * name, phone, productName, content and imgUrl are all added as string fields of the signed
     * data, so each one is covered by the signature.
     */
    public Observable<HttpResult<ImageUrlBean>> putimage(String token,String name,String phone,String productName,String content,String imgUrl) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("name",name);
        data.addProperty("phone", phone);
        data.addProperty("productName", productName);
        data.addProperty("content", content);
        data.addProperty("imgUrl", imgUrl);

        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitHelper.createApi(LoginServices.class)
                .putimage(allMsg.toString());
    }


    /**
     * Sends the caller's session token in the envelope and loginToken inside the signed data, and
     * parses the result as UserInfoEntity.
     */
    public Observable<HttpResult<UserInfoEntity>> JGLogin(String token, String loginToken) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("loginToken", loginToken);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .JGLogin(allMsg.toString());
    }


    /**
     * Uses envelope version 3 instead of 1 and adds a fixed "type" of 2. productId arrives as a
     * String and is sent quoted, unlike the int productId in addRecord and getProductDetail.
     */
    public Observable<HttpResult<JpushBean>> JGHuanXin(String token,String pushId,String productId) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 3);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("pushId", pushId);
        data.addProperty("productId", productId);
        data.addProperty("type",  2);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .JGHuanXin(allMsg.toString());
    }

    /**
     * Also uses envelope version 3. Data carries only timestamp and appName, and the request goes
     * to the service's guanggao method.
     */
    public Observable<HttpResult<GuangGaoBean>> GuangGao(String token) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 3);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .guanggao(allMsg.toString());
    }


    /**
     * cardId is sent under the key "idcard" and name under "name". The server sees only these
     * keys, not the Java parameter names.
     */
    public Observable<HttpResult<GetABBean>> renzheng(String token,String name,String cardId) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("idcard", cardId);
        data.addProperty("name", name);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .renzheng(allMsg.toString());
    }


    /**
     * Same minimal signed body as getab, sent to opencloserenzheng and also parsed as GetABBean.
     */
    public Observable<HttpResult<GetABBean>> opencloserenzheng(String token) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .opencloserenzheng(allMsg.toString());
    }

    /**
     * phone and password go into the signed data as given. The body is built the same way as in
     * mspasswordLogin; only the service method differs.
     */
    public Observable<HttpResult<GetABBean>> msregisterUser(String token, String phone, String password) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token",token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("phone", phone);
        data.addProperty("password", password);

        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .msregisterUser(allMsg.toString());
    }


    /**
     * The body is identical to msregisterUser's, so the server can tell the two requests apart
     * only by endpoint.
     */
    public Observable<HttpResult<GetABBean>> mspasswordLogin(String token, String phone, String password) {
        JsonObject allMsg = new JsonObject();
        allMsg.addProperty("appId", Constant.APP_ID);
        allMsg.addProperty("v", 1);
        allMsg.addProperty("channel", "VIVO");
        allMsg.addProperty("token", token);

        JsonObject data = new JsonObject();
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("appName",NAME);
        data.addProperty("phone", phone);
        data.addProperty("password", password);

        allMsg.addProperty("data", data.toString());
        try {
            byte[] usestr = data.toString().getBytes("UTF-8");
            String mysign = RsaUtils.sign(usestr, PRIVATE_KEY);
            allMsg.addProperty("sign", mysign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("tagggggggggggg","==ab===");
        return RetrofitHelper.createApi(LoginServices.class)
                .mspasswordLogin(allMsg.toString());
    }

    /**
     * Passes the caller's RequestBody straight through. No envelope, token, timestamp or signature
     * is added here.
     */
    public Observable<HttpResult<GetABBean>> upload1(RequestBody body) {
        return RetrofitHelper.createApi(LoginServices.class)
                .upload1(body);
    }


}
