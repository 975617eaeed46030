package app.download;

import android.text.TextUtils;

import java.io.File;

/**
 * Turns a finished temporary download file ("name.itmp" in the save folder) into its final file.
 */
final class EcpmFormatter {

    private static final String TEMP_SUFFIX = ".itmp";

    private EcpmFormatter() {
    }

    /**
     * Renames the temporary file to its final name and returns the final path, or null when the
     * file is missing or can't be renamed. The task type does not change the path.
     */
    static String buildFinalPath(String saveDir, String tempName, int taskType) {
        if (TextUtils.isEmpty(saveDir) || TextUtils.isEmpty(tempName)) {
            return null;
        }
        File temp = new File(saveDir, tempName);
        String finalName = tempName.endsWith(TEMP_SUFFIX)
                ? tempName.substring(0, tempName.length() - TEMP_SUFFIX.length()) : tempName;
        File target = new File(saveDir, finalName);
        if (target.exists() && !temp.exists()) {
            return target.getPath();
        }
        if (!temp.exists() || (target.exists() && !target.delete()) || !temp.renameTo(target)) {
            return null;
        }
        return target.getPath();
    }
}
