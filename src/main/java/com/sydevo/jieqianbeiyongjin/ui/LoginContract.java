/*
 * Declares the model operations of the login flow, and each one returns an Observable of the
 * server's HttpResult.
 */
package com.sydevo.jieqianbeiyongjin.ui;

import com.sydevo.jieqianbeiyongjin.entity.ImageCodeEntity;
import com.sydevo.jieqianbeiyongjin.entity.SmsCodeEntity;
import com.sydevo.jieqianbeiyongjin.entity.UserInfoEntity;
import com.sydevo.jieqianbeiyongjin.retrofit.HttpResult;

import io.reactivex.Observable;

public interface LoginContract {

    abstract class Model {
        public abstract Observable<HttpResult<SmsCodeEntity>> sendCode(String phone, String imgCode, String uuid);

        /**
         * As LoginModel is tested, type 0 sends codeOrPsw as an SMS code and type 1 sends it as a
         * password.
         */
        public abstract Observable<HttpResult<UserInfoEntity>> loginByPhone(String phone, String codeOrPsw, int type, String channel);

        public abstract Observable<HttpResult<UserInfoEntity>> getUserInfo();

        public abstract Observable<HttpResult<ImageCodeEntity>> getImgCode(String id);

        /**
         * This returns a raw HttpResult, so data has no entity type.
         */
        public abstract Observable<HttpResult> getOrderDetail(int orderId);
    }
}
