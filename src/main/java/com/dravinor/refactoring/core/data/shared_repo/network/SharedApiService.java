/*
 * Declares Retrofit endpoints that POST form-encoded fields to the device and promotion routes.
 * Each is a Kotlin suspend function seen from Java, taking a trailing Continuation and returning
 * Object.
 */
package com.dravinor.refactoring.core.data.shared_repo.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import model2.ResultResponse;

public interface SharedApiService {

  @FormUrlEncoded
  @POST(value = "devices/addfcmtoken")
  Object addFCMToken(@Field(value = "fcm_token") String fcm_token,
      @Field(value = "mobiledeviceid") String mobiledeviceid,
      @Field(value = "platform") String platform,
      Continuation<? super ResultResponse> $completion);

  /**
   * The step goes as an int in setup_step, and its text goes in setup_step_description. Both
   * mobiledeviceid and device_id are sent in the same request.
   */
  @FormUrlEncoded
  @POST(value = "devices/setup_step")
  Object setupStep(@Field(value = "setup_step") int step_value,
      @Field(value = "setup_step_description") String step_description,
      @Field(value = "mobiledeviceid") String mobiledeviceid,
      @Field(value = "device_id") String device_id,
      Continuation<? super ResultResponse> $completion);

  @FormUrlEncoded
  @POST(value = "promotions/verify")
  Object verifyPromoCode(@Field(value = "promo_code") String promo_code,
      @Field(value = "device_id") String device_id,
      Continuation<Object> $completion);
}
