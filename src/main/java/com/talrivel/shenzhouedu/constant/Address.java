package com.talrivel.shenzhouedu.constant;

/**
 * Where the app's server is, and the code the server knows this app by. The server's address is a
 * setting: the system property {@code shenzhouedu.host}, by default the server on this machine.
 */
public class Address {

    public static final String HOST = System.getProperty("shenzhouedu.host", "http://127.0.0.1:8866/");

    /** Prefix of the images that the server names by a relative path. */
    public static final String IMAGE = HOST;

    public static final String AUTHORIZATION_CODE = "szedu-android";

    /** Folder under the external storage for the pictures the app makes (crops, compressions). */
    public static final String PICCACHE = "/shenzhouedu/piccache/";
}
