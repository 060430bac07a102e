/*
 * Provider that builds a LocalPackService each time get() is called, resolving the other providers
 * it was given by their position in the constructor. The service's directory is either the app's
 * external files directory or a subdirectory of it named by the first provider. kind is only
 * consulted by getLayout, not by get().
 */
package app.setup;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;

public final class CacheFileFactory implements core.Provider {
   public final Object fileName, cacheProvider, settingsProvider, contextProvider,
      clockProvider, supplierProvider, loggerProvider;
   public final int kind;

   /** @noinspection unchecked, rawtypes */
   @Override
   public final Object get() {
      // fileName holds a provider whose value is the subdirectory name; a null name means the
      // external files root itself.
      String dir = (String)((core.Provider)fileName).get();
      PackCache cache = (PackCache)((core.Provider)cacheProvider).get();
      SettingsStore settings = (SettingsStore)((core.Provider)settingsProvider).get();
      Context context = ((ContextProvider)contextProvider).getContext();
      IoHelper io = (IoHelper)((core.Provider)clockProvider).get();
      // The executor provider is wrapped with Providers.lazy rather than resolved here like the
      // others.
      core.Lazy executor = core.Providers.lazy((core.Provider)supplierProvider);
      EventLogger logger = (EventLogger)((core.Provider)loggerProvider).get();
      // reading the static field makes sure the service class is initialized
      Object lock = LocalPackService.lock;
      File file;
      if (dir != null) {
         // getExternalFilesDir(null) returns null when shared storage is unavailable; new
         // File(null, dir) then yields a relative path holding just dir.
         File externalFilesDir = context.getExternalFilesDir(null);
         file = new File(externalFilesDir, dir);
      } else {
         file = context.getExternalFilesDir(null);
      }
      return new LocalPackService(file, cache, context, io, executor);
   }

   public CacheFileFactory(Object fileName, Object cacheProvider, Object settingsProvider,
      Object contextProvider, Object clockProvider, Object supplierProvider,
      Object loggerProvider, int kind) {
      this.kind = kind;
      this.fileName = fileName;
      this.cacheProvider = cacheProvider;
      this.settingsProvider = settingsProvider;
      this.contextProvider = contextProvider;
      this.clockProvider = clockProvider;
      this.supplierProvider = supplierProvider;
      this.loggerProvider = loggerProvider;
   }

   /**
    * Both cases cast fileName the same way, so kind does not change the result here.
    */
   public final ConstraintLayout getLayout() {
      switch (kind) {
         case 1:
            return (ConstraintLayout)fileName;
         default:
            return (ConstraintLayout)fileName;
      }
   }
}
