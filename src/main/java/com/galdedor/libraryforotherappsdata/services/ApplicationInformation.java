/*
 * Holds one catalog application as a plain bean whose getters and setters only read or write their
 * field, with no checks or defaults. The logo appears twice, as a path string and as raw image
 * bytes. The byte array is stored and handed back as the same array object, so a change made
 * through either side shows on the other.
 */
package com.galdedor.libraryforotherappsdata.services;

/**
 * One application of the catalog, with its logo as image bytes.
 */
public class ApplicationInformation {

    private int id;
    private String name;
    private String logo_path;
    private byte[] logo_path_image;
    private String google_play_url;
    /**
     * Kept as an int, not a boolean, and the class gives its values no meaning of its own.
     */
    private int published;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public byte[] getLogo_path_image() {
        return logo_path_image;
    }

    public void setLogo_path_image(byte[] logo_path_image) {
        this.logo_path_image = logo_path_image;
    }

    public String getGoogle_play_url() {
        return google_play_url;
    }

    public void setGoogle_play_url(String google_play_url) {
        this.google_play_url = google_play_url;
    }

    /**
     * Returns the stored int as it is, in spite of the boolean-style name.
     */
    public int isPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
