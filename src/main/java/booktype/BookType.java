package booktype;

/**
 * Kinds of book, by the read type the server sends (1 read, 2 listen, as the history list shows them).
 * getCode, getValue, getType and getTypeId are the same number under the names the callers use.
 */
public enum BookType {
    DEFAULT(0), NET(1), AUDIO(2), TXT(3), EPUB(4), COMIC(5);

    private final int code;

    BookType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getTypeId() {
        return code;
    }

    /** The type with this code, or DEFAULT. */
    public static BookType fromValue(int code) {
        for (BookType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return DEFAULT;
    }
}
