/*
 * Holds the event name strings for splash ad and custom ad reporting, read as static fields. The
 * private constructor leaves INSTANCE as the only object.
 */
package com.bluetooth.assistant.data;

public final class EventConstants {

    public static final EventConstants INSTANCE = new EventConstants();

    public static final String LOAD_SPLASH = "load";
    public static final String SPLASH_EXHIBIT = "exhibit";
    public static final String SPLASH_TIMEOUT = "timeout";
    public static final String SPLASH_ERROR = "error";
    public static final String SPLASH_AD = "SplashAd";
    public static final String SPLASH_SECOND_AD = "SplashSecondAd";
    public static final String CUSTOMER_BANNER_AD = "CustomerBannerAd";
    public static final String CUSTOMER_INSERT_AD = "CustomerInsertAd";
    public static final String CUSTOMER_SPLASH_AD = "CustomerSplashAd";

    /**
     * Both values end in a space, so CUSTOMER_AD_EXHIBIT differs from SPLASH_EXHIBIT; comparisons
     * must keep that space.
     */
    public static final String CUSTOMER_AD_EXHIBIT = "exhibit ";
    public static final String CUSTOMER_AD_CLICK = "click ";

    private EventConstants() {

    }
}
