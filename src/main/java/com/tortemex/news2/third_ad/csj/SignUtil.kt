/*
 * Generates random alphanumeric strings with java.util.Random; nonce() returns one of length 16.
 */
package com.tortemex.news2.third_ad.csj

import androidx.annotation.Keep

import java.util.Random

@Keep
object SignUtil {

    fun nonce() = random(16)

    fun random(length: Int): String {
        var source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val rand = Random()
        val builder = StringBuilder()
        for (i in 0 until length) {
            // Picks uniformly from the 62 characters in source; a length of zero or less yields an
            // empty string.
            builder.append(source[rand.nextInt(source.length)])
        }
        return builder.toString()
    }

    const val appSecureKey = "v0014QmZ5MjZwATOxkTYzMDMjNDOxEmYjVTZlJGM2EGZ0UjYfr34g"
}
