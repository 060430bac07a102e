/*
 * Plays one of the animation library's Techniques on a view for a given duration and count.
 */
package app.ui2;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;

import org.jetbrains.annotations.NotNull;

public interface AnimationStarter {
  void playAnimation(
      @NotNull Techniques technique,
      long duration,
      @NotNull View view,
      int count);
}
