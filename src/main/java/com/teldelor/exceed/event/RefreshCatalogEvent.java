package com.teldelor.exceed.event;

/**
 * Posted when a course screen closes, for the catalog screens that show it.
 */
public class RefreshCatalogEvent {
}
