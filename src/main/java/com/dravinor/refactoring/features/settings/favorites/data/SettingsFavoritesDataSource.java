/*
 * Suspend-style contract that loads the favorite apps state and delivers it through the
 * continuation.
 */
package com.dravinor.refactoring.features.settings.favorites.data;

import model.FavoriteAppsState;

import kotlin.coroutines.Continuation;

public interface SettingsFavoritesDataSource {
  Object loadFavorites(Continuation<? super FavoriteAppsState> continuation);
}
