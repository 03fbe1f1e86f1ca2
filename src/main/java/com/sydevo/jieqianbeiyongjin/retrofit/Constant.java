package com.sydevo.jieqianbeiyongjin.retrofit;

public class Constant {
    public static final String APP_ID = "10001";
    public static final String key = "app-key";
    /** The app's server; a test may point it at its own. */
    public static String BASE_URL = "http://localhost:8080/";
}
