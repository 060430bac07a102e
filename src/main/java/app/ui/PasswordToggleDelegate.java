/*
 * Keeps a TextInputLayout's password eye icon and its EditText's masking in step. It supplies the
 * icon resource, the content description and a click listener, OnClickDispatcher kind 0, that
 * flips masking. m attaches the EditText, and q refreshes the layout's end icon after an attach or
 * a change. Until an EditText is attached, editText is null and clicks and masking calls do
 * nothing.
 */
package app.ui;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import company.tap.gosellapi.R;

public final class PasswordToggleDelegate {
    private final TextInputLayout textInputLayout;
    @Nullable
    public EditText editText;
    /**
     * Built once per delegate with kind 0, so each click runs the toggle branch against this
     * instance.
     */
    public final OnClickDispatcher clickListener = new OnClickDispatcher(this, 0);

    @DrawableRes
    public int iconRes = R.drawable.design_password_eye;

    public PasswordToggleDelegate(@NonNull final TextInputLayout textInputLayout, @DrawableRes int customEndIconRes) {
        this.textInputLayout = textInputLayout;

        // Zero keeps the default eye drawable; any other id replaces it.
        if (customEndIconRes != 0) iconRes = customEndIconRes;
    }

    public final int c() {
        return R.string.password_toggle_content_description;
    }

    public final int d() {
        return iconRes;
    }

    public final boolean k() {
        return true;
    }

    @NonNull
    public final View.OnClickListener f() {
        return clickListener;
    }

    public final void b() {
        q();
    }

    public final void m(@NonNull EditText editText) {
        this.editText = editText;
        q();
    }

    public final void r() {
        // Compares the whole input type for equality with each password variation constant, so
        // masking is applied only on an exact match.
        final boolean hasPasswordInputType = editText != null && (
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD ||
            editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
            editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
        );

        if (hasPasswordInputType) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Masks whenever an EditText is attached, whatever its input type.
     */
    public final void s() {
        if (editText != null) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public final boolean l() {
        // True when text is shown plain and also when no EditText is attached; false only while
        // the text is masked.
        return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Redraws the end icon for the new masked or plain state. */
    public void q() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
