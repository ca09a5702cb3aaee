/*
 * Converts between strings and byte arrays with the standard Base64 alphabet; each two-function
 * pair does the same thing.
 */
package com.jalderex.jobs.utils.extensions

import java.util.Base64

fun String.base64ToByteArray(): ByteArray {
    return decodeBase64()
}

fun String.decodeBase64(): ByteArray {
    // The decoder throws IllegalArgumentException when the input is not valid Base64.
    return Base64.getDecoder().decode(this)
}

fun ByteArray.toBase64String(): String {
    return encodeBase64()
}

fun ByteArray.encodeBase64(): String {
    return Base64.getEncoder().encodeToString(this)
}
