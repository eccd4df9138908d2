/*
 * These outcomes are passed to onLocationError of the location callbacks and from there to
 * LocationFinder.showErrorFor.
 */
package errors;

/**
 * Why a location could not be found for the search.
 */
public enum SearchError {
    PERMISSION_NOT_GRANTED,
    LOCATION_SERVICES_DISABLED,
    SERVER_ERROR,
    SYSTEM_ERROR,
    LOCATION_ABSENT,
    LOCATION_OUTSIDE,
    LOCATION_OUTSIDE_DACH
}
