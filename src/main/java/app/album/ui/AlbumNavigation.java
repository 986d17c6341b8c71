/*
 * Builds the navigation action from the home screen to album details. It packs the bucket id and
 * title into a Bundle under the keys "bucketId" and "title", which
 * AlbumDetailsFragmentArgs.fromBundle reads back. The album list uses Companion.toAlbumDetails as
 * its entry point. Actions compare by value, so the same id and title give equal actions.
 */
package app.album.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.draveto.aiimg.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AlbumNavigation {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections toAlbumDetails(long bucketId, String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            return new ToAlbumDetailsAction(bucketId, title);
        }
    }

    public static final class ToAlbumDetailsAction implements NavDirections {
        public final long bucketId;
        public final String title;

        public ToAlbumDetailsAction(long bucketId, String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.bucketId = bucketId;
            this.title = title;
        }

        public int getActionId() {
            // This is the resource id of the navigation action; the navigation graph resolves it
            // to the destination.
            return R.id.action_HomeFragment_to_AlbumDetailsFragment;
        }

        public Bundle getArguments() {
            // These keys must match the ones AlbumDetailsFragmentArgs.fromBundle reads, otherwise
            // that method fails with a missing-argument error.
            Bundle result = new Bundle();
            result.putLong("bucketId", bucketId);
            result.putString("title", title);
            return result;
        }

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof app.album.ui.AlbumNavigation.ToAlbumDetailsAction)) {
                return false;
            }
            ToAlbumDetailsAction that = (ToAlbumDetailsAction) o;
            if (this.bucketId != that.bucketId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, that.title)) return false;
            return true;
        }

        public int hashCode() {
            // Hashes the same fields that equals compares, combined with the multiplier 31. The
            // title is non-null because the constructor checks it.
            int result = Long.hashCode(bucketId);
            result = 31 * result + this.title.hashCode();
            return result;
        }

        @NotNull
        public String toString() {
            return "ActionHomeFragmentToAlbumDetailsFragment(bucketId=" + this.bucketId + ", title=" + this.title + ")";
        }
    }
}
