package base;

import java.io.IOException;

import network.ApiCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a handler call and hands its body to an ApiCallback as a String: onSuccess for a 2xx
 * answer, onError with the error body otherwise, or with the Throwable when no answer came.
 */
public class BaseApiCall {

    public void enqueue(Call<ResponseBody> call, ApiCallback callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        callback.onSuccess(body == null ? "" : body.string());
                    } else {
                        ResponseBody error = response.errorBody();
                        callback.onError(error == null ? String.valueOf(response.code()) : error.string());
                    }
                } catch (IOException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onError(t);
            }
        });
    }
}
