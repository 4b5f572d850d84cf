/*
 * Holds a province listing as nested plain beans: a String S and a VBean V. The VBean payload
 * gives the provinces twice, once as a flat hot list and once as groups keyed by initials. Every
 * class only stores values in private fields behind getters and setters, with no checks or
 * copying.
 */
package com.bradador.eduol.entity;

import java.util.List;

public class ProvinceInfoRsBean {

    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setV(VBean V) {
        this.V = V;
    }

    /**
     * hotProvince and provinceList are independent lists. Both stay null until their setters are
     * called, and the getters return the stored list itself, so edits made through it change this
     * bean.
     */
    public static class VBean {
        private List<HotProvinceBean> hotProvince;
        private List<ProvinceListBean> provinceList;

        public List<HotProvinceBean> getHotProvince() {
            return hotProvince;
        }

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public void setHotProvince(List<HotProvinceBean> hotProvince) {
            this.hotProvince = hotProvince;
        }

        public void setProvinceList(List<ProvinceListBean> provinceList) {
            this.provinceList = provinceList;
        }

        /**
         * Has the same three fields as ProvincesBean but is a separate type, so an entry cannot go
         * into the other list without being copied.
         */
        public static class HotProvinceBean {
            /**
             * A primitive int, so an id that was never set reads as 0.
             */
            private int id;
            private String initials;
            private String province_name;

            public int getId() {
                return id;
            }

            public String getInitials() {
                return initials;
            }

            public String getProvince_name() {
                return province_name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }
        }

        /**
         * One group holds its initials plus the provinces under it; nothing here checks that each
         * province's initials match the group's.
         */
        public static class ProvinceListBean {
            private String initials;
            private List<ProvincesBean> provinces;

            public String getInitials() {
                return initials;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setProvinces(List<ProvincesBean> provinces) {
                this.provinces = provinces;
            }

            public static class ProvincesBean {
                private int id;
                private String initials;
                private String province_name;

                public int getId() {
                    return id;
                }

                public String getInitials() {
                    return initials;
                }

                public String getProvince_name() {
                    return province_name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInitials(String initials) {
                    this.initials = initials;
                }

                public void setProvince_name(String province_name) {
                    this.province_name = province_name;
                }
            }
        }
    }
}
