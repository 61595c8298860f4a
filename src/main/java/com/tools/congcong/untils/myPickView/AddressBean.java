package com.tools.congcong.untils.myPickView;

import java.util.List;

/**
 * One province of assets/region.json with its cities, each city with its districts. status marks
 * the entry chosen last; it is not part of the JSON.
 */
public class AddressBean {

    public String label;
    public List<CityBean> children;

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public static class CityBean {

        public String label;
        public List<AreaBean> children;

        public String getLabel() {
            return label;
        }

        public List<AreaBean> getChildren() {
            return children;
        }

        public static class AreaBean {

            public String label;
            public boolean status;

            public AreaBean(String label, boolean status) {
                this.label = label;
                this.status = status;
            }

            public String getLabel() {
                return label;
            }

            public boolean isStatus() {
                return status;
            }
        }
    }
}
