package session

data class SessionUserData(
    val uuid: String,
    val userName: String?,
    val userEmail: String?,
    val customAttributes: String?,
    val usersPageEnabled: Boolean,
    val userEvents: String?,
) {
    companion object

    /**
     * Only the exact texts "[]" and "{}" count as empty, so padded forms such as "[ ]" are still
     * sent.
     */
    private fun isEmptyJson(json: String): Boolean {
        return json == "[]" || json == "{}"
    }

    private fun putCustomAttributes(map: MutableMap<String, Any?>) {
        // The key follows usersPageEnabled, so a value goes under exactly one of its two keys.
        val key = if (usersPageEnabled) "ca" else "cak"
        map.put(key, customAttributes!!)
    }

    private fun putUserEvents(map: MutableMap<String, Any?>): Any? {
        val key = if (usersPageEnabled) "ue" else "uek"
        return map.put(key, userEvents!!)
    }

    fun fillMap(
        map: MutableMap<String, Any?>,
    ) = map.apply {

        map["uu"] = uuid

        userEmail?.ifEmpty { null }?.let {
            map["uem"] = userEmail
        }

        userName?.ifEmpty { null }?.let {
            map["un"] = userName
        }

        // Null or empty JSON adds no key, so the non-null assertion in putUserEvents only runs on
        // a present value.
        userEvents?.takeIf { isEmptyJson(it).not() }?.let {
            putUserEvents(map)
        }

        customAttributes?.takeIf { isEmptyJson(it).not() }?.let {
            putCustomAttributes(map)
        }
    }
}
