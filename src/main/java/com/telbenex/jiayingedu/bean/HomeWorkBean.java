/*
 * Read-only holder for a class's homework list. Each entry has a string id, an int type, a name,
 * content and a topic count. Missing fields read as null or 0.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * A class's homework list.
 */
public class HomeWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a string here, while PushMessageBean keeps homeWorkId as an int.
         */
        private String homeWorkId;
        private int homeWorkType;
        private String testName;
        private String testContent;
        private int testCount;

        public String getHomeWorkId() {
            return homeWorkId;
        }

        public int getHomeWorkType() {
            return homeWorkType;
        }

        public String getTestName() {
            return testName;
        }

        public String getTestContent() {
            return testContent;
        }

        public int getTestCount() {
            return testCount;
        }
    }
}
