/*
 * ThreadFactory that names every thread it creates "UpdateListenerExecutor" and sets nothing else,
 * shared through the single INSTANCE.
 */
package app.setup;

import java.util.concurrent.ThreadFactory;

public final class UpdateThreadFactory implements ThreadFactory {
   public static final UpdateThreadFactory INSTANCE = new UpdateThreadFactory();

   public final Thread newThread(Runnable r) {
      return new Thread(r, "UpdateListenerExecutor");
   }
}
