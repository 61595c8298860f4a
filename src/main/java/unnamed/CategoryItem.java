package unnamed;

/**
 * One category of the add-record grid: its title and icon.
 */
public class CategoryItem {
    public String title;
    public int iconRes;

    public CategoryItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
