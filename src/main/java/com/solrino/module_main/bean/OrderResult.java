/*
 * Holds the response to an order request: a string code, a message and a nested Data payload with
 * an order id, a virtual-goods flag and an integer deal state. Data is a static nested class, so
 * it can be built and filled without an OrderResult instance. toString on the outer object nests
 * Data's own toString, and prints data=null when no payload is set.
 */
package com.solrino.module_main.bean;

public class OrderResult {
    public String code;
    public String message;
    public Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes in the output while data is not, because data
        // prints through Data.toString.
        return "OrderResult{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data {
        public String orderId;
        /**
         * containVirtualGoods defaults to false and stateDeal to 0 when they are never set, so a
         * stored 0 cannot be told apart from an absent value.
         */
        public boolean containVirtualGoods;
        public int stateDeal;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public boolean isContainVirtualGoods() {
            return containVirtualGoods;
        }

        public void setContainVirtualGoods(boolean containVirtualGoods) {
            this.containVirtualGoods = containVirtualGoods;
        }

        public int getStateDeal() {
            return stateDeal;
        }

        public void setStateDeal(int stateDeal) {
            this.stateDeal = stateDeal;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "orderId='" + orderId + '\'' +
                    ", containVirtualGoods=" + containVirtualGoods +
                    ", stateDeal=" + stateDeal +
                    '}';
        }
    }
}
