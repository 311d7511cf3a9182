package com.dravinor.model.personalAssistant;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** Body of a message upload: the linked Amazon account (when known) and the messages. */
public class PersonalAssistantMessages {

    @SerializedName("user")
    private String user;
    @SerializedName("messages")
    private List<PersonalAssistantMessage> messages = new ArrayList<>();

    public PersonalAssistantMessages() {
    }

    public PersonalAssistantMessages(String user) {
        this.user = user;
    }

    public void addMessage(PersonalAssistantMessage message) {
        messages.add(message);
    }

    public List<PersonalAssistantMessage> getMessages() {
        return messages;
    }

    public String getUser() {
        return user;
    }
}
