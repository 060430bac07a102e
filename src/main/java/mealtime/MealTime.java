package mealtime;

/** Named by app.clicklisteners; this screen is not in the tree, so only the members those listeners call are here. */
public class MealTime {
    public boolean pickup;
    public String branchId;
}
