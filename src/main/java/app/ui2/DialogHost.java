/*
 * Host contract for hiding progress, showing a two-string alert and dismissing dialogs.
 */
package app.ui2;

import org.jetbrains.annotations.NotNull;

public interface DialogHost {

  void hideProgress();

  void showAlertDialog(
      @NotNull String message,
      @NotNull String subMessage
  );

  void dismissDialogs();
}
