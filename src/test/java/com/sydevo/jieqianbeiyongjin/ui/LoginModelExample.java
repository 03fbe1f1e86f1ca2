/*
 * Runs one user journey end to end against a real server: register, password login, loan types, a
 * product list, the first product's detail, applying for it, and the order list. Each answer is
 * printed as JSON. Each step blocks on the Observable's first item, and later steps reuse the
 * token and product id taken from earlier answers.
 */
package com.sydevo.jieqianbeiyongjin.ui;

import com.google.gson.Gson;
import com.sydevo.jieqianbeiyongjin.entity.ProductEntity;
import com.sydevo.jieqianbeiyongjin.entity.ProductListEntity;
import com.sydevo.jieqianbeiyongjin.entity.UserInfoEntity;
import com.sydevo.jieqianbeiyongjin.retrofit.HttpResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drives LoginModel against the server at Constant.BASE_URL: mvn test -Dtest=LoginModelExample */
@RunWith(RobolectricTestRunner.class)
public class LoginModelExample {

    private static void print(String call, Object answer) {
        System.out.println(call + ": " + new Gson().toJson(answer));
    }

    @Test
    public void run() {
        LoginModel model = new LoginModel();
        // The phone is 139 followed by the clock's remainder modulo 10^8, e.g. time 1712345678901
        // gives 13945678901, so each run registers a fresh number. A remainder with leading zeros
        // gives a shorter number.
        String phone = "139" + System.currentTimeMillis() % 100000000;
        print("msregisterUser", model.msregisterUser("", phone, "secret").blockingFirst());
        HttpResult<UserInfoEntity> login = model.loginByPhone(phone, "secret", 1, "VIVO").blockingFirst();
        print("loginByPhone", login);
        // If the login answer carries no data, this throws NullPointerException before any later
        // call.
        String token = login.data.token;
        print("getLoanTypes", model.getLoanTypes(token).blockingFirst());
        HttpResult<ProductListEntity> products = model.getProductList(token, "1000-5000", 0, 1, 1, 0, 0).blockingFirst();
        print("getProductList", products);
        // An empty product list throws IndexOutOfBoundsException here.
        ProductEntity product = model.getProductDetail(token, products.data.list.get(0).id).blockingFirst().data;
        print("getProductDetail", product);
        print("addRecord", model.addRecord(product.id, token).blockingFirst());
        print("getOrderList", model.getOrderList(token, 1).blockingFirst());
    }
}
