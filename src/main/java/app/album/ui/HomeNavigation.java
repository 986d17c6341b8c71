/*
 * Supplies the navigation action, which takes no arguments, from the home screen to the image
 * collection screen. The static createAction forwards to the Companion, which builds a new
 * ActionOnlyNavDirections holding only the action id on each call.
 */
package app.album.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.draveto.aiimg.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeNavigation {

    public static final Companion Companion = new Companion(null);

    public static NavDirections createAction() {
        return Companion.createAction();
    }

    public static final class Companion
    {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections createAction() {
            return new ActionOnlyNavDirections(R.id.action_HomeFragment_to_ImageCollectFragment);
        }
    }
}
