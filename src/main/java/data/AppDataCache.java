package data;

/**
 * The book a note list's ideas are about, handed on when an idea is sent.
 */
public class AppDataCache {
}
