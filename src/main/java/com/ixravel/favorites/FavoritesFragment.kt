/*
 * A fragment that lists the user's favorites with a search field and acts as the view side of a
 * presenter. onCreate builds the presenter, and onCreateView inflates the layout and binds the
 * required views. onViewCreated starts the presenter, logs a view event, shows a blocker and
 * shimmer, and asks for favorites. The presenter then calls back into the show methods and the
 * navigation and messaging hooks. The fragment and presenter share isSearchActive: the fragment
 * sets it when a filtered result is shown and clears it when the full list is shown. The adapter
 * is built from the presenter in setupViews, and the show methods use it with !!, so setupViews
 * must run before either list is shown.
 */
package com.ixravel.favorites

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui2.BaseFragment
import com.ixravel.base.BaseActivity
import com.ixravel.main.MainActivity
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.tomaxburger.android.R
import com.tubb.smrv.SwipeMenuRecyclerView
import favorites.ui.DeferredUiTask
import favorites.ui.FavoritesAdapter
import favorites.ui.FavoritesPresenter
import favorites.ui.FavoritesPresenterImpl
import favorites.ui.FavoritesView
import favorites.ui.HideProgressAndToast
import favorites.SearchEditorActionListener
import analytics.AnalyticsConstants
import androidx.navigation.NavGraph
import databinding.FavoritesBinding
import androidx.navigation.fragment.NavHostFragment
import common.AppConfig
import session.AppSession
import messagetasks.ShowMessageRunnable

class FavoritesFragment : BaseFragment(), FavoritesView {

    /**
     * Assigned in onCreate and replaceable through setPresenter; it must be set before
     * onViewCreated calls start.
     */
    lateinit var favoritesPresenter: FavoritesPresenter
    lateinit var binding: FavoritesBinding
    var favoritesAdapter: FavoritesAdapter? = null

    override fun setCartExpiry() {
    }

    override fun onFavoriteRemoved() {
        try {
            val mainActivity = MainActivity.instance
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setPresenter(presenter: FavoritesPresenter) {
        this.favoritesPresenter = presenter as FavoritesPresenter
    }

    override fun setupFonts() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before any view exists, so the presenter is ready when onViewCreated runs.
        this.favoritesPresenter = FavoritesPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)

        // Looks up a view the layout must contain and fails with its resource name when it is missing
        fun <T : View> findRequired(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val blocker = findRequired<View>(R.id.blocker)
        // These lookups discard their results but still make inflation fail if the layout lacks
        // these views.
        findRequired<ImageView>(R.id.dummy_image)
        val shimmer = findRequired<ShimmerFrameLayout>(R.id.new_menu_item_search_shimmer)
        val recycler = findRequired<SwipeMenuRecyclerView>(R.id.recycler_view)
        val search = findRequired<EditText>(R.id.search)
        findRequired<MaterialCardView>(R.id.search_container)
        val emptyLayout = findRequired<LinearLayout>(R.id.search_empty_layout)
        val emptyText = findRequired<AppCompatTextView>(R.id.search_empty_text)
        val emptyTextDesc = findRequired<AppCompatTextView>(R.id.search_empty_text_desc)
        findRequired<AppCompatImageButton>(R.id.search_icon)

        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException here.
        binding = FavoritesBinding(
                rootView = view as ConstraintLayout,
                blocker = blocker,
                emptyLayout = emptyLayout,
                emptyText = emptyText,
                emptyTextDesc = emptyTextDesc,
                shimmer = shimmer,
                recycler = recycler,
                search = search
        )

        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        favoritesPresenter.start()

        val hashMap = HashMap<String, String>()
        hashMap["User ID"] = AppConfig.INSTANCE.user.id
        // The event carries only the user ID from AppConfig, with an empty category and zero
        // value.
        logEvent("MyFavoritesView", hashMap, "", 0.0)

        // The blocker and shimmer stay visible until showFavorites hides them.
        binding.blocker.visibility = View.VISIBLE
        binding.shimmer.visibility = View.VISIBLE
        favoritesPresenter.loadFavorites(1)
    }

    override fun showProgress() {
        // The host must be a BaseActivity; while detached the call is skipped.
        val activity = activity
        if (activity != null)
            (activity as BaseActivity).showProgress()
    }

    override fun showItemDialog(item: MenuItem, view: ImageView) {
        val activity = activity
        if (activity != null) {
            // The host is cast to MainActivity, so this method needs MainActivity as its host, not
            // just a BaseActivity.
            val mainActivity = activity as MainActivity
            mainActivity.hideLoading()
            activity.runOnUiThread(DeferredUiTask(mainActivity, 0))
        }
    }

    override fun showTitledMessage(categoryId: String, menuItemId: String) {
        val activity = activity
        if (activity != null)
            (activity as BaseActivity).hideLoading()

        val navController = NavHostFragment.findNavController(this)
        val navBackStackEntry = navController.currentDestination

        // navigate throws when the current destination cannot resolve the action. These checks
        // make the call do nothing in that case, for example when the current destination is no
        // longer favorites.
        navBackStackEntry?.let {
            val navAction = it.getAction(R.id.action_favorites_to_menu_item)
            if (navAction != null) {
                val destId = navAction.destinationId
                // A NavGraph destination resolves nodes itself, while a plain destination looks
                // them up through its parent graph.
                val finalGraph = if (it is NavGraph) it else it.parent

                if (destId != 0 && finalGraph != null && finalGraph.findNode(destId) != null) {
                    val args = Bundle()
                    args.putString("menu_category_id", categoryId)
                    args.putString("menu_item_id", menuItemId)
                    args.putInt("cart_menu_item_position", -1)
                    navController.navigate(R.id.action_favorites_to_menu_item, args, null)
                }
            }
        }
    }

    override fun setupViews() {
        favoritesAdapter = FavoritesAdapter(this.favoritesPresenter)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = favoritesAdapter

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Clearing the field resets the search flag and redraws the full presenter list; any
            // other text is passed to filterFavorites on every change.
            override fun afterTextChanged(editable: Editable) {
                if (editable.toString().isEmpty()) {
                    favoritesPresenter.isSearchActive = false
                    showFavorites(favoritesPresenter.favorites)
                } else
                    favoritesPresenter.filterFavorites(editable.toString())
            }
        })

        binding.search.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    override fun setupTranslations() {
        // Only this lookup has no fallback text; the other two pass a default English string.
        binding.emptyText.text = AppSession.getInstance().getTranslation("no_favorites_available")
        binding.search.hint = AppSession.getInstance().getTranslation("search_through_your_favorites", "Search through your favorites")
        binding.emptyTextDesc.text = AppSession.getInstance().getTranslation("no_item_found_description", "Sorry, we were unable to find something that matches your search.")
    }

    override fun getCachedItemJson(key: String): String {
        val context = context
        // requireContext throws if the fragment is not attached.
        return AppSession.getPreference(requireContext(), key)
    }

    override fun showWarning(error: String) {
        val activity = activity
        if (activity != null)
            (activity as BaseActivity).runOnUiThread(ShowMessageRunnable(activity, error, 2))
    }

    /**
     * For example, an empty list hides the recycler and shows the empty layout, while three items
     * do the reverse. Both cases clear the search flag and remove the loading blocker and shimmer.
     */
    override fun showFavorites(favorites: ArrayList<Favorite>) {
        val activity = activity
        if (activity != null)
            (activity as BaseActivity).hideLoading()

        favoritesPresenter.isSearchActive = false
        binding.blocker.visibility = View.GONE
        binding.shimmer.visibility = View.GONE
        favoritesAdapter!!.notifyDataSetChanged()
        if (favorites.size > 0) {
            binding.emptyLayout.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE
        }
    }

    /**
     * An empty result shows the empty layout with its description and leaves isSearchActive
     * unchanged. A non-empty result sets the flag before the adapter is notified, so the redraw
     * sees search mode.
     */
    override fun showFilteredFavorites(favorites: ArrayList<Favorite>) {
        if (favorites.size == 0) {
            binding.emptyTextDesc.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.VISIBLE
            binding.recycler.visibility = View.GONE

        } else {
            favoritesPresenter.isSearchActive = true
            favoritesAdapter!!.notifyDataSetChanged()
            binding.emptyLayout.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
        }
    }

    override fun showMessage(message: String) {
        val activity = activity
        if (activity != null) {
            val mainActivity = activity as BaseActivity
            activity.runOnUiThread(HideProgressAndToast(mainActivity, this, activity, message))
        }
    }

    override fun hideProgress() {
        // Sends add_to_cart_event to Firebase Analytics with the shared addToCartParams, and is
        // skipped when detached or when those params are null.
        val activity = activity
        if (activity != null && AnalyticsConstants.addToCartParams != null) {
            FirebaseAnalytics.getInstance(activity).logEvent("add_to_cart_event", AnalyticsConstants.addToCartParams)
        }
    }

    override fun logEvent(label: String?, args: HashMap<String, String>?, category: String?, value: Double) {
        // Forwards to the host activity's trackEvent; events are dropped while the fragment is
        // detached.
        val activity = activity
        if (activity != null)
            (activity as BaseActivity).trackEvent(label, args, category, value)
    }

    companion object {
        @JvmField
        val INITIAL_VALUE = 0

        @JvmStatic
        fun showAddedToCartFeedback(mainActivity: MainActivity) {
            mainActivity.showCartCount(AppSession.getInstance().getCartCount())

            val vibe = mainActivity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // VibrationEffect exists only from API 26, so newer devices get a 500 ms one-shot
            // pulse and older ones fall back to a 100 ms pulse through the deprecated
            // vibrate(long).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibe.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibe.vibrate(100)
            }

            Toast.makeText(mainActivity, AppSession.getInstance().getTranslation("favorite_added_to_cart"), Toast.LENGTH_SHORT).show()
        }
    }
}
