package com.syteria.widget.textwidget;

/**
 * A link: the text shown, the url it opens and the post data sent with it. Drawn in the link
 * colour and clickable. The action tells how the url is opened (2: the feed content is opened
 * instead of the url).
 */
public class UrlCell extends ColorTextCell {
    private static final long serialVersionUID = -3117791446213316412L;

    public String url;
    public String post;
    protected int action;

    public UrlCell(String text, String url, String post) {
        this(text, url, post, 0);
    }

    public UrlCell(String text, String url, String post, int action) {
        super(TYPE_URL, text);
        this.url = url;
        this.post = post;
        this.action = action;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getPost() {
        return post;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    @Override
    protected TextCell newInstance() {
        return new UrlCell(text, url, post, action);
    }
}
