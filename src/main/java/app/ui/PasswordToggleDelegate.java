package app.ui;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import company.tap.gosellapi.R;

/**
 * End icon that masks and unmasks password text; its click is handled by OnClickDispatcher kind 0.
 */
public final class PasswordToggleDelegate extends EndIconDelegate {
    @Nullable
    public EditText editText;
    public final OnClickDispatcher clickListener = new OnClickDispatcher(this, 0);

    @DrawableRes
    public int iconRes = R.drawable.design_password_eye;

    public PasswordToggleDelegate(@NonNull final com.google.android.material.textfield.a_2 textInputLayout, @DrawableRes int customEndIconRes) {
        super(textInputLayout);

        // 0 means no custom icon, so the default eye drawable is kept.
        if (customEndIconRes != 0) iconRes = customEndIconRes;
    }

    @Override
    public final int c() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int d() {
        return iconRes;
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    @NonNull
    public final View.OnClickListener f() {
        return clickListener;
    }

    @Override
    public final void b() {
        q();
    }

    @Override
    public final void m(@NonNull EditText editText) {
        // The field is set before q() so the refresh sees the new EditText.
        this.editText = editText;
        q();
    }

    @Override
    public final void r() {
        // Exact equality: only an input type equal to one of these values matches, so a value
        // combined with a class flag, such as TYPE_CLASS_TEXT with the password variation (0x81),
        // does not.
        final boolean hasPasswordInputType = editText != null && (
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        );

        if (hasPasswordInputType) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final void s() {
        // Always re-masks the attached text, whatever the input type.
        if (editText != null) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final boolean l() {
        // True when the text is shown in plain form or no EditText is attached.
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
