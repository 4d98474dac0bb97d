/*
 * Builds absolute path strings for a file name inside the app's external Pictures or Movies
 * directory.
 */
package com.sg.ixvenex

import android.content.Context
import android.os.Environment
import java.io.File

object FileUtils {

    fun createImgPath(applicationContext: Context, fileName: String): String {
        val dir: File? = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Only a string is built here; no directory or file is created on disk. The file name is
        // joined to the directory with the platform separator.
        return "${dir?.absolutePath}${File.separatorChar}$fileName"
    }

    fun createVideoPath(applicationContext: Context, fileName: String): String {
        val dir: File? = applicationContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return "${dir?.absolutePath}${File.separatorChar}$fileName"
    }

}
