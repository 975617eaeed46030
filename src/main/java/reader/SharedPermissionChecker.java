package reader;

import reader.ui.ChapterPermissionChecker;

/** The one chapter checker the listen pages share, so a chapter let play stays known between them. */
public class SharedPermissionChecker {
    private static final ChapterPermissionChecker INSTANCE = new ChapterPermissionChecker();

    public static ChapterPermissionChecker getInstance() {
        return INSTANCE;
    }
}
