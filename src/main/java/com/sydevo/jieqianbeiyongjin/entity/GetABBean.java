/*
 * Gson target for getab and several other answers that carry ab, token and url.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class GetABBean {
    public String ab;
    public String token;
    public String url;
}
