/*
 * Signs a user in with either email and password or a Facebook account, then stores the returned
 * session in shared preferences and opens MainActivity. onStart has to run before any attempt,
 * because it rebuilds the registration record and copies the stored device id and push token into
 * the request map. The email path fills loginMap through validateData and calls viewModel.login.
 * The Facebook path fetches the profile with a Graph request and calls registerSso. Both paths
 * report back through the view model's loginSuccess and errorMessage, which lead either to
 * saveUser or to re-enabling the buttons, while the sso, emailValid and passwordValid fields carry
 * state between the handlers.
 */
package com.ralvinex.talk.ui.activities.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.edit
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import com.ralvinex.talk.R
import com.ralvinex.talk.databinding.ActivityLoginBinding
import com.ralvinex.talk.models.User
import com.ralvinex.talk.models.UserRegister
import com.ralvinex.talk.repository.App
import com.ralvinex.talk.ui.activities.auth.MainActivity
import com.ralvinex.talk.ui.activities.forgotpwd.ForgotPassword
import com.ralvinex.talk.ui.activities.forgotpwd.TextInputHelper
import com.ralvinex.talk.ui.activities.register.SignUp
import com.ralvinex.talk.utilities.NetManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.util.Calendar
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Handlers stay private; the companion exposes them as static functions that take the activity,
 * and onCreate builds the listener and observer objects with this activity.
 */
class Login : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginVM
    /**
     * Assigned in onCreate from the private "TalkPrefs" file, so it must not be read before
     * onCreate has run.
     */
    lateinit var prefs: SharedPreferences
    private lateinit var userRegister: UserRegister
    /**
     * Request body shared by the email login and the token refresh: customer_email and
     * customer_password come from validateData, and customer_uidd and customer_device_token come
     * from onStart.
     */
    private val loginMap = HashMap<String, String>()
    /**
     * Set to true by onFacebookClicked and to false by onLoginClicked, so the value saveSession
     * writes as "SSO" reflects the most recent kind of attempt.
     */
    var sso = false

    /**
     * Written by the focus handlers and again by validateData; onLoginClicked reads both flags
     * only after validateData has refreshed them.
     */
    private var emailValid = false
    private var passwordValid = false

    private var callbackManager: CallbackManager? = null

    /**
     * Returns early when there is no current token; otherwise it starts a DELETE on
     * /me/permissions/ without waiting for it and logs out of the Facebook SDK locally straight
     * away.
     */
    private fun disconnectFromFacebook() {
        val accessToken = AccessToken.getCurrentAccessToken() ?: return
        GraphRequest(
            accessToken,
            "/me/permissions/",
            null,
            HttpMethod.DELETE
        ).executeAsync()
        LoginManager.getInstance().logOut()
    }

    private fun disconnectUser() {
        // This reads the stored flag rather than the sso field, because the field only describes
        // attempts made in this activity instance.
        val sso = prefs.getBoolean("SSO", false)
        if (sso) {
            disconnectFromFacebook()
            //Enable login buttons manually
            binding.btnLoginFb.isEnabled = true
        }
        // The getString calls below still see the old values, because clear() and the puts only
        // take effect when the editor is applied.
        val edit = prefs.edit()
        edit.clear()
        // The device id and push token belong to the device, not the user, so they are kept.
        edit.putString("UUID", prefs.getString("UUID", "")).putString("PUSH_TOKEN", prefs.getString("PUSH_TOKEN", ""))
        edit.apply()
    }

    /**
     * Requests id, name and email for the token returned by the login callback and fills
     * userRegister from the answer; the password becomes "FB" followed by the id. If a required
     * field is missing, getString throws, the catch only logs it, and registerSso is not called.
     */
    private fun getUserInfoFromFB(loginResult: LoginResult?) {

        GraphRequest.newMeRequest(
            loginResult?.accessToken,
            object : GraphRequest.GraphJSONObjectCallback {

                private var personId: String? = null
                private var profileName: String? = null

                override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {

                    try {

                        personId = `object`?.getString("id")
                        userRegister.apply {
                            this.pass = "FB${personId}"
                            Log.e("Facebook User ID :", "$personId")
                        }

                        profileName = `object`?.getString("name")
                        Log.e("Facebook UserName :", "$profileName")

                        // Splits on single spaces. For example, "Ana Maria Lopez" gives firstName
                        // "Ana" and lastName "Maria", and the third word is not used.
                        val nameSplit = profileName?.split(" ")?.toTypedArray()

                        nameSplit?.get(0)?.let {
                            userRegister.apply { firstName = nameSplit[0] }
                            Log.e("Facebook FirstName :", nameSplit[0])
                        } ?: run { userRegister.apply { firstName = " " } }

                        // A single-word name has no last part
                        nameSplit?.getOrNull(1)?.let {
                            userRegister.apply { lastName = nameSplit[1] }
                            Log.e("Facebook LastName :", nameSplit[1])
                        } ?: run { userRegister.apply { lastName = " " } }

                        // Email is optional because the user may decline that permission; an empty
                        // string is stored instead.
                        if (`object`?.has("email") == true) {
                            userRegister.apply { email = `object`.getString("email") }
                            Log.e("Facebook Email :", `object`.getString("email"))
                        } else {
                            userRegister.apply { email = "" }
                        }

                        userRegister.apply { sso = true }

                        Log.e("onCompleted: ", "$userRegister")

                        // The registration is sent only when a connection is available; otherwise
                        // the Facebook button is re-enabled so the user can retry.
                        if (NetManager.hasInternetConnection(this@Login))
                            viewModel.registerSso(userRegister)
                        else {
                            Toast.makeText(
                                this@Login,
                                getString(R.string.ar_check_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                            binding.btnLoginFb.isEnabled = true
                        }

                    } catch (e: JSONException) {
                        Log.e("JSONException FB :", e.toString())
                    }finally {
                        // Runs on both success and failure, so the raw response is always logged.
                        Log.e("Facebook returned Data", `object`.toString())
                    }
                }
            }
        ).apply {
            parameters = Bundle().apply {
                // Restricts the Graph response to the three fields read above.
                putString("fields", "id,name,email")
            }
            executeAsync()
        }
    }

    private fun isValidEmail(email: String?): Boolean {
        val pattern: Pattern = Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
        val matcher: Matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Disables the visible button and shows progress, then clicks the SDK login button whose
     * callback onCreate registered, so the result arrives through onActivityResult and
     * callbackManager.
     */
    private fun onFacebookClicked(v: View) {
        binding.btnLoginFb.isEnabled = false
        binding.progress.visibility = View.VISIBLE
        binding.facebookRegistrationButton.performClick()
        sso = true
    }

    /**
     * Checks the address when the field loses focus and records it in loginMap if it is valid;
     * when the field gains focus, the cursor moves to the end of the text.
     */
    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {

        if (!hasFocus) {

            if (isValidEmail(TextInputHelper.getTrimmedText(binding.edLogin))) {
                binding.loginLayout.isErrorEnabled = false
                emailValid = true
                loginMap["customer_email"] = binding.edLogin.text.toString().trim()
                Log.e("customer_email :", "${loginMap["customer_email"]} ")
            } else {
                binding.loginLayout.isErrorEnabled = true
                binding.loginLayout.error = resources.getString(R.string.ar_mail_error)
                emailValid = false
            }

        } else {
            binding.edLogin.setSelection(binding.edLogin.text.toString().length)
        }
    }

    /**
     * Re-enables both buttons and hides progress before handling the message, which must not be
     * null. A message such as "HTTP 500 error" contains "500", so it stores the current time under
     * SERVER_DOWN on an IO coroutine and opens the server-down window; any other message is shown
     * as a toast.
     */
    private fun onErrorMessage(message: String?) {
        Log.e("ErrorMessage Observe :", "$message")
        binding.apply {
            btnLogin.isEnabled = true
            btnLoginFb.isEnabled = true
            progress.visibility = View.INVISIBLE
        }

        if (message!!.contains("failed to connect") ||
            message.contains("429") ||
            message.contains("500") ||
            message.contains("timeout")
        ) {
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

    /**
     * Sets only the flag and the error display; the password itself is put into loginMap only by
     * validateData.
     */
    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {

        if (!hasFocus) {

            if (passwordIsNotValid(TextInputHelper.getTrimmedText(binding.edPass))) {
                binding.passLayout.apply {
                    isErrorEnabled = true
                    setErrorIconDrawable(null)
                    error = resources.getString(R.string.ar_pass_error)
                }
                passwordValid = false
            } else {
                binding.passLayout.isErrorEnabled = false
                passwordValid = true
            }

        } else {
            binding.edPass.setSelection(binding.edPass.text.toString().length)
        }
    }

    /**
     * On Done, it hides the keyboard and clears focus, which runs the password focus check, then
     * clicks login. It returns false so the action is not marked as consumed.
     */
    private fun onPasswordEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            binding.edPass.clearFocus()
            binding.btnLogin.performClick()
        }

        return false
    }

    private fun openForgotPassword(view: View) {
        startActivity(Intent(this, ForgotPassword::class.java))
    }

    private fun openSignUp(view: View) {
        startActivity(Intent(this, SignUp::class.java))
    }

    /**
     * The button is disabled at once to stop repeated taps. Every local failure re-enables it,
     * while a sent request leaves it disabled until handleLoginSuccess or onErrorMessage runs.
     */
    private fun onLoginClicked(v: View) {

        v.isEnabled = false
        sso = false
        validateData()

        if (emailValid && passwordValid) {

            if (!NetManager.hasInternetConnection(this)) {
                Toast.makeText(this, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
                binding.btnLogin.isEnabled = true

            } else {
                binding.progress.visibility = View.VISIBLE
                // The password entry is filtered out before the body is logged.
                Log.e("LoginVM BODY OUT :", "${loginMap.filterKeys { it != "customer_password" }}")
                viewModel.login(loginMap)
            }

        } else {
            Toast.makeText(this,getString(R.string.ar_check_your_data), Toast.LENGTH_SHORT).show()
            v.isEnabled = true
        }

    }

    /**
     * A true result continues only when the view model holds a user. A false or null result makes
     * the login button usable again.
     */
    private fun handleLoginSuccess(success: Boolean?) {
        if (success == true) {
            viewModel.user?.let { saveUser(it) }
        } else {
            binding.btnLogin.isEnabled = true
            binding.progress.visibility = View.INVISIBLE
        }
    }

    private fun passwordIsNotValid(password: String?): Boolean {

        // The check is made on trimmed text, so "abc" is rejected and "abcd" is accepted.
        return password == null || password.length < 4
    }

    /**
     * finish() removes this screen, so going back from MainActivity does not return to the login
     * form.
     */
    private fun saveUser(user: User) {

        saveSession(prefs, user, sso)

        startActivity(Intent(this, MainActivity::class.java))

        binding.progress.visibility = View.INVISIBLE
        finish()
    }

    /**
     * Uses the same connection check as the other paths; when offline, it re-enables the Facebook
     * button instead of sending loginMap to refreshFirebaseToken.
     */
    private fun sendFirebaseToken() {

        Log.e("sendFirebaseToken :", "${loginMap.filterKeys { it != "customer_password" }}")
        if (!NetManager.hasInternetConnection(this)) {
            Toast.makeText(this, getString(R.string.ar_check_internet), Toast.LENGTH_SHORT).show()
            binding.btnLoginFb.isEnabled = true

        } else viewModel.refreshFirebaseToken(loginMap)
    }

    /**
     * Colours characters 0 to 13 with span1 and characters 15 to the end with primaryColor,
     * leaving character 14 in the default colour. The string resource must have at least 15
     * characters, or setSpan throws.
     */
    private fun setupSpannableString() {

        val spannableString = SpannableString(resources.getString(R.string.have_not_account))

        spannableString.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources, R.color.span1, theme
                )
            ), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(
                ResourcesCompat.getColor(
                    resources, R.color.primaryColor, theme
                )
            ), 15, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.txtRegister.text = spannableString
    }

    /**
     * Runs the same checks as the two focus handlers on both fields at once and shows their
     * errors. Unlike the focus handler, it also stores the trimmed password in loginMap.
     */
    private fun validateData() {

        emailValid = if (isValidEmail(TextInputHelper.getTrimmedText(binding.edLogin))) {
            binding.loginLayout.isErrorEnabled = false
            loginMap["customer_email"] = binding.edLogin.text.toString().trim()
            Log.e("customer_email :", "${loginMap["customer_email"]} ")
            true
        } else {
            binding.loginLayout.apply {
                isErrorEnabled = true
                this.error = this.resources.getString(R.string.ar_mail_error)
            }
            false
        }

        passwordValid = if (passwordIsNotValid(TextInputHelper.getTrimmedText(binding.edPass))) {
            binding.passLayout.apply {
                isErrorEnabled = true
                setErrorIconDrawable(null)
                this.error = this.resources.getString(R.string.ar_pass_error)
            }
            false
        } else {
            binding.passLayout.isErrorEnabled = false
            loginMap["customer_password"] = binding.edPass.text.toString().trim()
            Log.e("customer_password :", "<hidden> ")
            true
        }
    }

    /**
     * The super call comes first; afterwards only the request code of the Facebook login is
     * forwarded, so other results never reach callbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the Facebook login result is handed to the callback manager
        if (requestCode == CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()) {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated first, because every later step reads views from it.
        binding = ActivityLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)

        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        setupSpannableString()

        prefs = getSharedPreferences("TalkPrefs", MODE_PRIVATE)

        viewModel = ViewModelProvider(this)[LoginVM::class.java]

        // The manager has to exist before registerCallback below and before any result reaches
        // onActivityResult.
        callbackManager = CallbackManager.Factory.create()

        // Requesting the email permission is what allows the Graph response in getUserInfoFromFB
        // to include an email.
        binding.facebookRegistrationButton.setPermissions("email")

        binding.facebookRegistrationButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult?> {
                override fun onSuccess(loginResult: LoginResult?) {
                    getUserInfoFromFB(loginResult)
                }

                override fun onCancel() {
                    binding.btnLoginFb.isEnabled = true
                    binding.progress.visibility = View.INVISIBLE
                    Toast.makeText(this@Login, "Login with Facebook canceled.", Toast.LENGTH_SHORT)
                        .show()
                }

                // Errors reset the UI the same way as a cancel and show the same text.
                override fun onError(error: FacebookException) {
                    binding.btnLoginFb.isEnabled = true
                    binding.progress.visibility = View.INVISIBLE
                    Toast.makeText(this@Login, "Login with Facebook canceled.", Toast.LENGTH_SHORT)
                        .show()
                }

            })

        binding.btnLoginFb.setOnClickListener(LoginClickListener(this, 0))
        binding.edLogin.setOnFocusChangeListener(FocusChangeListener(this, 0))
        binding.edPass.setOnFocusChangeListener(FocusChangeListener(this, 1))
        binding.edPass.setOnEditorActionListener(EditorActionListener(this))
        binding.txtForgotPwd.setOnClickListener(LoginClickListener(this, 1))
        binding.txtRegister.setOnClickListener(LoginClickListener(this, 3))
        binding.btnLogin.setOnClickListener(LoginClickListener(this, 2))

        // Both observers are tied to this activity's lifecycle, so results are delivered only
        // while it is active.
        viewModel.loginSuccess.observe(this, LoginObserver(this, 0))

        viewModel.errorMessage.observe(this, LoginObserver(this, 1))


    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("Login onDestroy  :", " --> Called")
    }

    override fun onPause() {
        super.onPause()
        Log.e("Login onPause  :", " --> Called")
    }

    /**
     * A "logOut" extra clears the stored session first; the device id and push token survive that
     * clear, so the reads below still find them. userRegister is rebuilt on every start, so
     * earlier Facebook data is discarded.
     */
    override fun onStart() {
        super.onStart()

        if (intent != null && intent.hasExtra("logOut")) {
            Log.e("onCreate: ", "disconnection ...")
            disconnectUser()
            Log.e("onCreate: ", "disconnected !!!")
        }

        userRegister = UserRegister(
            "", "", "",
            "", "", "", 0,
            false, "", "",
            "1.1", "1"
        )

        // The same device id goes into both the login body and the registration record.
        val udidRead = prefs.getString("UUID", "").toString()
        loginMap["customer_uidd"] = udidRead
        userRegister.udid = udidRead

        val pushToken =  prefs.getString("PUSH_TOKEN", "").toString()
        loginMap["customer_device_token"] = pushToken
        userRegister.pushToken = pushToken
    }

    override fun onStop() {
        super.onStop()
        Log.e("Login onStop  :", " --> Called")
    }

    companion object {
        /** Saves the signed-in user's session before returning (apply updates the preferences at once), so the next screen reads it; SignUp saves an account the same way. */
        @JvmStatic
        fun saveSession(prefs: SharedPreferences, user: User, sso: Boolean) {
            Log.e("saveUser: ", "$user")
            prefs.edit {
                putInt("USER_ID", user.details.userID)
                putString("ACCESS_TOKEN", user.accessToken)
                putBoolean("SSO", sso)
                // The token type is saved with a trailing space, so "Bearer" is stored as "Bearer
                // ".
                putString("TOKEN_TYPE", "${user.tokenType} ")
                putString("F_NAME", user.details.firstName)
                putString("L_NAME", user.details.lastName)
                putString("EMAIL", user.details.email)
                putString("TEL", user.details.phone)
                putString("PAYS", user.details.country)
                putString("CITY", user.details.city)
                // CONNECTED is set in the same edit as the session fields, so a reader that sees
                // it true also finds the user data.
                putBoolean("CONNECTED", true)
            }
        }

        /**
         * Each forwarder below only calls the matching private handler on the given activity,
         * which is how code outside the class reaches those handlers.
         */
        @JvmStatic
        fun onFacebookClicked(login: Login, v: View) { login.onFacebookClicked(v) }

        @JvmStatic
        fun openForgotPassword(login: Login, view: View) { login.openForgotPassword(view) }

        @JvmStatic
        fun onLoginClicked(login: Login, v: View) { login.onLoginClicked(v) }

        @JvmStatic
        fun openSignUp(login: Login, view: View) { login.openSignUp(view) }

        @JvmStatic
        fun onEmailFocusChanged(login: Login, view: View, hasFocus: Boolean) { login.onEmailFocusChanged(view, hasFocus) }

        @JvmStatic
        fun onPasswordFocusChanged(login: Login, view: View, hasFocus: Boolean) { login.onPasswordFocusChanged(view, hasFocus) }

        @JvmStatic
        fun onPasswordEditorAction(login: Login, view: TextView, actionId: Int, event: KeyEvent?): Boolean =
            login.onPasswordEditorAction(view, actionId, event)

        @JvmStatic
        fun handleLoginSuccess(login: Login, success: Boolean?) { login.handleLoginSuccess(success) }

        @JvmStatic
        fun onErrorMessage(login: Login, message: String?) { login.onErrorMessage(message) }
    }

}
