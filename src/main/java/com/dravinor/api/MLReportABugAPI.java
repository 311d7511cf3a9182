/*
 * Builds a bug-report request for the "/zendesk/createTicket" endpoint of the ApiRequest base,
 * carrying the reporter's name, email, subject, body and priority. The constructor stores the
 * values, and addParams copies them into the outgoing RequestParams after the base class has added
 * its own. Response handling is left entirely to the base class.
 */
package com.dravinor.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import app.log.Logger2;

import api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class MLReportABugAPI extends ApiRequest<MLReportABugAPI> {
    private String content;
    private PRIORITY priority;
    private String subject;
    private String userEmail;
    private String userName;

    /**
     * Each constant carries the lowercase value sent as the "priority" parameter, e.g.
     * PRIORITY_HIGH is sent as "high".
     */
    public enum PRIORITY {
        PRIORITY_LOW("low"),
        PRIORITY_NORMAL("normal"),
        PRIORITY_HIGH("high");
        
        private final String name;

        PRIORITY(String name) {
            this.name = name;
        }

        public boolean equalsName(String other) {
            return this.name.equals(other);
        }

        public String toString() {
            return this.name;
        }
    }

    public MLReportABugAPI(Context context, String userName, String userEmail, String subject, String content, PRIORITY priority) {
        super(context, "/zendesk/createTicket");
        this.userName = userName;
        this.userEmail = userEmail;
        // The prefix is added once here, so a subject "Crash" is stored and sent as "Ping Android
        // Report - Crash".
        this.subject = "Ping Android Report - " + subject;
        this.content = content;
        this.priority = priority;
    }

    @Override // api.ApiRequest
    protected boolean useDeviceId() {
        return true;
    }

    @Override // api.ApiRequest
    protected boolean useMobileDeviceId() {
        return true;
    }

    @Override // api.ApiRequest
    protected RequestParams addParams(RequestParams requestParams) {
        super.addParams(requestParams);
        requestParams.put("name", this.userName);
        requestParams.put("email", this.userEmail);
        requestParams.put("subject", this.subject);
        requestParams.put("content", this.content);
        // priority must be non-null, since calling toString() on a null field throws
        // NullPointerException while the parameters are built.
        requestParams.put("priority", this.priority.toString());
        Logger2.debug("ML_APP", this.content);
        return requestParams;
    }

    @Override // api.ApiRequest
    protected boolean parseResponse(JSONObject jSONObject) throws JSONException {
        return super.parseResponse(jSONObject);
    }
}
