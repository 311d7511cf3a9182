package com.dravinor.refactoring.features.home_activity.data;

import kotlin.coroutines.Continuation;

import app.data.model.DrivingScoreData;
import app.data.model.HomeViewData;
import app.data.model.WeatherDataResponse;

import result.Result2;

/**
 * Suspend functions seen from Java. Weather and driving score return Result2 wrappers, while the
 * profile and the car-behavior flag return plain values.
 */
public interface HomeActivityRepository {
  Object getUserProfile(Continuation<? super HomeViewData> $completion);

  Object getWeatherData(String lat, String lon, String units, Continuation<? super Result2<WeatherDataResponse>> $completion);

  Object isCarBehaviorEnabled(Continuation<? super Boolean> $completion);

  Object getDrivingScore(Continuation<? super Result2<DrivingScoreData>> $completion);

  /**
   * Drops the stored Exchange/Outlook accounts of the old kind; true when any was removed, so the
   * user is told to add them again.
   */
  Object migrateMsExchange(Continuation<? super Boolean> $completion);
}
