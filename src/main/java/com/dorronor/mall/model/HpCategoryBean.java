package com.dorronor.mall.model;

/** Home page module "cate": the shop categories; its entries are also the web page's menu. */
public class HpCategoryBean extends HpModule<HpCategoryBean.ContentBean> {

    /** An entry: its picture, title, and the bridge method it calls with its parameters. */
    public static class ContentBean extends HpItem {
        private String banner;
        private String function_name;
        /**
         * Gson fills these private fields by reflection, not through the setters below.
         */
        private String params;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        /**
         * Reads HpItem's public title field, so both name the same value.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFunction_name() {
            return function_name;
        }

        public void setFunction_name(String function_name) {
            this.function_name = function_name;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }
    }
}
