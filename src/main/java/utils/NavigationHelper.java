package utils;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

/** Navigation that ignores a repeated tap once the screen has already moved on. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    /** Navigates only when the current destination has the directions' action. */
    public static void navigate(NavController navController, NavDirections directions) {
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getAction(directions.getActionId()) != null) {
            navController.navigate(directions);
        }
    }
}
