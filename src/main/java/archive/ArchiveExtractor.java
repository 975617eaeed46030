package archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import storage.PathHelper;

/**
 * Takes a text book out of a zip archive into the app's temp folder.
 */
public class ArchiveExtractor {
    private final String archivePath;

    public ArchiveExtractor(String archivePath) {
        this.archivePath = archivePath;
    }

    /**
     * Writes the entry named entryName to temp/targetName.
     */
    public void extract(String entryName, String targetName) throws IOException {
        try (ZipFile zip = new ZipFile(archivePath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                throw new IOException(entryName + " not in " + archivePath);
            }
            File target = new File(PathHelper.getPath("/temp/" + targetName));
            target.getParentFile().mkdirs();
            try (InputStream in = zip.getInputStream(entry); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            }
        }
    }
}
