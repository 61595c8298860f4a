/*
 * An open, empty subclass of ListsBase that adds no members.
 */
package unnamed

internal open class CollectionsBase : ListsBase() {

}
