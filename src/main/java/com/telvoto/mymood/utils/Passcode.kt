package com.telvoto.mymood.utils

import android.content.Context
import com.telvoto.mymood.ThemeDataStore
import java.security.MessageDigest
import kotlinx.coroutines.flow.first

/**
 * SHA-256 of the passcode as hex; only this is stored, never the digits.
 */
fun hashPasscode(passcode: String): String =
    MessageDigest.getInstance("SHA-256").digest(passcode.toByteArray())
        .joinToString("") { "%02x".format(it) }

/**
 * True when the passcode's hash is the stored one.
 */
suspend fun verifyPasscode(context: Context, passcode: String): Boolean =
    ThemeDataStore(context).getPasscode.first() == hashPasscode(passcode)
