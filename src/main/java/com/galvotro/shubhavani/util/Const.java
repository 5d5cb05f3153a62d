/*
 * Holds the site's start page URL, used as the default load target.
 */
package com.galvotro.shubhavani.util;

public class Const {
    public static String BASE_URL = "https://podcasts.example/";
}
