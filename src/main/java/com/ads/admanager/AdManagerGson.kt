/*
 * One Gson instance, shared by this module's code for JSON.
 */
package com.ads.admanager

import com.google.gson.Gson

internal val gson = Gson()
