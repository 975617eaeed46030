package model;

import org.json.JSONObject;

/** One task of the yyz task lists (ad list or sub-type list), as HuaweiUtils parses it. */
public class TaskItem {
    private String id;
    private String name;
    private String description;
    private String logo;
    private int duration;
    private String price;
    private String link;
    private String taskType;
    private int clickNum;
    private String sceneCode;
    private JSONObject taskSource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /** The list the task came from: TaskListLoader.adListMethod or subTypeMethod. */
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /** Seconds the task page must be browsed before it counts. */
    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public JSONObject getTaskSource() {
        return taskSource;
    }

    public void setTaskSource(JSONObject taskSource) {
        this.taskSource = taskSource;
    }
}
