package app.network;

import com.galrono.photovideomakerwithsongs.model.AdsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The config server: the ads and app-version settings for a package.
 */
public interface AdsApi {
    @GET("addDisplay")
    Call<AdsModel> addDisplay(@Query("package_name") String packageName);
}
