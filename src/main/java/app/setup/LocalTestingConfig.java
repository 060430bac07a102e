/*
 * Wraps the application Context for the rest of the setup code. Its static helper reads the
 * "local_testing_dir" string from the app's manifest meta-data and returns null when the package
 * lookup fails, the app has no meta-data, or the key is absent.
 */
package app.setup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class LocalTestingConfig {
   public final Context context;

   public LocalTestingConfig(Context context) {
      this.context = context;
   }

   public static String getLocalTestingDir(Context context) {
      ApplicationInfo appInfo;
      try {
         // Without GET_META_DATA, ApplicationInfo.metaData is left unpopulated.
         appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException ex) {
         return null;
      }

      Bundle metaData = appInfo.metaData;
      if (metaData == null) return null;
      return metaData.getString("local_testing_dir");
   }
}
