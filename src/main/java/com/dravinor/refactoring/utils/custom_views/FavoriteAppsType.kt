package com.dravinor.refactoring.utils.custom_views

/**
 * Which favourite-apps list a home widget slot belongs to.
 */
enum class FavoriteAppsType {
    MUSIC,
    NAVIGATION,
    OTHER
}
