package model;

/** A timed task followed by MonitorJumpTask: its package, the seconds it needs and has. */
public class TaskDetail {
    private String id;
    private String packageName;
    private int requiredDuration;
    private int currentDuration;
    private boolean timeEnough;
    private int progress;
    private int status;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getRequiredDuration() {
        return requiredDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setTimeEnough(boolean timeEnough) {
        this.timeEnough = timeEnough;
    }

    public boolean isFinished() {
        return timeEnough;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
