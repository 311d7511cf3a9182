package com.dravinor.model.personalAssistant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Body of a delete: the linked Amazon account and the ids of the removed messages. */
public class PersonalAssistantDeleteMessages {

    @SerializedName("user")
    private String user;
    @SerializedName("messages")
    private List<String> messages = new ArrayList<>();

    public PersonalAssistantDeleteMessages(String user) {
        this.user = user;
    }

    public void addMessage(String messageId) {
        messages.add(messageId);
    }

    public List<String> getMessages() {
        return messages;
    }

    public String getUser() {
        return user;
    }
}
