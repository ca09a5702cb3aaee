/*
 * Names a SyncSource by its runtime class's simple name, through simpleNameOf.
 */
@file:JvmName("SyncNamesKt")

package com.jalderex.jobs.components.sync

fun SyncSource.nameOf(): String = simpleNameOf()

fun SyncSource.simpleNameOf(): String {
    return this.javaClass.simpleName
}
