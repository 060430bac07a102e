/*
 * Runs one remote call chosen by kind, casting the shared request object to the client type that
 * kind expects. Kind 0 sends a keep-alive to the pack service through the client's
 * keepAliveConnection. Any other kind asks the review service for an in-app review. Each call
 * carries a callback built from the client and the completer, and failures are handled differently
 * on the two paths.
 */
package app.setup;

import android.os.Bundle;
import android.os.RemoteException;

public final class AsyncRequestTask extends core.RemoteTask {
   public final Object request;
   public final tasks.TaskCompletion completer;
   public final int kind;

   @Override
   public final void execute() {

      // kind decides which type request is cast to; a request of the other type fails with
      // ClassCastException.
      switch (kind) {
         case 0:

            try {
               var reqObj = request;
               PackServiceClient client = (PackServiceClient)reqObj;
               core.PackServiceApi service = (core.PackServiceApi)client.keepAliveConnection.service;
               String reqObj2 = ((PackServiceClient)reqObj).packageName;
               Bundle bundle = PackServiceClient.createBundle();
               PackServiceClient state = (PackServiceClient)reqObj;
               tasks.TaskCompletion completerObj = completer;
               // If this throws RemoteException, the keep-alive path only logs the error; the
               // completer is not touched.
               service.keepAlive(reqObj2, bundle, new KeepAliveCallback(state, completerObj));
            } catch (RemoteException remoteException) {
               PackServiceClient.logger.error(remoteException, "keepAlive");
            }

            break;
         default:

            try {
               var reqObj3 = request;
               review.ReviewClient reviewFlow = (review.ReviewClient)reqObj3;
               core.ReviewServiceApi reviewService = (core.ReviewServiceApi)reviewFlow.service.service;
               String reqObj4 = ((review.ReviewClient)reqObj3).packageName;
               Bundle bundle = util.Bundles.create();
               review.ReviewClient state = (review.ReviewClient)reqObj3;
               tasks.TaskCompletion completer = this.completer;
               String s = state.packageName;
               review.ReviewCallback e = new review.ReviewCallback(state, completer);
               reviewService.requestInAppReview(reqObj4, bundle, e);
            } catch (RemoteException err) {
               String s = ((review.ReviewClient)request).packageName;
               review.ReviewClient.logger.error(err, "error requesting in-app review for %s", s);
               // The review path fails the completer instead, wrapping the RemoteException, so
               // anyone waiting on the task sees the error.
               this.completer.setException(new RuntimeException(err));
            }
      }

   }

   public AsyncRequestTask(Object request, tasks.TaskCompletion superCompleter, tasks.TaskCompletion completer, int kind) {
      // superCompleter goes to the RemoteTask base class, while completer is the one passed to
      // callbacks and failed on error; the caller may pass different objects.
      super(superCompleter);
      this.kind = kind;
      this.request = request;
      this.completer = completer;
   }
}
