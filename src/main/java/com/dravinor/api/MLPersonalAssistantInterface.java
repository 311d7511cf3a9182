package com.dravinor.api;

import com.dravinor.model.personalAssistant.EnableAlexaBody;
import com.dravinor.model.personalAssistant.PersonalAssistantDeleteMessages;
import com.dravinor.model.personalAssistant.PersonalAssistantMessages;
import com.dravinor.model.personalAssistant.RequestStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Voice-assistant (Alexa / Google Home) backend, built by RetrofitClient: the collected messages
 * go up, removed ones are deleted, and the user's skill switches are set.
 */
public interface MLPersonalAssistantInterface {

    /** Messages of the user named in the body (collect mode). */
    @POST("messages")
    Call<Void> sendMessage(@Body PersonalAssistantMessages messages);

    /** Answer to a push request, for the token the push carried. */
    @POST("messages/{token}")
    Call<Void> sendMessages(@Path("token") String token, @Body PersonalAssistantMessages messages);

    @HTTP(method = "DELETE", path = "messages", hasBody = true)
    Call<Void> deleteMessages(@Body PersonalAssistantDeleteMessages messages);

    @PUT("users/{amazonId}/alexa")
    Call<Void> enableAlexa(@Path("amazonId") String amazonId, @Body EnableAlexaBody body);

    @DELETE("users/{amazonId}")
    Call<Void> disableAlexaAndLogout(@Path("amazonId") String amazonId);

    @GET("users/{amazonId}/notifications")
    Call<Void> checkAlexaNotificationStatus(@Path("amazonId") String amazonId);

    @PUT("users/{amazonId}/notifications")
    Call<Void> sendNotificationAppStatus(@Path("amazonId") String amazonId, @Body RequestStatus status);

    @PUT("users/{amazonId}/voice")
    Call<Void> voiceChecking(@Path("amazonId") String amazonId, @Body RequestStatus status);
}
