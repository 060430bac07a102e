/*
 * Holds the favorites screen's views as read-only properties that are set once at construction. It
 * adds two aliases under the names callers use for loading.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.tubb.smrv.SwipeMenuRecyclerView

/** The views of fragment_favorites (FavoritesFragment); the shimmer and blocker are its loading views. */
class FavoritesBinding(
        val rootView: ConstraintLayout,
        val blocker: View,
        val emptyLayout: LinearLayout,
        val emptyText: AppCompatTextView,
        val emptyTextDesc: AppCompatTextView,
        val shimmer: ShimmerFrameLayout,
        val recycler: SwipeMenuRecyclerView,
        val search: EditText
) {
    @JvmField
    val loadingIndicator: View = shimmer

    /**
     * Holds the same object as blocker, typed as a plain View.
     */
    @JvmField
    val loadingOverlay: View = blocker
}
