/*
 * Records a named event with optional attributes, payment method and monetary value.
 */
package app.ui2;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public interface EventTracker {
  void trackEvent(
      @Nullable String item,
      @Nullable HashMap<String, String> attributes,
      @Nullable String paymentMethod,
      double monetaryValue
  );
}
