package com.dorronor.waimai.model;

import java.util.List;

/**
 * The shop categories, two levels: a category whose childrens list is null or empty is a leaf.
 */
public class HomeCategory {

    public static class CategoryBean {
        private String cate_id;
        private String title;
        /**
         * Null or empty when the category has no subcategories; check for both before iterating.
         */
        private List<ChildrensBean> childrens;

        public String getCate_id() {
            return cate_id;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildrensBean> getChildrens() {
            return childrens;
        }

        /**
         * The second level: it has no childrens of its own, so the tree stops here.
         */
        public static class ChildrensBean {
            private String cate_id;
            private String title;

            public String getCate_id() {
                return cate_id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
