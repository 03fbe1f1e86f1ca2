/*
 * Gson target for login answers: the session token and the phone.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class UserInfoEntity {
    public String token;
    public String phone;
}
