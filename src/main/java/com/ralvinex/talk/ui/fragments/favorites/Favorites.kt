/*
 * Shows the user's favorite articles in a two-column grid, loaded page by page through
 * FavoritesViewModel. onViewCreated builds the auth token from preferences, asks for page 1 and
 * subscribes to favSuccess and errorMessage. The scroll listener set up in uiSetUp asks for later
 * pages, and isLoading and currentPage are shared between that listener and both observers so a
 * scroll waits until the previous page arrives or fails. Tapping an article copies every loaded
 * favorite into App.livePlaylist and opens details. The secondary action removes the article from
 * the list at once.
 */
package com.ralvinex.talk.ui.fragments.favorites

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.R
import com.ralvinex.talk.adapters.FavAdapter
import com.ralvinex.talk.databinding.FavoritesFragmentBinding
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.ui.fragments.categories.CategoryClickListener
import com.ralvinex.talk.ui.fragments.categories.CategoryRefreshListener
import com.ralvinex.talk.ui.fragments.home.HomeDirections
import com.ralvinex.talk.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class Favorites : Fragment(), ItemClickListener<Article, Article> {

    companion object {
        fun newInstance() = Favorites()

        /**
         * These static bridges let outside listener objects reach the private onBackMenuClicked
         * and onRefreshDone handlers.
         */
        @JvmStatic
        fun onBackMenuClicked(favorites: Favorites, view: View) { favorites.onBackMenuClicked(view) }

        @JvmStatic
        fun onRefreshDone(favorites: Favorites) { favorites.onRefreshDone() }
    }

    private lateinit var viewModel: FavoritesViewModel
    private lateinit var binding: FavoritesFragmentBinding
    private lateinit var navController: NavController
    // LIST ADAPTER
    private lateinit var adapter: FavAdapter
    // SHARED PREFERENCES
    lateinit var prefs: SharedPreferences
    // CONTEXT
    lateinit var parentActivity: MainActivity
    // PARAMS
    lateinit var userToken: String
    // PAGINATION
    var isLoading = false
    /**
     * The page most recently requested; it rises only in the scroll listener and is lowered again
     * when that request fails.
     */
    var currentPage = 1
    /**
     * Holds totalPages from the latest response; the scroll listener stops asking for pages once
     * currentPage equals it.
     */
    var lastPage = 0
    /**
     * Blocks further taps after one navigation to details until the fragment resumes, so a fast
     * double tap cannot navigate twice.
     */
    private var recyclerEnabled = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating and running uiSetUp here means the adapter exists before onViewCreated
        // requests data and the observers touch it.
        binding = FavoritesFragmentBinding.inflate(layoutInflater,container,false)
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        uiSetUp()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it outlives view recreation while the
        // adapter does not.
        viewModel = ViewModelProvider(this)[FavoritesViewModel::class.java]
        // A new view has an empty adapter, so it loads from page 1; the page the view model kept
        // is dropped so that the observer's replay of it adds nothing.
        currentPage = 1
        viewModel.data = null
        // INITIALIZE PARENT CONTEXT
        parentActivity = requireActivity() as MainActivity
        // INITIALIZE SHARED PREFERENCES
        prefs = parentActivity.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
        // Token type and access token are joined with no separator added here; missing keys fall
        // back to "Bearer" and a single space.
        userToken = prefs.getString("TOKEN_TYPE","Bearer") + prefs.getString("ACCESS_TOKEN"," ")
        // CHECK FOR INTERNET CONNECTION
        if (!NetManager.hasInternetConnection(parentActivity)) {
            // Without a connection no request is sent, so the list stays empty until a later
            // scroll asks again.
            Toast.makeText(parentActivity, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
        } else {
            // SHOW PROGRESS BAR
            binding.progress.visibility = View.VISIBLE
            // LOAD USER FAVORITES
            viewModel.getFavorites(userToken, currentPage)
        }
        // SETUP OBSERVERS
        setUpEvents()
    }

    /**
     * Both observers use viewLifecycleOwner, so they detach when the view is destroyed and never
     * touch a stale binding.
     */
    private fun setUpEvents() {
        viewModel.favSuccess.observe(
            viewLifecycleOwner,
        ) { onFavSuccessObserved(it) }

        viewModel.errorMessage.observe(
            viewLifecycleOwner,
        ) { onErrorMessageObserved(it) }

        binding.backMenu.setOnClickListener(CategoryClickListener(this))
    }

    /**
     * Opens Login with the "logOut" extra set to "1" and finishes the host activity, so back does
     * not return here.
     */
    private fun logOutUser() {
        val newIntent = Intent(context, Login::class.java)
        newIntent.putExtra("logOut", "1")
        startActivity(newIntent)
        activity?.finish()
    }

    /**
     * On success, page 1 with articles goes through addFirstArticlesPage; any other page, or an
     * empty page 1, is appended. Example: currentPage 3 with 10 articles calls addNewArticles with
     * those 10. The progress bar is hidden even when success is false or null.
     */
    private fun onFavSuccessObserved(success: Boolean?) {
        Log.e("favSuccess Observe :",success.toString())
        // HANDLE SYNC SUCCESS
        if (success == true) {
            Log.e("favSuccess data :",viewModel.data.toString())
            viewModel.data?.let { response->
                // DATA MANAGEMENT
                if (currentPage == 1 && response.articles.isNotEmpty()) {
                    // HIDE NO FAV LABEL
                    binding.noFav.visibility = View.GONE
                    // SHOW FIRST PAGE
                    adapter.addFirstArticlesPage(response.articles)
                } else {
                    // ADD THE NEW ARTICLES TO THE FEED
                    adapter.addNewArticles(response.articles)
                }
                // STORE PAGE DATA
                lastPage = response.totalPages
                // Clearing the flag lets the scroll listener request the following page.
                isLoading = false
            }
        }
        // CLOSE PROGRESS BAR
        binding.progress.visibility = View.INVISIBLE
        // DISPLAY NO FAVORITES TEXT
        if (adapter.itemCount == 0) {
            binding.noFav.visibility = View.VISIBLE
        }
    }

    /**
     * Errors are sorted by substring, and 401 is checked first: a message such as "HTTP 500" falls
     * into the server branch, and anything unmatched is shown as a toast.
     */
    private fun onErrorMessageObserved(msg: String) {
        Log.e("ErrorMessage Observe :",msg)
        // CLOSE PROGRESS BAR
        binding.progress.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) currentPage--
        isLoading = false
        if (msg.contains("401")) {// LOG OUT THE USER
            logOutUser()
        } else if (msg.contains("failed to connect") || msg.contains("429") || msg.contains("500") || msg.contains("timeout")) {// SERVER ERROR
            // STORE SERVER DOWN TIME
            CoroutineScope(Dispatchers.IO).launch {
                // Records the current time under SERVER_DOWN off the main thread; apply() writes
                // asynchronously, so the observer does not wait for it.
                val editor = prefs.edit()
                editor.putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                editor.apply()
            }
            // SHOW SERVER DOWN WINDOW
            activity?.let { App.showServerDownWindow(it, 60000L, false) }
        } else {                                // DISPLAY ERROR
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun launchServerErrorThread() {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackMenuClicked(view: View) {
        // Returns to the previous destination on the navigation back stack.
        findNavController().popBackStack()
    }

    private fun uiSetUp() {
        val layoutManager = GridLayoutManager(context, 2)
        binding.favRecycler.layoutManager = layoutManager
        binding.favRecycler.itemAnimator = DefaultItemAnimator()
        adapter = FavAdapter(this)
        binding.favRecycler.adapter = adapter
        // Fires on every scroll step, so the isLoading and lastPage checks are what keep it from
        // sending repeated requests.
        binding.favRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                if (!isLoading) {
                    if (lastPage != currentPage) {
                        // Requests when the visible window reaches within two items of the end.
                        // Example: 6 children, first visible 14, total 22 gives 6 + 14 = 20 >= 20.
                        // The pastVisibleItems check skips the -1 returned when no item is laid
                        // out.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount - 2 && pastVisibleItems >= 0) {
                            // CHECK FOR INTERNET CONNECTION
                            if (!NetManager.hasInternetConnection(parentActivity)) {
                                Toast.makeText(parentActivity, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
                            } else {
                                // INITIALIZE REQUEST PARAMETERS
                                isLoading = true
                                // Incrementing before the call means the success observer sees the
                                // new page number and appends instead of treating it as page 1.
                                currentPage++
                                // LOAD MORE FAVORITES
                                viewModel.getFavorites(userToken,currentPage)
                            }
                        }
                    }
                }
            }
        })
        // INITIALIZE PULL TO REFRESH LISTENER
        binding.swipeRefresh.setOnRefreshListener(CategoryRefreshListener(this))
    }

    /**
     * The playlist is copied before navigating, and later changes to the adapter do not alter the
     * copy held by App.
     */
    override fun exploreItem(item: Article, item2: Article) {
        Log.e("Fav explorePodcast :",item.toString())
        if (recyclerEnabled) {
            // INITIALIZE PROGRESS BAR
            binding.progressView.visibility = View.VISIBLE
            // SET LIVE PLAYLIST: EVERY FAVORITE SHOWN, ALL PAGES LOADED SO FAR
            App.livePlaylist = adapter.articles.toMutableList()
            // NAVIGATE TO DETAILS PLAYER
            val action = HomeDirections.actionGlobalToDetails(item)
            // Navigation uses the global action defined with the Home graph, passing the tapped
            // article.
            findNavController().navigate(action)
            recyclerEnabled = false
        }
    }

    /**
     * Sends the article id to viewModel.syncFav and removes the article from the adapter right
     * away, without waiting for a reply.
     */
    override fun goToCategory(item: Article) {
        Log.e("Fav goToCategory :",item.toString())
        // REMOVE FROM USER FAVORITES
        viewModel.syncFav(userToken,item.id)
        // UPDATE LIST
        adapter.removeArticle(item)
        if (adapter.itemCount == 0) {
            binding.noFav.visibility = View.VISIBLE
        }
    }

    /**
     * Only stops the pull-to-refresh spinner; nothing here reloads the list.
     */
    private fun onRefreshDone() {
        binding.swipeRefresh.isRefreshing = false
    }

}
