/*
 * Gives the picked date both as pattern text and as separate day, month and year numbers.
 */
package callbacks;

/**
 * Told the outcome of AppUtils.showCustomDatePicker: the picked date as formatted text with its
 * parts (month 0-based), or a cancel.
 */
public interface DatePickerCallback {
    void onDateSet(String pattern, int dayOfMonth, int month, int year);

    void onDateCancel();
}
