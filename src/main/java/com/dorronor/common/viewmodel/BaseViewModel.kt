package com.dorronor.common.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The app's view models: an AndroidViewModel, so the default factory builds them with the Application. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
