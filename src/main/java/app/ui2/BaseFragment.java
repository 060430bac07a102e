/*
 * Base fragment that forwards dialog and progress calls to its host BaseActivity and hides the
 * soft keyboard for a given field. It applies the English or Arabic locale chosen by LocaleManager
 * when created, fades on every transition, and passes its view to ContextUtil.setupView.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.ixravel.base.BaseActivity;

import java.util.Locale;
import java.util.Objects;

import utils.ContextUtil;
import utils.LocaleManager;

public class BaseFragment extends Fragment {

  public void dismissDialogs() {
    try {
      // A detached fragment has no activity, so nothing happens. A host that is not a BaseActivity
      // throws ClassCastException, which is caught and printed here, as in hideProgress.
      final BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
        activity.dismissDialogs();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideProgress() {
    try {
      final BaseActivity activity = (BaseActivity) getActivity();
      if (activity != null) {
        activity.hideProgress();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void hideKeyboard(AppCompatEditText editText) {
    // requireActivity throws IllegalStateException when the fragment is not attached.
    Object systemService = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    Objects.requireNonNull(systemService);
    ((InputMethodManager) systemService).hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // LocaleManager is initialized before isEnglish is read, and any answer other than English
    // selects Arabic. The choice is written both to the JVM default locale and to the activity's
    // resources.
    LocaleManager.getInstance().initialize(this.getActivity());
    Locale locale = LocaleManager.getInstance().isEnglish() ? new Locale("en")
        : new Locale("ar");
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    this.getActivity().getResources().updateConfiguration(config, null);
  }

  @Override
  public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    Animation anim = AnimationUtils.loadAnimation(
        this.getActivity(), enter ? android.R.anim.fade_in : android.R.anim.fade_out);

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
