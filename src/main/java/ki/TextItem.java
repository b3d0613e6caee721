package ki;

/**
 * A text row of the lib_widget list demos.
 */
public class TextItem {

    public String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
