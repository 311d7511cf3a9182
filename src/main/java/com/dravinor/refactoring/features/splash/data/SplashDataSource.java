package com.dravinor.refactoring.features.splash.data;

import kotlin.coroutines.Continuation;

import devices.DeviceRegistration;

import kotlin.Unit;

import result.Result2;

/**
 * fetchReferrer and registerDevice wrap their outcome in Result2; the other two complete with Unit.
 */
public interface SplashDataSource {
  Object fetchReferrer(Continuation<? super Result2<String>> continuation);

  Object registerDevice(Continuation<? super Result2<DeviceRegistration>> continuation);

  Object saveReferrer(String referrer, Continuation<? super Unit> continuation);

  Object markDeviceInitialized(Continuation<? super Unit> continuation);
}
