/*
 * Shows the home screen: a vertical list of article categories loaded through HomeViewModel, and a
 * header area that shows either a web page or an image. onCreateView inflates the binding and
 * builds the auth token from stored preferences. onViewCreated then sets up the list and web view,
 * starts the load when a connection is present, and observes three LiveData values. A successful
 * load fills the adapter, while an error logs the user out, records a server-down time and shows a
 * window, or shows a toast. Tapping an article stores its category's articles as the shared
 * playlist and opens details, and recyclerEnabled blocks repeat taps until the fragment resumes.
 */
package com.ralvinex.talk.ui.fragments.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.ralvinex.talk.MainNavDirections
import com.ralvinex.talk.R
import com.ralvinex.talk.adapters.HomeAdapter
import com.ralvinex.talk.databinding.HomeFragmentBinding
import com.ralvinex.talk.listeners.ItemClickListener
import com.ralvinex.talk.models.Article
import com.ralvinex.talk.models.Category
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Home : Fragment(), ItemClickListener<Category, Article>,
    SwipeRefreshLayout.OnRefreshListener {
    private lateinit var viewModel: HomeViewModel
    private lateinit var adapter: HomeAdapter
    private lateinit var binding: HomeFragmentBinding
    /**
     * Token type prefix joined to the stored access token in onCreateView, then passed to
     * loadHome.
     */
    private lateinit var userToken: String
    /**
     * Opened in onCreateView and written again from onErrorMessage, so it must be set before any
     * error arrives.
     */
    lateinit var prefs: SharedPreferences
    private lateinit var parentActivity: MainActivity
    /**
     * Gates exploreItem: it is cleared after one navigation and set again in onResume, so only the
     * first tap before returning here navigates.
     */
    private var recyclerEnabled = true


    companion object {
        fun newInstance() = Home()
    }




    /**
     * Used when pub is false; the same link value is loaded as an image and center-cropped into
     * the header.
     */
    private fun loadHeaderImage(url: String) {
        Glide.with(binding.headerImg).load(url).centerCrop().into(binding.headerImg)
    }

    /**
     * Builds four fixed categories holding 4, 2, 3 and 1 sample articles and appends them to the
     * adapter, so the adapter from setUpUi must already exist.
     */
    private fun loadStaticContent() {
        val article1 = Article(
            id = 0,
            title = "title1",
            description = "desc 1",
            icon = "https://media.example/tts/type3.png",
            soundUrl = "url1",
            soundLength = "01:05"
        )
        val article2 = Article(
            id = 0,
            title = "title2",
            description = "desc 2",
            icon = "https://media.example/tts/type31.png",
            soundUrl = "url2",
            soundLength = "01:05"
        )
        val article3 = Article(
            id = 0,
            title = "title3",
            description = "desc 3",
            icon = "https://media.example/tts/type32.png",
            soundUrl = "url3",
            soundLength = "01:05"
        )
        val article4 = Article(
            id = 0,
            title = "title4",
            description = "desc 4",
            icon = "https://media.example/tts/type3.png",
            soundUrl = "url4",
            soundLength = "01:05"
        )
        val article5 = Article(
            id = 0,
            title = "title1",
            description = "desc 1",
            icon = "https://media.example/tts/type3.png",
            soundUrl = "url1",
            soundLength = "01:05"
        )
        val article6 = Article(
            id = 0,
            title = "title2",
            description = "desc 2",
            icon = "https://media.example/tts/type31.png",
            soundUrl = "url2",
            soundLength = "01:05"
        )
        val article7 = Article(
            id = 0,
            title = "title1",
            description = "desc 1",
            icon = "https://media.example/tts/type3.png",
            soundUrl = "url1",
            soundLength = "01:05"
        )
        val article8 = Article(
            id = 0,
            title = "title2",
            description = "desc 2",
            icon = "https://media.example/tts/type31.png",
            soundUrl = "url2",
            soundLength = "01:05"
        )
        val article10 = Article(
            id = 0,
            title = "title3",
            description = "desc 3",
            icon = "https://media.example/tts/type32.png",
            soundUrl = "url3",
            soundLength = "01:05"
        )

        val article9 = Article(
            id = 0,
            title = "title1",
            description = "desc 1",
            icon = "https://media.example/tts/type3.png",
            soundUrl = "url1",
            soundLength = "01:05"
        )

        var articles1 = arrayListOf(article1, article2, article3, article4)
        var articles2 = arrayListOf(article5, article6)
        var articles3 = arrayListOf(article7, article8, article10)
        var articles4= arrayListOf(article9)

        val category1 = Category(0, "categ 1", articles1)
        val category2 = Category(0, "categ 2", articles2)
        val category3 = Category(0, "categ 3", articles3)
        val category4 = Category(0, "categ 4", articles4)

        val categories = listOf(category1, category2, category3,category4)
        adapter.addNewCategories(categories)
    }

    /**
     * Opens Login with the logOut extra and finishes the host activity, so going back cannot
     * return to this screen.
     */
    private fun logOutUser() {
        val intent = Intent(context, Login::class.java)
        intent.putExtra("logOut", "1")
        startActivity(intent)
        activity?.finish()
    }


    /**
     * Adds categories only when success is exactly true; a null or false value just hides the
     * progress view, which is hidden in every case.
     */
    private fun onHomeSuccess(success: Boolean?) {

        if (success == true) {
            viewModel.categories?.let { adapter.addNewCategories(it) }

        }
        binding.progressView.visibility  = View.INVISIBLE
    }

    /**
     * Classifies the error by substring, checking 401 first, so text containing both 401 and 500
     * logs the user out. Text containing failed to connect, 429, 500 or timeout stores the current
     * time under SERVER_DOWN and shows the server-down window with 60000 and false. Any other text
     * appears as a short toast, and the progress view is hidden before any branch runs.
     */
    private fun onErrorMessage(message: String?) {

        Log.e("ErrorMessage Observe :", message.toString())
        binding.progressView.visibility  = View.INVISIBLE
        if (message!!.contains("401")) {
            logOutUser()
        }
        else if (message.contains("failed to connect") ||
            message.contains("429") ||
            message.contains("500") ||
            message.contains("timeout")
        ) {

            // Remember when the server was last seen down
            CoroutineScope(Dispatchers.IO).launch {
                val editor = prefs.edit()
                editor.putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                editor.apply()
            }
            // Shown right away on the calling thread, without waiting for the coroutine's
            // preference write.
            activity?.let { App.showServerDownWindow(it, 60000, false) }
        }else{


            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * When true, the web view is shown with link and the header image is hidden; when false,
     * visibility is reversed and link is loaded as an image instead, so one link value serves both
     * modes.
     */
    private fun onPubStateChanged(state: Boolean) {
        if (state) {
            binding.pubView.visibility = View.VISIBLE
            viewModel.link?.let { binding.pubView.loadUrl(it) }
            binding.headerImg.visibility = View.GONE
        } else {
            binding.pubView.visibility = View.GONE
            binding.headerImg.visibility = View.VISIBLE
            viewModel.link?.let { loadHeaderImage(it) }

        }
    }


    private fun setUpEvents() {

    }

    /**
     * Must run before any observer fires, because onHomeSuccess uses adapter. The list gets a
     * vertical LinearLayoutManager and a fixed size, and the web view's cache is cleared with
     * JavaScript enabled, including opening windows automatically.
     */
    private fun setUpUi() {
        adapter = HomeAdapter(this)
        binding.testRecycler.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            false
        )
        binding.testRecycler.itemAnimator = DefaultItemAnimator()
        binding.testRecycler.adapter = adapter
        binding.testRecycler.setHasFixedSize(true)

        binding.pubView.clearCache(true)
        binding.pubView.settings.javaScriptEnabled = true
        binding.pubView.settings.javaScriptCanOpenWindowsAutomatically = true

        // The fragment itself receives pull-to-refresh gestures through onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's layoutInflater rather than the inflater parameter, and not
        // attached to container.
        binding = HomeFragmentBinding.inflate(
            layoutInflater, container, false
        )
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        parentActivity = activity as MainActivity
        prefs = parentActivity.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
        // The prefix defaults to Bearer and is concatenated with no separator added here, so a
        // stored type of "Bearer " and token abc give "Bearer abc".
        val tokenType = prefs.getString("TOKEN_TYPE", "Bearer")
        userToken = tokenType + prefs.getString("ACCESS_TOKEN", " ")
        return binding.root
    }

    override fun onRefresh() {

        // Clears the refreshing state as soon as the gesture ends.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Re-enables article taps when the user comes back, for example after pressing back from
        // details.
        recyclerEnabled = true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the view model outlives configuration changes while the
        // fragment exists.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        setUpUi()
        // Without a connection only a toast appears and no load starts, so the observers below
        // receive nothing from this call.
        if (!NetManager.hasInternetConnection(parentActivity)) {
            Toast.makeText(
                parentActivity,
                getString(R.string.ar_check_internet),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            binding.progressView.visibility  = View.VISIBLE

            viewModel.loadHome(userToken)
        }


        // Bound to viewLifecycleOwner so the observers stop with the view; they are registered
        // after loadHome, and LiveData still delivers its latest value once the view starts.
        viewModel.homeSuccess.observe(viewLifecycleOwner, Observer {
            onHomeSuccess(it)
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            onErrorMessage(it)
        })
        viewModel.pub.observe(viewLifecycleOwner, Observer {
            onPubStateChanged(it)
        })

        setUpEvents()
    }


    /**
     * Shows progress, publishes the category's whole article list as App.livePlaylist, then
     * navigates to details with the tapped article; clearing recyclerEnabled afterwards ignores
     * further taps until onResume.
     */
    override fun exploreItem(category: Category, item: Article) {
        if (recyclerEnabled) {
            binding.progressView.visibility  = View.VISIBLE
            Log.e("Home exploreItem: ", category.id.toString())
            App.livePlaylist = category.articles
            val action: MainNavDirections.ActionGlobalToDetails = HomeDirections.actionGlobalToDetails(item)
            findNavController().navigate(action)
            recyclerEnabled = false
        }

    }

    /**
     * Sends the category's title and id as category_name and category_id to the category list;
     * this path is not gated by recyclerEnabled.
     */
    override fun goToCategory(category: Category) {

        Log.e("goToCategory: ", category.toString())
        val bundle = bundleOf(
            "category_name" to category.title,
            "category_id" to category.id

        )
        findNavController().navigate(R.id.action_global_categoryList, bundle)
    }



}
