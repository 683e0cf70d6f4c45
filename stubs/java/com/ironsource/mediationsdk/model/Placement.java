// Stand-in for the ironSource placement (com.ironsource.mediationsdk.model, not served); only its type is used.
package com.ironsource.mediationsdk.model;

/**
 * The SDK's Placement also offers the placement name and the reward name and amount; this one is
 * empty.
 */
public class Placement {
}
