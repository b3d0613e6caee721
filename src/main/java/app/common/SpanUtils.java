/*
 * Makes the 《…》 bracketed titles in a text clickable links, in order: the i-th link title is
 * attached to the i-th bracket pair, colored and wired to the shared click listener.
 */
package app.common;

import android.text.SpannableString;
import android.text.Spanned;

import com.valrivel.lib_widget.NoUnderLineSpan;

public class SpanUtils {
    public static SpannableString buildTitleSpannable(String sourceTxt, int color, NoUnderLineSpan.OnLinkClickListener clickListener, String... linkTitles) {
        SpannableString spStr = new SpannableString(sourceTxt);
        if (linkTitles == null || linkTitles.length == 0) {
            return spStr;
        }
        
        int startIndex = 0;
        for (int i = 0; i < linkTitles.length; i++) {
            String linkTitle = linkTitles[i];
            // Each search starts after the previous closing bracket, and spEnd includes the 》
            // itself. In "阅读《协议》和《政策》" the two spans cover "《协议》" and "《政策》". The loop stops when
            // no 《 remains, and bracket pairs beyond the number of titles stay plain text.
            int spStart = sourceTxt.indexOf("《", startIndex);
            int spEnd = sourceTxt.indexOf("》", startIndex) + 1;
            
            if (spStart < 0 || spEnd < 0) {
                break;
            }
            
            NoUnderLineSpan noUnderLineSpan = new NoUnderLineSpan(linkTitle)
                    .setLinkColor(color)
                    .setClickListener(clickListener);
            spStr.setSpan(noUnderLineSpan, spStart, spEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            startIndex = spEnd;
        }
        return spStr;
    }
}
