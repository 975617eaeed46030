/*
 * Plain data holder for an image's main URL, a fallback URL and a definition label, with a
 * readable toString for logging.
 */
package com.tortemex.news2.reward_task.bean;

public class DJXImage {
    public String url;
    public String backupUrl;
    public String definition;

    @Override
    public String toString() {
        return "DJXImage{" +
                "url='" + url + '\'' +
                ", backupUrl='" + backupUrl + '\'' +
                ", definition='" + definition + '\'' +
                '}';
    }
}
