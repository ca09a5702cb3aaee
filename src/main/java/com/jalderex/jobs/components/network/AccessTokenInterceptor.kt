/*
 * Attaches a bearer token to outgoing requests and recovers once from an expired token. intercept
 * first fetches the session token while holding a lock on accessTokenManager. A token error stops
 * the request by throwing, anonymous requests pass through unchanged, and token requests get an
 * Authorization header and lose their "anonymous" path segment. A 401 on a request that carried a
 * token triggers a refresh under the same lock; on success the request is retried once with the
 * new token. On refresh failure the original 401 is returned.
 */
package com.jalderex.jobs.components.network

import com.jalderex.jobs.feature.auth.UserProfileFetcher
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Both collaborators expose suspend calls, so every use here is wrapped in runBlocking on the
 * OkHttp calling thread.
 */
class AccessTokenInterceptor(
    private val accessTokenManager: PostRegistrationApi,
    private val signOutUseCase: UserProfileFetcher,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val tokenResult = fetchAccessToken()

        val (request, accessToken) =
            when (tokenResult) {
                is TokenResult.ErrorGettingAccessToken -> {
                    // A NetworkError only throws; any other token error calls signOut first,
                    // then throws.
                    if (tokenResult != TokenResult.ErrorGettingAccessToken.NetworkError) {
                        // Blocks the interceptor thread until signOut finishes, before the
                        // exception aborts the call without sending anything.
                        runBlocking {
                            signOutUseCase.signOut()
                        }
                    }
                    throw ErrorGettingRefreshToken()
                }
                is TokenResult.NoTokenUserIsAnonymous -> chain.request() to null
                is TokenResult.Token -> {
                    chain.request()
                        .let {
                            val requestBuilder =
                                it
                                    .newBuilder()
                                    .header("Authorization", "Bearer ${tokenResult.token}")
                                    .url(it.url.stripAnonymousPathSegment())
                            requestBuilder.build()
                        } to tokenResult.token
                }
            }

        val response = chain.proceed(request)
        // Only a 401 on a request that sent a token counts as expired; an anonymous 401 is
        // returned as is.
        when (response.resolveTokenState(accessToken)) {
            TokenState.Normal -> return response

            TokenState.TokenExpired -> {
                when (val refreshTokenResult = refreshAccessToken()) {
                    is RefreshTokenResult.ErrorGettingAccessToken ->
                        if (refreshTokenResult != RefreshTokenResult.ErrorGettingAccessToken.NetworkError) {
                            runBlocking {
                                signOutUseCase.signOut()
                            }
                        }

                    is RefreshTokenResult.Token -> {
                        // OkHttp will not run a second proceed on this chain while the earlier
                        // response is still open, so the 401 body is released first.
                        response.close()
                        return retryWithToken(refreshTokenResult.token, request, chain)
                    }
                }

                // For every refresh error, including NetworkError, the caller receives the
                // original 401.
                return response
            }
        }
    }

    fun fetchAccessToken(): TokenResult {
        // Locking on the shared manager means a fetch on one thread waits while another thread
        // refreshes, so it does not read a half-updated session.
        return synchronized(accessTokenManager) {
            runBlocking {
                accessTokenManager.fetchUserSession()
            }
        }
    }

    fun retryWithToken(
        accessToken: String,
        request: Request,
        chain: Interceptor.Chain,
    ): Response {
        val response =
            chain.proceed(
                request.newBuilder()
                    .removeHeader("Authorization")
                    .header("Authorization", "Bearer $accessToken")
                    .build(),
            )

        // A second 401 with the fresh token also calls signOut, but that response is still
        // returned.
        if (response.code == 401) {
            runBlocking { signOutUseCase.signOut() }
        }

        return response
    }

    /**
     * For example, a 401 with token "abc" gives TokenExpired, a 401 with null gives Normal, and a
     * 403 with a token gives Normal.
     */
    fun Response.resolveTokenState(accessToken: String?): TokenState =
        if (code == 401 && accessToken != null) TokenState.TokenExpired else TokenState.Normal

    fun refreshAccessToken(): RefreshTokenResult {
        return synchronized(accessTokenManager) {
            runBlocking { accessTokenManager.refreshAccessToken() }
        }
    }

    // Removes the first "anonymous" path segment from the URL, if present
    fun HttpUrl.stripAnonymousPathSegment(): HttpUrl {
        // For /v1/anonymous/jobs the segments are [v1, anonymous, jobs], so index is 1 and the URL
        // becomes /v1/jobs; a later "anonymous" segment is kept.
        val index = pathSegments.indexOf("anonymous")
        return if (index != -1) {
            newBuilder()
                .removePathSegment(index)
                .build()
        } else {
            this
        }
    }
}
