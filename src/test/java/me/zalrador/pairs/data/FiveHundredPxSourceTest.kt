/*
 * Points a Retrofit client at a local MockWebServer and serves the 500px source canned search
 * pages. It then runs the looper until the callback reports URIs or an error. One test checks that
 * the source asks page by page until it has the count requested, keeping each photo's first image
 * URL. Another checks that a dropped connection, a server error and a search with too few results
 * each end without URIs.
 */
package me.zalrador.pairs.data

import android.net.Uri
import me.zalrador.pairs.waitFor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The 500px search, served by a local MockWebServer.
 */
@RunWith(RobolectricTestRunner::class)
class FiveHundredPxSourceTest {

    private val server = MockWebServer()
    private val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FiveHundredPxSource.FiveHundredPxApi::class.java)

    private var loaded: List<Uri>? = null
    private var error: Throwable? = null

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds a page in which each photo has two image URLs, /1 and /2, under the given host name.
     */
    private fun page(totalItems: Int, vararg photos: String) = MockResponse().setBody(
            """{"total_items": $totalItems, "photos": [${photos.joinToString { """{"images": [{"url": "http://$it/1"}, {"url": "http://$it/2"}]}""" }}]}""")

    /** Asks for count pictures, then waits for the answer. */
    private fun load(count: Int) {
        FiveHundredPxSource().loadImageUris(api, 1, 0, count, ArrayList(), object : ImageSource.Callback {
            override fun onImageUrisLoaded(uris: List<Uri>) {
                loaded = uris
            }

            override fun onError(t: Throwable) {
                error = t
            }
        })
        waitFor { loaded ?: error }
    }

    @Test
    fun pagesThroughTheSearchUntilItHasEnough() {
        server.enqueue(page(10, "a", "b", "c"))
        server.enqueue(page(10, "d", "e", "f"))
        load(5)

        // Five wanted from pages of three: all of page one, then the first two photos of page two.
        assertEquals(listOf("a", "b", "c", "d", "e").map { Uri.parse("http://$it/1") }, loaded)
        for (page in 1..2) {
            val url = server.takeRequest().requestUrl!!
            assertEquals("/v1/photos/search", url.encodedPath())
            assertEquals("kitten", url.queryParameter("term"))
            assertEquals("$page", url.queryParameter("page"))
        }
    }

    @Test
    fun reportsAFailedCallAMissingBodyAndTooFewResults() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        load(2)
        assertNull(loaded)

        // Reset so that the next load waits for its own answer, not the earlier error.
        error = null
        server.enqueue(MockResponse().setResponseCode(500))
        load(2)
        assertNull(loaded)

        error = null
        // total_items is 1 while 2 are asked for, so the search cannot supply enough.
        server.enqueue(page(1, "a"))
        load(2)
        assertNull(loaded)
    }
}
