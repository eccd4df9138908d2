/*
 * Immutable holder for one album row of the picture picker. Every field is final and set once by
 * the constructor, which stores its arguments as given, without checks.
 */
package de.teldetec.kleinanzeigen.gallery.presentation.model;

/**
 * One album (media store bucket) of the picker: its id, name, the path of its newest picture as
 * cover, and how many pictures it holds.
 */
public final class Album {

    public final String id;
    public final String name;
    public final String coverUri;
    public final int count;

    public Album(String id, String name, String coverUri, int count) {
        this.id = id;
        this.name = name;
        this.coverUri = coverUri;
        this.count = count;
    }
}
