/*
 * Declares the shared repository's operations as Kotlin suspend functions seen from Java. Each
 * takes a trailing Continuation and returns Object, and the caller resumes with a Result2 wrapper,
 * or with Unit for loadSharedState, once the work finishes.
 */
package com.dravinor.refactoring.core.data.shared_repo;

import com.dravinor.refactoring.core.data.shared_repo.network.helpers.SetupStep;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import model2.ResultResponse;

import result.Result2;

public interface SharedRepository {

  Object fetchSharedSettings(Continuation<? super Result2<Object>> $completion);

  Object setupStep(SetupStep step,
      Continuation<? super Result2<ResultResponse>> $completion);

  Object verifyPromoCode(String promo_code,
      Continuation<? super Result2<Object>> $completion);

  Object loadSharedState(Continuation<? super Unit> $completion);
}
