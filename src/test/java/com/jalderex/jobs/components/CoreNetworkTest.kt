/*
 * Builds an OkHttp client whose last interceptor answers every call itself, so requests never
 * leave the process. The registration interceptor in front of it sees that canned response. Both
 * registration methods report a registered device, so registration itself never fails here.
 */
package com.jalderex.jobs.components

import com.jalderex.jobs.components.network.register.AccountCreator
import com.jalderex.jobs.components.network.register.ProfileFetcher
import com.jalderex.jobs.components.network.register.RegisterDeviceInterceptor
import com.jalderex.jobs.components.network.register.RegisterDeviceResult
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** The device-registration interceptor in a client, in front of a server that answers every request itself. */
class CoreNetworkTest {

    /**
     * One object serves as both ProfileFetcher and AccountCreator, with different refs from a
     * first fetch and from a re-registration.
     */
    private val registered = object : ProfileFetcher, AccountCreator {
        override suspend fun fetchRegistration() = RegisterDeviceResult.Registered("ref-1")
        override suspend fun registerAgain() = RegisterDeviceResult.Registered("ref-2")
    }

    /**
     * Interceptors run in the order added; the last never calls proceed, so the status, the body
     * and the fixed message come from here whatever the URL.
     */
    private fun clientAnswering(code: Int, body: String) = OkHttpClient.Builder()
        .addInterceptor(RegisterDeviceInterceptor(registered, registered, Moshi.Builder().build()))
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(code).message("Bad Request").body(body.toResponseBody()).build()
        }
        .build()

    @Test
    fun `a 400 with a plain text body reaches the caller as it is`() {
        val response = clientAnswering(400, "Bad request").newCall(Request.Builder().url("http://localhost/jobs").build()).execute()
        assertEquals(400, response.code)
        // The plain text body must arrive unchanged; string() consumes it, so it can be read only
        // once.
        assertEquals("Bad request", response.body!!.string())
    }
}
