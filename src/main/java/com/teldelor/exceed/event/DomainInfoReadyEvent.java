package com.teldelor.exceed.event;

/**
 * Posted by DomainInfoService; errorMessage is null when the organisation was saved.
 */
public class DomainInfoReadyEvent {

    public String errorMessage;
}
