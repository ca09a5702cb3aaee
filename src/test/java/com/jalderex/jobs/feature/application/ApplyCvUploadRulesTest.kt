/*
 * Builds a CvUploadService per call from reflection proxies that record what they receive: upload
 * requests, saved CV states and visibility changes. One test checks that refused files reach
 * neither the API nor the stored state. The other follows the stored states for an accepted upload
 * and then a failed one. The recording lists are per test, as JUnit makes a new instance for each.
 */
package com.jalderex.jobs.feature.application

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.cv.upload.Base64CvEncoder
import com.jalderex.jobs.feature.cv.upload.CvUploadApi
import com.jalderex.jobs.feature.cv.upload.CvUploadService
import com.jalderex.jobs.feature.cv.upload.UploadCVRequest
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.profile.cv.CvStatusData
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.storage.CvProcessingState
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.UserProfileRepository
import java.io.ByteArrayInputStream
import java.lang.reflect.Proxy
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Uploading a CV (POST profiles/current/cv/): which files are refused before anything is sent,
 * and how the stored CV state moves (UPLOADING, then PROCESSING, or back to EMPTY on failure).
 */
class ApplyCvUploadRulesTest {

    private val states = mutableListOf<CvStatusData>()
    private val sent = mutableListOf<UploadCVRequest>()
    private val visibility = mutableListOf<ProfileVisibility>()

    /**
     * Every call on the proxy, whatever its method, goes to answer with the method name and
     * arguments; Proxy passes null for a call without arguments, hence the empty array.
     */
    private inline fun <reified T> recording(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * limit goes to Base64CvEncoder; the default of 1000 only matters for small files, and the
     * size case passes its own.
     */
    private fun upload(name: String, bytes: ByteArray, answer: NetworkResponse<Unit, Unit>, limit: Int = 1000) = runBlocking {
        // Only saveCv calls land in states; the visibility proxy records the first argument of any
        // call and answers null.
        CvUploadService(
            recording<CvUploadApi> { _, args -> sent += args[0] as UploadCVRequest; answer },
            recording<UserProfileRepository> { m, args -> if (m == "saveCv") states += args[0] as CvStatusData; Unit },
            CoroutineScope(Dispatchers.IO),
            recording<ProfileVisibilityRepository> { _, args -> visibility += args[0] as ProfileVisibility; null },
            Base64CvEncoder(Dispatchers.IO, limit),
        ).uploadCv(name, ByteArrayInputStream(bytes), CvUploadReason.REPLACING)
    }

    @Test
    fun refusedFilesSendNothing() {
        assertTrue(upload("cv.exe", byteArrayOf(1), NetworkResponse.Success(Unit)) is UploadError.Failure.WrongFileType)
        // With a limit of 2,500,000, a file of exactly that many bytes is refused, and the
        // reported limit is 2,500,000 / 1,000,000 = 2.5 megabytes.
        assertEquals(2_500_000f / 1_000_000,
            (upload("cv.pdf", ByteArray(2_500_000), NetworkResponse.Success(Unit), limit = 2_500_000) as UploadError.Failure.FileTooBig).megabytesLimit)
        assertEquals(UploadError.Failure.UnreadableFile, upload("cv.pdf", ByteArray(0), NetworkResponse.Success(Unit)))
        // Covers all three refusals: no request went out and no CV state was saved.
        assertTrue(sent.isEmpty() && states.isEmpty())
    }

    @Test
    fun acceptedUploadGoesToProcessingAndFailedOneBackToEmpty() {
        assertEquals(UploadError.UnknownError, upload("cv.pdf", "%PDF".toByteArray(), NetworkResponse.Success(Unit)))
        assertEquals("cv.pdf", sent.single().filename)
        // The MIME decoder skips line breaks, so this holds whether or not the encoder wraps its
        // output.
        assertEquals("%PDF", String(Base64.getMimeDecoder().decode(sent.single().content)))
        // The state goes to UPLOADING before the request, then to PROCESSING carrying the upload
        // reason.
        assertEquals(listOf(CvStatusData(CvProcessingState.UPLOADING), CvStatusData(CvProcessingState.PROCESSING, CvUploadReason.REPLACING)), states)
        // An accepted upload also makes the profile visible.
        assertEquals(listOf<ProfileVisibility>(ProfileVisibility.Visible), visibility)

        // Only states is cleared; sent and visibility keep the first upload's entries.
        states.clear()
        // A 400 from the API comes back as UnreadableFile, and the stored state falls back to
        // EMPTY.
        assertEquals(UploadError.Failure.UnreadableFile, upload("cv.pdf", "%PDF".toByteArray(), NetworkResponse.Failure.HttpError(Unit, 400)))
        assertEquals(listOf(CvStatusData(CvProcessingState.UPLOADING), CvStatusData(CvProcessingState.EMPTY)), states)
    }
}
