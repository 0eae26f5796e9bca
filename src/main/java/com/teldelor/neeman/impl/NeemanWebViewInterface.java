package com.teldelor.neeman.impl;

/**
 * The object pages reach as window.android (added by applyNeemanSettings).
 */
public class NeemanWebViewInterface {
    protected final NeemanWebFragment fragment;

    public NeemanWebViewInterface(NeemanWebFragment fragment) {
        this.fragment = fragment;
    }
}
