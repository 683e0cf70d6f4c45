/*
 * Drives a premium offer screen whose look comes from a server-supplied layout. When the state
 * holder's offer flow starts, it asks the offers coordinator for placements and builds offer state
 * from them. Each offer result is then merged with the layout manager's current layout into a
 * Category for the UI. The layout decides whether content is shown at all, and the price is filled
 * in only from a successful result. The close and purchase actions handed to the UI both call back
 * into the state holder.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.telriro.premiumhelper.PremiumHelper

import layout.LayoutManager

import delegate.StateHolderFactory

import coordination.Coordinator

import holder.OfferMode
import holder.StateHolderArgs

import offers.OfferResult
import premium.ui.PremiumOfferState
import offers.PremiumOffersCoordinator

import strings.OfferStringProvider

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

internal class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: LayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(
        application = application,
        offerStringProvider = OfferStringProvider(application),
        phClock = PremiumHelper.getInstance().provideClock()
    ),
    private val coordinator: Coordinator = PremiumHelper.getInstance().getCoordinator(),
    vmDelegateProvider: StateHolderFactory =
        StateHolderFactory(PremiumHelper.getInstance().provideClock(), application)
) : ViewModel() {

    /**
     * The state holder gets its arguments from the saved state handle, and the offer mode below is
     * read from it.
     */
    val stateHolder = vmDelegateProvider.create(viewModelScope, StateHolderArgs.fromSavedStateHandle(savedStateHandle))

    /**
     * Computed once at construction and passed to both placement fetching and offer-state
     * creation, so the two steps use the same flag.
     */
    val isStartLikePro = stateHolder.offerMode == OfferMode.START_LIKE_PRO

    private val isPremium by lazy {
        coordinator.isPremium()
    }

    init {
        // The hash code tells apart view model instances in the logs.
        Timber.i("[SERVER_DRIVEN] init, ${this.hashCode()}")
    }

    /**
     * Sharing starts eagerly, so this flow is collected as soon as the view model is built, and
     * onStart triggers loading then. Loading stays the value until the first combined emission.
     */
    val uiState: StateFlow<Category> =
        stateHolder.offerState.onStart {
            // Starts loading the offers once the state is collected
            stateHolder.load(
                { premiumOffersCoordinator.fetchPlacements(false, isStartLikePro) },
                { placements -> loadOffers(placements) }
            )
        }.combine(layoutManager.layoutState) { state, layoutState ->
            Timber.d("[SERVER_DRIVEN] uiState: $state, layoutState.variables: ${layoutState?.variables}")
            // A missing layout gives Empty whatever the offer result is. A Success whose offer is
            // null still gives Content, with an empty price.
            if (layoutState != null) {
                Category.Content(
                    layoutState = layoutState,
                    price = when (state) {
                        is OfferResult.Success -> state.offer?.priceText ?: ""
                        else -> ""
                    },
                    closeAction = ::dismissState,
                    purchaseAction = { launchPurchase(it) }
                )
            } else {
                Timber.w("[SERVER_DRIVEN] layoutState is null")
                Category.Empty
            }

        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            Category.Loading
        )

    /**
     * Uses the same start-like-pro flag as the placement fetch, so the offers match the placements
     * that were fetched.
     */
    private fun loadOffers(placements: List<String>): PremiumOfferState =
        premiumOffersCoordinator.createOfferState(
            placements = placements,
            fetchOnly = false,
            startLikePro = isStartLikePro
        )

    private fun dismissState() {
        stateHolder.dismiss()
    }
    /**
     * Only the first offer is purchased. With no offers, the screen is dismissed instead.
     */
    private fun launchPurchase(activity: Activity) {
        (stateHolder.offers)
            .firstOrNull()?.let { offer ->
                stateHolder.purchase(offer, activity)
            } ?: stateHolder.dismiss()
    }
    companion object {
        /**
         * The layout manager must come from the PremiumHelper singleton, and creation throws
         * IllegalArgumentException if it is absent. The other dependencies fall back to their
         * constructor defaults.
         */
        fun createFactory(context: Context): ViewModelProvider.Factory {
            class ViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    val application = context.applicationContext as Application
                    val savedStateHandle = extras.createSavedStateHandle()
                    val layoutManager = PremiumHelper.getInstance().getLayoutManager()
                        ?: throw IllegalArgumentException("Required value was null.")
                    // The factory returns this view model whatever modelClass was requested, so
                    // the cast is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    return ServerDrivenViewModel(
                        application = application,
                        savedStateHandle = savedStateHandle,
                        layoutManager = layoutManager
                    ) as T
                }
            }
            return ViewModelFactory(context)
        }
    }
}
