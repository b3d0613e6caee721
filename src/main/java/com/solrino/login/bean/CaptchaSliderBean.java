/*
 * Plain public-field holder for the puzzle answer, read through getters; every value, the offset
 * included, is kept as a string.
 */
package com.solrino.login.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * A slider puzzle: background and piece as Base64 images, and the piece's top offset.
 */
public class CaptchaSliderBean extends SerializableBase {
    public String code;
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String backImage;
        public String slidingImage;
        /**
         * Text, so a caller must parse it before using it as a number.
         */
        public String yHeight;

        public String getBackImage() {
            return backImage;
        }

        public String getSlidingImage() {
            return slidingImage;
        }

        public String getYHeight() {
            return yHeight;
        }
    }
}
