package com.dorronor.waimai.model;

import java.util.List;

/** The functions of the "mine" page, as the server lists them. */
public class MineFunctionBean {
    public List<Functions> functions;

    /** One function: dials its phone when it has one, else opens by its type or link. */
    public static class Functions {
        public String photo;
        public String title;
        public String intro;
        /**
         * Checked first: a non-empty phone wins over type and link.
         */
        public String phone;
        public String type;
        public String link;
    }
}
