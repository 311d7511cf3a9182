package com.dravinor.services.drive.telematics.dortelor;

import com.dortelor.sdk.UserLinkerCallback;

import api.LinkUserRequest;

import app.database.AppSettings;

class InstallIdUploadTask implements Runnable {

    final DortelorManager manager;
    final AppSettings settings;
    final String installId;
    final UserLinkerCallback callback;

    InstallIdUploadTask(DortelorManager manager, AppSettings settings, String installId, UserLinkerCallback callback) {
        this.manager = manager;
        this.settings = settings;
        this.installId = installId;
        this.callback = callback;
    }

    @Override
    public void run() {
        final LinkUserRequest linkUserRequest = new LinkUserRequest(manager.context, settings.getDeviceId(), installId);
        linkUserRequest.execute(new InstallIdUploadCallback(this, manager.context));
    }
}
