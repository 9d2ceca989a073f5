/*
 * Immutable carrier for a single int explore type passed with an explore action.
 */
package com.pritazo.inspire.models.ui.careerpath;

public final class ExplorePath {
    private int exploreType;

    public ExplorePath(int exploreType) {
        this.exploreType = exploreType;
    }

    public int getExploreType() {
        return exploreType;
    }
}
