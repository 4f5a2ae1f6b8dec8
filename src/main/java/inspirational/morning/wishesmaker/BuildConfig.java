package inspirational.morning.wishesmaker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "inspirational.morning.wishesmaker";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "2.5.6";
  public static final String A_BASE_URL = "http://content.example/inspirational/";
  public static final String BACKGROUND_URL = "http://content.example/inspirational/bkg/";
  public static final String SAMPLE_URL = "http://content.example/inspirational/sample/";
  public static final String QUOTES_URL = "http://content.example/inspirational/socialmediaquotes.txt";
  public static final String STICKERS_URL = "http://content.example/inspirational/good_morning/";
  public static final String interstitialPlacementId = "Interstitial_Android";
  public static final String bannerPlacementId = "Banner_Android";
  public static final String UNITYADSID = "YOUR_UNITY_GAME_ID";
}
