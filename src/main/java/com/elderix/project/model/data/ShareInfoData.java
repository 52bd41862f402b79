/*
 * Carries what one share action needs: a content type, a target platform from the Umeng
 * SHARE_MEDIA enum, text, a link, a title, a description and an Umeng UMImage, plus book, record,
 * task and creation fields. It has no logic; the setters store values as given and the getters
 * return the same references. It implements Serializable so an instance can be passed whole, which
 * holds only as far as the Umeng types it contains can themselves be serialized.
 */
package com.elderix.project.model.data;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;

public class ShareInfoData implements Serializable {
    /**
     * The four share kinds as int codes 1 to 4. setShareType accepts any int, so a value outside
     * this set is stored without complaint and whoever reads it must deal with it.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_TEXT_AND_IMG = 3;
    public static final int TYPE_WEB_LINK = 4;
    /**
     * Starts as TYPE_TEXT, so a record whose type is never set counts as a plain text share.
     */
    private int shareType = TYPE_TEXT;
    /**
     * Null until set; nothing here chooses a default platform.
     */
    private SHARE_MEDIA platform;
    private String shareName;
    //文字
    private String text;
    //网页链接
    private String webUrl;
    private String title;
    private String description;
    /**
     * getImg returns this same UMImage object, so any change made through the returned reference
     * also shows up in this record.
     */
    private UMImage img;

    // 随机分享文字描述
    private String dayReadeDesc;
    // 相关信息从哪里来
    private int fromWhere;
    // 外链对应的书籍ID
    private String bookId;
    // 账本ID
    private String giveRecordId;
    // 主图
    private String mainImgUrl;
    // 赠送语
    private String sendWord;
    // 创建时间
    private  String createTime;

    // 任务ID
    private String taskId;
    // 任务描述
    private String taskScene;


    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public UMImage getImg() {
        return img;
    }

    public void setImg(UMImage img) {
        this.img = img;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getDayReadeDesc() {
        return dayReadeDesc;
    }

    public void setDayReadeDesc(String dayReadeDesc) {
        this.dayReadeDesc = dayReadeDesc;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getGiveRecordId() {
        return giveRecordId;
    }

    public void setGiveRecordId(String giveRecordId) {
        this.giveRecordId = giveRecordId;
    }

    public String getMainImgUrl() {
        return mainImgUrl;
    }

    public void setMainImgUrl(String mainImgUrl) {
        this.mainImgUrl = mainImgUrl;
    }

    public String getSendWord() {
        return sendWord;
    }

    public void setSendWord(String sendWord) {
        this.sendWord = sendWord;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskScene() {
        return taskScene;
    }

    public void setTaskScene(String taskScene) {
        this.taskScene = taskScene;
    }
}
