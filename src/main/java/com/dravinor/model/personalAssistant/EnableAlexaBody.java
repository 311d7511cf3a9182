package com.dravinor.model.personalAssistant;

import com.google.gson.annotations.SerializedName;

/** Turns the Alexa feature on or off for this device. */
public class EnableAlexaBody {

    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("enabled")
    private boolean enabled;

    public EnableAlexaBody(String deviceId, boolean enabled) {
        this.deviceId = deviceId;
        this.enabled = enabled;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
