/*
 * Holds two objects and, depending on which callback interface it is invoked through, casts them
 * to that callback's types and performs one action: posting a UI task for a payment screen,
 * applying an acknowledged mutation batch to the local document store, looking up a transport
 * request, fanning an event out to two listeners, finishing or resending an intent, starting the
 * in-app review dialog, or running a timestamp comparison against a header record. The two final
 * fields are the only state, so an instance works only for the role whose types it was built with;
 * any other call fails with ClassCastException.
 */
package tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import bytes.ByteSequence;

import collections.ImmutableMapView;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import consumers.ValueConsumer;

import deferred.DeferredValue;
import deferred.ValueProvider;

import gmstasks.GmsCompleteListener;
import gmstasks.GmsContinuation;
import gmstasks.GmsTask;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import local.LocalDocStore;
import local.LocalDocsView;

import messaging.IntentProcessor;
import messaging.ServiceBinder;

import model.DocKey;
import model.MutableDoc;
import model.SnapshotVersion;

import mutation.DocMutation;
import mutation.DocMutationResult;
import mutation.MutationGroup;

import platform.ApiLevels;

import playtasks.PlayTask;
import playtasks.PlayTaskListener;
import playtasks.PlayTaskSource;

import rating.RatingPrompt;

import requests.TransportRequest;

import reviewmanager.ReviewFlowLauncher;

import reviewreceiver.ReviewResultReceiver;

import runnables.UiTask;

import support.Continuations;
import support.Listeners;

import sync.Guard;

import upload.UploadScheduler;

import util.ValueSupplier;

import write.WriteResult;

public final class CompositeHandler implements Guard.Work,
        DeferredValue.Listener,
        ValueSupplier,
        GmsContinuation,
        GmsCompleteListener,
        ValueConsumer,
        PlayTaskListener {
    public final Object first;
    public final Object second;

    public CompositeHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        final PaymentActivity paymentActivity = (PaymentActivity) first;
        final Loyalty loyalty = (Loyalty) second;
        final String data = (String) value;
        // runOnUiThread runs the UiTask (built with kind 6) at once when accept is already on the
        // UI thread, and queues it otherwise.
        paymentActivity.runOnUiThread(new UiTask(paymentActivity, data, loyalty, 6));
    }

    /**
     * Applies an acknowledged mutation batch and returns the local views of every key in it. The
     * queue is acknowledged with the stream token first, then cached remote documents are updated,
     * and only after that are the batch and its overlays removed, so the recalculated views no
     * longer treat the batch as pending.
     */
    @Override
    public Object get() {
        LocalDocStore store = (LocalDocStore) first;
        WriteResult writeContext = (WriteResult) second;
        MutationGroup batch = (MutationGroup) writeContext.batch;
        store.mutationQueue.acknowledge(batch, (ByteSequence) writeContext.streamToken);
        MutationGroup ackedBatch = (MutationGroup) writeContext.batch;
        Iterator iterator = ((HashSet) ackedBatch.keys()).iterator();
        while (iterator.hasNext()) {
            DocKey key = (DocKey) iterator.next();
            MutableDoc doc = store.remoteDocuments.get(key);
            SnapshotVersion ackVersion = (SnapshotVersion) ((ImmutableMapView) writeContext.docVersions).get(key);
            com.bumptech.glide.h_2.y(ackVersion != null, "docVersions should contain every doc in the write.");
            // Results are applied only when the cached document is older than the acknowledged
            // version; a cached copy at the same or a newer version is left as is.
            if (doc.version.compareTo(ackVersion) < 0) {
                int size = ackedBatch.mutations.size();
                List results = (List) writeContext.mutationResults;
                com.bumptech.glide.h_2.y(results.size() == size,
                        "Mismatch between mutations length (%d) and results length (%d)", size, results.size());
                // Mutation i pairs with result i, which is why the two lists must be the same
                // length. For a batch [set A, patch B, set A], key A gets results 0 and 2 applied
                // in that order and key B gets result 1.
                for (int i = 0; i < size; i++) {
                    DocMutation mutation = ackedBatch.mutations.get(i);
                    if (mutation.key.equals(doc.key)) {
                        mutation.applyResult(doc, (DocMutationResult) results.get(i));
                    }
                }
                // When doc.exists() is false after the results, nothing is written back to the
                // remote cache.
                if (doc.exists()) {
                    store.remoteDocuments.add(doc, (SnapshotVersion) writeContext.commitVersion);
                }
            }
        }
        store.mutationQueue.removeBatch(ackedBatch);
        store.mutationQueue.checkConsistency();
        store.batchOverlays.removeForBatch(((MutationGroup) writeContext.batch).batchId);
        LocalDocsView localDocs = store.localDocuments;
        // Keys whose mutations produced transform results need their views recalculated.
        HashSet<DocKey> changedKeys = new HashSet<>();
        // Example: with three mutations where only result 1 carries transform results, just the
        // key of mutation 1 is recalculated; with no transform results at all, changedKeys stays
        // empty.
        for (int i = 0; i < ((List) writeContext.mutationResults).size(); i++) {
            if (!((DocMutationResult) ((List) writeContext.mutationResults).get(i)).transformResults.isEmpty()) {
                changedKeys.add(((MutationGroup) writeContext.batch).mutations.get(i).key);
            }
        }
        localDocs.recalculate(changedKeys);
        return store.localDocuments.getDocuments(batch.keys());
    }

    @Override
    public Object execute() {
        final UploadScheduler client = (UploadScheduler) first;
        final TransportRequest request = (TransportRequest) second;
        return client.eventStore.lookup(request);
    }

    /**
     * Forwards the same event to first and then to second; if the first listener throws, the
     * second is never called.
     */
    @Override
    public void forwardEvent(ValueProvider event) {
        final DeferredValue.Listener firstListener = (DeferredValue.Listener) first;
        final DeferredValue.Listener secondListener = (DeferredValue.Listener) second;
        firstListener.forwardEvent(event);
        secondListener.forwardEvent(event);
    }

    /**
     * The task's outcome is not inspected, so the intent is finished whether the task succeeded or
     * failed.
     */
    @Override
    public void onComplete(GmsTask task) {
        final IntentProcessor receiver = (IntentProcessor) first;
        final Intent intent = (Intent) second;
        receiver.finish(intent);
    }

    /**
     * When ApiLevels.isModern() is false or the result differs from 402, the original task is
     * passed through unchanged. Because && short-circuits, getResult is read only when isModern()
     * is true.
     */
    @Override
    public Object then(GmsTask task) {
        final Context context = (Context) first;
        final Intent intent = (Intent) second;
        // 402 asks for a retry through the bound service.
        return ApiLevels.isModern() && ((Integer) task.getResult()).intValue() == 402
                ? ServiceBinder.sendViaBinding(context, intent).continueWith(CallbackExecutor.INSTANCE, Continuations.FALLBACK)
                : task;
    }

    /**
     * A failed request does nothing. On success, the flow either completes at once with a null
     * result, when info.b() returns true, or is driven by PlayCoreDialogWrapperActivity; in both
     * cases Listeners.REVIEW_FLOW is attached to the resulting task.
     */
    @Override
    public void onReviewFlowRequested(PlayTask request) {
        final ReviewFlowLauncher manager = (ReviewFlowLauncher) first;
        final RatingPrompt owner = (RatingPrompt) second;
        if (request.isSuccessful()) {
            ReviewInfo info = (ReviewInfo) request.getResult();
            Activity activity = owner.activity;
            PlayTask flow;
            if (info.b()) {
                flow = new PlayTask<>();
                flow.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                PlayTaskSource source = new PlayTaskSource();
                // The receiver gets the manager's handler and the task source, and flow is that
                // source's task, so when flow completes depends on what the receiver does with the
                // source.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) manager.handler, source));
                activity.startActivity(intent);
                flow = source.task;
            }
            flow.addCompleteListener(Listeners.REVIEW_FLOW);
        }
    }

    public boolean applyTimestampRule(long time, androidx.profileinstaller.a_2.a_3 info) {
        return timestampRuleForCacheControl(first, second, time, info);
    }

    private boolean timestampRuleForCacheControl(Object executorRef, Object callbackRef, long time, androidx.profileinstaller.a_2.a_3 headerInfo) {
        Executor executor = (Executor) executorRef;
        androidx.profileinstaller.b_2.c_2 callback = (androidx.profileinstaller.b_2.c_2) callbackRef;
        // The first helper call gets 1 when headerInfo.c is set and headerInfo.a exceeds 10, and 2
        // otherwise; the second gets 3 when headerInfo.d is set and headerInfo.b exceeds 10, and 4
        // otherwise.
        if ((headerInfo.c) && (headerInfo.a > 10)) {
            androidx.profileinstaller.b_2.a(executor, callback, 1);
        } else {
            androidx.profileinstaller.b_2.a(executor, callback, 2);
        }
        int result = 4;
        if ((headerInfo.d) && (headerInfo.b > 10)) {
            result = 3;
        }
        androidx.profileinstaller.b_2.a(executor, callback, result);
        
        // The three clauses reduce to time > 0 and (time <= headerInfo.a or time <= headerInfo.b).
        // Example: time 100 with a 150 and b 50 passes since 100 < 150; time 200 with the same
        // values fails; time 0 or below always fails.
        boolean condition = (time > 0 && time == headerInfo.a) || 
                           (time > 0 && time == headerInfo.b) || 
                           (time > 0 && (time < headerInfo.a || time < headerInfo.b));
        
        if (condition) {
            androidx.profileinstaller.b_2.b(executor, callback);
            return true;
        }
        return false;
    }
}
