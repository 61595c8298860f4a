// Stand-in for com.zhy:okhttputils (Callback): turns a response into a result of type T, which
// RequestCall hands to onResponse on the main thread; failures go to onError.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
