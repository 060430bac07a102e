/*
 * Three text fields starting empty and a timestamp starting at zero.
 */
package records;

public final class TimedEntry {

    public String primary = "";

    public String secondary = "";

    public String detail = "";

    public long timestamp = 0L;

}
