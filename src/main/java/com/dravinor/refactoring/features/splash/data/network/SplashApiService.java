/*
 * Retrofit interface for device endpoints, each a form-encoded POST carrying mobiledeviceid and
 * run as a suspend call. devices/add registers a device and returns its registration,
 * devices/referrer submits a referrer, and devices/verify checks the device's status for an app
 * version.
 */
package com.dravinor.refactoring.features.splash.data.network;

import kotlin.coroutines.Continuation;

import devices.DeviceActiveStatus;
import devices.DeviceRegistration;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SplashApiService {
  @FormUrlEncoded
  @POST("devices/add")
  Object addDevice(@Field("apptype") String appType, @Field("lang") String lang,
      @Field("name") String name, @Field("referrer") String referrer,
      @Field("mobiledeviceid") String deviceId, Continuation<? super DeviceRegistration> continuation);

  /**
   * Its continuation is typed Object, so callers get no typed result.
   */
  @FormUrlEncoded
  @POST("devices/referrer")
  Object addReferrer(@Field("referrer") String referrer, @Field("mobiledeviceid") String deviceId,
      Continuation<Object> continuation);

  @FormUrlEncoded
  @POST("devices/verify")
  Object checkDeviceActive(@Field("app_version") String appVersion,
      @Field("mobiledeviceid") String deviceId, Continuation<? super DeviceActiveStatus> continuation);
}
