/*
 * Read-only holder for the home page. advert and apply both hold AdvertBean items and recommend
 * holds RecommendBean items; every item pairs an image url with an ActionBean. Lists absent from
 * the reply stay null.
 */
package com.telbenex.jiayingedu.bean;

import java.util.List;

/**
 * Home page banners (advert), entry icons (apply) and recommendations.
 */
public class AdvertAndRecommendBean {
    private List<AdvertBean> advert;
    /**
     * Shares AdvertBean with advert, so both lists are handled with the same item shape.
     */
    private List<AdvertBean> apply;
    private List<RecommendBean> recommend;

    public List<AdvertBean> getAdvert() {
        return advert;
    }

    public List<AdvertBean> getApply() {
        return apply;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class AdvertBean {
        private String url;
        /**
         * Null when the reply gives no action for the item.
         */
        private ActionBean action;

        public String getUrl() {
            return url;
        }

        public ActionBean getAction() {
            return action;
        }
    }

    /**
     * Has the same fields as AdvertBean but is a separate type.
     */
    public static class RecommendBean {
        private String url;
        private ActionBean action;

        public String getUrl() {
            return url;
        }

        public ActionBean getAction() {
            return action;
        }
    }

    /**
     * Where a tap leads: target kind and its id (may be absent).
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
