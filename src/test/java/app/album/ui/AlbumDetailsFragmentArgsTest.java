/*
 * Checks the album-details navigation arguments. What the toAlbumDetails action puts in its bundle
 * must read back through fromBundle, and a bundle with no title or id, or with a null title, must
 * be refused.
 */
package app.album.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailsFragmentArgsTest {
    @Test
    public void argumentsOfTheAlbumActionAreReadBack() {
        // Builds the bundle the way navigation does, so the key names used by the action and by
        // fromBundle must agree.
        Bundle bundle = AlbumNavigation.Companion.toAlbumDetails(7L, "Camera").getArguments();
        AlbumDetailsFragmentArgs args = AlbumDetailsFragmentArgs.Companion.fromBundle(bundle);
        assertEquals(7L, args.getBucketId());
        assertEquals("Camera", args.getTitle());
    }

    @Test
    public void missingOrNullArgumentsAreRefused() {
        Bundle noTitle = new Bundle();
        noTitle.putLong("bucketId", 1L);
        assertThrows(IllegalArgumentException.class, () -> AlbumDetailsFragmentArgs.Companion.fromBundle(noTitle));
        // Setting the title to null keeps the key present, so this checks the null case rather
        // than the missing-key case.
        noTitle.putString("title", null);
        assertThrows(IllegalArgumentException.class, () -> AlbumDetailsFragmentArgs.Companion.fromBundle(noTitle));
        assertThrows(IllegalArgumentException.class, () -> AlbumDetailsFragmentArgs.Companion.fromBundle(new Bundle()));
    }
}
