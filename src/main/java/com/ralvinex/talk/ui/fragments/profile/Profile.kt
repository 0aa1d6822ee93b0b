/*
 * Shows the signed-in user's profile from shared prefs and lets them edit and resend it. The view
 * model is scoped to the fragment and survives view recreation, while observers are tied to the
 * view's lifecycle. Submitting validates six fields, maps the country title to its id, and calls
 * updateProfile with a bearer token built from prefs. On success the trimmed field values are
 * written back under the same prefs keys that showUser reads. Error messages either log out, show
 * the server-down window or toast.
 */
package com.ralvinex.talk.ui.fragments.profile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.ProfileFragmentBinding
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class Profile : Fragment() {
    private lateinit var viewModel: ProfileViewModel
    private lateinit var binding: ProfileFragmentBinding
    private lateinit var prefs: SharedPreferences
    /**
     * Built once per view in onViewCreated from TOKEN_TYPE and ACCESS_TOKEN, with Bearer and a
     * blank as defaults.
     */
    private lateinit var userToken: String

    /**
     * Login is opened with logOut set to 1 and the hosting activity is finished, so Back does not
     * return here.
     */
    private fun logOutUser() {
        val intent = Intent(this.context, Login::class.java)
        intent.putExtra("logOut", "1")
        startActivity(intent)
        activity?.finish()
    }

    /**
     * The editable fields with the server key they are sent under and the prefs key they are
     * stored under.
     */
    private fun fields(): List<Triple<TextInputLayout, String, String>> = listOf(
        Triple(binding.firstNameLayout, "customer_firstname", "F_NAME"),
        Triple(binding.lastNameLayout, "customer_lastname", "L_NAME"),
        Triple(binding.mailLayout, "customer_email", "EMAIL"),
        Triple(binding.phoneLayout, "customer_phone", "TEL"),
        Triple(binding.cityLayout, "customer_address", "CITY"),
        Triple(binding.countryLayout, "id_country", "PAYS")
    )

    private fun showUser() {
        // These keys are in the same order as the third items of fields(), so index i pairs each
        // stored value with its field. Missing keys show as empty text.
        val user = listOf("F_NAME", "L_NAME", "EMAIL", "TEL", "CITY", "PAYS").map { prefs.getString(it, "") }
        listOf(binding.firstName, binding.lastName, binding.mailEdit, binding.phoneEdit, binding.cityEdit)
            .forEachIndexed { i, field -> field.setText(user[i]) }
        // Not filtered, so the dropdown still lists every country.
        binding.edCountry.setText(user[5], false)
    }

    private fun onEditProfileClicked(v: View) {
        // Disabled until a check fails below, or until onUpdateDone or onErrorMessage turns it
        // back on.
        v.isEnabled = false
        val userMap = HashMap<String, String>()
        // Every field is checked, so each empty one shows its error.
        for ((layout, key, _) in fields()) {
            val text = layout.editText?.text.toString().trim()
            // The country is sent as its id, not its title. If the countries have not loaded or
            // the title matches none, the value is empty and the field is flagged like an empty
            // one.
            val value = if (key == "id_country")
                viewModel.countries?.firstOrNull { it.title == text }?.id?.toString().orEmpty()
            else text
            layout.isErrorEnabled = value.isEmpty()
            if (value.isEmpty()) layout.error = getString(R.string.sign_up_field_error)
            userMap[key] = value
        }

        // Any empty value among the six blocks the request, so the map sent always holds six
        // non-empty entries.
        if (userMap.containsValue("")) {
            Toast.makeText(activity, getString(R.string.ar_check_your_data), Toast.LENGTH_SHORT).show()
            v.isEnabled = true
        } else if (!NetManager.hasInternetConnection(requireContext())) {
            Toast.makeText(activity, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
            v.isEnabled = true
        } else {
            // The token and the six-entry map go to the view model; the answer arrives on
            // dataUpdateSuccess and errorMessage.
            viewModel.updateProfile(userToken, userMap)
        }
    }

    private fun onUpdateDone(success: Boolean?) {
        binding.editProfile.isEnabled = true
        // PAYS is saved from the field text, which is the country title rather than the id sent,
        // so showUser can display it again.
        if (success == true) {
            // The fields hold what was sent; the message itself comes through errorMessage.
            prefs.edit { fields().forEach { (layout, _, key) -> putString(key, layout.editText?.text.toString().trim()) } }
            showUser()
        }
    }

    private fun onErrorMessage(msg: String?) {
        binding.editProfile.isEnabled = true
        // Shown once: the view model outlives this view, and a view created anew must not get it again.
        if (msg != null) viewModel.errorMessage.value = null
        // Setting the value to null re-delivers null to this observer, and the first branch only
        // re-enables the button. 401 is tested before the server-down codes, so a message
        // containing both logs the user out.
        when {
            msg == null -> {}
            msg.contains("401") -> logOutUser()
            listOf("failed to connect", "429", "500", "timeout").any { msg.contains(it) } -> {
                CoroutineScope(Dispatchers.IO).launch {
                    prefs.edit { putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis) }
                }
                // activity is null once the fragment is detached, and then no window is shown.
                activity?.let { App.showServerDownWindow(it, 60000L, false) }
            }
            else -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // container is passed only for layout params. The fragment manager attaches the returned
        // root itself.
        binding = ProfileFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        prefs = requireContext().getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)
        // Both values are read here with no separator added between them.
        userToken = "${prefs.getString("TOKEN_TYPE", "Bearer")}${prefs.getString("ACCESS_TOKEN", " ")}"
        showUser()

        binding.editProfile.setOnClickListener { onEditProfileClicked(it) }
        binding.changePwd.setOnClickListener { findNavController().navigate(R.id.action_profile_to_changePassword) }
        binding.backMenu.setOnClickListener { findNavController().navigateUp() }

        // The emitted value is ignored; each emission rebuilds the dropdown from
        // viewModel.countries.
        viewModel.countriesSuccess.observe(viewLifecycleOwner) {
            binding.edCountry.setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, viewModel.countries.orEmpty().map { it.title })
            )
        }
        viewModel.dataUpdateSuccess.observe(viewLifecycleOwner) { onUpdateDone(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }

        // Countries are requested on every view creation, after the observers are registered to
        // receive them.
        viewModel.getCountries()
    }
}
