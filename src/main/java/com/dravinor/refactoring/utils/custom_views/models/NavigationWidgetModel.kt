/*
 * Serializable value holding the text fields and the optional image bytes for one navigation
 * widget update. Equality, hashing and toString are written by hand because a ByteArray property
 * would otherwise compare by identity. Here the image is compared and hashed by content, so two
 * models built from equal bytes are equal and share a hash code.
 */
package com.dravinor.refactoring.utils.custom_views.models

import java.io.Serializable
import java.util.Arrays

class NavigationWidgetModel(
    val location: String,
    val direction: String,
    val distance: String,
    val distanceUnit: String,
    val time: String,
    val timeUnit: String,
    val arrivalTime: String,
    val image: ByteArray?,
    val notificationKey: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationWidgetModel) return false

        if (location != other.location) return false
        if (direction != other.direction) return false
        if (distance != other.distance) return false
        if (distanceUnit != other.distanceUnit) return false
        if (time != other.time) return false
        if (timeUnit != other.timeUnit) return false
        if (arrivalTime != other.arrivalTime) return false
        // Arrays.equals treats two null images as equal and a null image against a non-null array
        // as different.
        if (!Arrays.equals(image, other.image)) return false
        if (notificationKey != other.notificationKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in declaration order as result = 31 * result + h; if the first two
        // fields hash to 1 and 2, the steps give 1 and then 33.
        var result = location.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + distance.hashCode()
        result = 31 * result + distanceUnit.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + timeUnit.hashCode()
        result = 31 * result + arrivalTime.hashCode()
        // A null image adds 0, which agrees with equals treating two null images as the same.
        result = 31 * result + (image?.contentHashCode() ?: 0)
        result = 31 * result + notificationKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigationWidgetModel(location=$location, direction=$direction, distance=$distance, " +
            "distanceUnit=$distanceUnit, time=$time, timeUnit=$timeUnit, arrivalTime=$arrivalTime, " +
            "image=${Arrays.toString(image)}, notificationKey=$notificationKey)"
    }
}
