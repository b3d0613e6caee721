package com.solrino.module_me.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * The user's product info (data): coupon and order counts, the member suite's state ("1" granted,
 * "3" expired), its name, the days left or lost, and how many parents have bought it.
 */
public class UserProdInfoBean extends SerializableBase {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String couponCount;
        public String orderCount;
        public String suitesState;
        public String enableDay;
        public String disableDay;
        public String chargeCount;
        public String memberSuitesName;

        public String getCouponCount() {
            return couponCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getSuitesState() {
            return suitesState;
        }

        public String getEnableDay() {
            return enableDay;
        }

        public String getDisableDay() {
            return disableDay;
        }

        public String getChargeCount() {
            return chargeCount;
        }

        public String getMemberSuitesName() {
            return memberSuitesName;
        }
    }
}
