package com.valrivel.lib_widget;

import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A tappable link in a text, drawn in its link colour and without an underline. A tap hands the
 * link and the linked text (without its 《》 brackets) to the click listener.
 */
public class NoUnderLineSpan extends ClickableSpan {
    public final String link;
    public int linkColor;
    public OnLinkClickListener clickListener;

    public NoUnderLineSpan(String link) {
        this.link = link;
    }

    public NoUnderLineSpan setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    public NoUnderLineSpan setClickListener(OnLinkClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (clickListener == null) {
            return;
        }
        String title = "";
        CharSequence text = ((TextView) widget).getText();
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            title = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString()
                    .replace("《", "").replace("》", "");
        }
        clickListener.onLinkClick(link, title);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String link, String title);
    }
}
