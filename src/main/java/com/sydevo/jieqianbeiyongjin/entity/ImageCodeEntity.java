/*
 * Gson target for the getImgCode answer: a captcha key and its image.
 */
package com.sydevo.jieqianbeiyongjin.entity;

public class ImageCodeEntity {
    public String key;
    public String img;
}
