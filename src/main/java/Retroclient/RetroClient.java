package Retroclient;

import APIService.APIService_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import nulltoempty.NullStringToEmptyAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This is Retrofit Client Class , Which is is used to Retrieve Data From API
 *
 */
public class RetroClient {

    private static final String ROOT_URL = "https://sales-api.example/"; // Make base url object

    private static Retrofit getRetrofitInstance() { // call this method to get retrofit instance
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
        return new Retrofit.Builder().baseUrl(System.getProperty("ccp.api.url", ROOT_URL)).client(okClient()).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    private static OkHttpClient okClient() {
        return new OkHttpClient.Builder().connectTimeout(1, TimeUnit.MINUTES).writeTimeout(1, TimeUnit.MINUTES).readTimeout(1, TimeUnit.MINUTES).build();
    }

    public static APIService_2 getApiService() { // get iterface instance from retrofit call method here
        return getRetrofitInstance().create(APIService_2.class); // returning apiservice to caller
    }
}
