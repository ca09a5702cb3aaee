package com.jalderex.jobs.utils.uuid

import java.util.UUID

/**
 * Makes random identifiers (device app ref, query ids, list item tags).
 */
interface UuidGenerator {
    fun generate(): String
}

class RandomUuidGenerator : UuidGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
