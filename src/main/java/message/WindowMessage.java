package message;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * A message a web window sends to another (the page's postWindowMessage), posted on LiveBus: the
 * target window's id, the sender's id and the text.
 */
public class WindowMessage implements LiveEvent {
    public String windowIdTarget;
    public String windowIdSender;
    public String message;

    public WindowMessage(String windowIdTarget, String windowIdSender, String message) {
        this.windowIdTarget = windowIdTarget;
        this.windowIdSender = windowIdSender;
        this.message = message;
    }

    public String getWindowIdTarget() {
        return windowIdTarget;
    }

    public String getWindowIdSender() {
        return windowIdSender;
    }

    public String getMessage() {
        return message;
    }
}
