package favorites;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixravel.favorites.FavoritesFragment;

/** The keyboard's search key in the favourites search: the list already follows the text, so the keyboard closes. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FavoritesFragment fragment;

    public SearchEditorActionListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.hideKeyboard((AppCompatEditText) view);
            return true;
        }
        return false;
    }
}
