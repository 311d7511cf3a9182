/*
 * Mutable holder for the parts of one formatted log line, with every field defaulting to an empty
 * string so that a logger can fill them one at a time. Equality compares all ten fields in order
 * and stops at the first mismatch. hashCode mixes the same ten fields, so equal objects hash
 * equally.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs

class LogData(
    var localTime: String = "",
    var appVersion: String = "",
    var deviceName: String = "",
    var osVersion: String = "",
    var userName: String = "",
    var logLevel: String = "",
    var isMainUI: String = "",
    var additional: String = "",
    var tag: String = "",
    var details: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogData) return false

        if (localTime != other.localTime) return false
        if (appVersion != other.appVersion) return false
        if (deviceName != other.deviceName) return false
        if (osVersion != other.osVersion) return false
        if (userName != other.userName) return false
        if (logLevel != other.logLevel) return false
        if (isMainUI != other.isMainUI) return false
        if (additional != other.additional) return false
        if (tag != other.tag) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        // Because every field is a var, the hash changes when any field changes, so an instance
        // must not be changed while it is stored in a hash set or used as a map key.
        var result = localTime.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + logLevel.hashCode()
        result = 31 * result + isMainUI.hashCode()
        result = 31 * result + additional.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }

    override fun toString(): String {
        // A fresh instance prints as LogData(localTime=, appVersion=, ...), with nothing after
        // each equals sign.
        return "LogData(localTime=$localTime, appVersion=$appVersion, deviceName=$deviceName, " +
            "osVersion=$osVersion, userName=$userName, logLevel=$logLevel, isMainUI=$isMainUI, " +
            "additional=$additional, tag=$tag, details=$details)"
    }
}
