/*
 * An empty view model for the premium screen, with no state or behavior.
 */
package com.ralvinex.talk.ui.fragments.premium

import androidx.lifecycle.ViewModel

class PremiumViewModel : ViewModel()
