/*
 * Immutable record of one game news item: image ID, title, tag, view count, publish time text and
 * article address, set once by the constructor and read through getters only, with no setters.
 */
package com.ixrelio.game.news.model;

/**
 * 一条游戏资讯
 */
public class NewsVo {

    //主图
    private int imageId;
    //标题
    private String title;
    //标签
    private String tag;
    //浏览量
    private int viewCount;
    //发布时间
    private String createTimeSt;
    //文章地址
    private String url;

    /**
     * Arguments go in field order, and two ints and four Strings sit side by side, so swapped
     * arguments of the same type still compile.
     */
    public NewsVo(int imageId, String title, String tag, int viewCount, String createTimeSt, String url) {
        this.imageId = imageId;
        this.title = title;
        this.tag = tag;
        this.viewCount = viewCount;
        this.createTimeSt = createTimeSt;
        this.url = url;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getCreateTimeSt() {
        return createTimeSt;
    }

    public String getUrl() {
        return url;
    }
}
