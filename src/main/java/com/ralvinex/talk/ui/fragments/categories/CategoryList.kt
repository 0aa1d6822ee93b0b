/*
 * Shows one category's articles in a two-column grid and loads further pages as the user scrolls
 * near the end. onViewCreated reads the token from shared preferences, resets paging to page 1 and
 * asks the view model for the first page. Results arrive through observers on the view model's
 * categoryListSuccess and errorMessage, which fill the adapter or handle the failure. currentPage,
 * lastPage and isLoading are shared by the scroll listener and those two handlers: the listener
 * sets isLoading and advances the page, and the handlers clear it. Tapping an article copies every
 * loaded article into App.livePlaylist and opens the details screen.
 */
package com.ralvinex.talk.ui.fragments.categories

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvinex.talk.R
import com.ralvinex.talk.adapters.SearchAdapter
import com.ralvinex.talk.databinding.CategoryListFragmentBinding
import com.ralvinex.talk.listeners.PodCastClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.ui.fragments.home.HomeDirections
import com.ralvinex.talk.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class CategoryList : Fragment(), PodCastClickListener<Article> {

    private lateinit var binding: CategoryListFragmentBinding
    /**
     * Pages count from 1. lastPage stays 0 until a response gives totalPages, so the scroll check
     * lastPage != currentPage allows loading until then.
     */
    var currentPage = 1
    var lastPage = 0
    /**
     * True from the moment a scroll asks for the next page until either handler runs. It keeps
     * repeated scroll events from sending duplicate requests.
     */
    var isLoading = false
    var categoryID = 0
    lateinit var parentActivity: MainActivity
    lateinit var viewModel: CategoryListViewModel
    private lateinit var adapter: SearchAdapter
    lateinit var prefs : SharedPreferences
    lateinit var userToken : String
    private var categoryName =""
    /**
     * Cleared once a tap navigates and set again in onResume, so a second tap before the fragment
     * comes back does nothing.
     */
    private var recyclerEnabled = true

    companion object{
        fun newInstance(): CategoryList{
            return CategoryList()
        }

        /**
         * Static forwarders let callers outside the class reach the private handlers.
         */
        @JvmStatic
        fun onBackMenuClicked(categoryList: CategoryList, view: View) { categoryList.onBackMenuClicked(view) }

        @JvmStatic
        fun onRefreshDone(categoryList: CategoryList) { categoryList.onRefreshDone() }

        @JvmStatic
        fun onCategoryListSuccess(categoryList: CategoryList, success: Boolean?) { categoryList.onCategoryListSuccess(success) }

        @JvmStatic
        fun onErrorMessageReceived(categoryList: CategoryList, message: String?) { categoryList.onErrorMessageReceived(message) }
    }

    private fun initViewModel(userToken: String){
        // Without a connection only a toast appears, but the observers below are still attached.
        if (!NetManager.hasInternetConnection(parentActivity))
            Toast.makeText(parentActivity,getString(R.string.ar_check_internet),Toast.LENGTH_SHORT).show()
        else{
            binding.progressView.visibility = View.VISIBLE
            viewModel.loadCategoryList(userToken,categoryID,currentPage)
        }

        // The observers are bound to the view's lifecycle, so they stop when the view is destroyed
        // and are attached again for a new view.
        viewModel.categoryListSuccess.observe(viewLifecycleOwner, CategoryListObserver(this, 0))

        viewModel.errorMessage.observe(viewLifecycleOwner, CategoryListObserver(this, 1))

    }

    private fun onCategoryListSuccess(success: Boolean?) {
        Log.e("ListSuccess Observe :",success.toString())
        if (success == true){
            val articlePage = viewModel.data
            if (articlePage != null){
                // Page 1 goes through addFirstArticlesPage and every later page is appended with
                // addNewArticles.
                if (currentPage == 1){
                    adapter.addFirstArticlesPage(articlePage.articles)
                }else {
                    adapter.addNewArticles(articlePage.articles)
                }
                // For example, with totalPages 3, once page 3 is shown currentPage equals lastPage
                // and scrolling requests nothing more.
                lastPage = articlePage.totalPages
                isLoading = false
            }

        }
        binding.progressView.visibility = View.INVISIBLE
        // The empty message depends only on the adapter's count, so it also shows after a failed
        // first load.
        binding.noItems.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    private fun onErrorMessageReceived(message: String?) {
        Log.e("ErrorMessage Observe :",message.toString())
        binding.progressView.visibility = View.INVISIBLE
        // A failed next page is asked for again on the next scroll.
        if (isLoading) currentPage--
        isLoading = false
        if (message == null) return

        // Errors are sorted by substring: "401" logs the user out; a failed connection, 429, 500
        // or timeout records the time and shows the server-down window; anything else is shown as
        // a toast.
        if (message.contains("401")){
            logOutUser()
        }else if (message.contains("failed to connect") || message.contains("429") || message.contains("500") || message.contains("timeout")){

            CoroutineScope(Dispatchers.IO).launch {
                val editor = prefs.edit()
                // Stores the current time in epoch milliseconds under SERVER_DOWN.
                editor.putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                editor.apply()
            }

            activity?.let { App.showServerDownWindow(it,60000L,false) }

        }else{
            Toast.makeText(activity,message,Toast.LENGTH_SHORT).show()
        }

    }

    private fun logOutUser() {
        val intent = Intent(context, Login::class.java)
        // Login is started with the logOut extra set to "1", and this activity is finished
        // afterwards.
        intent.putExtra("logOut","1")
        startActivity(intent)
        activity?.finish()
    }

    private fun setUpUI(){
        binding.fragmentTitle.text = categoryName

        //Layout manager
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.categoryListRecycler.layoutManager = gridLayoutManager

        //Default anim
        binding.categoryListRecycler.itemAnimator = DefaultItemAnimator()

        //Adapter
        adapter = SearchAdapter(this)
        binding.categoryListRecycler.adapter = adapter
        binding.categoryListRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is requested when the last visible position is within two items of
                // the end. For example, with 20 items, first visible 12 and 6 visible, 18 >= 18
                // triggers a load.
                val visibleItemCount = gridLayoutManager.childCount
                val totalItemCount = gridLayoutManager.itemCount
                val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()

                if (!isLoading && lastPage != currentPage){

                    if (visibleItemCount + firstVisibleItem >= totalItemCount -2){
                        // This skips the moment when no item is visible and the first visible
                        // position is negative.
                        if (firstVisibleItem >= 0){
                            if (!NetManager.hasInternetConnection(parentActivity))
                                Toast.makeText(parentActivity,getString(R.string.ar_check_internet),Toast.LENGTH_SHORT).show()
                            else {
                                // isLoading is set before the page is advanced and requested, so
                                // later scroll events wait. The error handler undoes the
                                // increment.
                                isLoading = true
                                currentPage ++
                                viewModel.loadCategoryList(userToken,categoryID,currentPage)
                            }
                        }

                    }

                }
            }
        })

        //Swipe to Refresh
        binding.swipeRefreshLayout.setOnRefreshListener(CategoryRefreshListener(this))
    }

    private fun onRefreshDone() {
        // Only stops the refresh spinner and does not reload by itself.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun setupEvents(){
        binding.backMenu.setOnClickListener(CategoryClickListener(this))
    }

    private fun onBackMenuClicked(view: View) {
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without arguments, categoryID stays 0 and categoryName stays empty.
        binding = CategoryListFragmentBinding.inflate(layoutInflater,container,false)

        arguments?.let {
            val args = CategoryListArgs.fromBundle(it)
            categoryID = args.categoryId
            categoryName = args.categoryName
            Log.e("onViewCreated: ", "$categoryName$categoryID" )
        }

        // A new adapter is built for each new view, which is why onViewCreated restarts paging at
        // page 1.
        setUpUI()
        setupEvents()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        recyclerEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the fragment, so it and its last data outlive a recreated
        // view.
        viewModel = ViewModelProvider(this).get(CategoryListViewModel::class.java)
        // A new view has an empty adapter, so it loads from page 1; the page the view model kept
        // is dropped so that the observer's replay of it adds nothing.
        currentPage = 1
        viewModel.data = null
        parentActivity = activity as MainActivity

        prefs = parentActivity.getSharedPreferences("TalkPrefs",Context.MODE_PRIVATE)
        // The token type and the access token are joined with no separator. "Bearer" and " " are
        // used when a key is missing.
        userToken = "${prefs.getString("TOKEN_TYPE","Bearer")}${prefs.getString("ACCESS_TOKEN"," ")}"

        initViewModel(userToken)
    }

    override fun explorePodcast(item: Article) {
        if (recyclerEnabled){
            // The progress view is shown before navigating, and recyclerEnabled then blocks
            // further taps.
            binding.progressView.visibility = View.VISIBLE
            Log.e("List explorePodcast :",item.toString())
            // The playlist is every article the list shows, all pages loaded so far.
            App.livePlaylist = adapter.articles.toMutableList()
            val action = HomeDirections.actionGlobalToDetails(item)
            findNavController().navigate(action)
            recyclerEnabled = false
        }

    }


}
