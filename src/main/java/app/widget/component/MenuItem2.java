/*
 * Plain data holder for one menu entry: label, drawable resource id, route URL and a checked flag,
 * plus id, type and name fields that no constructor fills. Every constructor stores the label in
 * title rather than name, so it is read back through getTitle.
 */
package app.widget.component;

public class MenuItem2 {
    public String name;
    /**
     * Stays -1 unless set by a constructor that takes an icon or by setIcon.
     */
    public int icon = -1;
    public String id;
    public int type;
    public String title;
    public String url;
    /**
     * Only the four-argument constructor or setChecked makes it true.
     */
    public boolean checked = false;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MenuItem2() {
    }

    public MenuItem2(String title, int icon, String url) {
        this.title = title;
        this.icon = icon;
        this.url = url;
    }

    public MenuItem2(String title, int icon, String url, boolean checked) {
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.checked = checked;
    }

    public MenuItem2(String title) {
        this.title = title;
    }

}
