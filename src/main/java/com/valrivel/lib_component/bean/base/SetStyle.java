package com.valrivel.lib_component.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * A component's "setStyle" block. Components get their data as the JSON of their Component, so
 * every key one of them reads is kept here: the lists, the header's titlePic/briefIntroduction,
 * the grid settings (commodityType, imageRadius, borderRadius, imageMargin, count), the title's
 * name/description, the sync card's bgImg and the banner's apiUrl.
 */
public class SetStyle implements Serializable {
    public List<Icon> iconList;
    public List<Option> optionList;
    public List<Image> imageList;
    public String titlePic;
    public String briefIntroduction;
    public String name;
    public String description;
    public String bgImg;
    public String apiUrl;
    public int commodityType;
    public int imageRadius;
    public int borderRadius;
    public int imageMargin;
    public int count;

    public List<Icon> getIconList() {
        return iconList;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }
}
