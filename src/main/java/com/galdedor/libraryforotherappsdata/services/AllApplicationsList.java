package com.galdedor.libraryforotherappsdata.services;

import java.util.List;

/**
 * The applications read from the catalog.
 */
public class AllApplicationsList {

    List<ApplicationInformation> appLst;

    public void setAppLst(List<ApplicationInformation> appLst) {
        this.appLst = appLst;
    }
}
