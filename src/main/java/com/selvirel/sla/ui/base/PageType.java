package com.selvirel.sla.ui.base;

/**
 * Page types set on a list adapter (AdapterContext.setPageType) so holders can tell where they are
 * shown. HOME is the home feed, the page type holders compare with BaseFragment.REQUEST_CODE_FIRST.
 */
public class PageType {
    public static final int HOME = 1001;
}
