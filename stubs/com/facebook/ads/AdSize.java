package com.facebook.ads;

/** Stand-in for the Facebook Audience Network banner size; c is the one size the app asks for. */
public final class AdSize {
    public static final AdSize c = new AdSize();
}
