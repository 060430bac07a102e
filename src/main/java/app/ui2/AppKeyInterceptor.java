package app.ui2;

import com.ixravel.base.BaseApplication;

import config.OrderSubmitter;
import wn.c0_2;
import wn.g0_2;
import wn.x_2;

/**
 * Holds no state, so the single INSTANCE is shared.
 */
public final class AppKeyInterceptor implements x_2 {
    public static final AppKeyInterceptor INSTANCE = new AppKeyInterceptor();

    @Override
    public final g0_2 a(x_2.a_2 chain) {
        int i = BaseApplication.INIT_MARKER;
        c0_2 request = ((bo.g_2) chain).f;
        c0_2.a_2 builder = new c0_2.a_2(request);
        String app_key = OrderSubmitter.instance.appKey;
        u.a_2.h(app_key, "getInstance().appKey");
        // Every request continues down the chain carrying a Solo-App header with OrderSubmitter's
        // app key.
        builder.a("Solo-App", app_key);
        return ((bo.g_2) chain).a(builder.b());
    }
}
