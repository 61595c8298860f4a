package cz.refreshlayout.library

/**
 * Where a pull to refresh stands, from the first pull to the end of the refresh.
 */
enum class RefreshState {
    NONE, START_PULL, RELEASE_TO_REFRESHING, RELEASE_TO_CANCEL, REFRESHING, REFRESHING_COMPLETE
}
