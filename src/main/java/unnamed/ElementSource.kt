/*
 * Abstract interface extending ItemSource<T> without adding any members.
 */
package unnamed

abstract interface ElementSource<T> :ItemSource<T>{
}
