package com.syteria.proxy.feedcomponent.adapter.text;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A link: the text shown, the url it opens and the post data sent with it. Drawn in the link
 * colour and clickable. The action tells how the url is opened (2: handed to the scheme handler
 * rather than the browser).
 */
public class UrlCell extends ColorTextCell {
    private static final long serialVersionUID = 8811417151722458097L;

    public String url;
    public String post;
    protected int action;

    public UrlCell(String text, String url, String post) {
        this(text, url, post, 0);
    }

    public UrlCell(String text, String url, String post, int action) {
        super(4, text);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.url = url;
        this.post = post;
        this.action = action;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public String getPost() {
        return this.post;
    }

    public int getAction() {
        return this.action;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        UrlCell cell = new UrlCell(this.text, this.url, this.post, this.action);
        copyStateTo(cell);
        cell.textColor = this.textColor;
        cell.uin = this.uin;
        return cell;
    }
}
