package com.ixravel.auth.views;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Named by app.ui.OnClickDispatcher and app.clicks.ClickHandler; this screen is not in the tree, so
 * only the members they call are here.
 */
public abstract class GuestFragment extends Fragment {
    public Presenter authPresenter;
    public Binding binding;
    public String countryCode;
    public int countryId;

    public interface Presenter {
        void loginAsGuest(String name, String phoneNumber, int countryId);
    }

    public static class Binding {
        public EditText name;
        public EditText phoneNumber;
    }
}
