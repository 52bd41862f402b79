/*
 * Stores one past search text together with a Long id that can be null; the two-argument
 * constructor takes the text first and the id second.
 */
package com.elderix.cibao.bean.search;

public class SearchHistory {
    //搜索内容
    private String content;
    //id
    private Long _id;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SearchHistory(String content, Long _id) {
        this.content = content;
        this._id = _id;
    }

    public SearchHistory() {
    }
}
