/*
 * Plain holder of four text fields, each starting empty rather than null.
 */
package records;

public final class TextEntry {

    public String primary = "";

    public String secondary = "";

    public String detail = "";

    public String extra = "";

}
