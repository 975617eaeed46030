/*
 * Describes one block of a file split for upload: which file it belongs to, the block's index
 * among the total count, its id, its retry count and whether it finished. Only getters and setters
 * exist, so index, count and retry limits are not checked here.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class FileBlockUploadBean implements Serializable {
    private static final long serialVersionUID = 8756656987441414923L;
    private int blockCount;

    private int blockIndex;

    private String blockId;

    private String filePath;

    private int retryNum;

    /**
     * Starts false, so a new block stays pending until setUploadFinished(true).
     */
    private boolean isUploadFinished = false;

    public int getBlockCount() {
        return blockCount;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public boolean isUploadFinished() {
        return isUploadFinished;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRetryNum(int retryNum) {
        this.retryNum = retryNum;
    }

    public void setUploadFinished(boolean isUploadFinished) {
        this.isUploadFinished = isUploadFinished;
    }

}
