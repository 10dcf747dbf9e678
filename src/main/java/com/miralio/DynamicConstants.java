package com.miralio;

/** Build settings; plain static fields so that a test can set them. */
public class DynamicConstants {
    public static boolean MiraLio_Stage = false;
    /** The app's API; the stand-in in stubs/ listens here. */
    public static String BASE_URL = "http://localhost:8080/";
}
