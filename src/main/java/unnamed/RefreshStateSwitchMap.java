package unnamed;

import cz.refreshlayout.library.RefreshState;

public final class RefreshStateSwitchMap {
    /**
     * Maps each RefreshState ordinal to a switch case number 1 to 3; all other states stay 0 and
     * take the default branch.
     */
    public static final int[] $SwitchMap$cz$refreshlayout$library$RefreshState = new int[RefreshState.values().length];

    static {
        $SwitchMap$cz$refreshlayout$library$RefreshState[RefreshState.START_PULL.ordinal()] = 1;
        $SwitchMap$cz$refreshlayout$library$RefreshState[RefreshState.REFRESHING.ordinal()] = 2;
        $SwitchMap$cz$refreshlayout$library$RefreshState[RefreshState.NONE.ordinal()] = 3;
    }
}
