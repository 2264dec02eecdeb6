package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvirel.sla";
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.apidgen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "generatorOnly";
  public static final int VERSION_CODE = 81;
  public static final String VERSION_NAME = "3.3.8.1";
  public static final boolean IS_TEST_BUILD = false;
}
