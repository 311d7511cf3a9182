package com.dravinor.model.personalAssistant;

import com.google.gson.annotations.SerializedName;

/** On/off state of one skill feature (notifications, voice profile). */
public class RequestStatus {

    @SerializedName("status")
    private boolean status;

    public RequestStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}
