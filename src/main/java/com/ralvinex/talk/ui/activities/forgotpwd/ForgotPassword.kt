/*
 * Lets a user ask for a password reset by email. onCreate builds the two-colour login link,
 * creates ForgotPasswordVM through VMFactory, attaches listeners and observes the model's success
 * flag. Companion functions take the activity as caller and do the work. onSubmitClicked checks
 * connectivity and the address before asking the model to send it. onSuccessChanged shows the
 * model's message and then either opens Login or re-enables the button. The submit button stays
 * disabled from the click until the request fails or is rejected early, so one tap sends at most
 * one request.
 */
package com.ralvinex.talk.ui.activities.forgotpwd

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.ralvinex.talk.R
import com.ralvinex.talk.VMFactory
import com.ralvinex.talk.databinding.ActivityForgotPasswordBinding
import com.ralvinex.talk.repository.BaseRepository
import com.ralvinex.talk.ui.activities.login.FocusChangeListener
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import androidx.appcompat.app.AppCompatActivity
import java.util.regex.Pattern

class ForgotPassword : AppCompatActivity() {

    /**
     * Assigned in onCreate before any observer or listener can reach it.
     */
    lateinit var viewModel: ForgotPasswordVM

    private lateinit var binding: ActivityForgotPasswordBinding


    private fun isValidEmail(email: String): Boolean {
        val EMAIL_PATTERN = ("^[_A-Za-z0-9-+]+(\\."
                + "[_A-Za-z0-9-]+" + ")*@"
                + "[A-Za-z0-9-]+" + "(\\."
                + "[A-Za-z0-9]+" + ")*(\\."
                + "[A-Za-z]{2,})$")
        val pattern = Pattern.compile(EMAIL_PATTERN)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.window.decorView.apply { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }

        val spannableString = SpannableString(resources.getString(R.string.already_have_an_account))
        // The first span colours characters 0 to 16 with span2 and the second colours 18 to the
        // end with span3, leaving index 17 uncoloured. A resource shorter than 18 characters would
        // put the second span's start past the end.
        spannableString.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.span2, theme)),
            0,
            17,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // set color

        spannableString.setSpan(
            ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.span3, theme)),
            18,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        ) // set color

        binding.txtLogin.text = spannableString

        val repository = BaseRepository()
        val factory = VMFactory(repository)
        // The factory hands the BaseRepository to the model; ViewModelProvider returns the same
        // ForgotPasswordVM across configuration changes of this activity.
        viewModel = ViewModelProvider(this, factory).get(ForgotPasswordVM::class.java)

        binding.edMail.onFocusChangeListener = FocusChangeListener(this)

        // Each listener gets this activity and a distinct code: 2 for the submit button, 0 for the
        // back icon and 1 for the login link.
        binding.btnValid.setOnClickListener(ForgotPasswordClickListener(this, 2))
        binding.backMenu.setOnClickListener(ForgotPasswordClickListener(this, 0))
        binding.txtLogin.setOnClickListener(ForgotPasswordClickListener(this, 1))

        // Only success is observed, and errorMessage is read inside the handler. This works
        // because the model sets errorMessage before success.
        viewModel.success.observe(
            this
        ) { onSuccessChanged(this, it) }


    }


    companion object {


        /**
         * Leaving the field validates it and shows or clears the error; entering it moves the
         * cursor to the end of the text.
         */
        @JvmStatic
        fun onEmailFocusChanged(caller: ForgotPassword, view: View?, hasFocus: Boolean) {
            if (!hasFocus) {
                if (caller.isValidEmail(TextInputHelper.getTrimmedText(caller.binding.edMail))) {
                    caller.binding.textInputLayout.isErrorEnabled = false
                } else {
                    caller.binding.textInputLayout.isErrorEnabled = true
                    caller.binding.textInputLayout.error = caller.binding.textInputLayout
                        .resources.getString(R.string.ar_mail_error)
                }

            } else {
                val et = caller.binding.edMail
                et.setSelection(et.text.toString().length)
            }
        }


        /**
         * Only closes this screen, returning to whatever activity lies beneath it.
         */
        @JvmStatic
        fun onBackMenuClicked(
            caller: ForgotPassword,
            view: View?
        ) {
            caller.finish()
        }

        @JvmStatic
        private fun onSuccessChanged(
            caller: ForgotPassword,
            success: Boolean?
        ) {
            // The model's message is shown whatever the outcome. A null success, as when the
            // response body lacks it, counts as failure and re-enables the submit button.
            Toast.makeText(caller, caller.viewModel.errorMessage.value, Toast.LENGTH_SHORT).show()
            caller.binding.progress.visibility = View.INVISIBLE

            if (success == true) {
                caller.startActivity(Intent(caller, Login::class.java))
                caller.finish()
            } else caller.binding.btnValid.isEnabled = true
        }


        @JvmStatic
        fun onSubmitClicked(caller: ForgotPassword, view: View) {
            // The view is disabled first so repeat taps cannot send twice. Each rejecting branch
            // re-enables it, while a sent request leaves it disabled until onSuccessChanged
            // handles a failure.
            view.isEnabled = false
            if (NetManager.hasInternetConnection(caller)) {
                if (caller.isValidEmail(TextInputHelper.getTrimmedText(caller.binding.edMail))) {
                    caller.binding.textInputLayout.isErrorEnabled = false
                    caller.binding.progress.visibility = View.VISIBLE

                    // The trimmed text is both validated and sent.
                    caller.viewModel.sendForgotPasswordDemand(caller.binding.edMail.text.toString().trim())
                } else {
                    caller.binding.textInputLayout.isErrorEnabled = true
                    caller.binding.textInputLayout.error = caller
                        .resources.getString(R.string.ar_mail_error)
                    caller.binding.btnValid.isEnabled = true
                }
            } else {
                Toast.makeText(
                    caller, caller.getString(R.string.ar_check_internet),
                    Toast.LENGTH_SHORT
                ).show()
                view.isEnabled = true
            }
        }

        /**
         * Like onBackMenuClicked, this only finishes the activity.
         */
        @JvmStatic
        fun onLinkClicked(
            caller: ForgotPassword,
            view: View
        ) {
            caller.finish()
        }
    }
}
