/*
 * Retrofit endpoint that fetches a file by a URL given per call, streaming the body instead of
 * buffering it whole.
 */
package app.followapp.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Downloads a file (a PDF attachment) by its URL, relative to the site root. */
public interface PdfApi {
    @Streaming
    @GET
    Call<ResponseBody> fetch(@Url String url);
}
