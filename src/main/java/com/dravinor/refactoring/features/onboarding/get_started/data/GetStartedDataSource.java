/*
 * Suspend-style contract that submits a name, an email and an opt-in flag, completing with Unit
 * through the continuation.
 */
package com.dravinor.refactoring.features.onboarding.get_started.data;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface GetStartedDataSource {
  Object addEmail(String firstName, String lastName, String email, boolean optIn,
      Continuation<? super Unit> continuation);
}
