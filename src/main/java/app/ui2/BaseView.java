/*
 * Contract for a view that takes a presenter of type T and sets up its views, translations, fonts,
 * cart expiry and event logging.
 */
package app.ui2;

import java.util.HashMap;

public interface BaseView<T> {
  void setPresenter(T presenter);

  void setupViews();

  void setupTranslations();

  void logEvent(
      String item,
      HashMap<String, String> attributes,
      String paymentMethod,
      double monetaryValue
  );

  void setCartExpiry();

  void setupFonts();
}
