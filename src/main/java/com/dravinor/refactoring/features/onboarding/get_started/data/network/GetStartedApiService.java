/*
 * Retrofit interface that form-encodes a first and last name, an email, the promotional flag as an
 * int, a client type and a device id into a POST to emails/addemail, run as a suspend call
 * completing with Unit.
 */
package com.dravinor.refactoring.features.onboarding.get_started.data.network;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetStartedApiService {
  @FormUrlEncoded
  @POST("emails/addemail")
  Object addEmail(@Field("firstname") String firstName, @Field("lastname") String lastName,
      @Field("email") String email, @Field("promotional") int optIn,
      @Field("client_type") String clientType, @Field("device_id") String deviceId,
      Continuation<? super Unit> continuation);
}
