package com.ads.commonmanagers.units

/** Marks an ad format a network can serve. */
interface IAdUnit
