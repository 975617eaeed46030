package com.talnoria.olduiface.bookread.epub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import epub.EpubParser;

/**
 * The EPUB book open for reading (one at a time): its spine sections, each extracted into a
 * folder beside the book file as it is loaded.
 */
public class EpubBook {
    private static EpubBook instance;

    private final String filePath;
    private final List<EpubSection> sections = new ArrayList<>();
    private final EpubNavigator navigator = new EpubNavigator(this);

    private EpubBook(String filePath) {
        this.filePath = filePath;
        try (ZipFile zip = new ZipFile(filePath)) {
            for (String entry : EpubParser.readSpine(zip)) {
                sections.add(new EpubSection(entry));
            }
        } catch (IOException e) {
            sections.clear();
        }
    }

    public static synchronized EpubBook getInstance(String filePath) {
        if (instance == null || !instance.filePath.equals(filePath)) {
            instance = new EpubBook(filePath);
        }
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    String getFilePath() {
        return filePath;
    }

    public int getChapterCount() {
        return sections.size();
    }

    public EpubNavigator getNavigator() {
        return navigator;
    }

    /** The folder the book's sections are extracted into. */
    public String getRootPath(String filePath) {
        return filePath + "_files/";
    }

    public EpubSection getSection(int index) {
        return sections.get(index);
    }

    /** Extracts the section's file (once) and reads its text. */
    public void loadSection(int index) {
        EpubSection section = sections.get(index);
        File file = new File(getRootPath(filePath) + section.getHref());
        try (ZipFile zip = new ZipFile(filePath)) {
            if (!file.getCanonicalPath().startsWith(new File(getRootPath(filePath)).getCanonicalPath() + File.separator)) {
                throw new IOException("Section outside book folder");
            }
            if (!file.exists()) {
                ZipEntry entry = zip.getEntry(section.getHref());
                file.getParentFile().mkdirs();
                File part = new File(file.getPath() + ".part");
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int count = in.read(buffer); count > 0; count = in.read(buffer)) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    part.delete();
                    throw e;
                }
                if (!part.renameTo(file)) {
                    part.delete();
                    throw new IOException("Could not store section");
                }
            }
            section.setText(EpubParser.toText(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8)));
        } catch (IOException | NullPointerException e) {
            section.setText(null);
        }
    }

    /** Each section's file, in reading order: sections of one file form one group of the catalog. */
    public List<String> getCatalogGroups() {
        List<String> groups = new ArrayList<>();
        for (EpubSection section : sections) {
            groups.add(section.getHref());
        }
        return groups;
    }
}
