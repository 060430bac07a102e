/*
 * Exposes the Context held by a LocalTestingConfig, typed through getContext and untyped through
 * Provider.get, with both passing it to h_2.R before returning it.
 */
package app.setup;

import android.content.Context;

public final class ContextProvider implements core.Provider {
   public final LocalTestingConfig service;

   public final Context getContext() {
      Context context = service.context;
      com.bumptech.glide.h_2.R(context);
      return context;
   }

   @Override
   public final Object get() {
      Context context = ((ContextProvider)this).service.context;
      com.bumptech.glide.h_2.R(context);
      return context;
   }

   public ContextProvider(LocalTestingConfig config) {
      service = config;
   }
}
