package com.dravinor.common;

/**
 * Values shared by the older screens. An account's reading state is stored as one of these.
 */
public final class CommonConstants {

    public static final String STATE_ON = "on";
    public static final String STATE_OFF = "off";

    private CommonConstants() {
    }
}
