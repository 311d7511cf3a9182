package app.sensor.util;

/** Base of the sensor models built through their own Builder. */
public abstract class BaseModel {
}
