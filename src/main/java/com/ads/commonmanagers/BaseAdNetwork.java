/*
 * Base for each ad network adapter. It holds the network's entry from the ad settings and finds
 * enabled units and placements in it. It loads interstitial and video units when the subclass
 * implements ITakeoverUnit or IVideoRewardUnit. It keeps a per-placement count that limits how
 * often an ad is asked for. setAdNetwork has to run before the unit lookups, which otherwise
 * return null or an empty list. shouldShowAd only reads the count, so adShowed has to follow every
 * chance for the count to move.
 */
package com.ads.commonmanagers;

import android.app.Activity;

import com.ads.common.AdUnit;
import com.ads.common.Network;
import com.ads.common.Placement;
import com.ads.common.units.general.UnitType;
import com.ads.commonmanagers.listeners.INetworkListener;
import com.ads.commonmanagers.listeners.ITakeoverAdLoadListener;
import com.ads.commonmanagers.units.ITakeoverUnit;
import com.ads.commonmanagers.units.IVideoRewardUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One ad network under AdManager: its part of the ad settings (network, set by loadJson), the
 * lookups of its units and placements, and the frequency rule of each placement.
 */
public abstract class BaseAdNetwork {
    public String type = "";
    public boolean isInit = false;
    public final INetworkListener networkListener;
    /**
     * Null until setAdNetwork runs; the unit lookups below return null or an empty list while it
     * is null.
     */
    public Network network;
    /**
     * Holds the listener from the latest loadTakeOverAds call; each later call replaces it.
     */
    public ITakeoverAdLoadListener iTakeoverAdLoadListener;
    /** Chances to show each placement since it was last shown, by placement id. */
    private final HashMap<String, Integer> chancesSinceShown = new HashMap<>();

    public BaseAdNetwork(INetworkListener networkListener) {
        this.networkListener = networkListener;
    }

    public boolean isInit() {
        return isInit;
    }

    public ITakeoverAdLoadListener getITakeoverAdLoadListener() {
        return iTakeoverAdLoadListener;
    }

    public void setAdNetwork(Network network) {
        this.network = network;
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void initManager(Activity activity) {
    }

    public abstract void addTestDevice(ArrayList<String> deviceIds);

    public abstract void setUserIsChild();

    /**
     * Loads the interstitial units (only those holding one of names, when names are given) and,
     * with useRewardVideo, the video units.
     */
    public void loadTakeOverAds(Activity activity, ArrayList<String> names, boolean useRewardVideo, ITakeoverAdLoadListener listener) {
        // Stored before any load starts, so callbacks that read it find the listener of this call.
        iTakeoverAdLoadListener = listener;
        List<AdUnit> interstitials = provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit);
        if (this instanceof ITakeoverUnit && interstitials != null) {
            for (AdUnit unit : interstitials) {
                // A null names list loads every enabled interstitial; an empty list loads none,
                // since no placement id can match.
                if (names == null || holdsAny(unit, names)) ((ITakeoverUnit) this).loadMyAd(activity, unit.getId());
            }
        }
        List<AdUnit> videos = provideUnitsIfExistAndNotDisabled(UnitType.VideoAdUnit);
        if (useRewardVideo && this instanceof IVideoRewardUnit && videos != null) {
            // Video units ignore names, so every enabled one loads when useRewardVideo is set.
            for (AdUnit unit : videos) ((IVideoRewardUnit) this).loadMyReward(activity, unit.getId());
        }
    }

    private static boolean holdsAny(AdUnit unit, List<String> names) {
        // A unit with no placements never matches.
        for (Placement placement : unit.getPlacements()) {
            if (names.contains(placement.getId())) return true;
        }
        return false;
    }

    /**
     * The lifecycle hooks do nothing here; a network overrides only the ones it needs.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /** The enabled units of this type, or null when the network has none. */
    public List<AdUnit> provideUnitsIfExistAndNotDisabled(UnitType unitType) {
        if (network == null) return null;
        List<AdUnit> units = new ArrayList<>();
        for (AdUnit unit : network.getUnits()) {
            // Units of other types and disabled units are left out, and the rest keep their order
            // from the settings.
            if (unit.getType() == unitType && !unit.getDisabled()) units.add(unit);
        }
        // An empty result comes back as null, so callers test for null rather than for an empty
        // list.
        return units.isEmpty() ? null : units;
    }

    public Placement providePlacementIfExist(AdUnit unit, String name) {
        for (Placement placement : unit.getPlacements()) {
            // Returns the first placement whose id equals the name, or null when none does.
            if (placement.getId().equals(name)) return placement;
        }
        return null;
    }

    public List<String> allPlacementIdsForUnitId(String unitId) {
        List<String> ids = new ArrayList<>();
        if (network == null) return ids;
        for (AdUnit unit : network.getUnits()) {
            // Every unit with this id adds its placements, so ids repeat when units share an id;
            // with no network the result is an empty list, not null.
            if (unit.getId().equals(unitId)) {
                for (Placement placement : unit.getPlacements()) ids.add(placement.getId());
            }
        }
        return ids;
    }

    /** True on the placement's frequency-th chance since it was last shown (every chance with frequency 1). */
    public boolean shouldShowAd(Placement placement) {
        Integer chances = chancesSinceShown.get(placement.getId());
        // With frequency 3: no count gives 0+1>=3, false; after one unshown chance, 1+1 is false;
        // after two, 2+1>=3 is true. A frequency of 1 or less is always true.
        return (chances == null ? 0 : chances) + 1 >= placement.getFrequency();
    }

    /** Counts one chance of the placement; a shown ad starts the count again. */
    public void adShowed(Placement placement, boolean shown) {
        Integer chances = chancesSinceShown.get(placement.getId());
        // A missing count is treated as 0. Counts are keyed by placement id alone, so equal ids in
        // different units share one count.
        chancesSinceShown.put(placement.getId(), shown ? 0 : (chances == null ? 0 : chances) + 1);
    }

    /** Whether an interstitial placement of this name would be asked for now. */
    public boolean shouldShowAdForName(String name) {
        List<AdUnit> units = provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit);
        if (units == null) return false;
        for (AdUnit unit : units) {
            Placement placement = providePlacementIfExist(unit, name);
            // The first enabled unit with a due placement of this name decides; no chance is
            // counted here.
            if (placement != null && shouldShowAd(placement)) return true;
        }
        return false;
    }
}
