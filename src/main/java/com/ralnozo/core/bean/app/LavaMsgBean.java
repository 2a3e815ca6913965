package com.ralnozo.core.bean.app;

/**
 * A message of the message center; starttime is the "yyyy-MM-dd HH:mm:ss" send time.
 */
public class LavaMsgBean {

    public String message_id;

    public String title;

    public String content;

    public String picsrc;

    public String starttime;

    public boolean isNew;

    public String getMessage_id() {
        return message_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public String getStarttime() {
        return starttime;
    }

    public boolean isNew() {
        return isNew;
    }
}
