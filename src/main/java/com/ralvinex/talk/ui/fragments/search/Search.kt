/*
 * Runs an article search screen: a query from the text field or the search button goes to
 * SearchViewModel, whose searchSuccess and errorMessage LiveData feed results into a two-column
 * grid or into error handling. The scroll listener and the observers share currentPage, lastPage
 * and isLoading. The listener advances the page and asks for it, and the observers append the
 * results and clear the flag. The binding, grid and scroll listener are built in onCreateView,
 * while the view model, token and observers are set up afterwards in onViewCreated. Tapping an
 * article copies the loaded results into App.livePlaylist and navigates to the details screen.
 */
package com.ralvinex.talk.ui.fragments.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralvinex.talk.R
import com.ralvinex.talk.adapters.SearchAdapter
import com.ralvinex.talk.databinding.SearchFragmentBinding
import com.ralvinex.talk.listeners.PodCastClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.EditorActionListener
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.ui.fragments.categories.CategoryClickListener
import com.ralvinex.talk.ui.fragments.home.HomeDirections
import com.ralvinex.talk.utilities.NetManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Search : Fragment(), PodCastClickListener<Article>,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var parentActivity: MainActivity
    var currentPage = 1
    var lastPage = 0
    var isLoading = false
    /**
     * Keeps the raw, untrimmed text of the last query sent, so searching again with unchanged text
     * only toggles the keyboard instead of reloading.
     */
    private var lastSearch = ""
    private lateinit var adapter: SearchAdapter
    private var recyclerEnabled = true
    lateinit var viewModel: SearchViewModel
    lateinit var binding: SearchFragmentBinding
    lateinit var prefs: SharedPreferences
    /**
     * Built once in onViewCreated and sent unchanged with every page request.
     */
    lateinit var userToken: String

    /**
     * Picks one of four cases by whether the trimmed text is blank and whether the raw text equals
     * lastSearch. Because lastSearch holds untrimmed text, searching "cats " after "cats" counts
     * as a new query and reloads page 1.
     */
    private fun search(view: View) {
        if (binding.txtFetch.text.toString().trim().isNotEmpty()) {
            if (lastSearch != binding.txtFetch.text.toString()) {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                binding.txtFetch.clearFocus()
                binding.progress.visibility = View.VISIBLE
                // Resetting to page 1 makes onSearchSuccess replace the list rather than append to
                // it.
                currentPage = 1
                viewModel.loadSearch(
                    userToken,
                    binding.txtFetch.text.toString().trim(),
                    currentPage
                )
                lastSearch = binding.txtFetch.text.toString()
            } else {
                if (binding.txtFetch.isFocused) binding.txtFetch.clearFocus()
                else binding.txtFetch.requestFocus()
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        } else {
            // Blank text after an earlier search only dismisses the keyboard and records the blank
            // text; results already shown stay in the list.
            if (lastSearch != "") {
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                binding.txtFetch.clearFocus()
                lastSearch = binding.txtFetch.text.toString()
            } else {
                if (binding.txtFetch.isFocused) binding.txtFetch.clearFocus()
                else binding.txtFetch.requestFocus()
                val imm =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

            }
        }

    }

    /**
     * Must run after viewModel is assigned; observers are bound to viewLifecycleOwner so they
     * detach when the view is destroyed, not when the fragment is.
     */
    private fun setUpEvents() {
        binding.menuSearch.setOnClickListener(CategoryClickListener(this))
        binding.txtFetch.setOnEditorActionListener(EditorActionListener(this))
        viewModel.searchSuccess.observe(viewLifecycleOwner) { onSearchSuccess(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }
    }

    private fun onSearchClick(view: View) {
        if (!NetManager.hasInternetConnection(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.ar_check_internet),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        search(view)

    }

    /**
     * Returns true for every action, so the text field consumes all editor actions, but only
     * IME_ACTION_SEARCH leads to a connectivity check and a search.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!NetManager.hasInternetConnection(parentActivity)) {
                Toast.makeText(
                    parentActivity,
                    getString(R.string.ar_check_internet),
                    Toast.LENGTH_SHORT
                ).show()
                return true
            }
            search(view)
        }
        return true
    }

    /**
     * Runs on every searchSuccess change; the progress indicator is hidden even when success is
     * false or data is null, and the empty-state views appear whenever the adapter ends up with no
     * items.
     */
    private fun onSearchSuccess(success: Boolean?) {
        if (success == true) {
            val data = viewModel.data
            if (data != null) {
                Log.e("SearchSuccess Observe :", data.toString())
                // currentPage is 1 only for a fresh query from search, so that page goes to
                // addFirstArticlesPage and pages from the scroll listener go to addNewArticles.
                if (currentPage == 1) {
                    binding.noSearchResult.visibility = View.GONE
                    adapter.addFirstArticlesPage(data.articles)
                } else adapter.addNewArticles(data.articles)
                // lastPage bounds the scroll listener: with totalPages 3, no request is made once
                // currentPage reaches 3.
                lastPage = data.totalPages
                isLoading = false
            }
        }
        binding.progress.visibility = View.INVISIBLE
        binding.initText.visibility = View.INVISIBLE
        if (adapter.itemCount == 0) {
            binding.noSearchResult.visibility = View.VISIBLE
            binding.initText.visibility = View.VISIBLE
        }
    }

    /**
     * isLoading is true only while a scroll-listener page is pending, so the decrement undoes
     * exactly that listener's increment; a failed first-page search leaves currentPage at 1.
     */
    private fun onErrorMessage(message: String?) {
        Log.e("ErrorMessage Observe :", message.toString())
        binding.progress.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) currentPage--
        isLoading = false
        if (message == null) return
        // Errors are classed by substrings of the message: any text containing 401 logs out,
        // connection and server codes record the time and show the server-down window, and
        // everything else becomes a toast.
        if (message.contains("401")) logOutUser()
        else if (message.contains("failed to connect")
            || message.contains("429")
            || message.contains("500")
            || message.contains("timeout")
        ) {
            // Remember when the server was found unreachable
            CoroutineScope(Dispatchers.IO).launch {
                // The coroutine scope is created here and is not tied to this fragment's
                // lifecycle.
                prefs.edit().apply {
                    putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                    apply()
                }
            }
            activity?.let { App.showServerDownWindow(it, 60000L, false) }
        } else Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens Login with the logOut extra set to "1", then finishes the host activity.
     */
    private fun logOutUser() {
        startActivity(Intent(context, Login::class.java).apply {
            putExtra(
                "logOut",
                "1"
            )
        })
        activity?.finish()
    }

    private fun uiSetUp() {
        val manager = GridLayoutManager(context, 2)
        binding.searchRecycler.layoutManager = manager
        binding.searchRecycler.itemAnimator = DefaultItemAnimator()
        adapter = SearchAdapter(this)
        binding.searchRecycler.adapter = adapter
        // Load the next page when the list is scrolled near its end
        binding.searchRecycler.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val visibleItemCount = manager.childCount
                    val total = manager.itemCount

                    val firstVisibleItemPosition =
                        manager.findFirstVisibleItemPosition()
                    if (!isLoading) {
                        if (lastPage != currentPage) {
                            // For example, 6 visible children, first visible position 10 and 18
                            // items give 16 >= 16, so the next page is requested.
                            if (visibleItemCount +
                                firstVisibleItemPosition >= total - 2
                            ) {
                                // Skips an empty list, where findFirstVisibleItemPosition returns
                                // RecyclerView.NO_POSITION (-1) and the check above would still
                                // pass: 0 + -1 >= 0 - 2.
                                if (firstVisibleItemPosition >= 0) {
                                    // Set before the request so further scroll events cannot ask
                                    // again until an observer clears it.
                                    isLoading = true
                                    currentPage += 1
                                    viewModel.loadSearch(
                                        userToken,
                                        lastSearch.trim(),
                                        currentPage
                                    )
                                }
                            }
                        }
                    }
                }
            }
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * viewModel is not assigned until onViewCreated; the scroll listener built here reads it only
     * when it fires.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchFragmentBinding.inflate(layoutInflater, container, false)
        uiSetUp()
        return binding.root
    }

    /**
     * Only stops the refresh indicator and re-enables article taps; no search is reloaded.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        recyclerEnabled = true
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        parentActivity = activity as MainActivity
        prefs = parentActivity.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
        // Token type and access token are joined with no separator, falling back to Bearer and a
        // single space when a key is missing.
        userToken = prefs.getString("TOKEN_TYPE", "Bearer") + prefs.getString(
            "ACCESS_TOKEN",
            " "
        )
        setUpEvents()
    }

    /**
     * recyclerEnabled is cleared after navigating, so further taps are ignored until onResume or
     * onRefresh sets it back.
     */
    override fun explorePodcast(item: Article) {
        if (recyclerEnabled) {
            binding.progressView.visibility = View.VISIBLE
            Log.e("Search explorePodcast :", item.toString())
            // The live playlist is every result shown, all pages loaded so far.
            App.livePlaylist = adapter.articles.toMutableList()
            val action = HomeDirections.actionGlobalToDetails(item)
            findNavController().navigate(action)
            recyclerEnabled = false
        }
    }

    /**
     * The static functions let code outside the class reach the private onSearchClick and
     * onEditorAction handlers through a Search instance.
     */
    companion object {
        fun newInstance() =
            Search()

        @JvmStatic
        fun onSearchClick(search: Search, view: View) { search.onSearchClick(view) }

        @JvmStatic
        fun onEditorAction(search: Search, view: TextView, actionId: Int, event: KeyEvent?): Boolean =
            search.onEditorAction(view, actionId, event)
    }
}
