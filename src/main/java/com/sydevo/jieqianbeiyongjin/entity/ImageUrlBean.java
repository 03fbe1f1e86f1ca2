/*
 * Gson target for the putimage answer, holding the stored image URL.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class ImageUrlBean {
    public String imgUrl;
}
