package com.gardeno.android.app.utils;

public class Consts {
    /* Max decimal distance filter options */
    public static final int[] FILTER_DISTANCES = { 5, 25, 2000 };

    /* Smallest location displacement (in meters), used as lower limit for server updates */
    public static float LOCATION_SERVER_SMALLEST_DISPLACEMENT = 1000.f;


}
