/*
 * OkHttp interceptor that copies each outgoing request and adds a Solo-App header holding the app
 * key from OrderSubmitter.instance before passing the request down the chain.
 */
package app.ui2;

import com.ixravel.base.BaseApplication;

import config.OrderSubmitter;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AppKeyInterceptor implements Interceptor {
    public static final AppKeyInterceptor INSTANCE = new AppKeyInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        int i = BaseApplication.INIT_MARKER;
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String app_key = OrderSubmitter.instance.appKey;
        // A null app key makes this throw, so the call fails instead of going out without the
        // header.
        Intrinsics.checkNotNullExpressionValue(app_key, "getInstance().appKey");
        builder.addHeader("Solo-App", app_key);
        return chain.proceed(builder.build());
    }
}
