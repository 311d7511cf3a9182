package com.dravinor.services.floating_navigation;

/** What a floating-navigation button (or the matching voice command) asks the reader to do. */
public enum MLFloatingNavigationButtonAction {
    FN_BUTTON_ACTION_NONE,
    FN_BUTTON_ACTION_PAUSE,
    FN_BUTTON_ACTION_RESUME,
    FN_BUTTON_ACTION_SKIP,
    FN_BUTTON_ACTION_CLOSE,
    FN_BUTTON_ACTION_DELETE,
    FN_BUTTON_ACTION_MARK_UNREAD,
    FN_BUTTON_ACTION_CALL,
    FN_BUTTON_ACTION_REPLY,
    FN_BUTTON_ACTION_READ_ENTIRE_EMAIL,
    FN_BUTTON_ACTION_READ_AGAIN
}
