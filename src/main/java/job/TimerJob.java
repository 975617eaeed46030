package job;

/**
 * The handle of one background job that {@link task.TaskRunner} runs.
 */
public class TimerJob {
}
