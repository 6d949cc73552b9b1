package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.common.model.ProductModle;

import java.io.Serializable;
import java.util.ArrayList;

/** Writing an order's review (issue 12 completes it). */
public class MerchantEvaluationActivity extends AppCompatActivity {

    /** The order being reviewed, given as the extra "model". */
    public static class OrderInfoBean implements Serializable {
        public String shop_logo;
        public String shop_title;
        public ArrayList<ProductModle> products;
        public String time;
        public String order_id;
        public String spend_number;
        public String jifen_total;
        public String pei_type;
        public String default_shop_score;
        public String default_peisong_score;
    }
}
