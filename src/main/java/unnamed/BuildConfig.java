package unnamed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alipay.android.apidgen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "generatorOnly";
  public static final String VERSION_NAME = "d622da1-clean";
}
