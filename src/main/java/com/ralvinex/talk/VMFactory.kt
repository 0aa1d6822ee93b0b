/*
 * Builds view models for a ViewModelProvider and hands each one the single repository given to the
 * factory. Only ForgotPasswordVM can be built, and any other requested class ends in an
 * IllegalArgumentException.
 */
package com.ralvinex.talk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralvinex.talk.repository.BaseRepository
import com.ralvinex.talk.ui.activities.forgotpwd.ForgotPasswordVM

class VMFactory(private val repository: BaseRepository) : ViewModelProvider.Factory{

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes of ForgotPasswordVM, so asking for
            // ViewModel itself still yields a ForgotPasswordVM.
            modelClass.isAssignableFrom(ForgotPasswordVM::class.java) -> {
                ForgotPasswordVM(repository) as T
            }
            else -> {
                throw IllegalArgumentException("ViewModel Not Found")
            }
        }
    }
}
