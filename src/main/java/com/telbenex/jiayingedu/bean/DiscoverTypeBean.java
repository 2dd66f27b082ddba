/*
 * Read-only holder for discover page entries, each with a name, an image url and an ActionBean
 * giving target and targetId. Missing fields stay null.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Entries of the discover page.
 */
public class DiscoverTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String url;
        private ActionBean action;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public ActionBean getAction() {
            return action;
        }

        /**
         * A nested copy of the action shape, separate from AdvertAndRecommendBean.ActionBean, so
         * the two types are not interchangeable.
         */
        public static class ActionBean {
            private String target;
            private String targetId;

            public String getTarget() {
                return target;
            }

            public String getTargetId() {
                return targetId;
            }
        }
    }
}
