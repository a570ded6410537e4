/*
 * Holds a named filter and the companies listed under it. Each company carries an id, name and
 * logo, plus a header title and header flag that, unlike the other fields, can be set after the
 * object is filled.
 */
package com.selvelor.selvelor_new.network.response;

import java.util.List;

public class EventLevelPartnersModel {

    private String FilterName;
    private List<CompanyDetailsBean> CompanyDetails;

    public String getFilterName() {
        return FilterName;
    }

    public List<CompanyDetailsBean> getCompanyDetails() {
        return CompanyDetails;
    }

    public static class CompanyDetailsBean {

        private int CompanyId;
        private String CompanyName;
        private String CompanyLogo;
        private String HeaderTitle;
        private boolean HeaderType;

        public int getCompanyId() {
            return CompanyId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getCompanyLogo() {
            return CompanyLogo;
        }

        public String getHeaderTitle() {
            return HeaderTitle;
        }

        /**
         * HeaderTitle and HeaderType are the only settable fields, so code can title or mark an
         * entry in place while the rest stays read-only.
         */
        public void setHeaderTitle(String HeaderTitle) {
            this.HeaderTitle = HeaderTitle;
        }

        public boolean isHeaderType() {
            return HeaderType;
        }

        public void setHeaderType(boolean HeaderType) {
            this.HeaderType = HeaderType;
        }
    }
}
