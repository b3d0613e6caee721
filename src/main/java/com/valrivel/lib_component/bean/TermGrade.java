package com.valrivel.lib_component.bean;

/**
 * A grade or term choice of the grade pop; selected marks the chosen one.
 */
public class TermGrade {
    public String text;
    public boolean selected;

    public TermGrade(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
