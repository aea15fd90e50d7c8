/* Stand-in for the Banner library's BannerConfig (see com.youth.banner.Banner): indicator styles and places. */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
