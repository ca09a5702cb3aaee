/*
 * Stores a single downloaded CV file in a "shared-cvs" folder under the app's files directory,
 * clearing that folder before each save so only the newest file remains. saveCvFile rejects names
 * that resolve outside the folder and returns the folder path, not the file path.
 */
package com.jalderex.jobs.feature.cv.preview

import android.content.Context
import timber.log.Timber
import java.io.File

@Suppress("TooGenericExceptionCaught")
class LocalCvFilesWriter(private val context: Context) : PreviewHasher {

    override fun saveCvFile(name: String, content: ByteArray): String {
        deleteExistingFiles()
        val pdfsDir = File(context.filesDir, "shared-cvs").also { it.mkdir() }
        val pdf = File(pdfsDir, name)
        require(pdf.canonicalPath.startsWith(pdfsDir.canonicalPath + File.separator)) {
            "cv file name resolves outside of the cv files directory"
        }
        pdf.writeBytes(content)
        return pdfsDir.path
    }

    fun deleteExistingFiles() {
        try {
            val cvFiles = File(context.filesDir, "shared-cvs")
            if (cvFiles.exists()) {
                // A failed or throwing delete is only logged, so leftover files never block the
                // next save.
                val deleted = cvFiles.deleteRecursively()
                if (!deleted) {
                    Timber.w("wasn't able to delete cv files")
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "error cleaning existing cv files")
        }
    }
}
