/*
 * Describes one recommended resource item for a multi-type list adapter. It carries text fields
 * for title, description, publisher, date, download count, image and type heading, plus a format
 * mark that picks the view type. getItemType compares RFormatMark against seven exact strings in
 * turn and returns the matching Type_ constant, or 0 for anything else.
 */
package com.solrino.module_main.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Recomment implements MultiItemEntity {
    public String downNumber;

    public String imagePic;

    public String RCreatedate;
    public String typeTitle;
    public String typeIcon;
    public String RDesc;
    public String RFormatMark;
    public String RPublisher;
    public String RTitle;


    /**
     * These are the view type codes that getItemType returns. They run from 1 to 7, which leaves 0
     * for a format mark that matches none of them.
     */
    public static final int Type_ACTIVITY = 1;
    public static final int Type_SPECIAL = 2;
    public static final int Type_Docs = 3;
    public static final int Type_Electric = 4;
    public static final int Type_Mp4 = 5;
    public static final int Type_JPG = 6;
    public static final int Type_PPT = 7;

    /**
     * Static accessor for the Type_Electric code, which is 4.
     */
    public static int getType_Electric() {
        return Type_Electric;
    }
    public String getRCreatedate() {
        return RCreatedate;
    }

    public void setRCreatedate(String RCreatedate) {
        this.RCreatedate = RCreatedate;
    }

    public String getRDesc() {
        return RDesc;
    }

    public void setRDesc(String RDesc) {
        this.RDesc = RDesc;
    }

    public String getRFormatMark() {
        return RFormatMark;
    }

    public void setRFormatMark(String RFormatMark) {
        this.RFormatMark = RFormatMark;
    }

    public String getRPublisher() {
        return RPublisher;
    }

    public void setRPublisher(String RPublisher) {
        this.RPublisher = RPublisher;
    }

    public String getRTitle() {
        return RTitle;
    }

    public String RTypecodeName;

    public String getRTypecodeName() {
        return RTypecodeName;
    }

    public void setRTypecodeName(String RTypecodeName) {
        this.RTypecodeName = RTypecodeName;
    }


    public String getDownNumber() {
        return downNumber;
    }

    public void setDownNumber(String downNumber) {
        this.downNumber = downNumber;
    }

    public String getImagePic() {
        return imagePic;
    }

    public void setImagePic(String imagePic) {
        this.imagePic = imagePic;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setRTitle(String RTitle) {
        this.RTitle = RTitle;
    }

    /**
     * The comparisons are case-sensitive, so "MP4" or " mp4" falls through to 0. Calling equals on
     * getRFormatMark() throws a NullPointerException when RFormatMark is null, so the mark must be
     * set before the adapter asks for the type. Example: a mark of "dzjc" fails the first three
     * checks and returns Type_Electric, which is 4.
     */
    @Override
    public int getItemType() {
        if (getRFormatMark().equals("activity")) {
            return Type_ACTIVITY;
        }
        if (getRFormatMark().equals("special")) {
            return Type_SPECIAL;
        }

        if (getRFormatMark().equals("docx")) {
            return Type_Docs;
        }

        if (getRFormatMark().equals("dzjc")) {
            return Type_Electric;
        }

        if (getRFormatMark().equals("mp4")) {
            return Type_Mp4;
        }

        if (getRFormatMark().equals("jpg")) {
            return Type_JPG;
        }

        if (getRFormatMark().equals("ppt")) {
            return Type_PPT;
        }
        // Any mark not listed above, including an empty one, ends here with 0, which none of the
        // Type_ constants use.
        return 0;
    }

}
