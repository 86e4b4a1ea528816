package com.garnovex.zhibo.http;

/**
 * The class server's address and the token that the host hands to the screens.
 */
public class Param {
    /**
     * Base URL of the class server, ending in '/'; set with -Dzhibo.server=http://host:port/.
     */
    public static String BASE_URL = System.getProperty("zhibo.server", "http://127.0.0.1:8686/");

    public static String token;
}
