/*
 * Public static fields hold the app's switches, ad ids, keywords and list limits as process-wide
 * state with built-in defaults. Any code that assigns one changes it for every later reader at
 * once. Most switches are the strings "0" and "1", not booleans.
 */
package com.veltavel.howtodrawscenery.config;

/**
 * The app's ad and content settings. SplashActivity overwrites them with the remote settings fetched from URL_DATA.
 */
public class SettingsAlien {

    /**
     * The tests point this at a local settings server before each launch.
     */
    public static String URL_DATA = "https://api.npoint.io/00000000000000000000";
    /**
     * The tests show that with "0" the splash sends no settings request at all.
     */
    public static String ON_OFF_ADS_MOREAPP = "1";
    /**
     * With "0" the splash's sound player is prepared but never reaches completion.
     */
    public static String ON_OFF_SOUND_ON_SPLASH = "1";

    public static String STATUS_APP = "1";
    public static String LINK_REDIRECT = "";
    public static String API_KEY_YOUTUBE1 = "";
    public static String API_KEY_YOUTUBE2 = "";
    public static String API_KEY_YOUTUBE3 = "";
    public static String API_KEY_YOUTUBE4 = "";
    public static String API_KEY_YOUTUBE5 = "";
    public static String YOUTUBE_PLAYLISTS = "";
    /**
     * The tests trace the choice of initializer. FACEBOOK calls SelectAdsFAN with the backup name
     * and id only. IRON calls SelectAdsIron with the main id as well. NONE calls no initializer.
     */
    public static String SELECT_MAIN_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String ADMOB_OPENADS = "";
    public static String ALIEN_OPENADS = "";
    /**
     * With "1" the splash logs a load of the app-open ad for ADMOB_OPENADS with true. MainActivity
     * still opens whether this is "1" or "0".
     */
    public static String SWITCH_OPEN_ADS = "0";
    public static String MAIN_ADS_BANNER = "";
    public static String MAIN_ADS_INTERTITIAL = "";
    public static String MAIN_ADS_NATIVES = "";
    public static String BACKUP_ADS_BANNER = "";
    public static String BACKUP_ADS_INTERTITIAL = "";
    public static String BACKUP_ADS_NATIVES = "";
    public static String INITIALIZE_MAIN_SDK = "";
    public static String INITIALIZE_SDK_BACKUP_ADS = "";
    public static int INTERVAL = 3;
    public static String SWITCH_BANNER_NATIVES = "0";
    public static String ON_OFF_NATIVE_ON_LIST = "0";
    public static int INTERVAL_FOR_NATIVE = 5;
    public static String HIGH_PAYING_KEYWORD1 = "";
    public static String HIGH_PAYING_KEYWORD2 = "";
    public static String HIGH_PAYING_KEYWORD3 = "";
    public static String HIGH_PAYING_KEYWORD4 = "";
    public static String HIGH_PAYING_KEYWORD5 = "";
    public static int MAX_LAST_UPLOAD = 0;
    /**
     * If the served entry lacks max_video, this keeps its 50. Keys read after it, such as
     * MODE_LIST, also keep their defaults, while earlier ones like MAX_LAST_UPLOAD still change.
     */
    public static int MAX_VIDEO = 50;
    public static String MODE_LIST = "0";
    public static String RANDOM_LIST = "0";
    public static String MODE_MENU = "0";
    public static String ON_OFF_MORE_APP = "0";
    public static String ON_OFF_BANNER_ON_VIDEO = "0";
    public static String PRIVACY_POLICY = "";
    public static String LINK_MOREAPP = "";
    public static boolean CHILD_DIRECT_GDPR = false;
    public static boolean PROTECT_APP = false;
    public static String BASE_64_LICENSE_KEY = "";
}
