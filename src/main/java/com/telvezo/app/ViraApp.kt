/*
 * Declares the application class, which adds nothing to the platform Application.
 */
package com.telvezo.app

import android.app.Application

class ViraApp : Application()
