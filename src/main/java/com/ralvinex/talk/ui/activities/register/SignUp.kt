/*
 * Runs the registration form. It validates eight fields as each loses focus and all of them again
 * on submit, then sends a UserRegister built from the trimmed text to SignUpVM. The view model
 * answers through two LiveData streams, which are observed in onCreate. signupSuccess first fills
 * the country dropdown and later, once the account exists, saves the session and opens
 * MainActivity. errorMessage re-enables the form and either toasts the message or shows the
 * server-down window. The companion's static functions take the activity as their first argument,
 * which is how listener and observer objects built with this activity reach its private handlers.
 */
package com.ralvinex.talk.ui.activities.register

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.ActivitySignUpBinding
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.forgotpwd.TextInputHelper
import com.ralvinex.talk.ui.activities.login.EditorActionListener
import com.ralvinex.talk.ui.activities.login.Login
import com.ralvinex.talk.utilities.NetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.regex.Pattern

class SignUp : AppCompatActivity() {

    /**
     * The binding, view model and prefs are lateinit and are assigned in onCreate. No handler may
     * run before onCreate has set them.
     */
    private lateinit var binding: ActivitySignUpBinding
    private lateinit var viewModel: SignUpVM
    private lateinit var prefs: SharedPreferences

    private fun isValidEmail(email: String?): Boolean =
        Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
            .matcher(email).matches()

    /**
     * Shows or clears the field's error and returns whether the field is valid.
     */
    private fun check(layout: TextInputLayout, valid: Boolean, error: Int = R.string.sign_up_field_error): Boolean {
        // Turning error display off when the field is valid also clears any earlier message, so
        // correcting a field removes its error.
        layout.isErrorEnabled = !valid
        if (!valid) {
            // Removes the end icon that the layout would otherwise show beside an error.
            layout.setErrorIconDrawable(null)
            layout.error = getString(error)
        }
        return valid
    }

    // The country is picked from the loaded list; its id is what the server takes.
    private fun countryId(): Int? =
        viewModel.countries?.firstOrNull { it.title == binding.edCountry.text.toString().trim() }?.id

    /**
     * Each of these checks reads the field's current text and, as a side effect, updates that
     * field's error display through check.
     */
    private fun nameValid() = check(binding.nameLayout, TextInputHelper.getTrimmedText(binding.edName).isNotEmpty())
    private fun emailValid() = check(binding.mailLayout, isValidEmail(TextInputHelper.getTrimmedText(binding.edMail)), R.string.ar_mail_error)
    private fun phoneValid() = check(binding.phoneLayout, TextInputHelper.getTrimmedText(binding.edPhone).isNotEmpty())
    /**
     * The length is counted after trimming, so "abc" or "abc  " fails and "abcd" passes.
     */
    private fun passwordValid() = check(binding.passLayout, TextInputHelper.getTrimmedText(binding.edPass).length >= 4, R.string.ar_pass_error)
    /**
     * Both sides are trimmed, so "abcd " confirms "abcd".
     */
    private fun confirmValid() = check(
        binding.confirmLayout,
        TextInputHelper.getTrimmedText(binding.edConfirmPass) == TextInputHelper.getTrimmedText(binding.edPass),
        R.string.ar_pass1_error
    )
    /**
     * This check fails until getCountries has delivered the list, even if the typed title is
     * right.
     */
    private fun countryValid() = check(binding.countryLayout, countryId() != null)
    private fun dobValid() = check(binding.dobLayout, TextInputHelper.getTrimmedText(binding.edDob).isNotEmpty())
    private fun addressValid() = check(binding.addressLayout, TextInputHelper.getTrimmedText(binding.edAddress).isNotEmpty())

    // A field is checked when it loses focus; on gaining focus the cursor goes to the end.
    private fun onFieldFocus(view: View, hasFocus: Boolean, valid: () -> Boolean) {
        // The cast holds for every registered field, since MaterialAutoCompleteTextView is itself
        // an EditText.
        if (!hasFocus) valid() else (view as EditText).let { it.setSelection(it.text.length) }
    }

    private fun onSignUpClicked(v: View) {
        // The button is disabled at once to block a second submit; each failure branch below turns
        // it back on.
        v.isEnabled = false
        // Every check runs, so each wrong field shows its error.
        val checks = listOf(nameValid(), emailValid(), phoneValid(), passwordValid(),
            confirmValid(), countryValid(), dobValid(), addressValid())

        // This checks the list of results already computed, so no check is skipped even after the
        // first failure.
        if (!checks.all { it }) {
            Toast.makeText(this, getString(R.string.ar_check_your_data), Toast.LENGTH_SHORT).show()
            v.isEnabled = true
        } else if (!NetManager.hasInternetConnection(this)) {
            Toast.makeText(this, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
            v.isEnabled = true
        } else {
            // Split as the Facebook sign-in does: first word, second word or a blank.
            val name = TextInputHelper.getTrimmedText(binding.edName).split(" ")
            binding.progress.visibility = View.VISIBLE
            // For example, "Ann Lee Smith" sends Ann and Lee and drops Smith, and "Ann" sends a
            // single blank as the second part. The button stays disabled here until onErrorMessage
            // re-enables it or the activity finishes.
            viewModel.register(
                UserRegister(
                    name[0], name.getOrNull(1) ?: " ", TextInputHelper.getTrimmedText(binding.edMail),
                    TextInputHelper.getTrimmedText(binding.edPass), TextInputHelper.getTrimmedText(binding.edPhone),
                    TextInputHelper.getTrimmedText(binding.edAddress), countryId(),
                    false, prefs.getString("UUID", "").toString(), prefs.getString("PUSH_TOKEN", "").toString(),
                    "1.1", "1"
                )
            )
        }
    }

    /**
     * signupSuccess fires when the countries load and when the account is made; only the latter
     * sets viewModel.user.
     */
    private fun onSignupSuccess(success: Boolean?) {
        val user = viewModel.user
        if (success == true && user != null) {
            Login.saveSession(prefs, user, false)
            // Clearing the task removes this screen and Login from the back stack, so Back from
            // MainActivity does not return to the form.
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            binding.progress.visibility = View.INVISIBLE
            finish()
        } else if (success == true) {
            // Runs on the countries-loaded signal: the titles from viewModel.countries become the
            // dropdown entries, and countryId later matches typed text against them.
            binding.edCountry.setAdapter(
                ArrayAdapter(this, android.R.layout.simple_list_item_1, viewModel.countries.orEmpty().map { it.title })
            )
        }
    }

    private fun onErrorMessage(message: String?) {
        // The form is usable again after any error, whether or not it came from a register call.
        binding.btnSignUp.isEnabled = true
        binding.progress.visibility = View.INVISIBLE

        // Matching is by substring, so any message containing, for example, 429 takes the
        // server-down path instead of a toast.
        if (listOf("failed to connect", "429", "500", "timeout").any { message.orEmpty().contains(it) }) {
            // The timestamp is written off the main thread, and the window below opens without
            // waiting for the write.
            CoroutineScope(Dispatchers.IO).launch {
                prefs.edit {
                    putLong("SERVER_DOWN", Calendar.getInstance().timeInMillis)
                }
            }
            App.showServerDownWindow(this, 60000L, false)
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Adds the light-status-bar flag to the existing flags rather than replacing them.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        prefs = getSharedPreferences("TalkPrefs", MODE_PRIVATE)
        // The provider is scoped to this activity, so the same SignUpVM and its loaded countries
        // survive a configuration change.
        viewModel = ViewModelProvider(this)[SignUpVM::class.java]

        // The index is SignUpFocusListener's switcher: name 0, e-mail 1 ... address 7.
        listOf(binding.edName, binding.edMail, binding.edPhone, binding.edPass, binding.edConfirmPass,
            binding.edCountry, binding.edDob, binding.edAddress)
            .forEachIndexed { i, field -> field.onFocusChangeListener = SignUpFocusListener(this, i) }
        // Only the last field, the address, gets the editor-action handler that submits the form.
        binding.edAddress.setOnEditorActionListener(EditorActionListener(this))
        // Both click listeners are the same class and differ only in the index passed with the
        // activity.
        binding.btnSignUp.setOnClickListener(SignUpClickListener(this, 0))
        binding.txtLogin.setOnClickListener(SignUpClickListener(this, 1))

        // Observers are registered only after viewModel is set; each stream delivers only while
        // the activity is at least started.
        viewModel.signupSuccess.observe(this, SignUpObserver(this, 0))
        viewModel.errorMessage.observe(this, SignUpObserver(this, 1))

        // The countries are requested last, once both observers are in place to receive the
        // result.
        viewModel.getCountries()
    }

    companion object {

        @JvmStatic
        fun onSignUpClick(signUp: SignUp, view: View) = signUp.onSignUpClicked(view)

        // The login link returns to the Login screen that opened this one.
        @JvmStatic
        fun onLoginClick(signUp: SignUp, view: View) = signUp.finish()

        @JvmStatic
        fun onNameFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::nameValid)

        @JvmStatic
        fun onEmailFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::emailValid)

        @JvmStatic
        fun onPhoneFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::phoneValid)

        @JvmStatic
        fun onPasswordFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::passwordValid)

        @JvmStatic
        fun onConfirmPasswordFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::confirmValid)

        @JvmStatic
        fun onCountryFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::countryValid)

        @JvmStatic
        fun onDobFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::dobValid)

        @JvmStatic
        fun onAddressFocusChange(signUp: SignUp, view: View, hasFocus: Boolean) =
            signUp.onFieldFocus(view, hasFocus, signUp::addressValid)

        @JvmStatic
        fun onSignupSuccess(signUp: SignUp, success: Boolean?) = signUp.onSignupSuccess(success)

        @JvmStatic
        fun onErrorMessageReceived(signUp: SignUp, message: String?) = signUp.onErrorMessage(message)

        // Done on the last field submits the form, as the password field does on Login.
        @JvmStatic
        fun onFormEditorAction(signUp: SignUp, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // Other IME actions are ignored.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Clearing focus from the address field fires its focus listener, so addressValid
                // runs before the click re-runs every check.
                v.clearFocus()
                signUp.binding.btnSignUp.performClick()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // follows.
            return false
        }
    }
}
