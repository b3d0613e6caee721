package com.valrivel.lib_base.bean;

/**
 * One business popup as posted on "lb_key_bizpop": picture (absolute, or a path on the center
 * server), title, content, button text and colour, style, and the page the button opens.
 */
public class BizPopEventBean {
    public String templatePic;
    public String templateTitle;
    public int templateType;
    public String templateContent;
    public String templateBtnText;
    public String templateBtnColor;
    public String httpUrl;

    public String getTemplatePic() {
        return templatePic;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTemplateContent() {
        return templateContent;
    }

    public String getTemplateBtnText() {
        return templateBtnText;
    }

    public String getTemplateBtnColor() {
        return templateBtnColor;
    }

    public String getHttpUrl() {
        return httpUrl;
    }
}
