package textfile;

import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * A local text book opened for the chapter split.
 */
public class ChapterFile extends RandomAccessFile {
    public ChapterFile(String path, String mode) throws FileNotFoundException {
        super(path, mode);
    }
}
