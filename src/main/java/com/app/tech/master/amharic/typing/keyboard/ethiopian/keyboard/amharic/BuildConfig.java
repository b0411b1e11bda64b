package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "2.0.6";
}
