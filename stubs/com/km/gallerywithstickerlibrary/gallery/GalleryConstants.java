package com.km.gallerywithstickerlibrary.gallery;

/** Stand-in for the gallery library's intent extras. */
public class GalleryConstants {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_OPTION_ENABLED = "option_enabled";
}
