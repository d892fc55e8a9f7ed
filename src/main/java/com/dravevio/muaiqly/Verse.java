/*
 * Holds one surah's fields as strings, set once by a constructor, with no setters afterwards.
 */
package com.dravevio.muaiqly;

/**
 * One surah of the playlist. A verse made from a downloaded file's name knows only its number.
 */
public class Verse {
    private String id;
    private String name;
    private String nameFr;
    private String ayat;
    private String type;
    private String url;

    public Verse(String id, String name, String nameFr, String ayat, String type, String url) {
        this.id = id;
        this.name = name;
        this.nameFr = nameFr;
        this.ayat = ayat;
        this.type = type;
        this.url = url;
    }

    /**
     * Every field but id stays null here, so getName, getType and getUrl return null for such a
     * verse.
     */
    public Verse(String number) {
        this.id = number;
    }

    public String getId() {
        return id;
    }

    /**
     * Reads the same field as getId, just as getVerseCount reads the same field as getAyatCount.
     */
    public String getNumber() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFrenchName() {
        return nameFr;
    }

    public String getAyatCount() {
        return ayat;
    }

    public String getVerseCount() {
        return ayat;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
