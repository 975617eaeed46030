package biz;

/**
 * The bizType parameter that RewardTaskDAO sends with each reward-task request.
 */
public enum BizType {
    REWARD_1("1"),
    GET_TASK_3("3");

    public final String value;

    BizType(String value) {
        this.value = value;
    }
}
