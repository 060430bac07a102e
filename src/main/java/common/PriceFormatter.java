package common;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.ixravel.solosdk.api.models.objects.Settings;

import config.ApiConfig;

import java.util.Locale;

import session.AppSession;
import utils.LocaleManager;

/**
 * Money and number texts in the app's language: prices with the concept's currency, digits in
 * Arabic-Indic form when the language is Arabic, and image paths made into full URLs.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * The amount with two decimals and the currency code from the concept's settings, the code
     * drawn smaller, before the amount (after it in right-to-left languages).
     */
    public static SpannedString formatPrice(double price) {
        Settings settings = AppSession.getInstance().getAppSettings();
        String currency = settings == null || settings.getCurrencyCode() == null ? "" : settings.getCurrencyCode();
        String amount = localizeNumber(String.format(Locale.ENGLISH, "%.2f", price));
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (currency.isEmpty()) {
            text.append(amount);
        } else if (LocaleManager.getInstance().isRtl()) {
            text.append(amount).append(' ');
            appendCurrency(text, currency);
        } else {
            appendCurrency(text, currency);
            text.append(' ').append(amount);
        }
        return new SpannedString(text);
    }

    private static void appendCurrency(SpannableStringBuilder text, String currency) {
        int start = text.length();
        text.append(currency);
        text.setSpan(new RelativeSizeSpan(0.8f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The text with its Western digits (and decimal point) in Arabic-Indic form when the language is Arabic. */
    public static String localizeNumber(String number) {
        if (number == null || !LocaleManager.getInstance().isRtl()) {
            return number;
        }
        StringBuilder out = new StringBuilder(number.length());
        for (char c : number.toCharArray()) {
            if (c >= '0' && c <= '9') {
                out.append((char) ('\u0660' + (c - '0')));
            } else if (c == '.') {
                out.append('\u066B');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Today's opening hours of the store, "10:00 - 23:00"; empty when it gives none. */
    public static String formatStoreHours(com.ixravel.solosdk.api.models.objects.Store store) {
        java.util.Map<String, java.util.List<String>> hours = store.getAttributes().openingHours;
        String day = java.time.LocalDate.now().getDayOfWeek().toString().substring(0, 3).toLowerCase(Locale.ENGLISH);
        java.util.List<String> today = hours == null ? null : hours.get(day);
        return today == null || today.size() < 2 ? "" : localizeNumber(today.get(0) + " - " + today.get(1));
    }

    /** An amount as the cash field shows it: two decimals, Western digits, no grouping. */
    public static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /** Typed amount text with Western digits and its whole part grouped by thousands ("1234.5" -> "1,234.5"). */
    public static String formatInput(String text) {
        String plain = normalizeDigits(text).replace(",", "");
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                out.append(',');
            }
            out.append(whole.charAt(i));
        }
        return out.append(dot < 0 ? "" : plain.substring(dot)).toString();
    }

    /** The text with Arabic-Indic digits and decimal separator in Western form. */
    public static String normalizeDigits(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c >= '\u0660' && c <= '\u0669' ? (char) ('0' + (c - '\u0660')) : c == '\u066B' ? '.' : c);
        }
        return out.toString();
    }

    /** A full URL for an image: absolute URLs as they are, paths resolved against the backend's host. */
    public static String getImageUrl(String image) {
        if (image == null || image.startsWith("http://") || image.startsWith("https://")) {
            return image;
        }
        java.net.URI base = java.net.URI.create(ApiConfig.getBaseUrl());
        return base.resolve(image.startsWith("/") ? image : "/" + image).toString();
    }

    /** A typed phone number with Arabic-Indic digits written as Western digits, as the backend takes it. */
    public static String format(String number) {
        StringBuilder out = new StringBuilder(number.length());
        for (char c : number.toCharArray()) {
            out.append(c >= '\u0660' && c <= '\u0669' ? (char) ('0' + (c - '\u0660')) : c);
        }
        return out.toString();
    }

    /** Whether the text is an e-mail address (the feedback link may be one). */
    public static boolean isEmail(String text) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
