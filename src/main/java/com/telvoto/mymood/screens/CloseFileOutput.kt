package com.telvoto.mymood.screens

import java.io.FileOutputStream

/**
 * Closes the stream if one was assigned; a null stream is skipped.
 */
private fun closeFileOutput(fileOutputStream: FileOutputStream?) = fileOutputStream?.close()
