package tracking;

import statistics.StatisticsReporter;

/**
 * Starts the statistics of a login: the base info (device, and the signed-in user's loginid) goes
 * to the stats server once.
 */
public final class StatisticsInitializer {
    private StatisticsInitializer() {
    }

    /** The base info request is synchronous, so it runs on a thread of its own. */
    public static void init() {
        new Thread(StatisticsReporter::sendBaseInfo, "StatisticsInitializer").start();
    }
}
