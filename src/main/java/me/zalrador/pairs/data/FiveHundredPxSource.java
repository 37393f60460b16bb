/*
 * Fetches kitten photo Uris from the 500px search API, following result pages until the requested
 * count is reached. getImageUris builds a Retrofit client with a Gson converter and starts
 * loadImageUris at page 1. loadImageUris enqueues a search and appends the first image URL of each
 * photo in the response to one shared list. It then either reports that list or calls itself for
 * the next page. A failed call, a missing body or too few total results ends the chain through
 * callback.onError.
 */
package me.zalrador.pairs.data;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class FiveHundredPxSource implements ImageSource {
    private static final String CONSUMER_KEY = "YOUR_500PX_CONSUMER_KEY";

    @Override
    public void getImageUris(final int count, final Callback callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.500px.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FiveHundredPxApi api = retrofit.create(FiveHundredPxApi.class);

        loadImageUris(api, 1, 0, count, new ArrayList<Uri>(count), callback);
    }

    public final void loadImageUris(final FiveHundredPxApi api, final int page, final int offset, final int count,
                               final List<Uri> uris, final Callback callback) {
        api.searchPhotos(CONSUMER_KEY, "kitten", page).enqueue(new retrofit2.Callback<SearchPhotosResultPage>() {
            @Override
            public void onResponse(Call<SearchPhotosResultPage> call, Response<SearchPhotosResultPage> response) {
                if (response == null) {
                    callback.onError(new Exception("Null response"));
                    return;
                }
                SearchPhotosResultPage results = response.body();
                // Retrofit's body() is also null for a non-2xx response, so HTTP errors end here
                // too. total_items is checked on every page, so a search that can never fill count
                // fails on its first response.
                if (results == null || results.totalItems < count) {
                    callback.onError(new IllegalStateException("Not enough search results"));
                    return;
                }
                // offset counts photos seen on earlier pages. For count 25 with 20 photos per
                // page: page 1 adds 20, and since 20 < 25 page 2 runs with offset 20, adds min(20,
                // 5) = 5 and reports 25 Uris.
                for (int i = 0; i < Math.min(results.photos.length, count - offset); i++) {
                    uris.add(Uri.parse(results.photos[i].images[0].url));
                }
                if (offset + results.photos.length >= count) {
                    callback.onImageUrisLoaded(uris);
                } else {
                    loadImageUris(api, page + 1, results.photos.length + offset, count, uris, callback);
                }
            }

            @Override
            public void onFailure(Call<SearchPhotosResultPage> call, Throwable t) {
                callback.onError(t);
            }
        });
    }

    public interface FiveHundredPxApi {
        @GET("v1/photos/search")
        Call<SearchPhotosResultPage> searchPhotos(@Query("consumer_key") String consumerKey,
                                                  @Query("term") String term,
                                                  @Query("page") int page);
    }

    public class SearchPhotosResultPage {
        @SerializedName("photos")
        public Photo[] photos;
        @SerializedName("total_items")
        public int totalItems;

        public class Photo {
            @SerializedName("images")
            public Image[] images;

            public class Image {
                @SerializedName("url")
                public String url;
            }
        }
    }
}
