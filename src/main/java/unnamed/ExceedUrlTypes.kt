/*
 * Categories that exceedUrlType assigns to a URL string.
 */
package unnamed

enum class ExceedUrlTypes {
    ACTIVITY,
    PATH,
    PAGE,
    COLLECTION,
    PLAN,
    CATALOG,
    EXTERNAL_LINK,
    INTERNAL_LINK,
    PROFILE,
    UNKNOWN
}
