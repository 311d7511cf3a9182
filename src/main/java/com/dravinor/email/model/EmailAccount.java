package com.dravinor.email.model;

/** A stored email account as the accounts screen lists it; state is STATE_ON or STATE_OFF. */
public class EmailAccount {
    private final String name;
    private final String address;
    private final String state;

    public EmailAccount(String name, String address, String state) {
        this.name = name;
        this.address = address;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }
}
