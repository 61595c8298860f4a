/*
 * Maps each RefreshState ordinal to a case number for switch statements: START_PULL to 1,
 * REFRESHING to 2, NONE to 3, and any other state to the array default of 0.
 */
package unnamed;

import cz.refreshlayout.library.RefreshState;

public final class RefreshStateSwitchMap {
    public static final int[] caseOf = new int[RefreshState.values().length];

    static {
        caseOf[RefreshState.START_PULL.ordinal()] = 1;
        caseOf[RefreshState.REFRESHING.ordinal()] = 2;
        caseOf[RefreshState.NONE.ordinal()] = 3;
    }
}
