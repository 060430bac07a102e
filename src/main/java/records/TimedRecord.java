/*
 * Two text fields that default to empty and a timestamp that defaults to zero.
 */
package records;

public final class TimedRecord {

    public String primary = "";

    public String secondary = "";

    public long timestamp = 0L;

}
