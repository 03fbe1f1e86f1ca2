/*
 * Gson target for the banner list answer: each banner has an id and an image URL.
 */
package com.sydevo.jieqianbeiyongjin.entity;

import java.util.List;

public class BannerListEntity {
    public List<Banner> list;

    public static class Banner {
        public int id;
        public String imgUrl;
    }
}
