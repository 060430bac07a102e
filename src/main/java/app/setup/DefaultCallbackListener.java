/*
 * A CallbackListener subclass that adds no behaviour and passes the client and completer straight
 * to its parent.
 */
package app.setup;

public final class DefaultCallbackListener extends CallbackListener {
   public DefaultCallbackListener(PackServiceClient client, tasks.TaskCompletion completer) {
      super(client, completer);
   }
}
