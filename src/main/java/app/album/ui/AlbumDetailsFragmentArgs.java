/*
 * Carries the two navigation arguments for the album details screen, a bucket id and a non-null
 * title, and rebuilds them from a Bundle. The static fromBundle forwards to the Companion's
 * fromBundle, which checks the keys in order, bucketId first and then title, and throws
 * IllegalArgumentException naming the first one that is missing or null. equals, hashCode and
 * toString all work on both fields as values, so two instances with the same id and title compare
 * equal.
 */
package app.album.ui;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumDetailsFragmentArgs implements NavArgs {
    public static final Companion Companion = new Companion(null);

    public final long bucketId;
    public final String title;

    public AlbumDetailsFragmentArgs(long bucketId, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.bucketId = bucketId;
        this.title = title;
    }

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AlbumDetailsFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this app's classes.
            bundle.setClassLoader(AlbumDetailsFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("bucketId")) {
                // This runs only when the key exists, so a real id of 0 is accepted rather than
                // being taken as absent.
                long bucketId = bundle.getLong("bucketId");
                if (bundle.containsKey("title")) {
                    String title = bundle.getString("title");
                    // A key that is present but holds null fails here with its own message,
                    // separate from the missing-key case.
                    if (title == null) {
                        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                    }
                    else {
                        return new app.album.ui.AlbumDetailsFragmentArgs(bucketId, title);
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new IllegalArgumentException("Required argument \"bucketId\" is missing and does not have an android:defaultValue");
            }
        }
    }

    public final long getBucketId() {
        return bucketId;
    }

    public final String getTitle() {
        return title;
    }

    public static final AlbumDetailsFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof app.album.ui.AlbumDetailsFragmentArgs)) {
            return false;
        }
        AlbumDetailsFragmentArgs that = (AlbumDetailsFragmentArgs) o;
        if (this.bucketId != that.bucketId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = Long.hashCode(bucketId);
        // Hashes the same two fields that equals compares, so equal args hash alike. The
        // constructor rejects a null title, so no null guard is needed here.
        result = 31 * result + this.title.hashCode();
        return result;
    }

    public String toString() {
        return "AlbumDetailsFragmentArgs(bucketId=" + this.bucketId + ", title=" + this.title + ")";
    }
}
