package unnamed

/**
 * Open base of CollectionsBase; holds nothing.
 */
internal open class ListsBase
