/*
 * DialogFragment base that owns two AlertDialogs of its own: a non-cancelable loading view and a
 * cancelable message alert with one OK button. showAlertDialog closes both before it builds a new
 * alert, and dismissDialogs closes whichever of them is showing. On creation it applies the
 * English or Arabic locale and, when hosted by a MainActivity, starts watching connectivity. Its
 * transitions fade in and out.
 */
package app.ui2;

import android.view.Window;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixravel.main.MainActivity;
import com.tomaxburger.android.R;

import java.util.Locale;

import network.ConnectionLiveData;
import session.AppSession;
import utils.ContextUtil;
import utils.LocaleManager;

public class AlertDialogFragment extends DialogFragment {
  /**
   * Most recent message alert from showAlertDialog, kept so that dismissDialogs can close it.
   */
  private AlertDialog alertDialog;
  /**
   * Most recent loading view, replaced on every loadDialog call.
   */
  private AlertDialog loadingDialog;

  /**
   * Closes whichever dialog its button belongs to; it serves as the alert's OK button handler.
   */
  public static final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
  }

  /**
   * Shows a non-cancelable loading view that stays up until dismissDialogs runs. Each call
   * closes any loading view still open before replacing loadingDialog.
   */
  public void loadDialog() {
    if ((loadingDialog != null) && (loadingDialog.isShowing())) {
      loadingDialog.dismiss();
    }
    AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(
        getActivity());
    loadingDialogBuilder.setCancelable(false);
    View loadingView = getLayoutInflater().inflate(R.layout.loading, (ViewGroup) null);
    loadingDialogBuilder.setView(loadingView);
    loadingDialog = loadingDialogBuilder.create();
    // FEATURE_NO_TITLE must be requested before the dialog is shown.
    loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background leaves only the inflated loading layout visible.
    loadingDialog.getWindow()
        .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    loadingDialog.show();
  }

  public void showAlertDialog(String title, String message) {
    // Closes the previous alert and any loading view first, so a new message never stacks on top
    // of them.
    dismissDialogs();
    AlertDialog.Builder builder = new AlertDialog.Builder(
        getActivity());
    builder.setCancelable(true);
    builder.setTitle(title);
    builder.setMessage(message);
    alertDialog = builder.create();
    // The button label is the session translation for the key ok.
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, AppSession.getInstance().getTranslation("ok"), new DismissClickListener());
    // Button styling waits for onShow because the dialog's buttons exist only once it has been
    // shown.
    alertDialog.setOnShowListener(
        new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface dialog) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
            // A white primary colour, matched ignoring case, falls back to primary_text for the
            // button text.
            if (!AppSession.getInstance().getPrimaryColor().equalsIgnoreCase("#FFFFFF")) {
              alertDialog
                  .getButton(DialogInterface.BUTTON_POSITIVE)
                  .setTextColor(ContextUtil.getPrimaryColor(getActivity()));
            } else {
              alertDialog
                  .getButton(DialogInterface.BUTTON_POSITIVE)
                  .setTextColor(
                      ContextCompat.getColor(getActivity(), R.color.primary_text));
            }
          }
        });
    alertDialog.show();
  }

  public void dismissDialogs() {
    try {
      // The alert is dismissed first; if its dismiss throws, the catch skips the loading view,
      // which stays up.
      if ((alertDialog != null) && (alertDialog.isShowing())) {
        alertDialog.dismiss();
      }
      if ((loadingDialog != null) && (loadingDialog.isShowing())) {
        loadingDialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // LocaleManager is initialized with the host before isEnglish is read, and any answer other
    // than English selects Arabic.
    LocaleManager.getInstance()
        .initialize(getActivity());
    Locale locale = LocaleManager.getInstance()
        .isEnglish() ? new Locale("en")
        : new Locale("ar");
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    // The fresh Configuration carries only the locale; null metrics leaves the resources' display
    // metrics as they are.
    getActivity().getResources()
        .updateConfiguration(config, null);
    // Only a MainActivity host observes connectivity. Each onCreate registers a new observer tied
    // to this fragment's lifecycle.
    if (getActivity() instanceof MainActivity) {
      MainActivity activity = (MainActivity) getActivity();
      new ConnectionLiveData(activity.getApplicationContext()).observe(
          this, new ConnectivityObserver(activity));
    }
  }

  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    // enter picks fade_in or fade_out, while transit and nextAnim are ignored, so requested
    // transition animations are replaced by the fade.
    Animation anim = AnimationUtils.loadAnimation(
        getActivity(), enter ? android.R.anim.fade_in : android.R.anim.fade_out);
    AnimationSet set = new AnimationSet(true);
    set.addAnimation(anim);
    return set;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ContextUtil.setupView(view);
  }
}
