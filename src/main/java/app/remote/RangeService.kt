/*
 * Fetches any full URL as a streamed body that Retrofit does not read into memory first.
 */
package app.remote

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface RangeService {
    @Streaming
    @GET
    fun fetch(@Url url: String): Call<ResponseBody>
}
