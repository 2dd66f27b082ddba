/*
 * Read-only holder for schools with a name, address, phone and coordinates. Longitude and latitude
 * are strings, so callers must parse them to numbers before any distance math.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * School addresses and coordinates ({list:[...]}).
 */
public class SchoolDistanceBean {
    /**
     * Null when the reply has no list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String address;
        private String phone;
        private String longitude;
        private String latitude;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
