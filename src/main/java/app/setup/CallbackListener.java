/*
 * Receives results from the pack service for one PackServiceClient request, with the owning client
 * and the request's completer fixed at construction. Every callback first releases the completer
 * from one of the client's connections, then logs. onError also fails the completer with a
 * ServiceException that carries the reported error code.
 */
package app.setup;

import android.os.Bundle;

import java.util.List;

public class CallbackListener extends core.ServiceCallbackStub {
   public final tasks.TaskCompletion completer;
   public final PackServiceClient owner;

   @Override
   public void onKeepAlive(final Bundle bundle, Bundle extras) {
      // Keep-alive requests go out through keepAliveConnection (see AsyncRequestTask kind 0), so
      // that connection is released here, not serviceConnection as in the other callbacks.
      this.owner.keepAliveConnection.release(this.completer);
      // getBoolean returns false when the key is absent.
      final boolean keepAlive = bundle.getBoolean("keep_alive");
      PackServiceClient.logger.info("onKeepAlive(%b)", keepAlive);
   }

   @Override
   public void onError(final Bundle bundle) {
      this.owner.serviceConnection.release(this.completer);
      // getInt returns 0 when the key is absent, so the completer then fails with
      // ServiceException(0).
      final int errorCode = bundle.getInt("error_code");
      PackServiceClient.logger.warn("onError(%d)", errorCode);
      this.completer.setException(new ServiceException(errorCode));
   }

   @Override
   public void onGetChunkFileDescriptor(final Bundle bundle, final Bundle bundle2) {
      this.owner.serviceConnection.release(this.completer);
      PackServiceClient.logger.info("onGetChunkFileDescriptor");
   }

   @Override
   public void onGetSessionStates(final List list) {
      this.owner.serviceConnection.release(this.completer);
      PackServiceClient.logger.info("onGetSessionStates");
   }

   public CallbackListener(PackServiceClient client, tasks.TaskCompletion completer) {
      super();
      this.owner = client;
      this.completer = completer;
   }
}
