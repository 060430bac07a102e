/*
 * Base for bottom sheets that switches the app locale to English or Arabic on creation, fades in
 * and out on transitions, and passes its view to ContextUtil.setupView.
 */
package app.ui2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

import utils.ContextUtil;
import utils.LocaleManager;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The locale update is skipped when there is no activity, since getActivity would be null
        // and the resources call could not run.
        if (getActivity() != null) {
            LocaleManager.getInstance().initialize(getActivity());
            Locale locale = LocaleManager.getInstance().isEnglish() ? new Locale("en") : new Locale("ar");
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            getActivity().getResources().updateConfiguration(configuration, null);
        }
    }

    @Override
    public final Animation onCreateAnimation(int i, boolean z, int i2) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), z ? android.R.anim.fade_in : android.R.anim.fade_out);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        return animationSet;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ContextUtil.setupView(view);
    }
}
