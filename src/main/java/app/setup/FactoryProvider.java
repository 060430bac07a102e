/*
 * A single provider class that builds one of two products depending on kind, each through a fresh
 * constructor call on every get(). Kind 0 builds a PackManager and any other kind builds an
 * UpdateDispatcher. The four providers are reused by position, so their field names fit only the
 * kind 0 roles; with kind 1 they are read as Settings, SessionManager, AsyncExecutor and Clock.
 */
package app.setup;

import android.content.Context;

public final class FactoryProvider implements core.Provider {
   /**
    * @noinspection rawtypes
    */
   public final core.Provider contextProvider, serviceProvider, clientProvider, optionsProvider;
   public final int kind;

   @Override
   public final Object get() {
      switch (kind) {
         case 0: {
            // Only kind 0 requires first to be a ContextProvider; other kinds accept any Provider
            // there.
            Context context = ((ContextProvider)(core.Provider)contextProvider).getContext();
            SessionManager sessionManager = (SessionManager)serviceProvider.get();
            PackInstaller installer = (PackInstaller)clientProvider.get();
            NotifierFactory foregroundNotifierFactory = (NotifierFactory)optionsProvider.get();
            return new PackManager(context, sessionManager, installer, foregroundNotifierFactory);
         }
         // Every kind other than 0 lands here, not just 1.
         default: {
            Settings settings = (Settings)contextProvider.get();
            SessionManager sessionManager = (SessionManager)serviceProvider.get();
            AsyncExecutor asyncExecutor = (AsyncExecutor)clientProvider.get();
            util.Clock clock = (util.Clock)optionsProvider.get();
            return new UpdateDispatcher(settings, sessionManager, asyncExecutor, clock);
         }
      }
   }

   /**
    * @noinspection rawtypes
    */
   public FactoryProvider(core.Provider first, core.Provider second, core.Provider third, core.Provider fourth,
      int kind) {
      this.kind = kind;
      contextProvider = first;
      serviceProvider = second;
      clientProvider = third;
      optionsProvider = fourth;
   }
}
