/*
 * Gson target for the guanggao answer: an image URL and a link URL.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class GuangGaoBean {
    public String imgUrl;
    public String url;
}
