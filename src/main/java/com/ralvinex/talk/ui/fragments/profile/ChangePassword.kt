/*
 * Lets a signed-in user change their password. The old, new and confirm fields are checked when
 * each one loses focus, and all three are checked again when the update button is pressed. The
 * view model gets the token and the password map only when all three validity flags are true and a
 * network connection is present. The view model's errorMessage LiveData brings the result back.
 * Its observer then goes back a screen, logs out on a 401, records a server-down time and shows a
 * wait window, or shows the message. The shared preferences and token are loaded in onViewCreated
 * before the listeners are set up.
 */
package com.ralvinex.talk.ui.fragments.profile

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
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.ChangePasswordFragmentBinding
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.forgotpwd.TextInputHelper
import com.ralvinex.talk.ui.activities.login.EditorActionListener
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap

class ChangePassword : Fragment() {
    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var binding: ChangePasswordFragmentBinding
    /**
     * oldPassValid, newPassValid and confirmPassValid are set by the focus listeners and
     * validateData. All three must be true before the update request is sent.
     */
    private var oldPassValid = false
    private var newPassValid = false
    private var confirmPassValid = false
    /**
     * Holds only the keys "old_password" and "new_password", and the whole map is passed to
     * updatePassword. The confirm value is compared but never stored here.
     */
    private val passMap = HashMap<String, String>()
    private lateinit var prefs: SharedPreferences
    /**
     * Token type and access token are joined with no separator added, so any space must come from
     * the stored values. With neither key stored, the result is "Bearer" followed by the
     * single-space default, giving "Bearer ".
     */
    private lateinit var userToken: String

    companion object {
        fun newInstance() = ChangePassword()

        /**
         * Static entry point that reaches the private handler for a given fragment instance, so
         * code outside the class, such as the editor listener built from this fragment, can call
         * it.
         */
        @JvmStatic
        fun onConfirmEditorAction(changePassword: ChangePassword, v: TextView, actionId: Int, event: KeyEvent?): Boolean =
            changePassword.onConfirmEditorAction(v, actionId, event)
    }

    /**
     * Starts Login with the extra "logOut" set to "1" and finishes the host activity. A 401 result
     * uses this path.
     */
    private fun logOutUser() {
        val intent = Intent(this.context, Login::class.java)
        intent.putExtra("logOut", "1")
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Each focus listener acts only when its field loses focus, and it runs the same check that
     * validateData runs for that field.
     */
    private fun setupUI() {
        // Focus change listeners
        binding.edPass.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val oldPass =
                    TextInputHelper.getTrimmedText(binding.edPass)
                // The rule is length only: a null value or fewer than four characters fails. For
                // example, "abc" shows the error and "abcd" passes.
                if (this.passwordIsNotValid(oldPass)) {
                    binding.oldPassLayout.apply {
                        isErrorEnabled = true
                        errorIconDrawable = null
                        error = resources.getString(R.string.ar_pass_error)
                    }
                    oldPassValid = false
                } else {
                    binding.oldPassLayout.isErrorEnabled = false
                    oldPassValid = true
                    // passMap is written only on valid input. An invalid entry keeps the earlier
                    // value, but oldPassValid stays false, so nothing is sent.
                    passMap["old_password"] = binding.edPass.text.toString().trim()
                }
            }
        }
        binding.edNewPass.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val newPass =
                    TextInputHelper.getTrimmedText(binding.edNewPass)
                if (this.passwordIsNotValid(newPass)) {
                    binding.newPassLayout.apply {
                        isErrorEnabled = true
                        errorIconDrawable = null
                        error = resources.getString(R.string.ar_pass_error)
                    }
                    newPassValid = false
                } else {
                    binding.newPassLayout.isErrorEnabled = false
                    newPassValid = true
                    passMap["new_password"] = binding.edNewPass.text.toString().trim()
                }
            }
        }

        binding.edConfirmPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val confirmPass =
                    TextInputHelper.getTrimmedText(binding.edConfirmPassword)
                // Compares against the live trimmed text of the new-password field, not passMap.
                // Two equal three-character entries therefore pass this check, and only
                // newPassValid blocks them.
                if (confirmPass != binding.edNewPass.text.toString().trim()) {
                    binding.confirmLayout.apply {
                        isErrorEnabled = true
                        errorIconDrawable = null
                        error = resources.getString(R.string.ar_pass1_error)
                    }
                    confirmPassValid = false
                } else {
                    binding.confirmLayout.isErrorEnabled = false
                    confirmPassValid = true
                }
            }
        }
        // Pressing Done on the keyboard in this field is routed to onConfirmEditorAction.
        binding.edConfirmPassword.setOnEditorActionListener(EditorActionListener(this))
    }

    /**
     * On Done, hides the keyboard and clears focus, which fires the confirm field's focus check,
     * and then clicks the update button. It returns false for every action, so the event is never
     * reported as consumed.
     */
    private fun onConfirmEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            binding.edConfirmPassword.clearFocus()
            binding.updatePassword.performClick()
        }
        return false
    }

    private fun setupEvents() {

        binding.updatePassword.setOnClickListener {
            // The button is disabled before anything else to block repeated taps. Each failure
            // branch below enables it again, and the result observer enables it again for a server
            // reply.
            binding.updatePassword.isEnabled = false
            // Password data
            validateData()
            if(oldPassValid && newPassValid && confirmPassValid) {
                val hasInternet =
                    NetManager.hasInternetConnection(requireContext())
                if(hasInternet){
                    viewModel.updatePassword(userToken, passMap)
                }else{
                    Toast.makeText(requireContext(),
                        getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
                    binding.updatePassword.isEnabled = true
                }
            }else{
                Toast.makeText(activity, resources.getString(R.string.ar_check_your_data), Toast.LENGTH_SHORT).show()
                binding.updatePassword.isEnabled = true
            }
        }

        binding.backMenu.setOnClickListener {
            this.findNavController().navigateUp()
        }

        // Update result and error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            Log.e("ErrorMessage Observe :", msg.toString())
            if (viewModel.dataUpdateSuccess.value == true) {
                binding.updatePassword.isEnabled = true
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                this.findNavController().navigateUp()
            } else {
                binding.updatePassword.isEnabled = true
                when{
                    // Branches are tested in order on substrings. A message holding both "401" and
                    // "500" logs the user out, and the server-down branch is never reached for it.
                    msg.contains("401") -> {
                        logOutUser()
                    }
                    // Server down or offline
                    msg.contains("failed to connect")
                            || msg.contains("429")
                            || msg.contains("500")
                            || msg.contains("timeout") -> {
                        // Stores the current epoch milliseconds under SERVER_DOWN in the TalkPrefs
                        // file. apply() writes the value to disk in the background.
                        CoroutineScope(Dispatchers.IO).launch {
                            val calendar = Calendar.getInstance()
                            val milis = calendar.timeInMillis
                            val editor = prefs.edit()
                            editor.putLong("SERVER_DOWN", milis)
                            editor.apply()
                        }
                        activity?.let {
                            // 60000L is one minute in milliseconds.
                            App.showServerDownWindow(it, 60000L, false)
                        }
                    }
                    else ->{
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Returns true for null or for a length of 0 to 3.
     */
    private fun passwordIsNotValid(input: String?): Boolean {
        // password length
        return input == null || input.length < 4
    }

    /*
    This function has set values to oldPassValid, newPassValid & confirmPassValid
     */
    private fun validateData() {
        // Applies the three focus-listener checks in one pass, updating error labels, flags and
        // passMap together. The button's outcome therefore does not depend on which fields were
        // left last.
        val oldPass = TextInputHelper.getTrimmedText(binding.edPass)
        if (passwordIsNotValid(oldPass)) {
            binding.oldPassLayout.apply {
                isErrorEnabled = true
                errorIconDrawable = null
                error = resources.getString(R.string.ar_pass_error)
            }
            oldPassValid = false
        } else {
            binding.oldPassLayout.isErrorEnabled = false
            oldPassValid = true
            passMap["old_password"] = binding.edPass.text.toString().trim()
        }
        val newPass = TextInputHelper.getTrimmedText(binding.edNewPass)
        if (passwordIsNotValid(newPass)) {
            binding.newPassLayout.apply {
                isErrorEnabled = true
                errorIconDrawable = null
                error = resources.getString(R.string.ar_pass_error)
            }
            newPassValid = false
        } else {
            binding.newPassLayout.isErrorEnabled = false
            newPassValid = true
            passMap["new_password"] = binding.edNewPass.text.toString().trim()
        }
        val confirmPass = TextInputHelper.getTrimmedText(binding.edConfirmPassword)
        if (confirmPass != binding.edNewPass.text.toString().trim()) {
            binding.confirmLayout.apply {
                isErrorEnabled = true
                errorIconDrawable = null
                error = resources.getString(R.string.ar_pass1_error)
            }
            confirmPassValid = false
        } else {
            binding.confirmLayout.isErrorEnabled = false
            confirmPassValid = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChangePasswordFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
        // Private preferences file shared with the server-down record above. The !! throws if the
        // fragment has no context at this point.
        prefs = context?.getSharedPreferences("TalkPrefs", Context.MODE_PRIVATE)!!
        CoroutineScope(Dispatchers.IO).launch {
            // Reads the token on an IO dispatcher and assigns the lateinit property from there.
            // The value is used by the update button's click handler.
            userToken = "${prefs.getString("TOKEN_TYPE", "Bearer")}${prefs.getString("ACCESS_TOKEN", " ")}"
        }
        this.setupUI()
        this.setupEvents()
    }
}
