package menucontract;

/** Presenter side of ModifierItemContract, kept by the modifier rows that report to it. */
public interface ItemListener {
}
