package epubparser;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import epubelement.TextParagraph;

/**
 * Parses one (X)HTML file of an EPUB book into its paragraphs; an unreadable file gives none.
 */
public class EpubParser {

    public ParsedDocument parse(String path, String encoding) {
        ParsedDocument document = new ParsedDocument();
        try {
            String text = epub.EpubParser.toText(new String(Files.readAllBytes(Paths.get(path)), Charset.forName(encoding)));
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) {
                    document.segments.add(new TextParagraph(line));
                }
            }
        } catch (IOException e) {
            return document;
        }
        return document;
    }
}
