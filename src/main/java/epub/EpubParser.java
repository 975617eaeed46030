package epub;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an EPUB file (a zip): finds the package document through META-INF/container.xml, follows
 * its spine and turns each XHTML section into plain text, a line per paragraph.
 */
public class EpubParser {
    private static final Pattern ROOT_FILE = Pattern.compile("full-path=\"([^\"]+)\"");
    private static final Pattern ITEM = Pattern.compile("<item\\b[^>]*>");
    private static final Pattern ITEM_REF = Pattern.compile("<itemref\\b[^>]*idref=\"([^\"]+)\"");
    private static final Pattern ATTRIBUTE = Pattern.compile("(id|href)=\"([^\"]+)\"");
    /** The XML declares UTF-8; the encoding guessed for the zip bytes says nothing of its entries. */
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    public static void init(Context context) {
    }

    public ParsedDocument parse(String filePath, String encoding) throws IOException {
        ParsedDocument document = new ParsedDocument();
        try (ZipFile zip = new ZipFile(filePath)) {
            for (String entry : readSpine(zip)) {
                document.sections.add(toText(read(zip, entry, CHARSET)));
            }
        }
        return document;
    }

    /**
     * The zip entries of the book's spine sections, in reading order (none without a package
     * document).
     */
    public static List<String> readSpine(ZipFile zip) throws IOException {
        List<String> spine = new ArrayList<>();
        Matcher root = ROOT_FILE.matcher(read(zip, "META-INF/container.xml", CHARSET));
        if (!root.find()) {
            return spine;
        }
        String opfPath = root.group(1);
        String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
        String opf = read(zip, opfPath, CHARSET);
        Map<String, String> hrefs = new HashMap<>();
        Matcher item = ITEM.matcher(opf);
        while (item.find()) {
            String id = null, href = null;
            Matcher attribute = ATTRIBUTE.matcher(item.group());
            while (attribute.find()) {
                if (attribute.group(1).equals("id")) {
                    id = attribute.group(2);
                } else {
                    href = attribute.group(2);
                }
            }
            hrefs.put(id, href);
        }
        Matcher ref = ITEM_REF.matcher(opf);
        while (ref.find()) {
            String href = hrefs.get(ref.group(1));
            if (href != null) {
                spine.add(base + href);
            }
        }
        return spine;
    }

    /** The text of an (X)HTML document, a line per paragraph. */
    public static String toText(String xhtml) {
        String body = xhtml.replaceAll("(?s)<head.*?</head>", "")
                .replaceAll("(?i)</(p|div|h[1-6]|li)>|<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return body.replaceAll("[ \\t]*\\n[\\s]*", "\n").trim();
    }

    private static String read(ZipFile zip, String name, Charset charset) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            return "";
        }
        try (InputStream in = zip.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), charset);
        }
    }
}
