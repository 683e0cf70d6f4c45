/*
 * Network-wide states; AllInitialized is a single object, so every emission of it is the same
 * instance.
 */
package com.ads.commonmanagers.states

sealed interface NetworkState

object AllInitialized : NetworkState
