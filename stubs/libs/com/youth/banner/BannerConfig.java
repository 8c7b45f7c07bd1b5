// Stand-in for the Banner library (com.youth.banner): the style and indicator position values.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of circles marks the shown page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred at the bottom. */
    public static final int CENTER = 6;
}
