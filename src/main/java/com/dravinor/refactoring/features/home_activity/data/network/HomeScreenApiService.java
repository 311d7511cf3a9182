/*
 * Declares two Retrofit GET calls that return through Kotlin Continuations. One fetches
 * driving-score data by user and period type, and the other fetches current weather by
 * coordinates.
 */
package com.dravinor.refactoring.features.home_activity.data.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

import drivingscore.DrivingScoreResponse;

import app.data.model.WeatherDataResponse;

public interface HomeScreenApiService {

  @GET(value = "dortelor/getCarBehaviorNew")
  Object getDrivingScoreData(@Query(value = "user_id") String user_id,
      @Query(value = "type") String date_type,
      Continuation<? super DrivingScoreResponse> $completion);

  /**
   * The absolute URL sends this call to OpenWeatherMap instead of the configured base URL. appid
   * carries the key supplied by the caller.
   */
  @GET(value = "https://api.openweathermap.org/data/2.5/weather?")
  Object getWeatherData(@Query(value = "lat") String lat,
      @Query(value = "lon") String lon, @Query(value = "units") String unit,
      @Query(value = "appid") String appId,
      Continuation<? super WeatherDataResponse> $completion);
}
