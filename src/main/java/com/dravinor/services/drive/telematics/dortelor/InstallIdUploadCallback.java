package com.dravinor.services.drive.telematics.dortelor;

import android.content.Context;

import api.LinkUserRequest;
import com.dortelor.sdk.UserLinkerCallback;

import app.network.ApiCallbackBase;

class InstallIdUploadCallback extends ApiCallbackBase<LinkUserRequest> {

    final InstallIdUploadTask task;

    InstallIdUploadCallback(InstallIdUploadTask task, Context context) {
        super(context);
        this.task = task;
    }

    @Override
    public void onSuccess(LinkUserRequest result) {
        if (result.isSuccess()) {
            task.settings.setDortelorInstallUserLinked (true);
            task.callback.onSuccess();
        } else {
            task.callback.onFailure();
        }
    }

    @Override
    public void onFailure(LinkUserRequest lastRequest) {
        super.onFailure(lastRequest);
        task.settings.setDortelorInstallUserLinked (false);
        task.callback.onFailure();
    }

}
