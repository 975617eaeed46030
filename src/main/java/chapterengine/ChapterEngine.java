package chapterengine;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;

import reader.page.ReaderEngine;

/**
 * A reader engine that lays a book out chapter by chapter, for the user whose info it holds (what
 * the user may read).
 */
public abstract class ChapterEngine implements ReaderEngine {
    protected UserInfoBean userInfo;

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
