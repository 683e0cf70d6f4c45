/*
 * Mutable pair of a color index and a category name, compared and hashed by both fields.
 */
package note.alvilio.com.shared;

import java.util.Objects;

public class CategoryObject {

    private int colorIndex;
    private String categoryName;

    public CategoryObject(int colorIndex, String categoryName) {
        this.colorIndex = colorIndex;
        this.categoryName = categoryName;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryObject that = (CategoryObject) o;
        // The exact-class check means a subclass never equals this type, and Objects.equals lets
        // two null names match.
        return colorIndex == that.colorIndex &&
                Objects.equals(categoryName, that.categoryName);
    }

    @Override
    public int hashCode() {
        // Built from the same mutable fields as equals, so a setter call on an object already
        // inside a hash set or map leaves it filed under its old hash.
        return Objects.hash(colorIndex, categoryName);
    }
}
