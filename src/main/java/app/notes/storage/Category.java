/*
 * Presents CategoryObject's colour index and name under the names the screens use; every getter
 * and setter passes through to the superclass, so no state lives here.
 */
package app.notes.storage;

import note.alvilio.com.shared.CategoryObject;

/**
 * A note label: the colour index into R.array.category_colors and the label's name. The label a
 * note carries is its position in NoteStore.categories; position 0 is "no label".
 */
public class Category extends CategoryObject {

    public Category(int colorIndex, String categoryName) {
        super(colorIndex, categoryName);
    }

    /**
     * Returns the colour index, not the label's position in the list.
     */
    public int getCategoryNumber() {
        return getColorIndex();
    }

    public String getName() {
        return getCategoryName();
    }

    public void setName(String name) {
        setCategoryName(name);
    }

    public void setColor(int colorIndex) {
        setColorIndex(colorIndex);
    }
}
