/*
 * Helpers for views and strings. One installs a click listener that suppresses rapid repeat clicks
 * using the shared ClickDelay state. Another checks an 11-digit mobile number against fixed prefix
 * patterns, and a third decodes a Base64 string into a Bitmap. The click helper routes every click
 * through onDelayedClick.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewExtensionsKt {
    public static final void setOnClickDelayListener(@NotNull final View $this$setOnClickDelayListener, @NotNull final Function0<Unit> clickAction) {
        Intrinsics.checkNotNullParameter($this$setOnClickDelayListener, "<this>");
        Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        $this$setOnClickDelayListener.setOnClickListener(v -> onDelayedClick($this$setOnClickDelayListener, clickAction, v));
    }

    // 同一视图两次点击的间隔超过设定时长才会再次响应
    public static final void onDelayedClick(final View $this$setOnClickDelayListener, final Function0 clickAction, final View it) {
        Intrinsics.checkNotNullParameter($this$setOnClickDelayListener, "$this_clickDelay");
        Intrinsics.checkNotNullParameter(clickAction, "$clickAction");
        // A click on a different view from the last one always runs and becomes the new reference.
        // Views are told apart by hashCode, so two views with the same hash share one timer.
        if ($this$setOnClickDelayListener.hashCode() != ClickDelay.INSTANCE.getLastClickHash()) {
            ClickDelay.INSTANCE.setLastClickHash($this$setOnClickDelayListener.hashCode());
            ClickDelay.INSTANCE.setLastClickTime(System.currentTimeMillis());
            clickAction.invoke();
        } else if (System.currentTimeMillis() - ClickDelay.INSTANCE.getLastClickTime() > ClickDelay.INSTANCE.getDelayMillis()) {
            ClickDelay.INSTANCE.setLastClickTime(System.currentTimeMillis());
            clickAction.invoke();
        }
    }

    public static final boolean isPhoneNumber(@Nullable final String $this$isPhoneNumber) {
        // Null, or any length other than 11, returns false without running the regex.
        final boolean hasPhoneLength = (boolean) (($this$isPhoneNumber == null) ? false : (($this$isPhoneNumber.length() == 11) ? true : false));
        boolean matches = false;
        if (hasPhoneLength) {
            // Compiled on every call. The first three digits must match a listed prefix and the
            // remaining eight must be digits; for example, a number starting 154 fails because 154
            // is not listed.
            final String regex = "^((13[0-9])|(14[579])|(15([0-3]|[5-9]))|(166)|(17[0135678])|(18[0-9])|(19[89]))\\d{8}$";
            Pattern compiled = Pattern.compile(regex);
            Intrinsics.checkNotNullExpressionValue(compiled, "compile(regex)");
            Pattern p = compiled;
            Matcher matcher = p.matcher($this$isPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(phone)");
            matches = matcher.matches();
        }
        return matches;
    }

    @Nullable
    public static final Bitmap decodeBase64Bitmap(@NotNull final String base64) {
        Intrinsics.checkNotNullParameter(base64, "str");
        try {
            // Invalid Base64 throws IllegalArgumentException, and the catch returns null; bytes
            // that are not a supported image make decodeByteArray return null.
            final byte[] decode = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
