package com.telvoto.mymood.screens

import java.io.FileOutputStream

import kotlin.jvm.internal.Ref

/**
 * Closes the stream if one was assigned; a null element is skipped.
 */
private suspend fun closeFileOutput(fileOs: Ref.ObjectRef<FileOutputStream>) = fileOs.element?.close()
