/*
 * Mutable holder for one article entry: a position, summary, title and URL, held in public fields
 * that are also reachable through plain getters and setters. Each two-argument constructor sets
 * either summary and URL or position and URL, and leaves the rest at defaults (null strings, zero
 * position).
 */
package model;

public class ArticleItem {
    public int position;
    public String summary;
    public String title;
    public String url;

    public int getPosition() {
        return this.position;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArticleItem(String summary, String url) {
        this.url = url;
        this.summary = summary;
    }

    public ArticleItem(int position, String url) {
        this.position = position;
        this.url = url;
    }

    public ArticleItem() {
    }
}
