package com.teldelor.exceed.event;

/**
 * Posted by StartupDataService; errorMessage is null when all startup data was saved.
 */
public class StartupDataReadyEvent {

    public String errorMessage;
}
