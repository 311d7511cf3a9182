package event

/** Posted on the EventBus when drive mode is switched on or off from outside the home screen. */
class DriveModeToggledEvent
