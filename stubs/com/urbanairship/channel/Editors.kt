// Stand-in for Airship's channel tag, tag-group and attribute editors (urbanairship-core, not on Maven Central): called members only.
package com.urbanairship.channel

class TagEditor internal constructor(private val channel: AirshipChannel) {
    private val added = mutableSetOf<String>()

    fun addTag(tag: String): TagEditor = apply { added.add(tag) }

    /**
     * Only adds the tags to the channel's local set, unlike Airship, which also sends the change
     * to its server.
     */
    fun apply() {
        channel.tags.addAll(added)
    }
}

class TagGroupsEditor internal constructor(private val channel: AirshipChannel) {
    private val set = mutableMapOf<String, String>()

    fun setTag(group: String, tag: String): TagGroupsEditor = apply { set[group] = tag }

    fun apply() {
        set.forEach { (group, tag) -> channel.tagGroups[group] = setOf(tag) }
    }
}

class AttributeEditor internal constructor(private val channel: AirshipChannel) {
    private val changes = mutableMapOf<String, String?>()

    fun setAttribute(key: String, value: String): AttributeEditor = apply { changes[key] = value }

    fun removeAttribute(key: String): AttributeEditor = apply { changes[key] = null }

    fun apply() {
        changes.forEach { (key, value) -> if (value == null) channel.attributes.remove(key) else channel.attributes[key] = value }
    }
}
