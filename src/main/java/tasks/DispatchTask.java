/*
 * Runs one of several unrelated actions chosen by kind, casting first and second to the objects
 * that action needs, so a kind paired with the wrong objects fails with ClassCastException. Kinds
 * 0 to 10 each have a case; any other value, negative or larger, falls to the menu-loading
 * default. The actions cover a delayed post, finishing a scheduled job, adding to a lazily filled
 * set, dispatching an event, logging stream headers, timing a runnable, and UI steps for orders,
 * ratings, toasts and the menu.
 */
package tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.emoji2.text.l_2;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ixravel.base.BaseActivity;
import com.ixravel.history.views.OrdersFragment;
import com.ixravel.main.MainActivity;
import com.ixravel.newmenu.adapter.NewHomeMenuAdapter;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.NewMenuHomePageFragment;
import com.ixravel.ratings.views.RatingsBottomSheetDialogFragment;

import components.LazyValueSet;

import deeplink.DeepLinkState;

import deferred.ValueProvider;

import events.Event;
import events.EventHandler;

import headers.HeaderMetadata;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import remote.HeaderNames;
import remote.RemoteStream;

import runnables.QueryTextWatcher;

import text.TextMatch;

import util.DebugLog;
import util.RunTimer;

public final class DispatchTask implements Runnable {
    public final Object second;
    public final Object first;
    public final int kind;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                Context context = (Context) second;
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the post lands between 5000 and 5999 ms later;
                // a draw of 250 gives 5250 ms.
                int delay = new Random().nextInt(Math.max(1000, 1));
                handler.postDelayed(new l_2(context, 1), delay + 5000);
                return;
            }
            case 1:
                ((QueryTextWatcher) first).listener.notifyChanged();
                return;
            // Passing false to jobFinished tells the job scheduler not to reschedule the job.
            case 2:
                ((JobInfoSchedulerService) first).jobFinished((JobParameters) second, false);
                return;
            case 3: {
                LazyValueSet valueSet = (LazyValueSet) first;
                ValueProvider provider = (ValueProvider) second;
                Object value = provider;
                // Locking on the set makes the null check and the add one step against other code
                // that locks the same set; once values exists, provider.get() runs while the lock
                // is held.
                synchronized (valueSet) {
                    Set target;
                    // Providers are kept until the values have been materialized.
                    if (valueSet.values == null) {
                        target = valueSet.pendingProviders;
                    } else {
                        target = valueSet.values;
                        value = provider.get();
                    }
                    target.add(value);
                }
                return;
            }
            case 4:
                ((EventHandler) ((Map.Entry) first).getKey()).handle((Event) second);
                return;
            case 5: {
                RemoteStream.StreamListener listener = (RemoteStream.StreamListener) first;
                HeaderMetadata headers = (HeaderMetadata) second;
                // Nothing is built when debug logging is off, so header decoding costs nothing in
                // normal runs.
                if (DebugLog.isDebugEnabled()) {
                    HashMap map = new HashMap<>();
                    Set names;
                    if (headers.isEmpty()) {
                        names = Collections.emptySet();
                    } else {
                        HashSet nameSet = new HashSet<>(headers.size);
                        for (int i = 0; i < headers.size; i++) {
                            // new String(bytes, 0) turns each byte into a char with a zero high
                            // byte, so names are read one byte per character.
                            nameSet.add(new String(headers.nameBytes(i), 0));
                        }
                        names = Collections.unmodifiableSet(nameSet);
                    }
                    for (String name : (Set<String>) names) {
                        // Names are lowercased with Locale.ENGLISH, keeping the lookup independent
                        // of the device locale; only listed names are kept, with their values
                        // decoded as strings.
                        if (HeaderNames.LOGGED.contains(name.toLowerCase(Locale.ENGLISH))) {
                            map.put(name, (String) headers.get(new HeaderMetadata.Key<>(name, HeaderMetadata.STRING_CODEC)));
                        }
                    }
                    // No line is logged when no received header is in the list; the tag and the
                    // hex identity hash both come from listener.this$0.
                    if (!map.isEmpty()) {
                        DebugLog.debug(listener.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s",
                                System.identityHashCode(listener.this$0), map);
                    }
                }
                return;
            }
            case 6: {
                RunTimer timer = (RunTimer) first;
                // The time is stamped before the runnable starts, so it is recorded even if the
                // runnable throws.
                timer.lastRunTime = new Date().getTime();
                ((Runnable) second).run();
                return;
            }
            case 7:
                OrdersFragment.handleReOrder((BaseActivity) first, (OrdersFragment) second);
                return;
            case 8: {
                List ratings = (List) first;
                MainActivity activity = (MainActivity) second;
                // Exceptions while building or showing the sheet are printed rather than
                // propagated out of run.
                try {
                    com.peldalio.sdk.android.a_2 callback = new com.peldalio.sdk.android.a_2(activity, 12);
                    RatingsBottomSheetDialogFragment fragment = new RatingsBottomSheetDialogFragment();
                    fragment.listener = callback;
                    // Clearing first means the sheet holds exactly the given ratings, not
                    // leftovers plus the new ones.
                    fragment.ratings.clear();
                    fragment.ratings.addAll(ratings);
                    fragment.show(activity.getSupportFragmentManager(), "RatingsBottomSheetDialogFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 9: {
                BaseActivity activity = (MainActivity) first;
                String message = (String) second;
                activity.hideLoading();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, message, 0).show();
                return;
            }
            case 10:
                NewMenuFragment.showReOrderFeedback((MainActivity) first, (NewMenuFragment) second);
                return;
            // An empty category list leaves the fragment untouched. Otherwise a fresh adapter
            // replaces any earlier one, the list is made visible (0 is View.VISIBLE), and a
            // pending deep link is opened.
            default: {
                List categories = (List) first;
                NewMenuHomePageFragment fragment = (NewMenuHomePageFragment) second;
                if (!categories.isEmpty()) {
                    fragment.showMenuContent();
                    fragment.binding.menuList.setVisibility(0);
                    NewHomeMenuAdapter adapter = fragment.menuAdapter = new NewHomeMenuAdapter(fragment.getActivity(), categories, fragment);
                    fragment.binding.menuList.setAdapter(adapter);
                    RecyclerView.Adapter menuAdapter = fragment.menuAdapter;
                    menuAdapter.notifyDataSetChanged();
                    if (DeepLinkState.sDeepLink.length() != 0) {
                        boolean handled = true;
                        // "categories" is tested first, so a link containing both words opens a
                        // category; a link matching neither stays stored for a later run.
                        if (TextMatch.contains(DeepLinkState.sDeepLink, "categories")) {
                            fragment.openCategory(DeepLinkState.sDeepLinkId);
                        } else if (TextMatch.contains(DeepLinkState.sDeepLink, "items")) {
                            fragment.openItem(DeepLinkState.sDeepLinkId);
                        } else {
                            handled = false;
                        }
                        // A consumed deep link is cleared so it is not opened again.
                        if (handled) {
                            DeepLinkState.sDeepLink = "";
                            DeepLinkState.sDeepLinkId = "";
                        }
                    }
                }
            }
        }
    }
}
