/*
 * Gathers shared static values for the ads code: default strings, a date pattern, key names, and a
 * few mutable static fields that act as global flags and counters.
 */
package inspirational.morning.wishesmaker.ads;

/**
 * CHANGE APPLICATION NAME AS YOUR CHOICE
 */


public class AdsConstant {

    public static final String APPLICATION_NAME = "Write Gujarati text on photo";


    public static final String TOKEN = "YOUR_TOKEN";
    /**
     * A day, month and year pattern separated by spaces, meant for a date formatter.
     */
    public static final String DATE_FORMAT_GOOGLE_ADMOB = "dd MM yyyy";
    public static final String DEFAULT_START_APP_ID = "YOUR_START_APP_ID";
    public static final String pAPPLICATION_NAME = "application_name";
    public static final String pTOKEN = "token";
    public static final String sLOAD_LIMIT = "sLOAD_LIMIT";
    public static final String pDEVICE_ID = "device_id";
    public static final String sADS_RESPONSE = "sADS_RESPONSE";
    public static final String sCURRENT_DATE = "sCURRENT_DATE";
    public static final String sTODAYS_CLICK = "sTODAYS_CLICK";
    public static final String sBANNER_TODAYS_CLICK = "sBANNER_TODAYS_CLICK";
    /**
     * Not final, so any code can reassign it; it starts equal to its own name.
     */
    public static String isIntAdsShowing = "isIntAdsShowing";
    public static String controllingOverlappingOpenAds = "controllingOverlappingOpenAds";
    /**
     * A static boolean with no initializer, so it starts false.
     */
    public static boolean rater;
    public static String sNATIVE_TODAYS_CLICK = "sNATIVE_TODAYS_CLICK";
    /**
     * Both counters start at 1 and are mutable statics, shared by every caller in the process.
     */
    public static int getButtonClickCounter = 1;
    public static int homeScreenClickCounter = 1;

}
