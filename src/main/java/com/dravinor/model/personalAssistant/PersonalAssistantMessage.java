package com.dravinor.model.personalAssistant;

import com.google.gson.annotations.SerializedName;

/** One message as the voice-assistant backend reads it out. */
public class PersonalAssistantMessage {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("sender")
    private String sender;
    @SerializedName("message")
    private String message;

    public PersonalAssistantMessage(String id, String type, String sender, String message) {
        this.id = id;
        this.type = type;
        this.sender = sender;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSender() {
        return sender;
    }

    public String getMessage() {
        return message;
    }
}
