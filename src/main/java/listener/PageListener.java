package listener;

/**
 * A web screen's host for the native player above the page (the video screen): the page shows or
 * hides the player, and starts audio or video in it (JSON of the page's call).
 */
public interface PageListener {

    void setPlayerVisible(boolean visible);

    void playAudio(String data);

    void playVideoFromJson(String data);
}
