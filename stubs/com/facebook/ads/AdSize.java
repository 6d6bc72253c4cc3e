/*
 * No width or height here.
 */
package com.facebook.ads;

/** Stand-in for the Facebook Audience Network banner size; the app asks for BANNER_HEIGHT_50. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
