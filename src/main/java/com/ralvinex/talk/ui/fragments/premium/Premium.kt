/*
 * Shows the premium screen. Its layout is inflated through view binding in onCreateView, and a
 * PremiumViewModel is fetched for this fragment once the view exists.
 */
package com.ralvinex.talk.ui.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralvinex.talk.databinding.PremiumFragmentBinding

class Premium() : Fragment() {

    private lateinit var viewModel: PremiumViewModel
    /**
     * Set in onCreateView; null before the view is created.
     */
    private var binding: PremiumFragmentBinding? = null



    companion object {
        fun newInstance(): Premium {
            return Premium()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // fragment with View Binding
        binding = PremiumFragmentBinding.inflate(layoutInflater,container, false)
        // Non-null here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to this fragment keeps the same instance across configuration changes.
        viewModel = ViewModelProvider(this).get(PremiumViewModel::class.java)



    }

}
