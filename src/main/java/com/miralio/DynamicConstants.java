/*
 * Holds two mutable static settings; RequestHelper reads BASE_URL when it builds its client.
 */
package com.miralio;

public class DynamicConstants {
    public static boolean MiraLio_Stage = false;
    public static String BASE_URL = "http://localhost:8080/";
}
